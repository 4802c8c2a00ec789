// Replacement for leefeng's PromptDialog: showInfo shows the text as a short Toast; dismiss takes it away.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.widget.Toast;

public class PromptDialog {
    private final Activity activity;
    private Toast toast;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showInfo(String text) {
        dismiss();
        toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
