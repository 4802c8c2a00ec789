/*
 * Fetches one page of items for a fixed category from the video request service and shows them in
 * a vertical list. Taps are sent to detail screens. initBinding casts the inherited dataBinding.
 * initView builds the adapter around mList, and initData calls fetchData. When a non-empty page
 * comes back, the response callback replaces both mList and the adapter's data with that page. The
 * three header entries open a single-category detail screen, or the recharge screen when payment
 * gating is on and the user is not VIP.
 */
package com.oblatia.iphone.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.fragment.BaseFragment;
import com.oblatia.iphone.comm.config.InitAdConfig;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.FragmentHomeBinding;
import com.oblatia.iphone.main.activity.PhoneDetailMultiActivity;
import com.oblatia.iphone.main.activity.PhoneDetailSingleActivity;
import com.oblatia.iphone.main.activity.RechargeActivity;
import com.oblatia.iphone.main.adapter.MainAdapter;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {
    private final String TAG = "HomeFragment";
    private FragmentHomeBinding binding;
    private RecyclerView recyclerView;
    private MainAdapter mainAdapter;
    /**
     * Category that initData requests and that list taps forward to the multi-item detail screen.
     * The header entries pass their own ids, not this one.
     */
    private String categoryId = "3204";
    /**
     * Rows the item-click handler reads by position. It starts empty, and fetchData reassigns it
     * to the same list it hands to the adapter's updateData.
     */
    private List<VideoInfoBean> mList = new ArrayList<>();

    public HomeFragment() {
    }

    /**
     * Attaches an empty Bundle; nothing in this class reads fragment arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initStatuBarHeight() {
        // Reads binding, so initBinding must already have run when this is called.
        StatusBarUtil.setMyBarHeight(binding.myTopbar, getActivity());
    }

    @Override
    protected void initBinding() {
        binding = (FragmentHomeBinding) dataBinding;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initListener() {
        // Each entry passes a fixed title and its own category id, so these screens do not depend
        // on the categoryId field.
        binding.indexOne.setOnClickListener(v -> toSingleIntent("手工练习篇", "3203"));
        binding.indexTwo.setOnClickListener(v -> toSingleIntent("手机维修基础", "3206"));
        binding.indexThree.setOnClickListener(v -> toSingleIntent("测量工具篇", "3205"));
    }

    @Override
    public void initData() {
        fetchData(categoryId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        Log.d(TAG, "--initView--");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mainAdapter = new MainAdapter(getActivity(), mList);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mainAdapter);
        // The list does not take focus, and nested scrolling is turned off for it.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        // 注册一个适配器条目点击的监听器
        mainAdapter.setOnItemClickListener(new MainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int gridPosition) {
                Intent intent = new Intent(getActivity(), PhoneDetailMultiActivity.class);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("content",mList.get(position).getDescription());
                intent.putExtra("title",mList.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * Example: with the pay flag on and a non-VIP user, only the recharge screen opens and title
     * and categoryId are dropped. With the flag off, the detail screen opens whatever the VIP
     * state is.
     */
    private void toSingleIntent(String title, String categoryId) {
        if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()){
            startActivity(new Intent(getActivity(), RechargeActivity.class));
        }else {
            Intent intent = new Intent(getActivity(), PhoneDetailSingleActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("categoryId", categoryId);
            startActivity(intent);
        }
    }

    /**
     * Requests page 1 with 20 entries for the given category, the configured app id and the
     * current user token. The result is handled in the StringCallback.
     */
    public void fetchData(String id) {
        try {
            ReqVideoBean req = new ReqVideoBean();
            // The page index is fixed at "1", so at most the first 20 rows are ever requested.
            req.setPageSize("20");
            req.setOrderBy("1");
            req.setPageIndex("1");
            req.setVideoType("0");
            req.setCategoryId(id);
            req.setAppId(Config.MY_APP_ID);
            req.setToken(ResponseUtils.getUserToken());
            // Inside this callback, the name id refers to each callback's own int parameter, not
            // to the category id argument.
            RequestGetVideo.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network failures are only logged; the list keeps whatever it showed before.
                    Log.d("DataUtil", "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first; the success check and the Gson parse both
                    // work on the unwrapped string.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                        if (respVideoBean.getRows() != null) {
                            List<VideoInfoBean> list = respVideoBean.getRows();
                            // Null or empty rows leave the current list as it is. A page of 5 rows
                            // replaces both mList and the adapter data with those 5.
                            if (list.size() > 0) {
                                mList = list;
                                mainAdapter.updateData(list);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building the request or calling getData land here, and
            // they are just logged.
            Log.e(TAG, "fetchData: " + e);
        }
    }
}
