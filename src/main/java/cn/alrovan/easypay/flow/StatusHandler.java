/*
 * Treats each finished command as a card-binding command and asks the manager to query the order
 * by its bind id; any other command type makes the cast throw ClassCastException.
 */
package cn.alrovan.easypay.flow;

import cn.alrovan.easypay.protocol.CardBindCmd;
import cn.alrovan.easypay.protocol.Cmd;
import cn.alrovan.easypay.protocol.CmdListener;

class StatusHandler implements CmdListener {
    final PayManager flow;

    StatusHandler(PayManager manager) {
        this.flow = manager;
    }

    @Override
    public void onCmdFinished(Cmd cmd) {
        CardBindCmd bindCmd = (CardBindCmd) cmd;
        flow.queryOrder(bindCmd.getBindId().intValue());
    }
}
