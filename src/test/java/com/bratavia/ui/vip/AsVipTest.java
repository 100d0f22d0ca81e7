package com.bratavia.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.ui.find.pay.PayActivity;
import com.bratavia.ui.find.pay.PayFailActivity;
import com.bratavia.ui.find.pay.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AsVipTest extends AppTest {

    /** The button of the membership card whose button reads the given text. */
    private static TextView cardButton(AsVipActivity vip, String label) {
        // Only the pages that the ViewPager has already created as children are searched. A label
        // that matches none of them fails the test.
        ViewPager pager = (ViewPager) vip.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView button = (TextView) pager.getChildAt(i).findViewById(R.id.btn_login);
            if (label.equals(button.getText().toString())) {
                return button;
            }
        }
        throw new AssertionError("no card reads " + label);
    }

    /** Runs the main looper until the given screen is started (the payment stand-in answers from a thread). */
    private Intent awaitStarted(Activity from, Class<?> type) {
        // The loop polls for up to 10 seconds. Each round runs the looper and then takes every
        // intent that from has started. Intents for other screens are consumed and dropped on the
        // way.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            settle();
            for (Intent next = started(from); next != null; next = started(from)) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            try {
                // A short sleep gives the payment thread time to post its answer before the next
                // round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError(type.getName() + " not started");
    }

    @Test
    public void buyFansCardUnpaidThenPaid() {
        signIn("13800000004", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AsVipActivity.start(host);
        AsVipActivity vip = open(AsVipActivity.class, started(host));
        // This call only asserts that the hardcore card is present, because cardButton throws when
        // no card reads that label.
        cardButton(vip, "成为铁杆学员");
        click(cardButton(vip, "成为粉丝学员"));
        Intent payIntent = started(vip);
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        // The fans card opens payment with type 22 at price 199.
        assertEquals(22, payIntent.getIntExtra("TYPE", 0));
        assertEquals(199, payIntent.getIntExtra("PRICE", 0));

        PayActivity pay = open(PayActivity.class, payIntent);
        assertEquals("充值会员", text(pay, R.id.text_member_title));
        click(pay.findViewById(R.id.text_pay));
        // Clicking pay creates an order for user 4 in the backend before the payment answer
        // arrives.
        JSONObject order = backend.find("vipOrders", "userId", 4);
        assertNotNull(order);
        assertEquals(199, order.getIntValue("paymentAmount"));

        // The payment stand-in answers unpaid: the failed-payment screen shows the order, and paying again fails again.
        Intent failIntent = awaitStarted(pay, PayFailActivity.class);
        PayFailActivity fail = open(PayFailActivity.class, failIntent);
        assertEquals("￥199", text(fail, R.id.text_price));
        assertEquals("支付方式：支付宝", text(fail, R.id.text_pay_channel));
        click(fail.findViewById(R.id.shb_again_pay));
        // Paying again must not show the placing-order toast, and the order stays unpaid.
        assertFalse("正在下单，请稍后".equals(toast()));
        assertFalse(order.getBooleanValue("paid"));

        // Marked paid by the test; the receipt (as the payment SDK's success opens it) refreshes the cards.
        order.put("paid", true);
        Activity sdk = Robolectric.buildActivity(Activity.class).setup().get();
        // The receipt is started from a separate host activity, the way the SDK's success callback
        // would start it.
        PaySuccessActivity.start(sdk, Constants.TICKET_NO, Constants.PAY_TYPE, 0, 199);
        open(PaySuccessActivity.class, started(sdk));
        // Runs pending work so that the refreshed card state reaches the still-open AsVipActivity.
        settle();
        TextView fans = cardButton(vip, "你已是粉丝学员");
        assertFalse(fans.isEnabled());
        assertTrue(cardButton(vip, "升级为铁杆学员").isEnabled());
    }
}
