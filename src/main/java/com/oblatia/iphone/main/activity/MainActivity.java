/*
 * Hosts the app's three main tabs in a ViewPager driven by a bottom tab bar, and runs startup work
 * when the view is initialised: registering the device, refreshing login, building the tabs,
 * possibly showing an ad and checking for updates. binding and App.instance are static, so other
 * code can switch tabs through changeItem or reach this activity; onDestroy clears each one only
 * if it still points at this instance. Back presses ask for confirmation before ending the
 * process. Activity results are forwarded to UMShareAPI and may store a user token.
 */
package com.oblatia.iphone.main.activity;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMShareAPI;
import com.oblatia.iphone.App;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.config.InitAdConfig;
import com.oblatia.iphone.comm.utils.AdToponUtils;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.DeviceUtils;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.comm.view.BottomTabView;
import com.oblatia.iphone.databinding.ActivityMainBinding;
import com.oblatia.iphone.main.fragment.HomeFragment;
import com.oblatia.iphone.main.fragment.InformationFragment;
import com.oblatia.iphone.main.fragment.MineFragment;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.util.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private FragmentPagerAdapter adapter;
    /**
     * Static so that changeItem can switch tabs without an instance; it holds the binding of the
     * most recent MainActivity until that one is destroyed.
     */
    private static ActivityMainBinding binding;
    /**
     * Public and static so other classes can read or set it; within this class it is only set to 0
     * in initView.
     */
    public static int mCurrentIndex;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initStatusBarHeight() {

    }

    @Override
    protected void getBinding() {
        binding = (ActivityMainBinding)dataBinding;
    }

    @Override
    public void initView() {

        // All startup steps share one try, so an exception in any step skips every later one,
        // including the update check and the reset of mCurrentIndex.
        try {
            // Published for other code; onDestroy clears it only if it still refers to this
            // activity.
            App.instance = this;
            DialogSettings.use_blur = true; //开启模糊背景
            DialogSettings.style = 2;
            DialogSettings.tip_theme = 1;  //提示弹窗主题
            DialogSettings.dialog_theme = 0;  //对话框主题

            DeviceUtils.addDevice(this);
            ResponseUtils.updateLogin();
            // Fragments and tab items are paired by index, so both lists must have the same length
            // and order.
            initTab(getFragments(),getTabs());
            showAd();

            ReqVersion reqVersion = new ReqVersion();
            reqVersion.setAppId(Config.MY_APP_ID);
            // Falls back to a fixed default channel string when none has been stored.
            reqVersion.setChannelNumber(SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "Umeng"));
            reqVersion.setAppCode("1.0.3");
            reqVersion.setPackageName("com.oblatia.iphone");
            UpdateChecker.getInstance(this, reqVersion).checkForUpdates();
            mCurrentIndex = 0;
        } catch (Exception e) {
            Log.e(TAG, "subscribe: ", e);
        }
    }



    @Override
    public void initListener() {
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 释放列表中的视频播放器
                if(mCurrentIndex!=1) {
                    getVideoViewManager().releaseByTag("list");
                    getVideoViewManager().releaseByTag("seamless", false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    public void initTab(List<Fragment> mFragments, List<BottomTabView.TabItemView> tabViews) {
        // FragmentPagerAdapter keeps the fragments it has created in the FragmentManager, so
        // getItem is called only when a position has no fragment yet.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        binding.viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count (3) keeps every page alive, so switching tabs
        // doesn't recreate them.
        binding.viewPager.setOffscreenPageLimit(mFragments.size());
        binding.bottomTabView.setTabItemViews(tabViews);
        binding.bottomTabView.setUpWithViewPager(binding.viewPager);
    }

    @Override
    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragList = new ArrayList<>();
        fragList.add(HomeFragment.newInstance());
        fragList.add(InformationFragment.newInstance());
        fragList.add(MineFragment.newInstance());
        return fragList;
    }

    public static void changeItem(int pos) {
        // Precondition: a MainActivity has run getBinding and not yet been destroyed; otherwise
        // binding is null and this throws.
        binding.viewPager.setCurrentItem(pos);
    }

    public void showAd() {
        // Ads are requested only when the ad config is open and the user isn't a VIP.
        if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()){
            //AdTopon广告
            new AdToponUtils(this, this, TAG).getPlatformAd("YOUR_AD_PLACEMENT_ID");
        }
    }

    public List<BottomTabView.TabItemView> getTabs() {
        List<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();
        tabItemViews.add(new BottomTabView.TabItemView(this, "首页", R.color.tab_unselect, R.color.tab_select, R.mipmap.home_page_n, R.mipmap.home_page_s));
        tabItemViews.add(new BottomTabView.TabItemView(this, "维修", R.color.tab_unselect, R.color.tab_select,R.mipmap.handbook_n, R.mipmap.handbook_s));
        tabItemViews.add(new BottomTabView.TabItemView(this, "我的", R.color.tab_unselect, R.color.tab_select, R.mipmap.my_n, R.mipmap.my_s));
        return tabItemViews;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics let go of this screen once it is gone.
        if (binding == dataBinding) {
            binding = null;
        }
        if (App.instance == this) {
            App.instance = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Confirming calls App.exitAPP and then ends the process with System.exit(0); the cancel
        // button does nothing.
        SelectDialog.show(this, "温馨提示", "您确定退出应用吗？", "确定", (di, i) -> {
                    App.exitAPP();
                    System.exit(0);
                }, "取消", (di, i) -> {

                })
                .setCanCancel(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        try {
            // For request code 2457, a non-empty "resultKey" extra is stored as the user token; a
            // missing or empty value is ignored, and any exception is only printed.
            if (requestCode == 2457 && data != null) {
                String result = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(result)) {
                    ResponseUtils.setUserToken(result);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
