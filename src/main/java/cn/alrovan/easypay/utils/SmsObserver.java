package cn.alrovan.easypay.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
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
        // With a null handler, onChange runs on whatever thread delivers the notification.
        super(null);

        this.context = context;
        this.callback = callback;
    }


    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(SMS_INBOX_URI);
        // Newest first, so the newest matching message wins and the loop stops there.
        Cursor cursor = resolver.query(uri, new String[]{Sms._ID, Sms.ADDRESS, Sms.BODY, Sms.READ},
                Sms.ADDRESS + " like ? and " + Sms.READ + "=?", queryArgs, "date desc");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String sms = cursor.getString(cursor.getColumnIndex(Sms.BODY));
                if (sms.contains("闪豆")) {
                    String pattern = "[^0-9]";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(sms.toString());
                    // Removes every non-digit, so all digits in the body are joined together; a
                    // body holding "1234" and then "5" gives "12345".
                    String code = m.replaceAll("").trim().toString();
                    callback.onSmsCode(code);
                    break;
                }
            } while (cursor.moveToNext());
        }

        // 仅在 API 14 以下关闭 cursor
        if (cursor != null && Build.VERSION.SDK_INT < 14) {
            cursor.close();
        }

    }
}
