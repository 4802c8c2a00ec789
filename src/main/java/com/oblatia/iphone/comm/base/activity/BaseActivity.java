/*
 * Base screen for activities: onCreate binds the layout and then calls the subclass hooks in a
 * fixed order, so each subclass only fills in the hooks. It also offers the shared video player
 * manager and a short toast.
 */
package com.oblatia.iphone.comm.base.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dueeeke.videoplayer.player.VideoViewManager;

/**
 * Binds the layout of getLayoutId, then runs getBinding, initStatusBarHeight, initView,
 * initListener and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Comes from the runtime subclass, so each screen logs under its own class name, such as
     * "FeedbackActivity".
     */
    protected final String TAG = getClass().getSimpleName();
    protected ViewDataBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getBinding, since subclasses cast dataBinding to their own binding type
        // there.
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        getBinding();
        // Runs after getBinding because subclasses size a top bar view that they reach through
        // their binding.
        initStatusBarHeight();
        initView();
        initListener();
        // Runs last, so data loading can use views and listeners that are already set up.
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void getBinding();

    protected abstract void initStatusBarHeight();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
