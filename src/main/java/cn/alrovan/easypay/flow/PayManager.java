package cn.alrovan.easypay.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.alrovan.easypay.activity.BaseActivity;
import cn.alrovan.easypay.callback.IntCallback;
import cn.alrovan.easypay.core.DebugConfig;
import cn.alrovan.easypay.core.PayNavigator;
import cn.alrovan.easypay.core.PluginResources;
import cn.alrovan.easypay.core.RetryClickListener;
import cn.alrovan.easypay.core.SessionStore;
import cn.alrovan.easypay.model.BankCard;
import cn.alrovan.easypay.net.RequestException;
import cn.alrovan.easypay.protocol.CardBindCmd;
import cn.alrovan.easypay.protocol.Cmd;
import cn.alrovan.easypay.protocol.CmdListener;
import cn.alrovan.easypay.protocol.ModuleUpgradeCmd;
import cn.alrovan.easypay.protocol.PayInfoCmd;
import cn.alrovan.easypay.task.Request;
import cn.alrovan.easypay.task.TaskManager;
import cn.alrovan.easypay.utils.DialogUtils;
import cn.alrovan.easypay.utils.TokenCallback;

/**
 * Runs one payment: sends its commands to the payment server (DebugConfig.getUrl) and moves on
 * through the pages as the answers come back. The pages' requests set "clickflag" to 1 until
 * they return.
 */
public final class PayManager {
    /**
     * Each init replaces this. getInstance returns null before the first init.
     */
    private static PayManager instance = null;

    /**
     * The merchant's context, which started the payment.
     */
    private final Context context;
    final PluginContext appContext;
    private final TaskManager taskManager = new TaskManager();
    /**
     * The card chosen for the pending order (null: the phone account), and the ID number's last 4
     * characters where the ID check asked for them.
     */
    private Integer cardId = null;
    private String idLast4 = null;

    private PayManager(Context context) {
        this.context = context;
        this.appContext = new PluginContext(this, context.getApplicationContext());
    }

    /**
     * Starts a new payment with an empty session.
     */
    public static PayManager init(Context context) {
        // The session is cleared before any request is queued, so a payment never reads the
        // previous one's order or pages. clickflag starts at 0, so nothing counts as waiting.
        instance = new PayManager(context);
        SessionStore.getInstance().clear();
        SessionStore.getInstance().put("clickflag", 0);
        instance.taskManager.start();
        return instance;
    }

    public static PayManager getInstance() {
        return instance;
    }

    /**
     * The page on show, for dialogs, or the merchant's context before the first page.
     */
    public Context getContext() {
        Object page = SessionStore.getInstance().get("currentactivity");
        return page != null ? (Context) page : context;
    }

    /**
     * Keeps the order's extras in the session, then checks the modules for upgrades.
     */
    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // The intent must carry extras. Each one lands in the session under its own key, and
        // send() reads "userid" from there.
        for (String key : extras.keySet()) {
            SessionStore.getInstance().put(key, extras.get(key));
        }
        send(new ModuleUpgradeCmd(PluginResources.getActivitiesList()), new UpdateHandler(this));
    }

    public void requestCardInfo() {
        SessionStore session = SessionStore.getInstance();
        send(new PayInfoCmd().put("merchantname", session.getStringValue("merchantname"))
                .put("goodsname", session.getStringValue("goodsname"))
                .put("goodsamount", session.getStringValue("goodsamount")), new UserInfoHandler(this));
    }

    public void payWithCard(int cardId) {
        PayNavigator.showLoading();
        // A bound card needs no ID check, so no last 4 characters are sent.
        choose(cardId, null);
    }

    public void requestSms(BankCard card, String idLast4) {
        PayNavigator.showLoading();
        choose(card.getCardId(), idLast4);
    }

    /**
     * Unlike payWithCard, this shows no loading dialog.
     */
    public void queryOrder(int bindId) {
        choose(bindId, null);
    }

    private void choose(Integer cardId, String idLast4) {
        // The choice is stored rather than passed, so a later requestPrepay repeats it.
        this.cardId = cardId;
        this.idLast4 = idLast4;
        requestPrepay();
    }

    /**
     * Asks the server to prepare the order with the chosen card, or the phone account, and to send
     * the SMS code; the SMS page follows.
     */
    public void requestPrepay() {
        // Cmd.put drops nulls, so a phone-account order sends neither cardid nor id4.
        send(new Cmd("prepay").put("cardid", cardId).put("id4", idLast4), new PrepayHandler(this));
    }

    /**
     * Phone-bill mode: resets the pending order to the phone account and prepares it again.
     */
    public void retryRequest() {
        PayNavigator.showLoading();
        // The choice is cleared before the reset goes out, so any prepay that follows targets the
        // phone account.
        cardId = null;
        idLast4 = null;
        send(new Cmd("reset"), new ResetHandler(this));
    }

    /**
     * Sends the SMS code again and restarts the countdown.
     */
    public void resendSms(TokenCallback timer) {
        send(new Cmd("sms"), new CountdownHandler(this, timer));
    }

    /**
     * Binds a new card; the order then goes on with it.
     */
    public void submitCardInfo(String cardNo, String idNo, String name, String phone) {
        PayNavigator.showLoading();
        send(new CardBindCmd(cardNo, idNo, name, phone), new StatusHandler(this));
    }

    /**
     * Pays the order with the SMS code, and a credit card's expiry and security code.
     */
    public void submitCardInfo(String smsCode, String expiry, String cvv) {
        PayNavigator.showLoading();
        send(new Cmd("pay").put("smscode", smsCode).put("expiry", expiry).put("cvv", cvv), new ResultHandler(this));
    }

    /**
     * 1: the result page opened; 2: the user left it, which ends the payment. The merchant's
     * activity hears both where it is an IntCallback.
     */
    public void notifyResult(int status) {
        if (context instanceof IntCallback) {
            ((IntCallback) context).onResult(status);
        }
        if (status == 2) {
            finishPayment();
        }
    }

    public void hideLoading() {
        PayNavigator.dismissLoading();
    }

    public void cancelRequests() {
        taskManager.cancelMatching(new AllRequestsFilter());
    }

    /**
     * Ends the payment: drops its requests, closes its pages and clears the session.
     */
    public void finishPayment() {
        // Requests are cancelled before the worker stops and the session is cleared.
        // Request.finish drops a cancelled answer, so none lands in a cleared session or a closed
        // page.
        cancelRequests();
        taskManager.stop();
        hideLoading();
        PayNavigator.finishAllActivities();
        SessionStore.getInstance().clear();
    }

    private void send(Cmd cmd, CmdListener listener) {
        // The flag is set before queuing. It returns to 0 only through CmdCallback.onResult or
        // onFailure.
        SessionStore.getInstance().put("clickflag", 1);
        // Every command carries the session's userid.
        cmd.put("userid", SessionStore.getInstance().getStringValue("userid"));
        CmdCallback callback = new CmdCallback(this, cmd, listener);
        // The same object is both the result and the error listener.
        taskManager.submit(new Request(DebugConfig.getUrl(), cmd.getParams(), callback, callback));
    }

    /**
     * A refused or failed request: the page on show gets its inputs back and the message in a
     * dialog; before the first page, the dialog's button ends the payment.
     */
    void onFailure(RequestException error) {
        SessionStore session = SessionStore.getInstance();
        session.put("clickflag", 0);
        hideLoading();
        // The cast requires every page stored under "currentactivity" to be a BaseActivity.
        BaseActivity page = (BaseActivity) session.get("currentactivity");
        if (page != null) {
            page.enableInputs();
        }
        session.put("dlg", DialogUtils.createOneButtonDialog(getContext(),
                page != null ? null : new RetryClickListener(), error.getMessage()));
    }
}
