/*
 * Covers signing up for a group activity from its detail screen and withdrawing again, checking
 * the toast, the enlist record in the test backend and which parts of the screen are shown. It
 * also checks that signing up on one detail screen leaves another open detail screen's contents in
 * place, and that a user outside the group is refused without any record being written.
 */
package com.bratavia.ui.find.activity;

import android.view.View;

import com.bratavia.R;
import com.bratavia.ui.find.FindAppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Sign up for or withdraw from a group activity. */
public class GroupActivityEnlistTest extends FindAppTest {

    @Test
    public void memberSignsUpAndWithdraws() {
        // This signs in as user 3, whose enlist row is looked up by userId 3 below.
        signIn("13800000003", "abc12345");
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 2));
        assertEquals("圈层活动详情", text(detail, R.id.text_toolsbar_title));
        assertEquals("张明", text(detail, R.id.text_manage_user));
        assertEquals("参访", text(detail, R.id.text_type));
        assertEquals("立即报名", text(detail, R.id.course_pay_tv));

        click(detail.findViewById(R.id.course_pay_tv));
        assertEquals("报名成功", toast());
        assertNotNull(backend.find("groupActivityEnlists", "userId", 3));
        assertEquals(View.GONE, detail.findViewById(R.id.frame_kind_pay).getVisibility());
        // The counter now reads 2 signed up out of a limit of 30, so the new member is counted
        // together with one who was there already.
        assertEquals("已报名2人/限额30人", text(detail, R.id.text_enlistend_top));

        click(detail.findViewById(R.id.image_toolsbar_more));
        // The menu item and the confirmation dialog after it both carry the label "取消报名" (cancel
        // sign-up), so the same text is tapped twice.
        tapInDialog("取消报名");
        tapInDialog("取消报名");
        assertEquals("取消报名成功", toast());
        assertNull(backend.find("groupActivityEnlists", "userId", 3));
        // Once the sign-up is withdrawn, the sign-up frame that was hidden is shown again.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.frame_kind_pay).getVisibility());
    }

    @Test
    public void signingUpUnderAnotherDetailLeavesThatDetailItsOwnItem() {
        signIn("13800000003", "abc12345");
        FeaturedOrSpheresActivityDetailActivity first = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 1));
        FeaturedOrSpheresActivityDetailActivity second = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 2));
        click(second.findViewById(R.id.course_pay_tv));
        assertEquals("报名成功", toast());
        // The first screen must still show its own title and price after the second one signs up;
        // a shared or overwritten item would show the second activity's values here.
        assertEquals("线下活动详情", text(first, R.id.text_toolsbar_title));
        assertEquals("￥680", text(first, R.id.text_discount_price));
    }

    @Test
    public void outsiderCannotSignUp() {
        signIn("13800000005", "abc12345");
        // With a different first argument to start, user 5 is refused with the not-a-member toast,
        // and no enlist row is written.
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 2, 2));
        click(detail.findViewById(R.id.course_pay_tv));
        assertEquals("对不起，你没有加入该圈层，不能报名", toast());
        assertNull(backend.find("groupActivityEnlists", "userId", 5));
    }
}
