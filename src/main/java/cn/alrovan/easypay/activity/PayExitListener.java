package cn.alrovan.easypay.activity;

import android.view.View;

import cn.alrovan.easypay.flow.PayManager;

/**
 * Confirm action of the load-error dialog: ends the payment flow.
 */
class PayExitListener implements View.OnClickListener {
	final BaseActivity baseActivity;

	PayExitListener(BaseActivity activity) {
		this.baseActivity = activity;
	}

	@Override
	public void onClick(View view) {
		PayManager.getInstance().finishPayment();
	}
}
