/*
 * Close-button handler for PayNavigator's loading dialog: stops the spinner, dismisses the dialog
 * and nulls the shared field, after which dismissLoading returns false.
 */
package cn.alrovan.easypay.core;

import android.view.View;
import android.view.View.OnClickListener;

import cn.alrovan.easypay.activity.SpinnerView;

final class SpinnerDismissListener implements OnClickListener {
    final SpinnerView spinnerView;

    SpinnerDismissListener(SpinnerView view) {
        spinnerView = view;
    }

    @Override
    public void onClick(View v) {
        spinnerView.stop();
        PayNavigator.loadingDialog.dismiss();
        PayNavigator.loadingDialog = null;
    }
}
