package cn.alrovan.easypay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import cn.alrovan.easypay.PayHarness;
import cn.alrovan.easypay.R;
import cn.alrovan.easypay.core.SessionStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankcardInfoTest {
    @Rule
    public final PayHarness payment = new PayHarness("new-user");

    /** A user with no card yet opens card entry from the card list's add-card row. */
    private ActivityController<PPPayActivity> form() {
        ActivityController<PPPayActivity> list = payment.start().follow();
        ListView cards = list.get().findViewById(R.id.card_list_view);
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        return payment.follow();
    }

    private static void fill(ActivityController<PPPayActivity> form, String card, String id, String name, String phone) {
        PayHarness.type(form.get(), R.id.card_input, card);
        PayHarness.type(form.get(), R.id.id_input, id);
        PayHarness.type(form.get(), R.id.name_input, name);
        PayHarness.type(form.get(), R.id.phone_input, phone);
    }

    private static String text(ActivityController<PPPayActivity> page, int id) {
        return ((EditText) page.get().findViewById(id)).getText().toString();
    }

    @Test
    public void theFormFiltersTheIdAndTheName() {
        ActivityController<PPPayActivity> form = form();
        // The amount 1250 from the merchant's order shows as "12.50".
        assertTrue(PayHarness.screen(form.get()).startsWith("[返回]\n商品名称：月度会员\n12.50\n请输入银行卡号\n"));

        EditText id = form.get().findViewById(R.id.id_input);
        // Only digits are kept, and X only as the 18th character: "1101-0519 4912x" loses the
        // dash, the space and the early x, leaving 12 digits.
        id.setText("1101-0519 4912x");
        assertEquals("110105194912", id.getText().toString());
        id.append("31002");
        // Five more digits make 17 characters, so this x lands 18th, is kept and is upper-cased;
        // the "5" after it is dropped at the 18-character cap.
        id.append("x");
        id.append("5");
        assertEquals("11010519491231002X", id.getText().toString());
        // The name keeps Chinese characters and the middle dot, and drops digits and other
        // punctuation.
        PayHarness.type(form.get(), R.id.name_input, "张3三·丰!");
        assertEquals("张三·丰", text(form, R.id.name_input));
    }

    @Test
    public void submitStopsAtTheFirstWrongFieldInOrder() {
        // The device number is set so that the last row can fail the check that the phone matches
        // this number.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("+86 13800138000");
        ActivityController<PPPayActivity> form = form();
        // Each row fixes the field the row before got wrong. The toasts therefore show the check
        // order: card length, id check character, name length, phone length, then the match with
        // the device number.
        String[][] tries = {
                {"62220202001", "110105194912310021", "张", "1380013800", "银行卡号错误，请输入正确银行卡号"},
                {"6222020200112233445", "110105194912310021", "张", "1380013800", "身份证号错误，请输入正确身份证号"},
                {"6222020200112233445", "11010519491231002X", "张", "1380013800", "姓名错误，请输入正确姓名"},
                {"6222020200112233445", "11010519491231002X", "张三", "1380013800", "手机号错误，请输入正确手机号"},
                {"6222020200112233445", "11010519491231002X", "张三", "13900139000", "手机号码请与本机号码一致"}};
        for (String[] typed : tries) {
            fill(form, typed[0], typed[1], typed[2], typed[3]);
            PayHarness.click(form.get(), R.id.button_next);
            assertEquals(typed[4], ShadowToast.getTextOfLatestToast());
        }
        // No row gets past validation, so no page opens.
        assertNull(payment.follow());
    }

    @Test
    public void theAgreementGatesSubmitAndTheLinksOpenTheAgreementAndHelp() {
        ActivityController<PPPayActivity> form = form();
        ((CheckBox) form.get().findViewById(R.id.cb_agree)).setChecked(false);
        assertEquals("请勾选《银行卡支付协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(form.get().findViewById(R.id.button_next).isEnabled());
        ((CheckBox) form.get().findViewById(R.id.cb_agree)).setChecked(true);
        assertTrue(form.get().findViewById(R.id.button_next).isEnabled());

        PayHarness.click(form.get(), R.id.label_help);
        assertTrue(PayHarness.dialogText().contains("请填写本人银行卡信息"));
        // Closing the help dialog with its cancel button leaves no dialog showing.
        PayHarness.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_simple_dialog_cancel);
        assertNull(PayHarness.dialogText());

        PayHarness.click(form.get(), R.id.label_bankprotocol);
        assertEquals("[返回]\n银行卡支付协议\n", PayHarness.screen(payment.follow().get()));
    }

    @Test
    public void aValidFormBindsTheCardAndGoesOnToTheSmsPage() {
        ActivityController<PPPayActivity> form = form();
        fill(form, "6222020200112233445", "11010519491231002X", "张三", "13800138000");
        // performClick without settling leaves the bind request outstanding, so the locked inputs
        // and the stored card number can be checked before the reply.
        form.get().findViewById(R.id.button_next).performClick();
        assertFalse("the inputs are locked", form.get().findViewById(R.id.card_input).isEnabled());
        assertEquals("6222020200112233445", SessionStore.getInstance().getStringValue("cardnum"));
        PayHarness.settle();

        ActivityController<PPPayActivity> sms = payment.follow();
        // The 19-digit card is masked down to its last four digits, 3445, in four groups.
        assertTrue(PayHarness.screen(sms.get()).startsWith("[返回]\n工商银行\n**** **** **** 3445\n储蓄卡\n"));
        // A new start lists the bound card and already marks it as selected.
        assertTrue(PayHarness.screen(payment.start().follow().get()).contains("[已选]工商银行储蓄卡 尾号3445\n"));
    }

    @Test
    public void aRefusedBindShowsTheMessageAndUnlocksTheForm() {
        ActivityController<PPPayActivity> form = form();
        // The server refuses this card number. The form reports this in a dialog and stays open
        // for another try.
        fill(form, "9999990200112233445", "11010519491231002X", "张三", "13800138000");
        PayHarness.click(form.get(), R.id.button_next);
        assertEquals("[关闭]\n暂不支持该银行卡，请更换银行卡\n确定\n", PayHarness.dialogText());
        assertTrue(form.get().findViewById(R.id.card_input).isEnabled());
        assertNull(payment.follow());
    }

    @Test
    public void rotationRebuildsThePagesAndKeepsWhatWasTyped() {
        ActivityController<PPPayActivity> form = form();
        fill(form, "6222020200112233445", "11010519491231002X", "张三", "13800138000");
        // Each configuration change rebuilds the activity from scratch. The typed fields must come
        // through the rebuild.
        RuntimeEnvironment.setQualifiers("+land");
        form.configurationChange();
        assertEquals("11010519491231002X", text(form, R.id.id_input));
        assertEquals("6222020200112233445", text(form, R.id.card_input));
        assertEquals("张三", text(form, R.id.name_input));

        PayHarness.click(form.get(), R.id.button_next);
        ActivityController<PPPayActivity> sms = payment.follow();
        PayHarness.type(sms.get(), R.id.ep_et_sms_code, "12");
        // The page turns twice so the code survives more than one rebuild.
        RuntimeEnvironment.setQualifiers("+port");
        sms.configurationChange();
        RuntimeEnvironment.setQualifiers("+land");
        sms.configurationChange();
        // In landscape the mask has three groups, "**** **** 3445", where portrait has four.
        assertTrue(PayHarness.screen(sms.get()).startsWith("[返回]\n工商银行\n**** **** 3445\n储蓄卡\n"));
        assertEquals("12", text(sms, R.id.ep_et_sms_code));
    }
}
