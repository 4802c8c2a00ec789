/*
 * Shows a list of items with a picture, a title and a description, loading each picture through
 * Glide and falling back to a bundled image when there is no cover URL. Taps on a row's container
 * record the row position, pass it to the listener if one is set, and redraw every row. The
 * caller's list is kept and changed in place: updateData replaces its contents, and addData
 * appends a further page.
 */
package com.oblatia.iphone.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblatia.iphone.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class PhoneListAdapter extends RecyclerView.Adapter<PhoneListAdapter.RecyclerViewHolder> {
    private List<VideoInfoBean> mList;
    private Activity mActivity;
    //声明接口
    private OnItemClickListener onItemClickListener;
    /**
     * Adapter position of the last tapped row; it starts at 0 and is set by the click handler.
     */
    private int currentPosition = 0;
    public PhoneListAdapter(Activity mActivity, List<VideoInfoBean> list){
        Log.d("TAG--",list.size() + "");
        this.mActivity = mActivity;
        this.mList = list;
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_phone_list, parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
             // Only the item_phone_container view has a listener, so taps on parts of the row
             // outside it do nothing. The position is read at click time and may be
             // RecyclerView.NO_POSITION (-1) for a row that is being removed.
             holder.itemContainer.setOnClickListener(v -> {
                 currentPosition = holder.getAdapterPosition();
                 if(onItemClickListener != null){
                     onItemClickListener.onItemClick(currentPosition);
                 }
                 notifyDataSetChanged();
             });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        Log.d("TAG---class",String.valueOf(position));
        try {
           // TextUtils.isEmpty is true for both null and "", so either one shows the bundled
           // placeholder instead of attempting a network load.
           if(TextUtils.isEmpty(mList.get(position).getCoverImage())){
                Glide.with(mActivity).load(R.mipmap.tool_pic).into(holder.imageView);
            }else{
                Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(holder.imageView);
            }
            holder.titleView.setText(mList.get(position).getTitle());
            // The view named viewsView actually shows the item's description.
            holder.viewsView.setText(mList.get(position).getDescription());
        } catch (Exception e) {
            // A failure is printed only, and the row keeps whatever views were set before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView viewsView;
        private LinearLayout itemContainer;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_phone_list_img);
            titleView = itemView.findViewById(R.id.item_phone_list_title);
            viewsView = itemView.findViewById(R.id.item_phone_list_desc);
            itemContainer = itemView.findViewById(R.id.item_phone_container);
        }
    }


    /**
     * Clears and refills the caller's list in place, then redraws all rows.
     */
    public void updateData(List<VideoInfoBean> newData) {
        mList.clear();
        mList.addAll(newData);
        notifyDataSetChanged();
    }
    //加载更多
    public void addData(List<VideoInfoBean> newData) {
        // Appends newData after the rows already loaded, then redraws every row.
        mList.addAll(newData);
        notifyDataSetChanged();
    }
}
