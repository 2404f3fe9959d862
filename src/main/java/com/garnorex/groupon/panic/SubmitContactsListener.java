/*
 * Submit handler of the contacts dialog. It reads the four fields when clicked and validates them.
 * On success it stores them in the shared PanicContact, saves it, and moves on to the alert
 * dialog, which starts the SMS countdown.
 */
package com.garnorex.groupon.panic;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class SubmitContactsListener implements View.OnClickListener {
    final EditText primaryNameField;
    final EditText primaryMobileField;
    final EditText secondaryNameField;
    final EditText secondaryMobileField;
    final PanicContact contact;
    final Dialog dialog;
    final Activity activity;

    SubmitContactsListener(EditText primaryNameField,
                           EditText primaryMobileField,
                           EditText secondaryNameField,
                           EditText secondaryMobileField,
                           PanicContact contact, Dialog dialog, Activity activity) {
        this.primaryNameField = primaryNameField;
        this.primaryMobileField = primaryMobileField;
        this.secondaryNameField = secondaryNameField;
        this.secondaryMobileField = secondaryMobileField;
        this.contact = contact;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Text is read at click time, so edits made after the dialog was built are included.
        String primaryName = primaryNameField.getText().toString();
        String primaryMobile = primaryMobileField.getText().toString();
        String secondaryName = secondaryNameField.getText().toString();
        String secondaryMobile = secondaryMobileField.getText().toString();

        // All five checks run before any result is tested, so every bad field shows its error at
        // once instead of only the first. The distinct-number check reports on the secondary
        // mobile field.
        boolean validPrimaryName = PanicUtils.validateNotEmpty(primaryName, primaryNameField);
        boolean validPrimaryMobile = ListUtils.validateMobileNumber(primaryMobile, primaryMobileField);
        boolean validSecondaryName = PanicUtils.validateNotEmpty(secondaryName, secondaryNameField);
        boolean validSecondaryMobile = ListUtils.validateMobileNumber(secondaryMobile, secondaryMobileField);
        boolean validMobile = ListUtils.validateDistinctMobiles(primaryMobile, secondaryMobile, secondaryMobileField);

        // Any failed check leaves the dialog open and the stored contact untouched.
        if (!(validPrimaryName && validPrimaryMobile
                && validSecondaryName && validSecondaryMobile && validMobile)) {
            return;
        }

        // This is the object showContactsDialog read from LoadingIndicator; it is changed in place
        // and then saved.
        contact.primaryName = primaryName;
        contact.primaryMobile = primaryMobile;
        contact.secondaryName = secondaryName;
        contact.secondaryMobile = secondaryMobile;
        LoadingIndicator.savePanicContact(contact);
        // The contacts dialog is closed before the alert dialog opens, so only the alert dialog
        // remains on screen.
        dialog.dismiss();
        PanicDialogs.showAlertDialog(activity);
    }
}
