/*
 * When a command finishes, hides the manager's loading indicator and then opens the payment result
 * screen from the manager's application context; the command itself is not inspected.
 */
package cn.alrovan.easypay.flow;

import cn.alrovan.easypay.activity.PayResultActivity;
import cn.alrovan.easypay.core.PayNavigator;
import cn.alrovan.easypay.protocol.Cmd;
import cn.alrovan.easypay.protocol.CmdListener;

class ResultHandler implements CmdListener {
    final PayManager flow;

    ResultHandler(PayManager manager) {
        this.flow = manager;
    }

    @Override
    public void onCmdFinished(Cmd cmd) {
        flow.hideLoading();
        PayNavigator.startPayActivityByClass(flow.appContext, PayResultActivity.class);
    }
}
