package cn.alrovan.easypay.flow;

import org.json.JSONObject;

import cn.alrovan.easypay.core.SessionStore;
import cn.alrovan.easypay.net.RequestException;
import cn.alrovan.easypay.protocol.Cmd;
import cn.alrovan.easypay.protocol.CmdListener;
import cn.alrovan.easypay.task.ErrorListener;
import cn.alrovan.easypay.task.ResultListener;

/**
 * Hands a command's answer to its listener, or its failure to PayManager.
 */
class CmdCallback implements ResultListener, ErrorListener {
    final PayManager flow;
    final Cmd cmd;
    final CmdListener listener;

    CmdCallback(PayManager manager, Cmd cmd, CmdListener listener) {
        this.flow = manager;
        this.cmd = cmd;
        this.listener = listener;
    }

    @Override
    public void onResult(Object result) {
        // The cast holds because the worker hands a value only for a "0000" answer. Cancelled
        // requests never reach here.
        cmd.setAnswer((JSONObject) result);
        // This is cleared before the listener runs, since the listener may send the next command.
        // That command sets the flag back to 1, and clearing it afterwards would overwrite that.
        SessionStore.getInstance().put("clickflag", 0);
        listener.onCmdFinished(cmd);
    }

    @Override
    public void onError(RequestException error) {
        // Failures skip the listener. PayManager clears clickflag and shows the message.
        flow.onFailure(error);
    }
}
