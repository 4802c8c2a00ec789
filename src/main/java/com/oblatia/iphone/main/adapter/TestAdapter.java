/*
 * Binds a list of VideoInfoBean items to RecyclerView rows, showing each title, a cover image
 * loaded with Glide, and a play or pause icon that marks one selected row. The adapter keeps the
 * caller's list by reference, so updateData and addData change that same list and then redraw
 * every row. A tap stores the row's position in currentPosition, passes it to the
 * OnItemClickListener if one is set, and redraws all rows so onBindViewHolder moves the play icon
 * to the tapped row.
 */
package com.oblatia.iphone.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.bumptech.glide.Glide;
import com.oblatia.iphone.R;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.util.EmptyUtils;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.RecyclerViewHolder> {
    private String TAG = "TestAdapter";
    private Activity mActivity;
    private List<VideoInfoBean> mList;
    /**
     * Starts at 0, so the first row shows the play icon before any tap; it is the one value shared
     * between click handling and binding.
     */
    private int currentPosition = 0;

    public TestAdapter(Activity activity, List<VideoInfoBean> list) {
        // Because size is called here, a null list throws NullPointerException at construction.
        Log.d("TAG--",list.size()+"");
        this.mActivity = activity;
        this.mList = list;
    }

    public void updateData(List<VideoInfoBean> list) {
        // The list is cleared before copying, so passing the adapter's own list would empty it and
        // addAll would then add nothing.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<VideoInfoBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }


    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_phone_detail, parent, false);
        RecyclerViewHolder myViewHolder = new RecyclerViewHolder(view);
        try {
            // The position is read when the tap happens, not when the holder is made, because
            // holders are reused for other rows; while a layout update is pending
            // getAdapterPosition returns -1, and then no row shows the play icon.
            myViewHolder.itemView.setOnClickListener(view1 -> {

                currentPosition = myViewHolder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);
                }
                // Every row is redrawn because the previously selected row must switch back to the
                // pause icon; redrawing only the tapped row would leave two play icons.
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder myViewHolder, int position) {
        try {

            VideoInfoBean videoInfoBean = mList.get(position);

            // Both branches set an icon because a recycled holder keeps its last image; with
            // currentPosition 2, row 2 gets play and rows 0, 1 and 3 get pause.
            if (currentPosition == position) {
                myViewHolder.video_play.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.play));
            } else {

                myViewHolder.video_play.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.pause));
            }
            myViewHolder.video_introduce.setText(videoInfoBean.getTitle());
            // The cover goes into video_pause; without a cover a placeholder is shown there
            if (TextUtils.isEmpty(mList.get(position).getCoverImage())) {
                Glide.with(mActivity).load(R.mipmap.tool_pic).into(myViewHolder.video_pause);
            } else {
                Glide.with(mActivity).load(mList.get(position).getCoverImage()).fitCenter().into(myViewHolder.video_pause);
            }
            // Visibility is set either way for the same recycling reason, and GONE removes the
            // container's space from the row.
            if (EmptyUtils.isNotEmpty(videoInfoBean.getReplyNum())) {
                myViewHolder.line_container.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.line_container.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // If binding fails partway, the row keeps whatever the recycled views showed before.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout line_container;
        private TextView video_introduce;
        private ImageView video_play;
        private ImageView video_pause;


        public RecyclerViewHolder(View parent) {
            super(parent);
            line_container = parent.findViewById(R.id.line_container);
            video_introduce = parent.findViewById(R.id.video_introduce);
            video_play = parent.findViewById(R.id.video_play);
            video_pause = parent.findViewById(R.id.video_pause);
        }
    }

}
