/*
 * Shows the payment result with the amount and goods name from SessionStore, and reports status
 * through PayManager.notifyResult: 1 once creation finishes, 2 on the back key or a confirm click.
 * The constructor stores 5 under "sendflag" in SessionStore before the screen is created.
 */
package cn.alrovan.easypay.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrovan.easypay.R;
import cn.alrovan.easypay.core.SessionStore;
import cn.alrovan.easypay.flow.PayManager;

public class PayResultActivity extends BaseActivity {

    ImageView statusIcon;
    Button confirmButton;
    TextView amountText;
    TextView titleText;
    TextView goodsNameText;

    public PayResultActivity() {
        canExit = false;
          SessionStore.getInstance().put("sendflag", 5);
    }

    private void reportStatus(int statusChange) {      
        PayManager.getInstance().notifyResult(statusChange);
    }

    private void finishPayment() {
        PayManager.getInstance().finishPayment();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.content_pay_result);

        statusIcon = (ImageView) findViewById(R.id.status);
        statusIcon.setVisibility(View.INVISIBLE);
        confirmButton = (Button) findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(this);

        // When the stored "VerId" equals the integer 1, the title switches to a large
        // verification-passed message.
        if (null != getStoredObject("VerId")
                && getStoredObject("VerId").equals(1)) { 
            titleText = (TextView) findViewById(R.id.label_verid);
            titleText.setText("检验通过交易完成");
            titleText.setTextSize(40);
        }

        amountText = (TextView) findViewById(R.id.label_result_amount);
        goodsNameText = (TextView) findViewById(R.id.label_goodsname);
        if (null != amountText) {

            // The amount is stored in cents and formatted to two decimals, so 150 shows as
            // "￥1.50".
            int amountInt = SessionStore.getInstance().getIntValue("goodsamount");
            float amount = amountInt / 100.0f;
            amountText.setText("￥" + String.format("%.2f", amount)); 
        }
        if (null != goodsNameText) {
            String goodsName = SessionStore.getInstance().getStringValue("goodsname");
            goodsNameText.setText(goodsName);
        }

    }

    @Override
    public void onBackPressed() {
        reportStatus(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportStatus(1);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed here, returning true without calling super, after reporting
        // status 2.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reportStatus(2);

            return true;
        }
        else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onViewClick(View view) {
        reportStatus(2);

    }

}
