/*
 * VIP purchase screen. initView shows the offer text saved in SPUtils, the two agreement links
 * open WebViewActivity with a title and a config key, and the pay button sends an order for goods
 * "vip" with the stored token.
 */
package com.oblatia.iphone.main.activity;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.ActivityRechargeBinding;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPay;
import com.zsxf.framework.request.RequestPay;

import okhttp3.Call;

/**
 * VIP purchase: the stored offer, the VIP protocol and renewal agreement pages, and the pay button.
 * Only a paid answer refreshes the user's VIP state.
 */
public class RechargeActivity extends BaseActivity {
    /**
     * The typed binding, cast from dataBinding in getBinding.
     */
    private ActivityRechargeBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityRechargeBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        StatusBarUtil.setMyBarHeight(binding.myTopbar, this);
    }

    @Override
    protected void initView() {
        // Shows an empty text when no offer has been saved.
        binding.preferentialTxt.setText(SPUtils.getInstance().getString(Config.App_Pay_Preferential));
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> supportFinishAfterTransition());
        // WebViewActivity gets the config key, not an address, under the extra "configKey".
        binding.vipProtocolTxt.setOnClickListener(v -> toWebView("会员服务协议", Config.App_Vip_Service_Protocol));
        binding.renewalAgreementTxt.setOnClickListener(v -> toWebView("自动续费协议", Config.App_Renewal_Agreement));
        binding.payBtn.setOnClickListener(v -> pay());
    }

    @Override
    protected void initData() {
    }

    /**
     * Passes the page title and config key as "title" and "configKey" intent extras.
     */
    private void toWebView(String title, String configKey) {
        startActivity(new Intent(this, WebViewActivity.class).putExtra("title", title).putExtra("configKey", configKey));
    }

    private void pay() {
        ReqPay reqPay = new ReqPay();
        reqPay.setAppId(Config.MY_APP_ID);
        // Uses the token ResponseUtils stores; it is empty when no user is signed in.
        reqPay.setToken(ResponseUtils.getUserToken());
        reqPay.setGoodsId("vip");
        RequestPay.pay(reqPay, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("支付失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                // Success means the unwrapped answer has code "0".
                if (ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                    showToast("支付成功");
                    // Refreshes the VIP flag in the background; isVipUser changes only after that
                    // answer arrives.
                    ResponseUtils.updateLogin();
                } else {
                    // Any other answer is reported as an unfinished payment and the VIP state is
                    // left alone.
                    showToast("支付未完成");
                }
            }
        });
    }
}
