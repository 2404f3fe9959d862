package com.garnorex.groupon.ProgressDialog;

/**
 * How a progress dialog shows that work is going on.
 */
public enum ProgressDialogStyle {
    /**
     * The only style; ProgressDialogBuilder makes the spinner visible for it.
     */
    SPIN_INDETERMINATE
}
