package cn.alrovan.easypay.example;

import cn.alrovan.easypay.PayHarness;
import cn.alrovan.easypay.activity.PPPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the stand-in payment server with two cards bound for the user, starts the merchant's
 * activity, and prints what the SDK's first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    @Rule
    public final PayHarness payment = new PayHarness("u1001");

    @Test
    public void run() throws Exception {
        // Cards are bound before the start so the printed list has entries.
        ActivityController<PPPayActivity> page = payment.bindTwoCards().start().follow();
        System.out.println("---- screen ----");
        // page is null when the start ended in a dialog instead of a page, so the dialog's text is
        // printed.
        System.out.print(page == null ? PayHarness.dialogText() : PayHarness.screen(page.get()));
        System.out.println("----------------");
    }
}
