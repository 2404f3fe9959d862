/*
 * Wraps one Dialog built in the constructor. Each setter changes that dialog and returns the
 * builder for chaining, and show, isShowing and dismiss all act on that same instance.
 */
package com.garnorex.groupon.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garnorex.grpmats.R;

/**
 * Fluent builder for a small modal dialog with a spinner and a message.
 */
public class ProgressDialogBuilder {
    private final Dialog dialog;

    private ProgressDialogBuilder(Context context) {
        dialog = new Dialog(context);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
    }

    public static ProgressDialogBuilder create(Context context) {
        return new ProgressDialogBuilder(context);
    }

    public ProgressDialogBuilder setStyle(ProgressDialogStyle style) {
        // Any other value, including null, leaves the spinner's visibility as the layout declares
        // it.
        if (style == ProgressDialogStyle.SPIN_INDETERMINATE) {
            dialog.findViewById(R.id.progress_spinner).setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ProgressDialogBuilder setMessage(String message) {
        ((TextView) dialog.findViewById(R.id.progress_message)).setText(message);
        return this;
    }

    public ProgressDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
