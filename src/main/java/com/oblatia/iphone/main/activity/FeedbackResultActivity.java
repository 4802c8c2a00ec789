/*
 * Shows the feedback entries submitted from this device. On data init it builds a one-column list
 * over dataList and requests the first page of up to 30 entries, keyed by the device UUID and app
 * id. Each response is unwrapped, checked, parsed with Gson and, when its code is "0" and it has
 * rows, handed to the adapter, and the data view replaces the empty message. initStatusBarHeight,
 * initListener and initData all dereference binding, so they rely on getBinding having run first.
 */
package com.oblatia.iphone.main.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.system.DeviceUuidFactory;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.ActivityFeedbackListBinding;
import com.oblatia.iphone.main.adapter.FeedBackListAdapter;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBackList;
import com.zsxf.framework.bean.resp.RespFeedBackListBean;
import com.zsxf.framework.request.RequsetFeedBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FeedbackResultActivity extends BaseActivity {

    private final String TAG = "FeedbackResultActivity";
    private ActivityFeedbackListBinding binding;
    private FeedBackListAdapter fbAdapter;

    /**
     * Starts empty and is the list the adapter is built on; a successful response replaces this
     * field with the server's rows.
     */
    private List<FeedBackBean> dataList = new ArrayList<>();

    @Override
    public void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initStatusBarHeight() {
        StatusBarUtil.setMyBarHeight(binding.myTopbar, this);
    }

    @Override
    protected void getBinding() {
        // dataBinding is supplied by BaseActivity; the cast assumes the layout from getLayoutId
        // inflates to ActivityFeedbackListBinding.
        binding = (ActivityFeedbackListBinding) dataBinding;
    }

    @Override
    public void initListener() {
        binding.ivBack.setOnClickListener(view -> {
            // Finishes with the shared-element return transition when one is set, otherwise like
            // finish().
            supportFinishAfterTransition();
        });
    }

    @Override
    public void initData() {
        initAdapter(binding.feedbackView);
    }

    /**
     * true shows the data container and hides the empty-state message; false does the reverse, so
     * only one of them is visible after a call.
     */
    public void hideOrShow(boolean flag){
        if(flag) {
            binding.dataMessage.setVisibility(View.VISIBLE);
            binding.noMessage.setVisibility(View.GONE);
        }
        else{
            binding.dataMessage.setVisibility(View.GONE);
            binding.noMessage.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter(RecyclerView recyclerView) {
        // With no RecyclerView, no request is sent and no adapter is set.
        if (recyclerView == null) return;
        fetchData();
        // A GridLayoutManager with a span count of 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        fbAdapter = new FeedBackListAdapter(this, dataList);
        recyclerView.setAdapter(fbAdapter);
        recyclerView.setFocusable(false);
        // With nested scrolling off, the list does not pass nested scroll events to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }


    private void fetchData() {
        try {
            ReqFeedBackList reqFeedBackList = new ReqFeedBackList();
            // The device UUID goes in the imei field of the request.
            reqFeedBackList.setImei(String.valueOf(DeviceUuidFactory.getInstance(FeedbackResultActivity.this).getDeviceUuid()));
            reqFeedBackList.setAppId(Config.MY_APP_ID);
            // Page 1 with size 30: at most 30 entries are requested, and no later page is fetched.
            reqFeedBackList.setPageSize(String.valueOf(30));
            reqFeedBackList.setPageIndex(String.valueOf(1));
            RequsetFeedBack.getData(reqFeedBackList, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network failures are only logged, and the screen stays as it was.
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {

                    // The raw body is unwrapped before both the success check and the Gson parse.
                    String resultString = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + resultString);
                    if (ResponseUtils.isSuccess(resultString)) {
                        RespFeedBackListBean dataResp = new Gson().fromJson(resultString, RespFeedBackListBean.class);
                        // Only code "0" counts; a null or empty rows list leaves the screen
                        // unchanged.
                        if (dataResp != null && "0".equals(dataResp.getCode())) {
                            if (dataResp.getRows() != null && dataResp.getRows().size() > 0) {
                                if(dataResp.getRows().size() ==0) {
                                    hideOrShow(false);
                                }
                                else {
                                    hideOrShow(true);
                                }
                                // Both the field and the adapter get the new rows, so later reads
                                // of dataList see the server list.
                                dataList = dataResp.getRows();
                                fbAdapter.updateData(dataResp.getRows());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {

            // Exceptions while building or sending the request are logged and swallowed.
            Log.e(TAG, "fetchData: " + e);
        }
    }

}
