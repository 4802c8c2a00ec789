/*
 * Lists saved Records with a multi-select mode for deleting them. Each row shows the first four
 * characters of the record's videoId in four separate views, plus its category value. Selection is
 * kept in two maps keyed by adapter position: map holds each row's checked flag, which
 * onBindViewHolder draws as a checkmark, and selectMap holds the record id of each checked row.
 * Tapping the select area toggles both maps, selectAll sets or clears them for every row, and
 * delSelect deletes every id left in selectMap through DBUtil. The checkboxes are visible only
 * while isShow or isAll is true.
 */
package com.oblatia.iphone.main.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.db.entity.Records;
import com.oblatia.iphone.comm.utils.DBUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.RecyclerViewHolder> {
    private List<Records> mList;
    private Activity mActivity;
    //声明接口
    private OnItemClickListener onItemClickListener;
    private int currentPosition = 0;
    private List<Boolean> isClicks;
    /**
     * Set by updateStatus; while true, every row shows its checkbox.
     */
    private boolean isShow = false;
    /**
     * Set by selectAll; while true, checkboxes stay visible even if isShow is false.
     */
    private boolean isAll = false;
    /**
     * Checked flag per adapter position, drawn by onBindViewHolder. A missing key counts as
     * unchecked.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();
    /**
     * Record id for each checked position; this is what hasSelection counts and what delSelect
     * deletes.
     */
    private HashMap<Integer, Long> selectMap = new HashMap<>();

    public RecordsAdapter(Activity mActivity, List<Records> list){
        Log.d("TAG--",list.size() + "");
        this.mActivity = mActivity;
        this.mList = list;
        isClicks = new ArrayList<>();
        // Every starting row begins unchecked, so map holds one entry per index from 0 to size-1.
        if(list.size() > 0){
            for(int i=0;i<list.size();i++){
                map.put(i,false);
            }
        }
    }

    //设置点击事件的接口
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }

    //提供给Activity或fragment的公共接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("TAG--","onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_records, parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            holder.item_container.setOnClickListener(v -> {
                currentPosition = holder.getAdapterPosition();
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(currentPosition);
                }
                notifyDataSetChanged();
            });
             // Toggles one row without a full redraw, changing its image directly. For example,
             // tapping row 2 while it is unchecked sets map{2:true} and selectMap{2:id}, and a
             // second tap sets it back to false and removes the id. Nothing toggles while map is
             // empty. A position that has no key in map is treated as unchecked.
             holder.select_container.setOnClickListener(v -> {
                 try {
                     // 获取position
                     int pos = holder.getAdapterPosition();
                     if(map != null && map.size()>0){
                         if (map.containsKey(pos) && map.get(pos)) { // 选中->不选中
                             holder.btn_select.setImageResource(R.mipmap.unchecked);
                             map.put(pos, false);
                             selectMap.remove(pos);
                         } else {    // 不选中->选中
                             holder.btn_select.setImageResource(R.mipmap.select);
                             map.put(pos, true);
                             selectMap.put(pos,mList.get(pos).getId());
                         }
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        Log.d("TAG---class",String.valueOf(position));
        try {
            // videoId must have at least 4 characters. A shorter or null value throws here, and
            // the catch skips the rest, so desc and the checkbox keep this holder's earlier state.
            char[] chars = mList.get(position).getVideoId().toCharArray();
            holder.one_txt.setText("" + chars[0]);
            holder.two_txt.setText("" + chars[1]);
            holder.three_txt.setText("" + chars[2]);
            holder.four_txt.setText("" + chars[3]);
            holder.desc.setText(mList.get(position).getCategoryId());
            //选择框的状态
            if(Boolean.TRUE.equals(map.get(position))){
                holder.btn_select.setImageResource(R.mipmap.select);
            }else{
                holder.btn_select.setImageResource(R.mipmap.unchecked);
            }
            // 多选框的状态
            if(isShow || isAll){
                holder.btn_select.setVisibility(View.VISIBLE);
            }else{
                holder.btn_select.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView one_txt;
        private TextView two_txt;
        private TextView three_txt;
        private TextView four_txt;
        private ImageView btn_select;
        private TextView desc;
        private RelativeLayout select_container;
        private LinearLayout item_container;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            select_container = itemView.findViewById(R.id.select_container);
            item_container = itemView.findViewById(R.id.item_container);
            btn_select = itemView.findViewById(R.id.btn_select);
            desc = itemView.findViewById(R.id.desc);
            one_txt = itemView.findViewById(R.id.one_txt);
            two_txt = itemView.findViewById(R.id.two_txt);
            three_txt = itemView.findViewById(R.id.three_txt);
            four_txt = itemView.findViewById(R.id.four_txt);
        }
    }


    /**
     * map is reset to all-false only when newData has rows; with an empty newData, map keeps its
     * old entries. selectMap is not touched here.
     */
    public void updateData(List<Records> newData) {
        mList.clear();
        mList.addAll(newData);
        if(newData.size() > 0){
            map.clear();
            for(int i=0;i<newData.size();i++){
                map.put(i,false);
            }
        }
        notifyDataSetChanged();
    }
    //加载更多
    public void addData(List<Records> newData) {
        // Appended rows get no entries in map, so they are drawn unchecked until a tap or
        // selectAll adds them.
        mList.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * 判断是否有选中的数据
     * @return
     */
    public boolean hasSelection(){
        // True as soon as any row's id is in selectMap, whether it came from a tap or from
        // selectAll.
        if(selectMap.size() > 0){
            return true;
        }else{
            return false;
        }
    }


    /**
     * Shows or hides all checkboxes by redrawing every row.
     */
    public void updateStatus(boolean status){
        isShow = status;
        notifyDataSetChanged();
    }

    /**
     * Only the ids are dropped; the flags in map and the checkmarks on screen stay as they are.
     */
    public void selectClear(){
        selectMap.clear();
    }

    /**
     * With 3 rows, selectAll(true) gives map {0:true,1:true,2:true} and selectMap with the ids of
     * rows 0 to 2, while selectAll(false) empties selectMap and sets all three flags to false.
     * When the list is empty, only isAll changes and the rows are redrawn.
     */
    public void selectAll(boolean status){
        isAll = status;
        try {
            if(mList.size() > 0){
                if(isAll){
                    selectMap.clear();
                    map.clear();
                    for(int i=0;i<mList.size();i++){
                        map.put(i,true);
                        selectMap.put(i,mList.get(i).getId());
                    }
                }else{
                    selectMap.clear();
                    for(int i=0;i<mList.size();i++){
                        map.put(i,false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * 删除已选择的数据
     */
    public void delSelect(){
        try {
            // Nothing is selected, so the user is told to pick rows first and nothing is deleted.
            if(selectMap.size() <=0){
                Toast.makeText(mActivity,"请选择要删除的数据",Toast.LENGTH_LONG).show();
                return;
            }
            // Each selected record id is passed to DBUtil.del. If one call throws, the loop stops:
            // later ids are not deleted, selectMap is kept, and the success toast is not shown.
            for (Map.Entry<Integer,Long> entry:selectMap.entrySet()){
                DBUtil.del(entry.getValue());
            }
            Toast.makeText(mActivity,"删除成功",Toast.LENGTH_LONG).show();
            // Only selectMap is cleared. mList, map and the rows on screen are unchanged until the
            // caller reloads them, for example through updateData.
            selectMap.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
