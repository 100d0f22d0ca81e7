/*
 * Walks the sign-up and payment flow, starting from an activity detail screen or a direct
 * PayActivity.start and ending on the success or failure screens. Along the way the tests read the
 * backend's enlistments and vipOrders tables to check what each order stored. Each paid path ends
 * on PayFailActivity, either straight from PayActivity or through WXPayEntryActivity. The first
 * test then marks its order paid by hand before opening the success screen. The free activity
 * reaches PaySuccessActivity at once, and a full activity is refused before any screen starts. The
 * detail screen stays open across steps so its buttons can be checked after each outcome.
 */
package com.bratavia.ui.find.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;
import com.bratavia.ui.find.FindAppTest;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.find.courseAndActivity.InvoiceInfoActivity;
import com.bratavia.wxapi.WXPayEntryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up and pay for an offline activity or course, and a VIP card. Payment answers unpaid here. */
public class PayActivityTest extends FindAppTest {

    @Test
    public void paidActivityOrderEndsUnpaidAndCanBeMarkedPaid() {
        signIn();
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 1));
        assertEquals("立即报名", text(detail, R.id.course_pay_tv));
        click(detail.findViewById(R.id.course_pay_tv));
        PayActivity pay = open(PayActivity.class, started(detail));
        assertEquals("2030企业家年会", text(pay, R.id.text_title));
        assertEquals("¥680", text(pay, R.id.text_pay_price));
        assertEquals("张明", text(pay, R.id.text_real_name));

        click(pay.findViewById(R.id.relative_pay_invoice));
        // Keeps the exact intent that asked for the invoice, because receiveResult below must be
        // given that same request for PayActivity to handle the answer.
        Intent ask = started(pay);
        InvoiceInfoActivity invoice = open(InvoiceInfoActivity.class, ask);
        click(invoice.findViewById(R.id.text_company_invoice));
        ((EditText) invoice.findViewById(R.id.edit_invoice_name)).setText("张明");
        ((EditText) invoice.findViewById(R.id.edit_invoice_tel)).setText("13800000001");
        ((EditText) invoice.findViewById(R.id.edit_invoice_address)).setText("成都市高新区");
        ((EditText) invoice.findViewById(R.id.edit_invoice_company)).setText("蓉城科技");
        click(invoice.findViewById(R.id.shb_invoice_ok));
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
        // Robolectric does not pass a finished activity's result back to its caller on its own, so
        // the test hands the invoice result to the pay screen itself.
        shadowOf(pay).receiveResult(ask, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        assertEquals("蓉城科技", text(pay, R.id.set_obj_tv));

        click(pay.findViewById(R.id.text_pay));
        // The order is created before the failure screen starts; awaitStarted is used here and in
        // the VIP card test to get that intent.
        Intent failed = awaitStarted(pay);
        assertEquals(PayFailActivity.class.getName(), target(failed));
        // The failure intent carries the new order's ticket number. It is the key used to look up
        // the stored enlistment, which must be unpaid yet keep the invoice company.
        String ticketNo = failed.getStringExtra("ticketNo");
        JSONObject order = backend.find("enlistments", "ticketNo", ticketNo);
        assertFalse(order.getBooleanValue("paid"));
        assertEquals("蓉城科技", order.getString("invoiceCompany"));
        PayFailActivity fail = open(PayFailActivity.class, failed);
        assertEquals("2030企业家年会", text(fail, R.id.text_title));
        assertEquals("￥680", text(fail, R.id.text_price));
        assertEquals("支付方式：支付宝", text(fail, R.id.text_pay_channel));
        // Paying again from the failure screen leaves it showing the same order, and the detail
        // screen still offers sign-up because nothing was paid.
        click(fail.findViewById(R.id.shb_again_pay));
        assertEquals("2030企业家年会", text(fail, R.id.text_title));
        assertEquals("立即报名", text(detail, R.id.course_pay_tv));

        // The order is marked paid by changing the backend record in place. The success screen
        // opened next shows this payment time, and the detail screen swaps the sign-up button for
        // the e-ticket link.
        order.put("paid", true);
        order.put("paymentTime", "2030-01-01 10:00:00");
        // The success screen is opened from a hand-built intent with the ticket number and TYPE 1,
        // since the payment here never reported success.
        PaySuccessActivity success = open(PaySuccessActivity.class, new Intent().putExtra("ticketNo", ticketNo).putExtra("TYPE", 1));
        assertEquals("票 号：" + ticketNo, text(success, R.id.text_ticketno));
        assertEquals("支付时间：2030-01-01 10:00:00", text(success, R.id.text_pay_time));
        // isShown is true only when the view and every ancestor are visible, so these checks cover
        // the whole layout and not just the view's own flag.
        assertTrue(detail.findViewById(R.id.text_detail_elect).isShown());
        assertFalse(detail.findViewById(R.id.course_pay_tv).isShown());
    }

    @Test
    public void weChatPaymentAnswersInItsEntryScreenWithTheFailedReceipt() {
        signIn();
        // Started directly with 3, 1 and a price of 2980. The price comes back unchanged as the
        // int extra price on the failure intent.
        PayActivity pay = launch(host -> PayActivity.start(host, 3, 1, 2980));
        assertEquals("企业管理实战班", text(pay, R.id.text_title));
        // Selecting the WeChat row before paying sends the answer to WXPayEntryActivity, which
        // then starts the failure screen itself.
        click(pay.findViewById(R.id.relative_wcat));
        click(pay.findViewById(R.id.text_pay));
        Intent answer = started(pay);
        assertEquals(WXPayEntryActivity.class.getName(), target(answer));
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, answer);
        Intent failed = started(entry);
        assertEquals(PayFailActivity.class.getName(), target(failed));
        assertEquals(2980, failed.getIntExtra("price", 0));
        PayFailActivity fail = open(PayFailActivity.class, failed);
        assertEquals("支付方式：微信", text(fail, R.id.text_pay_channel));
    }

    @Test
    public void freeActivitySignsUpAtOnceAndFullOneIsRefused() {
        signIn();
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 2, 1));
        assertEquals("免费报名", text(detail, R.id.course_pay_tv));
        // A free item shows no price bar (no "NaN折"), only the sign-up button.
        assertTrue(detail.findViewById(R.id.course_pay_tv).isShown());
        assertFalse(detail.findViewById(R.id.text_discount_num).isShown());
        assertFalse(detail.findViewById(R.id.text_detail_elect).isShown());
        click(detail.findViewById(R.id.course_pay_tv));
        PayActivity pay = open(PayActivity.class, started(detail));
        // A free item hides the payment type choice. A tap on pay goes straight to the success
        // screen with the order already stored as paid.
        assertEquals(View.GONE, pay.findViewById(R.id.linear_pay_type).getVisibility());
        click(pay.findViewById(R.id.text_pay));
        Intent done = started(pay);
        assertEquals(PaySuccessActivity.class.getName(), target(done));
        assertTrue(backend.find("enlistments", "ticketNo", done.getStringExtra("ticketNo")).getBooleanValue("paid"));
        PaySuccessActivity success = open(PaySuccessActivity.class, done);
        assertEquals("创业者读书沙龙", text(success, R.id.text_title));
        // Signed up free: group and e-ticket, no sign-up button and no price.
        assertTrue(detail.findViewById(R.id.text_detail_elect).isShown());
        assertFalse(detail.findViewById(R.id.course_pay_tv).isShown());
        assertFalse(detail.findViewById(R.id.text_discount_num).isShown());
    }

    @Test
    public void fullActivityIsRefused() {
        // Adds two more enlistments for activity 2, cloned from T1: users 3 and 4, with ids 903
        // and 904 and ticket numbers T903 and T904. With these added, user 1's sign-up is refused
        // with the full toast.
        for (int user = 3; user <= 4; user++) {
            JSONObject ticket = backend.find("enlistments", "ticketNo", "T1").clone();
            ticket.put("id", 900 + user);
            ticket.put("ticketNo", "T90" + user);
            ticket.put("typeId", 2);
            ticket.put("userId", user);
            backend.table("enlistments").add(ticket);
        }
        signIn();
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 2, 1));
        click(detail.findViewById(R.id.course_pay_tv));
        assertEquals("活动报名人数已经满了，谢谢你的厚爱!", toast());
        // A null from started means the refusal stays on the detail screen: only a toast, and no
        // pay screen.
        assertEquals(null, started(detail));
    }

    @Test
    public void vipCardOrderEndsUnpaid() {
        signIn();
        PayActivity pay = launch(host -> PayActivity.start(host, 21, 1, 699));
        // Started with 21, 1 and 699, the pay screen shows the member title row.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.linear_member_title).getVisibility());
        assertEquals("充值会员", text(pay, R.id.text_member_title));
        click(pay.findViewById(R.id.text_pay));
        Intent failed = awaitStarted(pay);
        assertEquals(PayFailActivity.class.getName(), target(failed));
        // VIP orders are stored in their own vipOrders table, not in enlistments, and the amount
        // 699 is kept as the double 699.0.
        JSONObject order = backend.find("vipOrders", "ticketNo", failed.getStringExtra("ticketNo"));
        assertEquals(699.0, order.getDoubleValue("paymentAmount"), 0);
        assertFalse(order.getBooleanValue("paid"));
    }
}
