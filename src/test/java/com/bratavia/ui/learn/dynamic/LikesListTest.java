/*
 * Drives the likers list from two places: a dynamic's details screen and an article screen. Each
 * step starts a screen through its static start method, takes the intent that call started, and
 * opens the target activity from it, so the steps must run in this order. The seeded backend
 * decides the names and counts checked. A dynamic with no likes starts nothing, and the article
 * path is marked by an isDynamic extra of false.
 */
package com.bratavia.ui.learn.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.learn.smallclass.SmallClassAticleActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Who liked a dynamic or an article. */
public class LikesListTest extends AppTest {

    /**
     * Reads the text of a view inside the on-screen row at the index; getChildAt counts laid-out
     * rows, so the index equals the adapter position only while the list sits at its top.
     */
    private static String row(Activity likes, int index, int id) {
        ListView list = (ListView) likes.findViewById(R.id.list_public);
        return ((android.widget.TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void likersOfADynamicAndOfAnArticle() {
        Activity host = signIn();
        started(host); // the main screen, opened by signing in
        // A dynamic's liker strip opens the list of its likers, newest first
        DynamicDetailsNewActivity.start(host, 1, false, null);
        DynamicDetailsNewActivity detail = open(DynamicDetailsNewActivity.class, started(host));
        click(detail.findViewById(R.id.linear_support_line));
        Intent intent = started(detail);
        assertEquals(LikesListActivity.class.getName(), intent.getComponent().getClassName());
        LikesListActivity likes = open(LikesListActivity.class, intent);
        assertEquals("加油列表", text(likes, R.id.customMenu));
        assertEquals(2, ((ListView) likes.findViewById(R.id.list_public)).getCount());
        assertEquals("王强", row(likes, 0, R.id.text_user_name));
        assertEquals("强盛建设 董事长", row(likes, 0, R.id.text_user_info));
        assertEquals("张明", row(likes, 1, R.id.text_user_name));
        // A liker's avatar opens that user's profile
        click(((ListView) likes.findViewById(R.id.list_public)).getChildAt(0).findViewById(R.id.image_header));
        // The profile intent carries the liker's user id, which is 3 for the first row.
        assertEquals(3, started(likes).getIntExtra("JUMP_ID", 0));

        // A dynamic nobody liked opens no list
        DynamicDetailsNewActivity.start(host, 2, false, null);
        DynamicDetailsNewActivity unliked = open(DynamicDetailsNewActivity.class, started(host));
        click(unliked.findViewById(R.id.linear_support_line));
        // started gives null here because the tap on an empty liker strip starts no activity.
        assertNull(started(unliked));

        // An article's liker strip lists the article's likers
        SmallClassAticleActivity.start(host, 9001);
        SmallClassAticleActivity article = open(SmallClassAticleActivity.class, started(host));
        click(article.findViewById(R.id.linear_support_line_head));
        intent = started(article);
        // The default is true, so this passes only if the article screen puts false into the
        // intent.
        assertFalse(intent.getBooleanExtra("isDynamic", true));
        LikesListActivity articleLikes = open(LikesListActivity.class, intent);
        assertEquals(1, ((ListView) articleLikes.findViewById(R.id.list_public)).getCount());
        assertEquals("李华", row(articleLikes, 0, R.id.text_user_name));
    }
}
