package cn.alrovan.easypay.activity;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.flow.PayManager;
import cn.alrovan.easypay.sms.SmsReceiver;
import cn.alrovan.easypay.utils.PhoneUtils;
import cn.alrovan.easypay.utils.SmsObserver;
import cn.alrovan.easypay.utils.TokenCallback;

/**
 * Card confirmation page: shows the masked card, collects the SMS code and, for credit cards only,
 * expiry and CVV, then hands them to PayManager.
 */
public class VerifyCardActivity extends BaseActivity {
	Button submitButton;
	EditText smsCodeInput;
	EditText cvvInput;
	EditText expiryInput;
	public Button sendCodeButton;
	TokenCallback countDownTimer;
	View expiryLayout;
	View cvvLayout;
	SmsObserver smsObserver;
	TextView cardNumberView;
	TextView cardTypeView;
	TextView bankNameView;
	SmsReceiver smsReceiver;
	private boolean hasExtraFields = false;
	private String savedExpiry = "";
	private String savedCvv = "";
	private String savedSmsCode = "";

	private boolean validateInputs() {
		if (this.expiryInput != null && PhoneUtils.isInvalidExpiry(this.expiryInput.getText().toString())) {
			PhoneUtils.showToast(this, "请输入正确有效期");
			return false;
		} else if (this.cvvInput != null && this.cvvInput.getText().toString().length() != 3) {
			PhoneUtils.showToast(this, "请输入正确安全码");
			return false;
		} else if (this.smsCodeInput != null && this.smsCodeInput.getText().toString().length() != 4) {
			PhoneUtils.showToast(this, "请输入正确验证码");
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.ep_cardid_phone);
		// Expiry and CVV inputs are looked up only for credit cards; otherwise they stay null and
		// their rows are hidden.
		if (hasExtraFields) {
			expiryInput = (EditText) findViewById(R.id.ep_et_creditcard_expiry);
			cvvInput = (EditText) findViewById(R.id.ep_et_creditcard_cvv);
		} else {
			expiryLayout = findViewById(R.id.ep_ll_creditcard_expiry);
			expiryLayout.setVisibility(View.GONE);
			cvvLayout = findViewById(R.id.ep_ll_creditcard_cvv);
			cvvLayout.setVisibility(View.GONE);
		}
		smsCodeInput = (EditText) this.findViewById(R.id.ep_et_sms_code);
		submitButton = (Button) this.findViewById(R.id.ep_btn_next);
		submitButton.setOnClickListener(this);
		sendCodeButton = (Button) this.findViewById(R.id.ep_btn_sms_code);
		sendCodeButton.setOnClickListener(this);
		bankNameView = (TextView) findViewById(R.id.ep_tv_bank_name);
		bankNameView.setText(this.getStoredString("bankname"));
		cardNumberView = (TextView) findViewById(R.id.ep_tv_bank_number);
		// Landscape shows one fewer masked group. The last four digits are kept, so "cardnum" must
		// hold at least 4 characters or substring throws.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			cardNumberView.setText("**** **** " + this.getStoredString("cardnum").substring(this.getStoredString("cardnum").length() - 4));
		} else {
			cardNumberView.setText("**** **** **** " + this.getStoredString("cardnum").substring(this.getStoredString("cardnum").length() - 4));
		}
		cardTypeView = (TextView) findViewById(R.id.ep_tv_bank_type);
		// Types other than "1" and "0" leave the type label with its layout text.
		if (this.getStoredObject("cardtype").equals("1")) {
			cardTypeView.setText("信用卡");
		} else if (this.getStoredObject("cardtype").equals("0")) {
			cardTypeView.setText("储蓄卡");
		}
		// Rebuilt on every initViews, including after a configuration change, so it always wraps
		// the current button.
		countDownTimer = new TokenCallback(sendCodeButton, new ResendEnableListener(this));
	}

	@Override
	public void disableInputs() {
		if (hasExtraFields) {
			cvvInput.setEnabled(false);
			expiryInput.setEnabled(false);
		}
		smsCodeInput.setEnabled(false);
		sendCodeButton.setEnabled(false);
	}

	@Override
	public void enableInputs() {
		if (hasExtraFields) {
			cvvInput.setEnabled(true);
			expiryInput.setEnabled(true);
		}
		smsCodeInput.setEnabled(true);
		sendCodeButton.setEnabled(true);
	}

	@Override
	protected void saveInputState() {
		if (hasExtraFields) {
			this.savedCvv = cvvInput.getText().toString();
			this.savedExpiry = expiryInput.getText().toString();
		}
		this.savedSmsCode = smsCodeInput.getText().toString();
	}

	@Override
	protected void restoreInputState() {
		if (hasExtraFields) {
			cvvInput.setText(savedCvv);
			expiryInput.setText(savedExpiry);
		}
		smsCodeInput.setText(savedSmsCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be set before super.onCreate, because that calls initViews, which reads
		// hasExtraFields to decide which fields exist.
		hasExtraFields = this.getStoredObject("cardtype").equals("1");
		super.onCreate(savedInstanceState);
		// countDownTimer is created in initViews, so this only works after super.onCreate has run.
		countDownTimer.start();
		countDownTimer.setSeconds(60);
		// 监听短信，自动填入验证码
		this.smsObserver = new SmsObserver(this, new SmsCodeListener(this));
		// Observes the whole SMS provider tree so an incoming code is filled in automatically;
		// unregistered in onDestroy.
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
	}

	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.ep_btn_next:
			if (validateInputs()) {
				if (hasExtraFields) {
					PayManager.getInstance().submitCardInfo(this.smsCodeInput.getText().toString().trim(), expiryInput.getText().toString().trim(), cvvInput.getText().toString().trim());
				} else {
					// Debit cards send null for expiry and CVV.
					PayManager.getInstance().submitCardInfo(this.smsCodeInput.getText().toString().trim(), null, null);
				}
			}
			break;
		case R.id.ep_btn_sms_code:
			// The resend button passes the countdown to PayManager so it can restart the timer.
			PayManager.getInstance().resendSms(countDownTimer);
			break;
		}
	}
}
