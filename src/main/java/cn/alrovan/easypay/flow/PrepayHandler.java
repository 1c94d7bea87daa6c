package cn.alrovan.easypay.flow;

import cn.alrovan.easypay.activity.VerifyCardActivity;
import cn.alrovan.easypay.core.PayNavigator;
import cn.alrovan.easypay.core.SessionStore;
import cn.alrovan.easypay.protocol.Cmd;
import cn.alrovan.easypay.protocol.CmdListener;

/**
 * Handles the prepay answer: it records the card the order is paid with, then opens the SMS page.
 */
class PrepayHandler implements CmdListener {
    final PayManager flow;

    PrepayHandler(PayManager manager) {
        this.flow = manager;
    }

    @Override
    public void onCmdFinished(Cmd cmd) {
        // The SMS page shows the card the order is paid with; "cardtype" stays the text "0" or "1".
        SessionStore session = SessionStore.getInstance();
        session.put("bankname", cmd.getString("bankname"));
        session.put("cardnum", cmd.getString("cardnum"));
        session.put("cardtype", cmd.getString("cardtype"));
        // The loading dialog goes before the SMS page starts.
        flow.hideLoading();
        PayNavigator.startPayActivityByClass(flow.appContext, VerifyCardActivity.class);
    }
}
