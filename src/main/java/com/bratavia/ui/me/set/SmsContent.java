/*
 * Fills a verification code field from the newest inbox SMS each time the observed content
 * changes. The observer must be registered on the SMS provider by its owner. onChange then queries
 * the inbox newest first and reads only the body of the first row. It copies the first standalone
 * run of four to six digits into the field.
 */
package com.bratavia.ui.me.set;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox; when a message arrives, the first run of 4 to 6 digits in the newest
 * message is written into the code field.
 */
public class SmsContent extends ContentObserver {

    /**
     * The lookarounds reject digits that sit inside longer numbers: "code 1234567" gives no match,
     * while "12345 678" gives 12345.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Activity activity;
    private final EditText codeView;

    public SmsContent(Activity activity, Handler handler, EditText codeView) {
        super(handler);
        this.activity = activity;
        this.codeView = codeView;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc");
        // A null cursor means the provider could not be queried, so the field is left as it is.
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                if (body != null) {
                    Matcher matcher = CODE.matcher(body);
                    if (matcher.find()) {
                        codeView.setText(matcher.group());
                        // Moves the caret after the inserted code so typing continues at the end.
                        codeView.setSelection(codeView.getText().length());
                    }
                }
            }
        } finally {
            // Closing in finally releases the cursor even when no row, body or code is found.
            cursor.close();
        }
    }
}
