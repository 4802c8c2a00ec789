/*
 * Settings screen on AppCompatActivity whose rows mostly share one onClick switch. The logout and
 * account-removal rows appear only when ResponseUtils reports a login at creation, and each action
 * hides them again on success. Logout is local: after confirmation it clears the login, revokes
 * WeChat authorization through UMShareAPI and closes the screen. Account removal first asks the
 * server through RequestGetUserInfo.userLogOff and clears the login only on success. Other rows
 * toggle the recommendation setting in SPUtils, open policy pages in WebViewActivity, show the
 * filing label, or lead to rating and feedback.
 */
package com.oblatia.iphone.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.config.InitAdConfig;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SetActivity extends AppCompatActivity implements View.OnClickListener {
    private  PromptDialog promptDialog;
    private TextView unregistered;
    private LinearLayout remove_container;
    private LinearLayout login_out_container;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent with dark icons before the layout is set.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.touming).autoDarkModeEnable(true).init();
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.promptDialog = new PromptDialog(this);
        this.setContentView(R.layout.activity_set_main);
        this.initView();
    }

    private void initView() {
        this.findViewById(R.id.iv_back).setOnClickListener(this);
        this.findViewById(R.id.comment_container).setOnClickListener(this);
        this.findViewById(R.id.clear_cache_container).setOnClickListener(this);
        this.remove_container = this.findViewById(R.id.remove_container);
        this.remove_container.setOnClickListener(this);
        this.login_out_container = this.findViewById(R.id.login_out_container);
        this.login_out_container.setOnClickListener(this);
        this.findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.version_txt)).setText("1.0.3");
        this.findViewById(R.id.ll_zc).setOnClickListener(this);
        this.findViewById(R.id.ll_xy).setOnClickListener(this);
        // Visibility is decided once here; loginOut and logOff hide the rows again afterwards.
        if (ResponseUtils.isLogin()) {
            this.remove_container.setVisibility(View.VISIBLE);
            this.login_out_container.setVisibility(View.VISIBLE);
        } else {
            this.remove_container.setVisibility(View.GONE);
            this.login_out_container.setVisibility(View.GONE);
        }

        final SwitchCompat switcher = this.findViewById(R.id.switcher);
        if (InitAdConfig.isOpenRecommendFlag()) {
            switcher.setChecked(true);
        } else {
            switcher.setChecked(false);
        }

        switcher.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // By the time onClick runs the switch has already toggled, so isChecked is the new
                // state: turning it on stores "0" and turning it off stores "1" under
                // app.recommend.switch.
                if (switcher.isChecked()) {
                    SPUtils.getInstance().put("app.recommend.switch", "0");
                } else {
                    SPUtils.getInstance().put("app.recommend.switch", "1");
                }

            }
        });//开关
        this.unregistered = this.findViewById(R.id.Unregistered);
        // Shows the stored filing text when present, otherwise a not-filed label.
        String flag = SPUtils.getInstance().getString(Config.App_Filing_Switch);
        if(!StringUtils.isEmpty(flag)){
            this.unregistered .setText(flag);
        }else{
            this.unregistered .setText("未备案");
        }
        /**
         * 未备案点击
         */
        unregistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the public filing lookup site in whatever app handles ACTION_VIEW.
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });
        // Both list entries open WebViewActivity with the same appId, version and channel
        // extras. Only title and configKey differ. The channel falls back to a default when
        // "app_channel_no" is unset.
        this.findViewById(R.id.ll_list_privacy).setOnClickListener((v) -> {
            this.startActivity((new Intent(this, WebViewActivity.class))
                    .putExtra("appId", Config.MY_APP_ID)
                    .putExtra("appVersion", "1.0.3")
                    .putExtra("channelNo", SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "xiaomi"))
                    .putExtra("title", "个人信息清单")
                    .putExtra("configKey", "app.personal.info"));
        });
        this.findViewById(R.id.ll_list_sdk).setOnClickListener((v) -> {
            this.startActivity((new Intent(this, WebViewActivity.class))
                    .putExtra("appId", Config.MY_APP_ID)
                    .putExtra("appVersion", "1.0.3")
                    .putExtra("channelNo", SPUtils.getInstance().getString(Config.APP_CHANNEL_NO, "xiaomi"))
                    .putExtra("title", "SDK共享清单")
                    .putExtra("configKey", "app.sdk.table"));
        });
    }

    /**
     * Shared handler for every row registered with this. Account removal asks for confirmation
     * only while logged in. ll_zc and ll_xy open WebViewActivity with a config key.
     */
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.clear_cache_container:
                this.clearCache();
                break;
            case R.id.comment_container:
                this.toComment();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.login_out_container:
                this.logOut();
                break;
            case R.id.remove_container:
                // When logged out, this row does nothing.
                if (ResponseUtils.isLogin()) {
                    SelectDialog.show(this, "温馨提示", "您确定要注销吗？", "确定", (dialog, which) -> {
                        this.logOff();
                    }, "取消", (dialog, which) -> {
                    }).setCanCancel(true);
                }
                break;
            case R.id.ll_zc:
                // The policy pages send only title and configKey, without the appId, version and
                // channel extras used by the list entries.
                this.startActivity((new Intent(this, WebViewActivity.class)).putExtra("title", "隐私政策").putExtra("configKey", "app.privacy.url"));
                break;
            case R.id.ll_xy:
                this.startActivity((new Intent(this, WebViewActivity.class)).putExtra("title", "用户协议").putExtra("configKey", "app.protocol.url"));
        }

    }

    /**
     * The token must be read here before ResponseUtils.loginOut clears it. The local logout waits
     * for the server to accept the removal; a refusal or a request error keeps the user logged in
     * and says so.
     */
    public void logOff() {
        try {
            ReqUser reqUser = new ReqUser();
            reqUser.setToken(ResponseUtils.getUserToken());
            reqUser.setAppId(Config.MY_APP_ID);
            RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(SetActivity.this, "注销失败，请联系客服", Toast.LENGTH_SHORT).show();
                }

                public void onResponse(String response, int id) {
                    if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        Toast.makeText(SetActivity.this, "注销失败，请联系客服", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Success clears the login, calls setUserDataUpdate("1") and hides the account
                    // rows; unlike loginOut, the screen stays open.
                    ResponseUtils.loginOut();
                    ResponseUtils.setUserDataUpdate("1");
                    remove_container.setVisibility(View.GONE);
                    login_out_container.setVisibility(View.GONE);
                    // WeChat authorization is revoked with a listener that ignores every outcome.
                    UMShareAPI.get(SetActivity.this).deleteOauth(SetActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        }

                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        }

                        public void onCancel(SHARE_MEDIA share_media, int i) {
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here; a server
            // error arrives in onError above.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when logged out; otherwise asks for confirmation before loginOut runs.
     */
    public void logOut() {
        if (ResponseUtils.isLogin()) {
            this.tipLoginOut("您确定要退出吗？");
        }

    }

    private void tipLoginOut(String tips) {
        SelectDialog.show(this, "温馨提示", tips, "确定", (dialog, which) -> {
            loginOut();
        }, "取消", (dialog, which) -> {
        }).setCanCancel(true);

    }

    /**
     * Hides the account rows, clears the login, revokes WeChat authorization and closes the
     * screen. finish runs right after deleteOauth returns, without waiting for its listener.
     */
    public void loginOut() {
        this.remove_container.setVisibility(View.GONE);
        this.login_out_container.setVisibility(View.GONE);
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            public void onStart(SHARE_MEDIA share_media) {
            }

            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
        this.finish();
    }

    /**
     * Only shows a success toast after 2 seconds. Nothing is deleted.
     */
    public void clearCache() {
        (new Handler()).postDelayed(() -> {
            Toast.makeText(this, "清理成功", Toast.LENGTH_SHORT).show();
        }, 2000L);
    }

    public void toComment() {
        // When InitAdConfig.isOpenFlag is set, a dialog offers rating or feedback; otherwise
        // feedback opens directly.
        if (InitAdConfig.isOpenFlag()) {
            SelectDialog.show(this, "温馨提示", "动动手给应用打个分吧！", "立即评价", (dialog, which) -> {
                EvaluateDialogUtil.showEvaluateDialog(this, null);
            }, "我要吐槽", (dialog, which) -> {
                this.startActivity(new Intent(this, FeedbackActivity.class));
            }).setCanCancel(true);
        } else {
            this.startActivity(new Intent(this, FeedbackActivity.class));
        }

    }
}
