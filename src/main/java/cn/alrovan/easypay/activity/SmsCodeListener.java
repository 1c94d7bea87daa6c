package cn.alrovan.easypay.activity;

import cn.alrovan.easypay.utils.SmsCallback;

/**
 * Fills the SMS code field from an intercepted message and records "fillflag" as "1".
 */
class SmsCodeListener implements SmsCallback {
	final VerifyCardActivity activity;

	SmsCodeListener(VerifyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSmsCode(String code) {
		// The field can be null before initViews has run.
		if (activity.smsCodeInput != null) {
			activity.smsCodeInput.setText(code);
			activity.putStoredValue("fillflag", "1");
		}
	}
}
