/*
 * Reads each phone row from the device contacts provider into PhoneBean objects that hold a name
 * and a number.
 */
package com.bratavia.injector.module;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.bratavia.entity.PhoneBean;

import java.util.ArrayList;

/**
 * 读取手机通讯录
 */
public class FindContactsMod {

    /**
     * Returns null when the provider gives no cursor or any exception occurs, and an empty list
     * when no row has a number.
     */
    public static ArrayList<PhoneBean> getPhoneContacts(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor == null) {
                return null;
            }
            ArrayList<PhoneBean> phoneBeans = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Index 1 is NUMBER and index 0 is DISPLAY_NAME, following the projection order.
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                PhoneBean phoneBean = new PhoneBean();
                phoneBean.setName(cursor.getString(0));
                // Only spaces and hyphens are removed, e.g. "12-34 56" becomes "123456"; every
                // other character stays.
                phoneBean.setPhone(number.replace(" ", "").replace("-", ""));
                phoneBeans.add(phoneBean);
            }
            return phoneBeans;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
