// Replacement for kongzue Dialog v2's SelectDialog: an androidx.appcompat AlertDialog (positive = ok, negative = cancel), shown at once.
package com.kongzue.dialog.v2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class SelectDialog {
    private final AlertDialog alertDialog;

    private SelectDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public static SelectDialog show(Context context, String title, String msg, String okText,
                                    DialogInterface.OnClickListener onOk, String cancelText,
                                    DialogInterface.OnClickListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, onOk)
                .setNegativeButton(cancelText, onCancel)
                .setCancelable(false)
                .show();
        return new SelectDialog(dialog);
    }

    /** Back key and a tap outside close the dialog only when allowed. */
    public SelectDialog setCanCancel(boolean canCancel) {
        alertDialog.setCancelable(canCancel);
        alertDialog.setCanceledOnTouchOutside(canCancel);
        return this;
    }
}
