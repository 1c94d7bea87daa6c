package cn.alrovan.easypay.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.alrovan.easypay.PayHarness;
import cn.alrovan.easypay.R;
import cn.alrovan.easypay.activity.PPPayActivity;
import cn.alrovan.easypay.core.PayNavigator;
import cn.alrovan.easypay.core.SessionStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import payserver.PaymentServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public final PayHarness payment = new PayHarness("u1");
    private PaymentServer server;

    @Before
    public void bindTwoCards() throws Exception {
        // The server is kept so that tests can change the user's profile before the next start.
        server = payment.bindTwoCards().server;
    }

    private ActivityController<PPPayActivity> cardList() {
        return payment.start().follow();
    }

    private static String screen(ActivityController<PPPayActivity> page) {
        return PayHarness.screen(page.get());
    }

    @Test
    public void theCardListMovesTheMarkAndSwitchesToThePhoneBill() {
        ActivityController<PPPayActivity> list = cardList();
        ListView cards = list.get().findViewById(R.id.card_list_view);
        // Clicking row 1 moves the selection mark from the first card to the second.
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        assertTrue(screen(list).contains("工商银行储蓄卡 尾号3445\n[已选]建设银行信用卡 尾号5678\n"));

        PayHarness.click(list.get(), R.id.button_switch);
        assertEquals("[返回]\n商品名称：月度会员\n12.50\n确认后将在您的手机账户中扣除信息费12.5元\n确认支付\n银行卡支付\n", screen(list));
        PayHarness.click(list.get(), R.id.button_switch);
        // Switching back rebuilds the list view, so it is looked up again. Idling lays out its
        // rows before row 2, the add-card row after the two cards, is clicked.
        cards = list.get().findViewById(R.id.card_list_view);
        shadowOf(Looper.getMainLooper()).idle();
        cards.performItemClick(cards.getChildAt(2), 2, 2);
        assertTrue(screen(payment.follow()).contains("请输入银行卡号"));
    }

    @Test
    public void theUsersFlagsShapeTheCardList() {
        // isuserauth 1 with lastpaystyle 2 ends the list with a one-click button instead of pay
        // and phone bill.
        server.profile("u1").put("isuserauth", 1);
        server.profile("u1").put("lastpaystyle", 2);
        server.profile("u1").put("lastpaycode", "00000000");
        ActivityController<PPPayActivity> list = cardList();
        assertTrue(screen(list).endsWith("添加银行卡\n一键支付\n"));

        // With isuserauth 0 and matchlevel 0, the list shows the earlier-merchant banner, and the
        // switch button opens card entry instead of the phone bill.
        server.profile("u1").put("isuserauth", 0);
        server.profile("u1").put("lastmername", "闪豆商城");
        server.profile("u1").put("matchlevel", 0);
        list = cardList();
        assertTrue(screen(list).contains("您曾在闪豆商城商户等商家中使用以下银行卡"));
        PayHarness.click(list.get(), R.id.button_switch);
        assertTrue("card entry instead of the phone bill", screen(payment.follow()).contains("请输入银行卡号"));
    }

    @Test
    public void theSmsPageCountsDownResendsAndReadsTheCodeFromTheSms() {
        // The SMS inbox provider is registered under the "sms" authority so the page can read
        // incoming messages.
        Robolectric.setupContentProvider(PayHarness.SmsInbox.class, "sms");
        PayHarness.click(cardList().get(), R.id.button_pay);
        ActivityController<PPPayActivity> sms = payment.follow();
        assertEquals("[返回]\n工商银行\n**** **** **** 3445\n储蓄卡\n短信验证码\n60秒后重发\n确认支付\n", screen(sms));
        Button resend = sms.get().findViewById(R.id.ep_btn_sms_code);
        assertFalse(resend.isEnabled());

        // Sixty seconds of main-looper time run the whole countdown, after which resend is
        // enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        assertEquals("重新发送", resend.getText().toString());
        String first = payment.code();
        PayHarness.click(sms.get(), R.id.ep_btn_sms_code);
        // Resending makes the server issue a new code, and the countdown restarts.
        assertFalse(first.equals(payment.code()));
        assertFalse(resend.isEnabled());
        assertEquals("60秒后重发", resend.getText().toString());

        // The page takes the code out of the message body, fills the field, and records fillflag
        // "1".
        PayHarness.receiveSms(server.sms("u1") + "5分钟内有效。");
        assertEquals(payment.code(), ((EditText) sms.get().findViewById(R.id.ep_et_sms_code)).getText().toString());
        assertEquals("1", SessionStore.getInstance().getStringValue("fillflag"));
    }

    @Test
    public void creditCardsAskExpiryAndSecurityCodeAndAnUnpaidAccountIsRefused() {
        ActivityController<PPPayActivity> list = cardList();
        ListView cards = list.get().findViewById(R.id.card_list_view);
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        PayHarness.click(list.get(), R.id.button_pay);
        ActivityController<PPPayActivity> sms = payment.follow();
        assertTrue(screen(sms).startsWith("[返回]\n建设银行\n**** **** **** 5678\n信用卡\n"));

        // Month 13 in "1326", a 2-digit security code and a 3-digit SMS code are each refused
        // before any request, so no dialog appears.
        String[][] tries = {{"1326", "123", "1234", "请输入正确有效期"}, {"1226", "12", "1234", "请输入正确安全码"},
                {"1226", "123", "123", "请输入正确验证码"}};
        for (String[] typed : tries) {
            PayHarness.type(sms.get(), R.id.ep_et_creditcard_expiry, typed[0]);
            PayHarness.type(sms.get(), R.id.ep_et_creditcard_cvv, typed[1]);
            PayHarness.type(sms.get(), R.id.ep_et_sms_code, typed[2]);
            PayHarness.click(sms.get(), R.id.ep_btn_next);
            assertEquals(typed[3], ShadowToast.getTextOfLatestToast());
        }
        assertNull(PayHarness.dialogText());

        PayHarness.type(sms.get(), R.id.ep_et_sms_code, payment.code());
        PayHarness.click(sms.get(), R.id.ep_btn_next);
        // This server refuses payment until setAccept(true). The refusal comes as a dialog and
        // leaves the inputs enabled.
        assertEquals("[关闭]\n支付未完成：账户暂不能付款\n确定\n", PayHarness.dialogText());
        assertTrue(sms.get().findViewById(R.id.ep_et_sms_code).isEnabled());
        assertNull("still on the SMS page", payment.follow());
    }

    @Test
    public void anAcceptedPaymentShowsTheResultAndItsButtonEndsThePayment() {
        PayHarness.click(cardList().get(), R.id.button_pay);
        ActivityController<PPPayActivity> sms = payment.follow();
        // Any code that differs from the real one makes the server reply that the code is wrong.
        PayHarness.type(sms.get(), R.id.ep_et_sms_code, payment.code().equals("0000") ? "1111" : "0000");
        PayHarness.click(sms.get(), R.id.ep_btn_next);
        assertEquals("[关闭]\n验证码错误，请重新输入\n确定\n", PayHarness.dialogText());
        PayHarness.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_ok);

        server.setAccept(true);
        PayHarness.type(sms.get(), R.id.ep_et_sms_code, payment.code());
        PayHarness.click(sms.get(), R.id.ep_btn_next);
        ActivityController<PPPayActivity> result = payment.follow();
        assertEquals("[返回]\n支付成功\n￥12.50\n月度会员\n完成\n", screen(result));
        // Status 1 is reported when the result shows and status 2 when it is confirmed. Confirming
        // also finishes both pages and clears the session.
        assertEquals("[1]", payment.merchant.results.toString());

        PayHarness.click(result.get(), R.id.button_confirm);
        assertEquals("[1, 2]", payment.merchant.results.toString());
        assertTrue(result.get().isFinishing() && sms.get().isFinishing());
        assertNull(SessionStore.getInstance().get("goodsname"));

        // After a paid order, the next start shows the earlier-merchant banner.
        assertTrue(screen(cardList()).contains("您曾在闪豆商城商户等商家中使用以下银行卡"));
    }

    @Test
    public void theIdCheckComesFirstWhenTheServerAsksForIt() {
        server.setAccept(true);
        // matchlevel 2 with idverifyflag 0 puts the ID page before the SMS page.
        server.profile("u1").put("matchlevel", 2);
        server.profile("u1").put("idverifyflag", 0);
        PayHarness.click(cardList().get(), R.id.button_pay);
        ActivityController<PPPayActivity> id = payment.follow();
        assertEquals("[返回]\n商品名称：月度会员\n12.50\n请输入身份证号后4位\n下一步\n", screen(id));

        // Fewer than four characters gets a toast. Four that don't match get a server dialog.
        PayHarness.type(id.get(), R.id.ep_et_identity, "12");
        PayHarness.click(id.get(), R.id.ep_btn_id_next);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        PayHarness.type(id.get(), R.id.ep_et_identity, "1234");
        PayHarness.click(id.get(), R.id.ep_btn_id_next);
        assertEquals("[关闭]\n身份证号码与银行卡不符\n确定\n", PayHarness.dialogText());
        // A lower-case x is accepted as the last character.
        PayHarness.type(id.get(), R.id.ep_et_identity, "002x");
        PayHarness.click(id.get(), R.id.ep_btn_id_next);

        ActivityController<PPPayActivity> sms = payment.follow();
        PayHarness.type(sms.get(), R.id.ep_et_sms_code, payment.code());
        PayHarness.click(sms.get(), R.id.ep_btn_next);
        ActivityController<PPPayActivity> result = payment.follow();
        assertTrue(screen(result).contains("检验通过交易完成"));
        // Back on the result page also ends the payment with status 2.
        result.get().onBackPressed();
        assertEquals("[1, 2]", payment.merchant.results.toString());
    }

    @Test
    public void thePhoneBillPaysFromThePhoneAccount() {
        server.setAccept(true);
        ActivityController<PPPayActivity> list = cardList();
        PayHarness.click(list.get(), R.id.button_switch);
        PayHarness.click(list.get(), R.id.button_pay);
        ActivityController<PPPayActivity> sms = payment.follow();
        // The phone account is masked down to its last four digits, 8000.
        assertTrue(screen(sms).startsWith("[返回]\n手机账户\n**** **** **** 8000\n"));
        PayHarness.type(sms.get(), R.id.ep_et_sms_code, payment.code());
        PayHarness.click(sms.get(), R.id.ep_btn_next);
        assertTrue(screen(payment.follow()).contains("￥12.50"));
        // The server records phone billing as lastpaystyle 2.
        assertEquals(2, server.profile("u1").get("lastpaystyle"));
    }

    @Test
    public void leavingAsksOnTheCardListAndGoesBackOnLaterPages() {
        ActivityController<PPPayActivity> list = cardList();
        // Back is pressed while the pay request is still out. String.valueOf allows for dialogText
        // being null.
        list.get().findViewById(R.id.button_pay).performClick();
        list.get().onBackPressed();
        assertFalse("back is ignored while the request is out", String.valueOf(PayHarness.dialogText()).contains("退出"));
        PayHarness.settle();
        ActivityController<PPPayActivity> sms = payment.follow();
        sms.get().onBackPressed();
        assertTrue(PayHarness.finished(sms));
        // The SMS page's lifecycle is ended by hand, and the list resumed, to return to the card
        // list.
        sms.pause().stop().destroy();
        list.resume();

        list.get().onBackPressed();
        // Only the card list asks before leaving. Cancel keeps it open; OK finishes it and clears
        // the session.
        assertEquals("[关闭]\n还差一点完成支付，确定退出吗？\n取消\n确定\n", PayHarness.dialogText());
        PayHarness.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_cancel);
        assertFalse(list.get().isFinishing());
        list.get().onBackPressed();
        PayHarness.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_ok);
        assertTrue(list.get().isFinishing());
        assertNull(SessionStore.getInstance().get("goodsname"));
    }
}
