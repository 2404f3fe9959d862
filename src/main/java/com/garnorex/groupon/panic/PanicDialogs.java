/*
 * Builds the dialogs of the panic flow and wires their buttons to small listener classes. The flow
 * runs welcome, contacts, alert, call. A valid submit in the contacts dialog saves the contact and
 * opens the alert dialog, whose countdown ends by sending the SMS and opening the call dialog. The
 * panic action string in LoadingIndicator is shared state: the alert dialog sets SUBMIT, the edit
 * paths set EDIT, and the contacts dialog prefills only under EDIT.
 */
package com.garnorex.groupon.panic;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorex.grpmats.R;

import java.util.Timer;
import java.util.TimerTask;

public class PanicDialogs {

    public static int selectedIndex = -1;

    /**
     * Shows the first dialog. The cross only closes it, while next closes it and opens the
     * contacts dialog.
     */
    public static void showWelcomeDialog(final Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_panic_welcome);

        ImageView crossImg = (ImageView) dialog
                .findViewById(R.id.panic_Welcomecloseimageview);
        Button nextBtn = (Button) dialog.findViewById(R.id.panic_WelcomeNextButton);

        crossImg.setOnClickListener(new DismissWelcomeListener(dialog));
        nextBtn.setOnClickListener(new WelcomeNextListener(dialog, context));

        // The transparent window background lets the layout's own shape show. Back closes the
        // dialog, but a touch outside it does not; the other dialogs use the same settings.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        dialog.show();
    }

    public static void showToast(Activity context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the stored contact and names both contacts in the dialog text. It then starts a
     * countdown after which the SMS goes to both numbers, unless cancel or edit stops the timer
     * first.
     */
    public static void showAlertDialog(final Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        PanicContact contact = LoadingIndicator.getPanicContact();
        final String mobilePrimary = contact.primaryMobile;
        final String mobileSecondary = contact.secondaryMobile;
        String namePrimary = contact.primaryName;
        String nameSecondary = contact.secondaryName;

        // Marks the flow as SUBMIT, so a contacts dialog opened later without a new EDIT does not
        // prefill its fields.
        LoadingIndicator.setPanicAction("SUBMIT");

        dialog.setContentView(R.layout.dialog_panic_alert);

        ImageView crossImg = (ImageView) dialog
                .findViewById(R.id.panic_alertCloseImageview);
        final TextView countdownText = (TextView) dialog.findViewById(R.id.panic_alertCountTextview);
        Button editBtn = (Button) dialog.findViewById(R.id.panic_EditButton);
        TextView purposeText = (TextView) dialog.findViewById(R.id.panic_PurposeTextview);

        String displayText = String.format("An Emergency Purpose Sms Will be sent to %s and %s", namePrimary, nameSecondary);
        purposeText.setText(displayText);

        // The SMS text names the user's own number from LoadingIndicator, not the contacts'
        // numbers.
        final String message = LoadingIndicator.getMobileNumber() + " has "
                + "Pressed Panic(Emergency Alert) through Shuttle Ride APP ";


        // The Handler binds to the calling thread's looper, so ticks posted from the Timer's
        // thread run where the views were made.
        final Handler handler = new Handler();
        final Timer timer = new Timer();
        // The timer and dialog go to the task and to both listeners so that any of them can stop
        // the countdown. Ticks fall at 0.5 s, 1.5 s and so on; the sixth, at 5.5 s, sends the SMS.
        TimerTask tickTask = new AlertCountdownTask(handler, countdownText, timer, dialog, context, mobilePrimary,
                mobileSecondary, message);

        // first tick after half a second, then one tick per second
        timer.schedule(tickTask, 500, 1000);

        // The cross and edit cancel the same timer. A cancelled Timer cannot be scheduled again,
        // so each alert dialog makes its own.
        crossImg.setOnClickListener(new CancelAlertListener(timer, dialog));
        editBtn.setOnClickListener(new EditAlertListener(timer, dialog, context));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Lets the user enter or change the two emergency contacts. Submit validates them and writes
     * them into the same PanicContact object read here.
     */
    public static void showContactsDialog(final Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_panic_contacts);

        final PanicContact contact = LoadingIndicator.getPanicContact();

        ImageView crossImg = (ImageView) dialog
                .findViewById(R.id.panic_closeimageview);
        final EditText primaryNameEdit = (EditText) dialog.findViewById(R.id.panic_PrimaryNameEdittext);
        final EditText primaryMobileEdit = (EditText) dialog.findViewById(R.id.panic_PrimaryMobileEdittext);
        final EditText secondaryNameEdit = (EditText) dialog.findViewById(R.id.panic_SecondaryNameEdittext);
        final EditText secondaryMobileEdit = (EditText) dialog.findViewById(R.id.panic_SecondaryMobileEdittext);

        Button cancelBtn = (Button) dialog.findViewById(R.id.panic_CancelButton);
        Button submitBtn = (Button) dialog.findViewById(R.id.panic_SubmitButton);

        // Fields are prefilled only in EDIT mode, compared without regard to case. A null action
        // or SUBMIT leaves the fields as the layout gives them.
        if (LoadingIndicator.getPanicAction() != null && LoadingIndicator.getPanicAction().equalsIgnoreCase("EDIT")) {

            String namePrimary = contact.primaryName;
            String mobilePrimary = contact.primaryMobile;
            String nameSecondary = contact.secondaryName;
            String mobileSecondary = contact.secondaryMobile;

            primaryNameEdit.setText(namePrimary);
            primaryMobileEdit.setText(mobilePrimary);
            secondaryNameEdit.setText(nameSecondary);
            secondaryMobileEdit.setText(mobileSecondary);

        }


        crossImg.setOnClickListener(new DismissContactsListener(dialog));

        cancelBtn.setOnClickListener(new CancelContactsListener(dialog));
        // The listener reads the field text at click time and writes it into this contact object
        // before saving it.
        submitBtn.setOnClickListener(
                new SubmitContactsListener(primaryNameEdit, primaryMobileEdit,
                        secondaryNameEdit, secondaryMobileEdit, contact, dialog, context));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        dialog.show();
    }

    /**
     * Offers a call to either contact after the SMS. Each button shows a contact's name and calls
     * that contact's number.
     */
    public static void showCallDialog(final Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PanicContact contact = LoadingIndicator.getPanicContact();
        String namePrimary = contact.primaryName;
        final String mobilePrimary = contact.primaryMobile;

        final String mobileSecondary = contact.secondaryMobile;
        String nameSecondary = contact.secondaryName;
        dialog.setContentView(R.layout.dialog_panic_call);

        final Button primaryCallBtn = (Button) dialog.findViewById(R.id.panic_primaryCallButton);
        Button secondaryCallBtn = (Button) dialog.findViewById(R.id.panic_secondaryCallButton);

        primaryCallBtn.setText(namePrimary);
        secondaryCallBtn.setText(nameSecondary);

        ImageView crossImg = (ImageView) dialog
                .findViewById(R.id.panic_CallClose);


        primaryCallBtn.setOnClickListener(new PrimaryCallListener(dialog, mobilePrimary, context));
        secondaryCallBtn.setOnClickListener(new SecondaryCallListener(dialog, mobileSecondary, context));

        // Closing this dialog sets EDIT, so the next contacts dialog prefills the stored contact.
        crossImg.setOnClickListener(new EditPanicListener(dialog));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();

    }



}
