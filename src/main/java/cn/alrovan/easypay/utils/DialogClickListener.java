/*
 * Click handler for the DialogUtils dialogs. It dismisses its dialog first, then forwards the
 * click to the wrapped listener when one was given.
 */
package cn.alrovan.easypay.utils;

import android.app.Dialog;
import android.view.View;

class DialogClickListener implements View.OnClickListener {
    Dialog dialog;
    View.OnClickListener listener;

    public DialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public DialogClickListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
