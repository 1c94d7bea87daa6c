/*
 * Click handler that ends the current payment through PayManager, whichever view was clicked.
 */
package cn.alrovan.easypay.core;

import android.view.View;
import android.view.View.OnClickListener;

import cn.alrovan.easypay.flow.PayManager;

public final class RetryClickListener implements OnClickListener {
    @Override
    public void onClick(View v) {
        PayManager.getInstance().finishPayment();
    }
}
