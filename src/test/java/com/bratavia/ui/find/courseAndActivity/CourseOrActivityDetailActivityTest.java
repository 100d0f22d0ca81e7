/*
 * Checks the older detail screen for a course the signed-in user is already enrolled in, and its
 * two exits: the electronic ticket and the refund request. The test seeds an enlistment in the
 * backend first, then launches the screen and follows each intent it starts.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;
import com.bratavia.ui.find.FindAppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The older detail screen: nothing reachable opens it, so it starts by its own intent. */
public class CourseOrActivityDetailActivityTest extends FindAppTest {

    @Test
    public void enrolledCourseOpensItsTicketAndRefund() {
        // Cloning T1 keeps every other seeded field. Only the fields that tie the ticket to user 1
        // and course 1 are overridden, plus a payment of 2980.0.
        JSONObject ticket = backend.find("enlistments", "ticketNo", "T1").clone();
        ticket.put("id", 900);
        ticket.put("ticketNo", "T900");
        ticket.put("type", 2);
        ticket.put("typeId", 1);
        ticket.put("userId", 1);
        ticket.put("paymentAmount", 2980.0);
        backend.table("enlistments").add(ticket);
        signIn();
        CourseOrActivityDetailActivity detail = launch(host -> CourseOrActivityDetailActivity.start(host, 1, 1));
        assertEquals("课程详情", text(detail, R.id.text_toolsbar_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_coures_pay).getVisibility());

        click(detail.findViewById(R.id.text_detail_elect));
        Intent elect = started(detail);
        CheckElecTicketActivity ticketScreen = open(CheckElecTicketActivity.class, elect);
        assertEquals("票号: T900", text(ticketScreen, R.id.text_ticketno));
        assertEquals("企业管理实战班", text(ticketScreen, R.id.text_title));

        click(detail.findViewById(R.id.image_toolsbar_more));
        tapInDialog("退款");
        Intent refund = started(detail);
        assertEquals(CancelRegistrationActivity.class.getName(), target(refund));
        // The refund request carries type 3, the course id, and the cloned ticket's paymentAmount
        // of 2980.0 as the int extra payMoney 2980.
        assertEquals(3, refund.getIntExtra("type", 0));
        assertEquals(1, refund.getIntExtra("id", 0));
        assertEquals(2980, refund.getIntExtra("payMoney", 0));
    }
}
