package cn.alrovan.easypay.activity;

import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.core.SessionStore;
import cn.alrovan.easypay.flow.PayManager;
import cn.alrovan.easypay.model.BankCard;
import cn.alrovan.easypay.utils.IdCardInputFilter;
import cn.alrovan.easypay.utils.PhoneUtils;

/**
 * Identity page: takes an ID number fragment and requests the SMS code for the selected card.
 */
public class VerifyIdActivity extends BaseActivity {
	Button submitButton;
	EditText idInput;
	String savedId = "";

	@Override
	protected void initViews() {
		this.setContentView(R.layout.ep_identity);
		idInput = (EditText) findViewById(R.id.ep_et_identity);
		InputFilter[] originalFilters = idInput.getFilters();
		InputFilter[] expandedFilters = new InputFilter[originalFilters.length + 1];
		System.arraycopy(originalFilters, 0, expandedFilters, 0, originalFilters.length);
		// The new filter is appended so any length or type filters from the layout still apply.
		expandedFilters[expandedFilters.length - 1] = new IdCardInputFilter(4);
		idInput.setFilters(expandedFilters);
		submitButton = (Button) findViewById(R.id.ep_btn_id_next);
		submitButton.setOnClickListener(this);
		this.showGoodsInfo();
	}

	@Override
	public void disableInputs() {
		idInput.setEnabled(false);
	}

	@Override
	public void enableInputs() {
		idInput.setEnabled(true);
	}

	@Override
	protected void saveInputState() {
		savedId = idInput.getText().toString();
	}

	@Override
	protected void restoreInputState() {
		idInput.setText(savedId);
	}

	@Override
	public void onViewClick(View view) {
		// Exactly 4 characters are required, matching the limit set on the filter.
		if (idInput.getText().length() != 4) {
			PhoneUtils.showToast(this, "请输入正确的身份证号码");
		} else {
			BankCard bankCard = (BankCard) SessionStore.getInstance().get("selectItem");
			if (null == bankCard) {
				PhoneUtils.showToast(this, "未知错误");
			} else {
				// Marks that identity verification was done before the SMS request.
				SessionStore.getInstance().put("VerId", 1);
				PayManager.getInstance().requestSms(bankCard, this.idInput.getText().toString().trim());
			}

		}
	}

}
