/*
 * Lists video entries, each row showing a title, a vote count, a duration and a picture, plus an
 * extra area that appears only when the item has a reply count. The picture comes from a bundled
 * resource when GetImgUtil maps the item's params2 to a non-zero id, and otherwise from the cover
 * image URL through Glide. A click listener is attached once per holder and reports the row
 * position and excelPosition to the registered OnItemClickListener, then redraws every row.
 * updateData refills the caller's list in place.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.utils.GetImgUtil;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.util.EmptyUtils;

import java.util.List;

/**
 * 视频类适配器
 **/
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.RecyclerViewHolder> {
    private List<VideoInfoBean> mList;
    private Activity mActivity;
    //声明接口
    private OnItemClickListener onItemClickListener;
    private String TAG = "MainAdapter";

    public MainAdapter(Activity mActivity, List<VideoInfoBean> list){
        Log.d("TAG--","--MainAdapter--");
        this.mActivity = mActivity;
        this.mList = list;
    }

    //设置点击事件的接口
    public interface OnItemClickListener{
        /**
         * postion is the adapter position read at click time, and excelPosition is this adapter's
         * field value passed along unchanged.
         */
        public void onItemClick(View view, int postion, int excelPosition);
    }

    /**
     * Starts at -1; this class never assigns it again, so each click reports -1.
     */
    private int excelPosition = -1;

    //提供给Activity或fragment的公共接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_phone, parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            // The listener is attached once per holder instead of on every bind, and the position
            // is read when the click happens, so it follows the row's current place.
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row that is pending
            // removal.
            holder.home_line.setOnClickListener(v -> {
                if(onItemClickListener != null){
                    Log.e(TAG,"--setOnClickListener--");
                    onItemClickListener.onItemClick(v,holder.getAdapterPosition(),excelPosition);
                }
                // Every row is redrawn after a click, whether or not a listener is registered.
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
            holder.home_text.setText(item.getTitle());
            holder.home_read.setText(item.getUpVote());
            holder.home_duration.setText(item.getDuration());
            holder.home_right.setImageResource(R.mipmap.right);
            // Both branches set visibility because holders are reused across items.
            if(EmptyUtils.isNotEmpty(item.getReplyNum())){
                holder.home_rela.setVisibility(View.VISIBLE);
            }else{
                holder.home_rela.setVisibility(View.GONE);
            }
            //根据params2 判断加载哪个图片
            Integer resId = GetImgUtil.getImg(mList.get(position).getParams2());
            // A non-zero id is a bundled image and is loaded as is; zero means there is no local
            // image, so the cover URL is loaded with centerCrop, which scales it to fill the view
            // and crops the overflow.
            if(resId != 0){
                Glide.with(mActivity).load(resId)
                        .into(holder.img);
            }else{
                Glide.with(mActivity).load(item.getCoverImage())
                        .centerCrop()
                        .into(holder.img);
            }
        } catch (Exception e) {
            // Any failure is printed and the row keeps the views that were set before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView home_read;
        private ImageView home_img;
        private ImageView home_right;
        private TextView home_text;
        private LinearLayout home_line;
        private RelativeLayout home_rela;
        private TextView home_duration;
        private ImageView img;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            home_rela = itemView.findViewById(R.id.home_rela);
            home_text = itemView.findViewById(R.id.home_text);
            img = itemView.findViewById(R.id.img);
            home_img = itemView.findViewById(R.id.home_img);
            home_read = itemView.findViewById(R.id.home_read);
            home_right = itemView.findViewById(R.id.home_right);
            home_line = itemView.findViewById(R.id.home_line);
            home_duration = itemView.findViewById(R.id.home_duration);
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
}
