/*
 * Binding-based settings screen whose logout, account-removal, rating and cache rows share one
 * onClick switch. hideOrShow shows or hides the account rows from the login state read in
 * initView. Logout only clears the local login after confirmation, while removal calls the server
 * first. Both show a toast on success and finish the activity 500 ms later.
 */
package com.oblatia.iphone.main.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.kongzue.dialog.v2.SelectDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.config.InitAdConfig;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.ActivitySettingBinding;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;

import okhttp3.Call;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySettingBinding binding;

    @Override
    protected void initStatusBarHeight() {
        StatusBarUtil.setMyBarHeight(this.binding.myTopbar,this);
    }

    @Override
    protected void getBinding() {
        // binding stays null until this cast runs; initStatusBarHeight, initView, hideOrShow and
        // initListener reach views through it.
        binding = (ActivitySettingBinding) this.dataBinding;

    }

    @Override
    public void initView() {

        // Login state is read once, when the view is set up.
        if(ResponseUtils.isLogin()){
            hideOrShow(true);
        }else {
            hideOrShow(false);
        }
    }

    @Override
    public void initListener() {
        //返回上一级
        this.binding.ivBack.setOnClickListener((v) -> {
            this.supportFinishAfterTransition();
        });

        this.binding.removeContainer.setOnClickListener(this);
        this.binding.commentContainer.setOnClickListener(this);
        this.binding.loginOutContainer.setOnClickListener(this);
        this.binding.clearCacheContainer.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.clear_cache_container:
                this.clearCache();
                break;
            case R.id.comment_container:
                this.toComment();
                break;
            case R.id.login_out_container:
                this.logOut();
                break;
            case R.id.remove_container:
                // Falls through into default, which only breaks.
                this.remove();
            default:
                break;
        }

    }

    public void hideOrShow(boolean flag){
        if(flag){
            binding.removeContainer.setVisibility(View.VISIBLE);
            binding.loginOutContainer.setVisibility(View.VISIBLE);
        }else{
            binding.removeContainer.setVisibility(View.GONE);
            binding.loginOutContainer.setVisibility(View.GONE);
        }
    }

    public void logOut() {
        // The first string is the dialog message and the second the success toast; showDialog does
        // the local logout.
        this.showDialog("您确定退出吗？","退出成功");
    }

    /**
     * The token is set before any logout. The local login is cleared only after the server
     * accepts the removal. On a refusal, a request error or a thrown exception, the user stays
     * logged in and sees a failure toast.
     */
    public void remove(){
        if (ResponseUtils.isLogin()) {
            SelectDialog.show(this, "温馨提示", "确定注销此账号吗？", "确定", (dialog, which) -> {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId(Config.MY_APP_ID);
                reqUser.setToken(ResponseUtils.getUserToken());
                try {
                    RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            showToast("注销失败，请联系客服");
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // A refused removal keeps the account signed in.
                            if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(s))) {
                                showToast("注销失败，请联系客服");
                                return;
                            }
                            // Toast, local logout, then finish posted 500 ms later on a new
                            // Handler.
                            showToast("已注销");
                            ResponseUtils.loginOut();
                            (new Handler()).postDelayed(()->{
                                finish();
                            },500);

                        }
                        });
                } catch (Exception e) {
                    // Only a failure thrown synchronously by userLogOff reaches here; request
                    // errors arrive in onError.
                    showToast("注销失败，请联系客服");
                    e.printStackTrace();
                }

            }, "取消", (dialog, which) -> {
            }).setCanCancel(true);
        }
    }

    /**
     * Only shows the success toast after 2 seconds; no data is removed.
     */
    public void clearCache() {
        (new Handler()).postDelayed(() -> {
            showToast("清理成功");
        }, 2000L);
    }

    public void toComment() {
        // With InitAdConfig.isOpenFlag set, a dialog offers rating or feedback; otherwise feedback
        // opens directly.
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

    /**
     * title is the dialog message, not its heading; successStr is the toast shown once the login
     * is cleared.
     */
    private void showDialog(String title,String successStr) {
        SelectDialog.show(this, "温馨提示", title, "确定", (dialog, which) -> {
            // No server call is made: this logout clears only the local login.
            ResponseUtils.loginOut();
            //toast
            showToast(successStr);
            //500毫秒之后执行
            (new Handler()).postDelayed(()->{
                finish();
            },500);
        }, "取消", (dialog, which) -> {
        }).setCanCancel(true);
    }
}
