/*
 * Builds four centred AlertDialogs from custom layouts: a closable plain dialog, a two-button
 * confirm, a one-button notice and a loading spinner. Each factory shows the dialog, then sets its
 * layout on the window and returns the shown dialog. Where a factory has buttons, it wires them
 * through DialogClickListener, so a click dismisses the dialog before the caller's listener runs.
 * Any exception, such as a missing view, makes a factory return null, so callers must check the
 * result.
 */
package cn.alrovan.easypay.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.activity.SpinnerView;

public class DialogUtils {
    public static Dialog createSimpleDialog(Context context) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            // show() comes before setContentView because AlertDialog installs its own content when
            // first shown, which would replace a layout set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_simple);

            // Built without a listener, so the close button only dismisses. This dialog alone
            // leaves touch-outside cancelling at its default.
            DialogClickListener listener = new DialogClickListener(dialog);
            ImageButton imageButton = (ImageButton) window.findViewById(R.id.btn_simple_dialog_cancel);
            imageButton.setOnClickListener(listener);
            return dialog;
        } catch (Exception ex) {
            return null;
        }
    }

    public static Dialog createTwoButtonDialog(Context context,
                                               View.OnClickListener okClickListener,
                                               View.OnClickListener cancelClickListener,
                                               String content) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            // Taps outside are ignored, so the user has to use one of the buttons or the close
            // icon.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_two_button);

            DialogClickListener okListener = new DialogClickListener(dialog, okClickListener);
            DialogClickListener cancelListener = new DialogClickListener(dialog, cancelClickListener);
            Button okButton = (Button) window.findViewById(R.id.btn_ok);
            okButton.setOnClickListener(okListener);
            Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(cancelListener);
            ImageButton imageButton = (ImageButton) window.findViewById(R.id.btn_simple_dialog_cancel);
            // The close icon shares the cancel listener, so closing counts as cancelling.
            imageButton.setOnClickListener(cancelListener);

            TextView message = (TextView) window.findViewById(R.id.dialog_message);
            message.setText(content);
            return dialog;
        } catch (Exception ex) {
            return null;
        }
    }

    public static Dialog createOneButtonDialog(Context context,
                                                    View.OnClickListener okClickListener,
                                                    String content) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_one_button);

            DialogClickListener okListener = new DialogClickListener(dialog, okClickListener);
            Button button = (Button) window.findViewById(R.id.btn_ok);
            button.setOnClickListener(okListener);


            ImageButton cancelButton = (ImageButton) window.findViewById(R.id.btn_simple_dialog_cancel);
            // The close icon reuses the OK listener, so closing and pressing OK call the same
            // callback.
            cancelButton.setOnClickListener(okListener);

            TextView message = (TextView) window.findViewById(R.id.dialog_message);
            message.setText(content);
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    public static Dialog createSpinnerDialog(Context context) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.dialog_spinner);

            SpinnerView spinner = (SpinnerView) window.findViewById(R.id.spinnerView);
            // The spinner is set up and started before returning; the caller only has to dismiss
            // the dialog.
            spinner.setDirection(false);
            spinner.start();
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }
}
