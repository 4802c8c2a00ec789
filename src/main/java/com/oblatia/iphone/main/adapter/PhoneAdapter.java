/*
 * Shows video entries as rows with a title and a picture, plus a line that appears only when the
 * item has a reply count. The picture is a bundled resource when GetImgUtil maps the item's
 * params2 to a non-zero id, and otherwise the cover URL loaded through Glide with centerCrop. A
 * click on a row stores its position in currentPosition, passes that position to the listener if
 * one is set, and redraws every row. updateData clears and refills the caller's list in place.
 */
package com.oblatia.iphone.main.adapter;

import android.app.Activity;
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
import com.oblatia.iphone.comm.utils.GetImgUtil;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.util.EmptyUtils;

import java.util.List;

public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.RecyclerViewHolder> {
    private List<VideoInfoBean> mList;
    private Activity mActivity;
    //声明接口
    private OnItemClickListener onItemClickListener;
    private String TAG = "PhoneAdapter";
    /**
     * Holds the adapter position of the last clicked row; it starts at 0 and is overwritten on
     * each click.
     */
    private int currentPosition = 0;
    public PhoneAdapter(Activity mActivity, List<VideoInfoBean> list,String category){
        Log.d("TAG--","--PhoneAdapter--");
        this.mActivity = mActivity;
        // The caller's list is kept by reference, so updateData changes it for the caller as well.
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_multi, parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
             // The whole row is clickable, and the position is read at click time. A row being
             // removed reports RecyclerView.NO_POSITION (-1), and that value is stored and passed
             // to the listener.
             holder.itemView.setOnClickListener(v -> {
                 currentPosition = holder.getAdapterPosition();
                 if(onItemClickListener != null){
                     onItemClickListener.onItemClick(currentPosition);
                 }
                 // All rows are redrawn after each click, even when no listener is set.
                 notifyDataSetChanged();
             });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        try {
            VideoInfoBean item = mList.get(position);
            holder.tv_num.setText(item.getTitle());
            Integer resId = GetImgUtil.getImg(mList.get(position).getParams2());
            // Zero means GetImgUtil has no bundled image for this params2, so the remote cover is
            // used instead.
            if(resId != 0){
                Glide.with(mActivity).load(resId)
                        .into(holder.iv_video_detail);
            }else{
            Glide.with(mActivity).load(item.getCoverImage())
                    .centerCrop()
                    .into(holder.iv_video_detail);
            }



            //有回复时显示 item_line，否则隐藏
            if(EmptyUtils.isNotEmpty(item.getReplyNum())){
                holder.item_line.setVisibility(View.VISIBLE);
            }else{
                // The line has to be hidden explicitly, because a reused holder may still show it
                // from an earlier item.
                holder.item_line.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Errors are printed only, so a failing row stays partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_line;
        private ImageView iv_video_detail;
        private TextView tv_num;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            item_line = itemView.findViewById(R.id.item_line);
            iv_video_detail = itemView.findViewById(R.id.item_water_list_img);
            tv_num = itemView.findViewById(R.id.text_one);
        }
    }


    /**
     * Replaces the contents of the caller's list instead of the reference, then redraws
     * everything.
     */
    public void updateData(List<VideoInfoBean> newData) {
        mList.clear();
        mList.addAll(newData);
        notifyDataSetChanged();
    }

}
