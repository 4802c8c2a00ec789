/*
 * Shows either a web page or a fixed text view, depending on intent extras. When "frequentlyBoole"
 * is true, the pull-to-refresh container with its WebView is shown and loads the "url" extra;
 * otherwise only txtFrequently is shown. ButterKnife binds the views after setContentView.
 * initView then configures the refresh layout's spring-back and finds the title, and this must
 * happen before the optional "title" extra is applied. The back image finishes the screen through
 * onClick, which the binding class wires to the image.
 */
package com.oblatia.iphone.main.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.utils.StatusBarUtil;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class FrequentlyActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.smoothRefreshLayout_test_scale_effect)
    SmoothRefreshLayout refreshLayout;

    @BindView(R.id.web_common_view)
    WebView webPrivacy;

    @BindView(R.id.imageBack)
    ImageView imageBack;

    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.txtFrequently)
    TextView txtFrequently;

    private boolean frequentlyBoole = false;
    private String frequently = "";
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_frequently);

        // Binding has to follow setContentView because the views are looked up in the window's
        // decor view; the annotated fields stay null until this call.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);

        // initView assigns title, so it must run before the title extra is read below; calling
        // setText earlier would throw a NullPointerException.
        initView();

        // A missing extra defaults to false, which hides the web content and shows the text view.
        frequentlyBoole = getIntent().getBooleanExtra("frequentlyBoole", false);
        String url = getIntent().getStringExtra("url");
        // An empty or missing title extra leaves the layout's own title text in place.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title.setText(getIntent().getStringExtra("title"));
        }

        Log.d("frequently2", "frequently2: " + frequentlyBoole);

        if (frequentlyBoole) {
            refreshLayout.setVisibility(View.VISIBLE);
            txtFrequently.setVisibility(View.GONE);
            setData(url);
        } else {
            refreshLayout.setVisibility(View.GONE);
            txtFrequently.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        refreshLayout.setDisableLoadMore(false);

        refreshLayout.setMode(1);
        // 回弹的时间
        refreshLayout.setDurationToClose(550);

        // Overshooting ease-out: with t = input − 1, f = t²(2.7t + 1.7) + 1, which gives f(0) = 0
        // and f(1) = 1. For example, input 0.8 gives t = −0.2 and 0.04 × 1.16 + 1 ≈ 1.046, just
        // past the end before it settles.
        Interpolator scaleInScaleOutInterpolator = input -> {
            input -= 1.0f;
            return (float) (input * input * (input * 2.7 + 1.7) + 1.0);
        };

        refreshLayout.setSpringBackInterpolator(scaleInScaleOutInterpolator);
        // title is looked up by hand here rather than bound through ButterKnife.
        title = findViewById(R.id.title);

    }

    private void setData(String url) {

        Log.d("setData", "setData: URl" + url);
        webPrivacy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
                // Any TLS certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        // JavaScript, DOM storage, database storage and file access are turned on; wide viewport
        // plus overview mode fit the page to the screen width, and zoom works by gesture with the
        // on-screen buttons hidden.
        WebSettings webSettings = webPrivacy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setAllowFileAccess(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setBlockNetworkLoads(false);
        webSettings.setJavaScriptEnabled(true);//设置JS交互
        webSettings.setDomStorageEnabled(true); //打开本地缓存提供JS调用
        webPrivacy.loadUrl(url);//设置加载的网址
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.imageBack})
    @Override
    public void onClick(View v) {
        // Only the back image is routed here; clicks from any other view are ignored.
        if (v.getId() == R.id.imageBack) {
            supportFinishAfterTransition();
        }
    }

}
