/*
 * Shows a titled web page in a WebView. The Intent extras choose the source: with a non-empty
 * "type", "configKey" is loaded as a URL; without it, "configKey" is looked up through the config
 * service and the first value returned is loaded. Both paths end in setData, which sets up the
 * client and settings before loading.
 */
package com.oblatia.iphone.main.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.ActivityWebviewBinding;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class WebViewActivity extends BaseActivity {

    private ActivityWebviewBinding binding;

    @Override
    protected void initStatusBarHeight() {
        // Reads binding, so BaseActivity must call getBinding before this method.
        StatusBarUtil.setMyBarHeight(binding.myTopbar, this);
    }

    @Override
    protected void getBinding() {
        binding = (ActivityWebviewBinding) dataBinding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initListener() {
        // Back icon closes the screen using the shared-element exit transition, if one is set.
        binding.ivBack.setOnClickListener(view ->
                supportFinishAfterTransition());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            binding.webViewTitle.setText(title);
        }
        String configKey = getIntent().getStringExtra("configKey");
        // Any non-empty "type" extra, whatever its value, treats configKey as a ready URL and
        // skips the lookup.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("type"))) {
            setData(configKey);
            return;
        }
        initWebView(configKey);
    }

    /**
     * Sets up the WebView, then loads the given URL; the client and settings must be in place
     * before loadUrl so the first page uses them.
     */
    public void setData(String url) {
        binding.webCommonView.setWebViewClient(new WebViewClient() {

            //设置不用系统浏览器打开,直接显示在当前Webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are not loaded.
                handler.cancel();
            }
        });

        WebSettings webSettings = binding.webCommonView.getSettings();

        //设置WebView支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport plus overview mode fits the page width to the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Zoom is turned off, and the on-screen zoom buttons are hidden as well.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //支持文件读写
        webSettings.setAllowFileAccess(true);
        //支持本地存储
        webSettings.setDomStorageEnabled(true);
        //开启 Application Caches 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setBlockNetworkLoads(false);

        // Cached copies are used even when stale, so the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        //载入URL
        binding.webCommonView.loadUrl(url);
    }

    /**
     * Looks up a config key whose first value is the URL to show; a network failure shows a toast.
     */
    public void initWebView(String keyword) {
        try {
            ReqConfig reqBean = new ReqConfig();
            reqBean.setAppId(Config.MY_APP_ID);
            reqBean.setChannelNumber(SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "huawei"));
            reqBean.setAppCode("1.0.3");
            reqBean.setKeyword(keyword);
            RequestConfig.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "error:" + e.getMessage());
                    showToast("网络错误，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The success flag is not checked here. The page loads only when data has at
                    // least one entry. Otherwise the WebView stays empty; a request error is told.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "resp:" + realResponse);
                    Gson gson = new Gson();
                    ConfigBean respBean = gson.fromJson(realResponse, ConfigBean.class);

                    if (respBean != null && respBean.getData() != null && respBean.getData().size() > 0) {
                        setData(respBean.getData().get(0).getConfigValue());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "initWebView: " + e);
        }

    }
}
