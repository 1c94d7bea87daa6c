/*
 * On each content change, queries the SMS inbox for unread messages, newest first. It takes the
 * first message whose body contains the marker text, extracts its code and passes that to the
 * callback, at most once per change.
 */
package cn.alrovan.easypay.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony.Sms;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver {

    private static final String SMS_INBOX_URI = "content://sms/inbox";
    private Context context = null;
    private SmsCallback callback = null;
    /**
     * Matched with "like", so "%" takes any sender; "0" picks unread messages only.
     */
    private String[] queryArgs = new String[]
            {
                    "%", "0"
            };

    public SmsObserver(Context context, SmsCallback callback) {
        // No Handler is given, so onChange, and with it the callback, runs on the thread that
        // delivers the notification instead of being posted to a Looper.
        super(null);

        this.context = context;
        this.callback = callback;
    }


    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(SMS_INBOX_URI);
        Cursor cursor = resolver.query(uri, new String[]{Sms._ID, Sms.ADDRESS, Sms.BODY, Sms.READ},
                Sms.ADDRESS + " like ? and " + Sms.READ + "=?", queryArgs, "date desc");
        // A null or empty cursor means no unread message and no callback.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String sms = cursor.getString(cursor.getColumnIndex(Sms.BODY));
                if (sms.contains("闪豆")) {
                    String pattern = "\\d{4,}";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(sms);
                    // The code is the first run of at least four digits, so shorter numbers in the
                    // body, such as a validity period, are passed over.
                    String code = m.find() ? m.group() : "";
                    callback.onSmsCode(code);
                    // Only the newest matching message is reported. If none contains the marker,
                    // the callback is not called; a match without four consecutive digits reports
                    // "".
                    break;
                }
            } while (cursor.moveToNext());
        }

        // Closing here covers both the matched and unmatched paths.
        if (cursor != null) {
            cursor.close();
        }

    }
}
