package cn.alrovan.easypay.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the spinner on the handler's thread for each message.
 */
class SpinnerHandler extends Handler {
	final SpinnerView spinnerView;

	SpinnerHandler(SpinnerView view) {
		this.spinnerView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		spinnerView.invalidate();
	}
}
