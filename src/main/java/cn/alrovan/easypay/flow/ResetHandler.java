/*
 * Restarts the payment flow by asking the manager for a new prepay request once any command
 * finishes.
 */
package cn.alrovan.easypay.flow;

import cn.alrovan.easypay.protocol.Cmd;
import cn.alrovan.easypay.protocol.CmdListener;

class ResetHandler implements CmdListener {
    final PayManager flow;

    ResetHandler(PayManager manager) {
        this.flow = manager;
    }

    @Override
    public void onCmdFinished(Cmd cmd) {
        flow.requestPrepay();
    }
}
