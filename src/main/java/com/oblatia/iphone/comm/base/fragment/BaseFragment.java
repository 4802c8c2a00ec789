/*
 * Base screen for fragments: onCreateView inflates and binds the layout and runs the hooks that
 * need only the binding. onViewCreated then runs the hooks that need the created view, so
 * subclasses split their setup across the two callbacks in that order.
 */
package com.oblatia.iphone.comm.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Binds the layout of getLayoutId in onCreateView (initBinding, initStatuBarHeight, initView), then
 * runs initView(View), initListener and initData once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected ViewDataBinding dataBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initBinding();
        initStatuBarHeight();
        // Runs before the root view is returned, so only the binding is usable here; work on the
        // attached view belongs in initView(View).
        initView();
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Receives the same root that onCreateView returned.
        initView(view);
        initListener();
        // Runs last, after the view and its listeners exist.
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initBinding();

    protected abstract void initStatuBarHeight();

    protected abstract void initView();

    protected abstract void initView(View view);

    protected abstract void initListener();

    protected abstract void initData();
}
