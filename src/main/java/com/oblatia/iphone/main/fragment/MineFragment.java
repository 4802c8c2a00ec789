/*
 * Turns the Mine tab's six rows into launchers. Each click builds a new Intent from the host
 * activity and starts one screen; only the FAQ row adds extras. initBinding stores the typed
 * binding that initStatuBarHeight and initListener later read, so those two depend on it having
 * run first. The FAQ extras read two stored preference values at tap time, so a value saved after
 * the tab was built still reaches the next tap.
 */
package com.oblatia.iphone.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.fragment.BaseFragment;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.FragmentMineBinding;
import com.oblatia.iphone.main.activity.FeedbackActivity;
import com.oblatia.iphone.main.activity.FeedbackResultActivity;
import com.oblatia.iphone.main.activity.FrequentlyActivity;
import com.oblatia.iphone.main.activity.RechargeActivity;
import com.oblatia.iphone.main.activity.RecordsActivity;
import com.oblatia.iphone.main.activity.SetActivity;

/**
 * Mine tab: rows opening the watch records, feedback, my feedback, FAQ, VIP and settings screens.
 */
public class MineFragment extends BaseFragment {
    /**
     * Typed view of the base class's dataBinding. It is null until initBinding runs, and every
     * view lookup in this class goes through it after that.
     */
    private FragmentMineBinding binding;

    public MineFragment() {
    }

    /**
     * An empty Bundle makes getArguments() return a non-null object for any code that reads
     * arguments.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initBinding() {
        // The cast holds only while getLayoutId returns fragment_mine, whose generated binding is
        // FragmentMineBinding; with another layout this line throws ClassCastException.
        binding = (FragmentMineBinding) dataBinding;
    }

    @Override
    protected void initStatuBarHeight() {
        StatusBarUtil.setMyBarHeight(binding.myTopbar, getActivity());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void initListener() {
        binding.recordsContainer.setOnClickListener(v -> startActivity(new Intent(getActivity(), RecordsActivity.class)));
        binding.feedbackContainer.setOnClickListener(v -> startActivity(new Intent(getActivity(), FeedbackActivity.class)));
        binding.myFeedbackContainer.setOnClickListener(v -> startActivity(new Intent(getActivity(), FeedbackResultActivity.class)));
        // The FAQ page shows the configured address while app.frequently.switch is on ("0").
        binding.frequentlyContainer.setOnClickListener(v -> startActivity(new Intent(getActivity(), FrequentlyActivity.class)
                .putExtra("title", "常见问题")
                .putExtra("url", SPUtils.getInstance().getString("frequently"))
                .putExtra("frequentlyBoole", "0".equals(SPUtils.getInstance().getString(Config.APP_FREQUENTLY_SWITCH)))));
        binding.vipContainer.setOnClickListener(v -> startActivity(new Intent(getActivity(), RechargeActivity.class)));
        binding.settingContainer.setOnClickListener(v -> startActivity(new Intent(getActivity(), SetActivity.class)));
    }

    @Override
    public void initData() {
    }
}
