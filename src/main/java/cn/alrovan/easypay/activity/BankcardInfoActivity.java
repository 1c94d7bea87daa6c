/*
 * Collects card number, ID number, name and phone, checks them in a fixed order, and on success
 * disables the inputs and passes the trimmed values to PayManager.submitCardInfo. The agreement
 * checkbox gates the submit button. The protocol label opens BankCardProtocolActivity and the help
 * label opens a simple dialog. saveInputState and restoreInputState copy values between the views
 * and the string fields below, so the fields hold the form between those two hooks.
 */
package cn.alrovan.easypay.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.core.PayNavigator;
import cn.alrovan.easypay.core.SessionStore;
import cn.alrovan.easypay.flow.PayManager;
import cn.alrovan.easypay.utils.DeviceInfo;
import cn.alrovan.easypay.utils.DialogUtils;
import cn.alrovan.easypay.utils.IdCardInputFilter;
import cn.alrovan.easypay.utils.IdCardUtils;
import cn.alrovan.easypay.utils.NameTextWatcher;
import cn.alrovan.easypay.utils.PhoneUtils;

public class BankcardInfoActivity extends BaseActivity implements
        OnCheckedChangeListener {

    EditText cardNumberEdit;
    EditText idNumberEdit;
    EditText nameEdit;
    EditText phoneEdit;
    CheckBox agreeCheckBox;
    TextView helpLink;
    TextView protocolLink;
    Button submitButton;

    /**
     * Snapshot of the form taken by saveInputState and written back by restoreInputState; agreed
     * starts true so an unsaved restore leaves the box ticked.
     */
    String cardNumber = "";
    String idNumber = "";
    String name = "";
    String phone = "";
    boolean agreed = true;

    /**
     * Checks fields in order (card, ID, name, phone) and stops at the first failure, so only one
     * toast is shown; e.g. a 10-digit card number reports the card error without looking at the ID
     * or name.
     */
    private boolean validateInputs() {

        String errorMsgString = "";
        boolean isVerified = true;
        // The card number must be 12 to 19 characters after trimming; 19 passes, 20 fails.
        if (cardNumberEdit.getText().toString().trim().length() < 12
                || cardNumberEdit.getText().toString().trim().length() > 19) {
            errorMsgString = "银行卡号错误，请输入正确银行卡号";
            isVerified = false;
        }
        else {
            if (!IdCardUtils.isValidIdNumber(idNumberEdit.getText().toString()
                    .trim())) {
                errorMsgString = "身份证号错误，请输入正确身份证号";
                isVerified = false;
            }
            else {
                // The name must be 2 to 18 characters after trimming.
                if (nameEdit.getText().toString().trim().length() < 2
                        || nameEdit.getText().toString().trim().length() > 18) {
                    errorMsgString = "姓名错误，请输入正确姓名";
                    isVerified = false;
                }
                else {
                    // A false result from isInvalidMobile lets the number go on to the
                    // device-number check; a true result falls to the phone-format error below.
                    if (!PhoneUtils
                            .isInvalidMobile(phoneEdit.getText().toString().trim())) {
                        // the entered number must match the device's own number when it is known
                        if (null != PhoneUtils.parsePhoneNumber(DeviceInfo
                                .getSimIdentifier(this, 3)) && !phoneEdit.getText().toString()
                                .trim().equals(PhoneUtils.parsePhoneNumber(DeviceInfo.getSimIdentifier(this,
                                        3)))) {
                            errorMsgString = "手机号码请与本机号码一致";
                            isVerified = false;
                        }
                    }
                    else {
                        errorMsgString = "手机号错误，请输入正确手机号";
                        isVerified = false;
                    }

                }
            }
        }

        if (!isVerified) {
            PhoneUtils.showToast(this, errorMsgString);
        }

        return isVerified;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.content_input_bankcard_info);

        cardNumberEdit = (EditText) findViewById(R.id.card_input);
        idNumberEdit = (EditText) findViewById(R.id.id_input);

        // setFilters replaces the whole array, so the existing filters are copied and the ID
        // filter is appended rather than dropping filters already set on the view.
        InputFilter[] filters = idNumberEdit.getFilters();

        InputFilter[] newFilters = new InputFilter[filters.length + 1];

        System.arraycopy(filters, 0, newFilters, 0, filters.length);

        newFilters[newFilters.length - 1] = new IdCardInputFilter(18);

        idNumberEdit.setFilters(newFilters);

        nameEdit = (EditText) findViewById(R.id.name_input);
        nameEdit.addTextChangedListener(new NameTextWatcher(nameEdit));
        phoneEdit = (EditText) findViewById(R.id.phone_input);

        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        agreeCheckBox.setOnCheckedChangeListener(this);

        submitButton = (Button) findViewById(R.id.button_next);
        submitButton.setOnClickListener(this);

        protocolLink = (TextView) findViewById(R.id.label_bankprotocol);
        protocolLink.setOnClickListener(this);

        helpLink = (TextView) findViewById(R.id.label_help);
        helpLink.setOnClickListener(this);

        showGoodsInfo();
    }

    @Override
    public void disableInputs() {
        if (null != cardNumberEdit) {
            cardNumberEdit.setEnabled(false);
        }
        if (null != idNumberEdit) {
            idNumberEdit.setEnabled(false);
        }
        if (null != nameEdit) {
            nameEdit.setEnabled(false);
        }
        if (null != phoneEdit) {
            phoneEdit.setEnabled(false);
        }
        if (null != agreeCheckBox) {
            agreeCheckBox.setEnabled(false);
        }
        if (null != helpLink) {
            protocolLink.setEnabled(false);
        }
        if (null != helpLink) {
            helpLink.setEnabled(false);
        }
    }

    @Override
    public void enableInputs() {
        if (null != cardNumberEdit) {
            cardNumberEdit.setEnabled(true);
        }
        if (null != idNumberEdit) {
            idNumberEdit.setEnabled(true);
        }
        if (null != nameEdit) {
            nameEdit.setEnabled(true);
        }
        if (null != phoneEdit) {
            phoneEdit.setEnabled(true);
        }
        if (null != agreeCheckBox) {
            agreeCheckBox.setEnabled(true);
        }
        if (null != helpLink) {
            protocolLink.setEnabled(true);
        }
        if (null != helpLink) {
            helpLink.setEnabled(true);
        }
    }

    @Override
    protected void saveInputState() {

        cardNumber = cardNumberEdit.getText().toString().trim();
        idNumber = idNumberEdit.getText().toString().trim();
        name = nameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        agreed = agreeCheckBox.isChecked();
    }

    @Override
    protected void restoreInputState() {
        idNumberEdit.setText(idNumber);
        nameEdit.setText(name);
        phoneEdit.setText(phone);
        cardNumberEdit.setText(cardNumber);
        agreeCheckBox.setChecked(agreed);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            submitButton.setEnabled(true);
        }
        else {
            submitButton.setEnabled(false);
            PhoneUtils.showToast(this, "请勾选《银行卡支付协议》");
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.button_next) {
            if (validateInputs()) {

                // Inputs are locked before the request so the values cannot change while it is in
                // flight.
                disableInputs();
                
                // The card number is kept in SessionStore under "cardnum" before the submission
                // starts.
                SessionStore.getInstance().put(
                        "cardnum",
                        cardNumberEdit.getText().toString().trim());
                PayManager.getInstance().submitCardInfo(
                        cardNumberEdit.getText().toString().trim(),
                        idNumberEdit.getText().toString().trim(),
                        nameEdit.getText().toString().trim(),
                        phoneEdit.getText().toString().trim());
            }
        }

        // Each view id is tested with its own if, so one click runs at most one branch.
        if (view.getId() == R.id.label_bankprotocol) {
            PayNavigator.startPayActivityByClass(this, new Intent(),
                    BankCardProtocolActivity.class);
        }

        if (view.getId() == R.id.label_help) {
            DialogUtils.createSimpleDialog(this);
        }

    }

}
