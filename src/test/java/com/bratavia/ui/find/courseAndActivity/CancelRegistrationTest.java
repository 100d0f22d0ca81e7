/*
 * Covers the e-ticket and cancelling a registration from the activity detail screen. For a paid
 * ticket the test asks a refund with a preset reason, checks the stored state and the
 * refund-progress screen, then checks that the detail screen shows only the refund entry. For a
 * free registration it adds a copied row to the backend, cancels it with a reason the user types,
 * and checks that no progress screen starts and that the detail screen offers free sign-up again.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;
import com.bratavia.ui.find.FindAppTest;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The e-ticket, cancelling a registration or asking a refund, and the refund's progress. */
public class CancelRegistrationTest extends FindAppTest {

    @Test
    public void paidTicketAsksRefundAndShowsProgress() {
        // User 2 holds the paid ticket T1 for this activity.
        signIn("13800000002", "abc12345");
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 1));
        click(detail.findViewById(R.id.text_detail_elect));
        CheckElecTicketActivity ticket = open(CheckElecTicketActivity.class, started(detail));
        assertEquals("票号: T1", text(ticket, R.id.text_ticketno));
        assertEquals("李华", text(ticket, R.id.text_user_name));
        assertEquals("成都市高新区天府大道100号会议中心", text(ticket, R.id.text_address));

        click(ticket.findViewById(R.id.shb_cancel_ok));
        CancelRegistrationActivity cancel = open(CancelRegistrationActivity.class, started(ticket));
        assertEquals("2030企业家年会", text(cancel, R.id.text_title));
        // Confirming without choosing a reason shows the "请输入退款理由" (enter a refund reason) toast
        // and changes nothing.
        click(cancel.findViewById(R.id.text_cancel_pay));
        assertEquals("请输入退款理由", toast());
        // The second preset reason is chosen, and its text is what gets saved as refundReason.
        click(cancel.findViewById(R.id.image_cancel_two));
        click(cancel.findViewById(R.id.text_cancel_pay));
        JSONObject t = backend.find("enlistments", "ticketNo", "T1");
        // A paid registration goes to "refunding", while the free one below goes to "cancelled".
        assertEquals("refunding", t.getString("state"));
        assertEquals("计划有变，没有时间参加", t.getString("refundReason"));

        // After a paid refund request the cancel screen starts the progress screen, whose amount
        // matches the 680 paid for T1.
        CancelRegistrationDetailActivity progress = open(CancelRegistrationDetailActivity.class, started(cancel));
        assertEquals("退款金额：680.0元", text(progress, R.id.text_back_money));
        assertEquals("退回账户：支付宝账户", text(progress, R.id.text_back_type));
        ListView steps = view(progress, R.id.mylist_cancel_detail);
        assertEquals("提交退款申请", rowText(steps, 0, R.id.text_title));

        // Refunding: the refund entry only.
        assertTrue(detail.findViewById(R.id.text_back_pay).isShown());
        assertFalse(detail.findViewById(R.id.text_detail_elect).isShown());
        assertFalse(detail.findViewById(R.id.course_pay_tv).isShown());
        click(detail.findViewById(R.id.ll_coures_back_pay));
        Intent again = started(detail);
        assertEquals(CancelRegistrationDetailActivity.class.getName(), target(again));
        // The refund entry opens the progress screen with type 1.
        assertEquals(1, again.getIntExtra("type", 0));
    }

    @Test
    public void freeRegistrationIsCancelledWithOwnReason() {
        // Ticket T1's row is cloned and altered into a free registration for user 1 (id 901,
        // paymentChannel 0, amount 0) before sign-in, so the detail screen finds it when it loads.
        JSONObject free = backend.find("enlistments", "ticketNo", "T1").clone();
        free.put("id", 901);
        free.put("ticketNo", "T901");
        free.put("typeId", 2);
        free.put("userId", 1);
        free.put("paymentChannel", 0);
        free.put("paymentAmount", 0.0);
        backend.table("enlistments").add(free);
        signIn();
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 2, 1));
        click(detail.findViewById(R.id.image_toolsbar_more));
        tapInDialog("取消报名");
        CancelRegistrationActivity cancel = open(CancelRegistrationActivity.class, started(detail));
        assertEquals("免费", text(cancel, R.id.text_money));
        assertEquals("取消报名", text(cancel, R.id.text_cancel_pay));
        // The fifth reason option is the one that lets the user type a reason, and that text goes
        // into the field below.
        click(cancel.findViewById(R.id.image_cancel_five));
        ((EditText) cancel.findViewById(R.id.edit_invoice_name)).setText("临时出差");
        click(cancel.findViewById(R.id.text_cancel_pay));
        // The checks read the local row object, so they rely on the backend changing the same
        // object that was added to its table.
        assertEquals("cancelled", free.getString("state"));
        assertEquals("临时出差", free.getString("refundReason"));
        // Cancelling a free registration starts no progress screen, since there is nothing to
        // refund.
        assertNull(started(cancel));
        // The detail screen offers free sign-up again and hides the ticket link and the discount
        // count.
        assertEquals("免费报名", text(detail, R.id.course_pay_tv));
        assertTrue(detail.findViewById(R.id.course_pay_tv).isShown());
        assertFalse(detail.findViewById(R.id.text_detail_elect).isShown());
        assertFalse(detail.findViewById(R.id.text_discount_num).isShown());
    }
}
