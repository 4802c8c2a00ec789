/*
 * Shows a list of feedback entries, each with a masked phone number, a creation time, the opinion
 * text and an optional reply. The adapter keeps the caller's list and edits it in place:
 * updateData replaces its contents, addData appends to it, and both redraw every row.
 * onCreateViewHolder inflates a row and its holder looks up the views once, then onBindViewHolder
 * fills them from mList at the given position.
 */
package com.oblatia.iphone.main.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.iphone.R;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.component.JustifyTextView;
import com.zsxf.framework.util.EmptyUtils;

import java.util.List;

/**
 * 反馈意见列表适配器
 **/
public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {
    /**
     * This is the caller's own list object, so changes made by updateData and addData are visible
     * to the caller as well.
     */
    private List<FeedBackBean> mList;
    private Activity mActivity;
    //声明接口
    private OnItemClickListener onItemClickListener;
    private String TAG = "FeedBackListAdapter";
    private int currentPosition = -1;
    public FeedBackListAdapter(Activity mActivity, List<FeedBackBean> list){
        // list.size() is called here, so a null list throws at construction.
        Log.d("TAG--",list.size() + "");
        this.mActivity = mActivity;
        this.mList = list;
    }

    //设置点击事件的接口
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }

    //提供给Activity或fragment的公共接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback_list, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        try {
            FeedBackBean item = mList.get(position);
            holder.phone_txt.setText(getPhoneString(item.getPhone()));
            holder.create_time_txt.setText(item.getCreateTime());
            holder.opinion_txt.setText(item.getOpinion());
            // Rows are recycled, so both branches set visibility; without the GONE branch a row
            // reused for an item with no reply would still show an earlier item's reply.
            if(EmptyUtils.isNotEmpty(item.getReply())){
                holder.reply_container.setVisibility(View.VISIBLE);
                holder.reply_txt.setText(item.getReply());
            }else{
                holder.reply_container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure while binding is only printed, and the row keeps whatever views were
            // already set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout reply_container;
        private LinearLayout opinion_container;
        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private JustifyTextView reply_txt;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            opinion_container = itemView.findViewById(R.id.opinion_container);
            reply_container = itemView.findViewById(R.id.reply_container);
            phone_txt = itemView.findViewById(R.id.phone_txt);
            create_time_txt = itemView.findViewById(R.id.create_time_txt);
            opinion_txt = itemView.findViewById(R.id.opinion_txt);
            reply_txt = itemView.findViewById(R.id.reply_txt);
        }
    }


    /**
     * The list is cleared and refilled rather than replaced, so the object passed to the
     * constructor stays the one in use. If newData is mList itself, clear() empties it first and
     * nothing is added back.
     */
    public void updateData(List<FeedBackBean> newData) {
        mList.clear();
        mList.addAll(newData);
        notifyDataSetChanged();
    }
    //加载更多
    public void addData(List<FeedBackBean> newData) {
        mList.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     *  手机号脱敏：保留前3位和后2位，中间用******代替
     * @param phone
     * @return
     */
    private String getPhoneString(String phone){
        // Keeps the first 3 and last 2 characters around six asterisks. For example, "12345678901"
        // (length 11) gives "123" + "******" + "01" = "123******01", and "123456" gives
        // "123******56". A value that fails this check, such as an empty string or "12345", is
        // returned as it came.
        if(EmptyUtils.isNotEmpty(phone) && phone.length()>=6){
            StringBuilder sb = new StringBuilder();
            sb.append(phone.substring(0,3));
            sb.append("******");
            sb.append(phone.substring(phone.length()-2));
            return sb.toString();
        }
        return phone;
    }
}
