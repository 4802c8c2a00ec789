/*
 * Feedback form: the back button closes the screen and the submit button checks the opinion field.
 * A filled form is sent with this install's UUID and the phone number. A successful answer opens
 * FeedbackResultActivity and closes this screen; failures only show a toast.
 */
package com.oblatia.iphone.main.activity;

import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.base.activity.BaseActivity;
import com.oblatia.iphone.comm.system.DeviceUuidFactory;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.comm.utils.StatusBarUtil;
import com.oblatia.iphone.databinding.ActivityFeedbackBinding;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequsetFeedBack;

import okhttp3.Call;

/**
 * Sends a phone number and an opinion for this device, then shows this device's feedback list.
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * The typed binding, set from dataBinding in getBinding before any other hook uses it.
     */
    private ActivityFeedbackBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityFeedbackBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        // Sizes the top bar spacer to the status bar height.
        StatusBarUtil.setMyBarHeight(binding.myTopbar, this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        // Finishes with any shared element transition instead of plain finish.
        binding.ivBack.setOnClickListener(v -> supportFinishAfterTransition());
        binding.submitBtn.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // Trimmed, so input of only spaces counts as empty.
        String opinion = binding.opinionEdit.getText().toString().trim();
        // An empty opinion is stopped here and no request is sent.
        if (StringUtils.isEmpty(opinion)) {
            showToast("请输入您的意见或建议");
            return;
        }
        ReqFeedBack req = new ReqFeedBack();
        req.setAppId(Config.MY_APP_ID);
        // The per-install UUID is sent as the device identifier.
        req.setImei(String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid()));
        // The phone number is optional; an empty string is sent as is.
        req.setPhone(binding.phoneEdit.getText().toString().trim());
        req.setOpinion(opinion);
        RequsetFeedBack.addFeedBack(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures and refused answers show the same toast.
                showToast("提交失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                // Success means the unwrapped answer has code "0".
                if (ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                    showToast("提交成功");
                    // Opens the result screen, then finish closes the form so back does not return
                    // to it.
                    startActivity(new Intent(FeedbackActivity.this, FeedbackResultActivity.class));
                    finish();
                } else {
                    showToast("提交失败，请稍后再试");
                }
            }
        });
    }
}
