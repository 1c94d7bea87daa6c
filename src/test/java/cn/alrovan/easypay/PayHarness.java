package cn.alrovan.easypay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrovan.easypay.activity.BaseActivity;
import cn.alrovan.easypay.activity.PPPayActivity;
import cn.alrovan.easypay.core.SessionStore;
import cn.alrovan.easypay.example.MerchantActivity;
import cn.alrovan.easypay.utils.ReflectUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import payserver.PaymentServer;

/**
 * Runs payments as the SDK runs them, for one user: the stand-in server (started for each test),
 * the merchant's activity, and each PPPayActivity the SDK starts.
 */
public final class PayHarness extends ExternalResource {
    public final String userId;
    public PaymentServer server;
    public MerchantActivity merchant;

    public PayHarness(String userId) {
        this.userId = userId;
    }

    @Override
    protected void before() throws IOException {
        // A new server for each test, so no user, card or SMS carries over.
        server = new PaymentServer(0);
        Application app = RuntimeEnvironment.getApplication();
        // Pages that read the device's number then get it rather than a denial.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Binds a debit card (工商银行, ending 3445) and a credit card (建设银行, ending 5678) to the user. */
    public PayHarness bindTwoCards() throws Exception {
        server.bind(userId, "6222020200112233445", "11010519491231002X", "13800138000");
        server.bind(userId, "4367420012345678", "11010519491231002X", "13800138000");
        return this;
    }

    /** The merchant's intent for a payment with the server at url. */
    public Intent order(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), MerchantActivity.class)
                .putExtra("url", url).putExtra("userid", userId);
    }

    /** The merchant starts a payment with the server at url; runs until its requests return. */
    public PayHarness start(String url) {
        // setup() runs the merchant to resumed and visible, and settle() then waits for the
        // requests it sent.
        merchant = Robolectric.buildActivity(MerchantActivity.class, order(url)).setup().get();
        settle();
        return this;
    }

    public PayHarness start() {
        return start(server.url());
    }

    /** Runs the main thread until no page's request is out. */
    public static void settle() {
        // Ten seconds at most. idle() runs posted answers, which may reset clickflag to 0 or send
        // the next command, setting it to 1 again.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // clickflag is 1 from send() until an answer or failure resets it. Any other value
            // counts as settled.
            if (SessionStore.getInstance().getIntValue("clickflag") != 1) {
                return;
            }
            try {
                // The sleep gives the worker thread time. Its answer runs only at the next idle().
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("no answer from the payment server");
    }

    /** Opens the page the SDK started last, as the system would; null when it started none. */
    public ActivityController<PPPayActivity> follow() {
        // This takes the intent off the started list, so each started page is followed only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Robolectric does not open started activities itself. The same intent, with its page
        // class extra, goes to a new PPPayActivity.
        ActivityController<PPPayActivity> page = Robolectric.buildActivity(PPPayActivity.class, intent).setup();
        settle();
        return page;
    }

    public static void click(Activity page, int id) {
        click(page.getWindow().getDecorView(), id);
    }

    public static void click(View view, int id) {
        view.findViewById(id).performClick();
        // Each click settles, because a click may send a request.
        settle();
    }

    /**
     * No settle here, since typing sends nothing until a click.
     */
    public static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The code in the last SMS the server sent the user. */
    public String code() {
        // Every digit in the text is kept, so "code 123456, valid 5 min" gives "1234565".
        return server.sms(userId).replaceAll("[^0-9]", "");
    }

    /**
     * Whether the page has finished its PPPayActivity. Robolectric keeps a page's own finish() on
     * the page, where a device finishes the activity whose token the page borrowed.
     */
    public static boolean finished(ActivityController<PPPayActivity> host) {
        return host.get().isFinishing() || page(host).isFinishing();
    }

    public static BaseActivity page(ActivityController<PPPayActivity> host) {
        // Reads the private field by name, so renaming PPPayActivity.page breaks this.
        return (BaseActivity) ReflectUtils.getFieldValue(PPPayActivity.class, host.get(), "page");
    }

    /** The text of the dialog on show, or null. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dismissed dialog, hence the isShowing check.
        return dialog != null && dialog.isShowing() ? screen(dialog.getWindow().getDecorView()) : null;
    }

    /**
     * What a view tree shows, a line for each visible text (buttons among them; an empty field's
     * hint) or image ([its description]); a horizontal row's views share a line.
     */
    public static String screen(View view) {
        // Invisible and gone views drop out along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // The hint stands in only for empty text: an empty field with hint "Phone" gives
            // "Phone".
            text = text.length() > 0 || ((TextView) view).getHint() == null ? text : ((TextView) view).getHint();
            return text.length() > 0 ? text + "\n" : "";
        }
        if (view instanceof ImageView) {
            return view.getContentDescription() != null ? "[" + view.getContentDescription() + "]\n" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        boolean row = view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL;
        // A row's lines are joined; for example, "¥" and "12.00" read "¥12.00". Other groups keep
        // one line per child.
        return row && out.length() > 0 ? out.toString().replace("\n", "") + "\n" : out.toString();
    }

    public static String screen(Activity page) {
        return screen(page.getWindow().getDecorView());
    }

    /** The phone's SMS inbox, as the SMS provider serves it. */
    public static class SmsInbox extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes the database in-memory, so it is gone with the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table sms (_id integer primary key, address text, body text, read integer, date integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored, so every sms URI reads the one table.
            return db.query("sms", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert("sms", null, values);
            // Observers registered on the uri hear of the new message.
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever deleted or updated, so rows stay as inserted.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** A new, unread SMS arrives from the payment service's number. */
    public static void receiveSms(String body) {
        ContentValues sms = new ContentValues();
        sms.put("address", "106900880");
        sms.put("body", body);
        // read 0 marks the message unread, and the current time makes it the newest.
        sms.put("read", 0);
        sms.put("date", System.currentTimeMillis());
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
        // Settles because an observer may have sent a request.
        settle();
    }
}
