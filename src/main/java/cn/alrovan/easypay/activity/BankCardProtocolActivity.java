/*
 * Shows the bank card payment agreement layout as a screen with no clickable actions, and lets the
 * screen exit (canExit true).
 */
package cn.alrovan.easypay.activity;

import android.view.View;

import cn.alrovan.easypay.R;

public class BankCardProtocolActivity extends BaseActivity {

    public BankCardProtocolActivity() {
        canExit = true;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.content_protocol);
    }

    @Override
    public void onViewClick(View view) {

    }

}
