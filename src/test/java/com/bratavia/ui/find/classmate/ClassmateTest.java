/*
 * Starts the recommended-people screen as the Find tab's link does, checks that it lists five
 * people with the first row's name and company and title line, and checks that tapping that row
 * opens the public profile screen for user 2.
 */
package com.bratavia.ui.find.classmate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.me.info.PublicUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ClassmateTest extends AppTest {

    @Test
    public void browseRecommendedPeople() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the Find tab's "more" link starts it.
        ClassmateActivity.start(host, false, "", 0);
        ClassmateActivity people = open(ClassmateActivity.class, started(host));
        ListView list = (ListView) people.findViewById(R.id.list_public);
        // All five recommended people are listed in one go.
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李华", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        // Company and job title are joined with a space on one line.
        assertEquals("华信咨询 合伙人", ((TextView) row.findViewById(R.id.text_job)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent profile = started(people);
        assertEquals(PublicUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets the user id as an int extra named "JUMP_ID"; the nearby-group
        // test reads its id as a string instead.
        assertEquals(2, profile.getIntExtra("JUMP_ID", 0));
    }
}
