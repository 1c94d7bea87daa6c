/*
 * Copies the user, card and goods details carried by a finished pay-info command into the shared
 * session store under fixed lowercase keys, then either opens the main pay screen or cancels
 * outstanding requests. Commands of other types are ignored entirely, leaving the session
 * untouched.
 */
package cn.alrovan.easypay.flow;

import cn.alrovan.easypay.activity.EasyPayActivity;
import cn.alrovan.easypay.core.PayNavigator;
import cn.alrovan.easypay.core.SessionStore;
import cn.alrovan.easypay.protocol.Cmd;
import cn.alrovan.easypay.protocol.CmdListener;
import cn.alrovan.easypay.protocol.PayInfoCmd;

class UserInfoHandler implements CmdListener {

    final PayManager flow;

    UserInfoHandler(PayManager manager) {
        this.flow = manager;
    }

    @Override
    public void onCmdFinished(Cmd cmd) {
        if (cmd instanceof PayInfoCmd) {
            PayInfoCmd infoCmd = (PayInfoCmd) cmd;
            SessionStore session = SessionStore.getInstance();
            // Int getters are boxed with Integer.valueOf before storing; values stored without it,
            // such as the verify flow flag, the merchant name and the bind card list, keep
            // whatever type their getter returns.
            session.put("usersn", Integer.valueOf(infoCmd.getUserSn()));
            session.put("verifyflowflag", infoCmd.getVerifyFlowFlag());
            session.put("matchlevel", Integer.valueOf(infoCmd.getMatchLevel()));
            session.put("creditlevel", Integer.valueOf(infoCmd.getCreditLevel()));
            session.put("isbankuser", Integer.valueOf(infoCmd.getIsBankUser()));
            session.put("lastmername", infoCmd.getLastMerName());
            session.put("idverifyflag", Integer.valueOf(infoCmd.getIdVerifyFlag()));
            session.put("bindcardnum", Integer.valueOf(infoCmd.getBindCardNum()));
            session.put("bindcardlist", infoCmd.getBindCards());
            session.put("isuserauth", Integer.valueOf(infoCmd.getIsUserAuth()));
            session.put("deviceid", infoCmd.getDeviceId());
            session.put("userlevel", Integer.valueOf(infoCmd.getUserLevel()));
            session.put("goodsamount", Integer.valueOf(infoCmd.getGoodsAmount()));
            session.put("goodsname", infoCmd.getGoodsName());
            session.put("lastpaystyle", Integer.valueOf(infoCmd.getLastPayStyle()));
            session.put("lastpaycode", infoCmd.getLastPayCode());

            // The pay activity is launched only when dismissLoading returns true; otherwise the
            // shared PayManager instance cancels its requests, so the session values stay written
            // but no screen follows.
            if (PayNavigator.dismissLoading()) {
                PayNavigator.startPayActivityByClass(flow.appContext, EasyPayActivity.class);
            } else {
                PayManager.getInstance().cancelRequests();
            }
        }
    }
}
