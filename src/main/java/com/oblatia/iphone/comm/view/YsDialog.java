/*
 * Shows the privacy consent dialog before the app starts its SDKs. A stored agreement skips the
 * dialog and calls success at once. Otherwise the dialog calls success on agreement and error on
 * refusal.
 */
package com.oblatia.iphone.comm.view;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;

/**
 * The privacy consent dialog. It is asked once: an agreement is remembered and later starts go on
 * at once.
 */
public class YsDialog {

    /**
     * Preferences key set to true once the user agrees; it is false when unset.
     */
    private static final String AGREED = "app.ys.agreed";

    public static void showYsDialog(Activity activity, YsDialogListener listener) {
        if (SPUtils.getInstance().getBoolean(AGREED)) {
            listener.success();
            return;
        }
        // Not cancelable, so back or an outside tap cannot close it without a choice.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("感谢您使用手机维修！我们依据相关法律制定了《用户协议》和《隐私政策》，请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意上述协议。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Saved before the listener runs, so the next start skips the dialog even if
                    // the listener leaves the screen.
                    SPUtils.getInstance().put(AGREED, true);
                    listener.success();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.error())
                .show();
    }

    /**
     * Exactly one of the two methods runs per showYsDialog call, once the user chooses or at once
     * when consent is stored.
     */
    public interface YsDialogListener {
        void success();

        void error();
    }
}
