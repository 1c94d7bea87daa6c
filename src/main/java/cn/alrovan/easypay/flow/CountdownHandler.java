/*
 * Starts a countdown of 60 on the supplied token callback whenever a command finishes; the
 * finished command's contents are never read.
 */
package cn.alrovan.easypay.flow;

import cn.alrovan.easypay.protocol.Cmd;
import cn.alrovan.easypay.protocol.CmdListener;
import cn.alrovan.easypay.utils.TokenCallback;

class CountdownHandler implements CmdListener {
    final PayManager flow;
    final TokenCallback timer;

    CountdownHandler(PayManager manager, TokenCallback timerCallback) {
        this.flow = manager;
        this.timer = timerCallback;
    }

    @Override
    public void onCmdFinished(Cmd cmd) {
        timer.startCountdown(60);
    }
}
