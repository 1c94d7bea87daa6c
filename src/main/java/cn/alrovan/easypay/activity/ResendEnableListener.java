package cn.alrovan.easypay.activity;

import cn.alrovan.easypay.utils.CountdownListener;

/**
 * Called when the resend countdown ends, to let the user request a new code.
 */
class ResendEnableListener implements CountdownListener {
	final VerifyCardActivity activity;

	ResendEnableListener(VerifyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountdownFinished() {
		activity.sendCodeButton.setEnabled(true);
	}
}
