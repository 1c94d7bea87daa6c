package cn.alrovan.easypay.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import cn.alrovan.easypay.PayHarness;
import cn.alrovan.easypay.R;
import cn.alrovan.easypay.activity.PPPayActivity;
import cn.alrovan.easypay.activity.SpinnerView;
import cn.alrovan.easypay.example.MerchantActivity;

import dalvik.system.DexClassLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final PayHarness payment = new PayHarness("u1");

    @Test
    public void startOpensTheCardListWithTheBoundCards() throws Exception {
        ActivityController<PPPayActivity> page = payment.bindTwoCards().start().follow();

        // Of the two bound cards, the first is marked as selected.
        assertEquals("[返回]\n商品名称：月度会员\n12.50\n请选择支付银行卡\n[已选]工商银行储蓄卡 尾号3445\n建设银行信用卡 尾号5678\n"
                + "添加银行卡\n支付\n话费支付\n", PayHarness.screen(page.get()));
        // The static loading dialog reference is cleared once the list is up.
        assertNull("the loading dialog is closed", PayNavigator.loadingDialog);
        assertTrue("the plugins' class loader is set up", PluginResources.getClassLoader() instanceof DexClassLoader);
    }

    @Test
    public void withNoServerTheStartEndsInADialogWhoseButtonEndsThePayment() {
        // The URL is read before stopping the server, so the start goes to an address that no
        // longer answers.
        String url = payment.server.url();
        payment.server.stop();
        payment.start(url);

        assertEquals("[关闭]\n网络连接失败，请检查网络后重试\n确定\n", PayHarness.dialogText());
        PayHarness.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_ok);
        // The dialog's button ends the payment: it clears the session, closes the dialog and opens
        // no page.
        assertNull("the session is cleared", SessionStore.getInstance().get("userinfo"));
        assertNull(PayHarness.dialogText());
        assertNull(payment.follow());
    }

    @Test
    public void closingTheLoadingDialogAbandonsThePayment() {
        // Only create runs, so the start request is still out while the loading dialog shows.
        Robolectric.buildActivity(MerchantActivity.class, payment.order(payment.server.url())).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        SpinnerView spinner = loading.findViewById(R.id.spinner);
        assertTrue(loading.isShowing() && spinner != null);

        loading.findViewById(R.id.close).performClick();
        // Settling runs any reply that arrives after the close, and that reply must still not open
        // the card list.
        PayHarness.settle();
        assertTrue(!loading.isShowing());
        assertNull("no card list opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
