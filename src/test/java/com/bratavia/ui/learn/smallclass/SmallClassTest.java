package com.bratavia.ui.learn.smallclass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;
import com.bratavia.ui.learn.dynamic.SendDynamicActivity;
import com.bratavia.widgets.CentralCheckTextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The micro-class list of one type, and a micro-class article (like, dynamics, share). */
public class SmallClassTest extends AppTest {

    private static View row(Activity list, int index) {
        return ((ListView) list.findViewById(R.id.list_public)).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listOfATypeOpensVideosAndArticles() {
        Activity host = signIn();
        started(host); // the main screen, opened by signing in
        // The study tab opens a type's list with its id and name
        SmallCalssListActivity.start(host, 1, "管理");
        SmallCalssListActivity list = open(SmallCalssListActivity.class, started(host));
        assertEquals("管理", text(list, R.id.customMenu));
        assertEquals(2, ((ListView) list.findViewById(R.id.list_public)).getCount());
        View video = row(list, 0);
        assertEquals("团队管理的五个基本功", text(video, R.id.text_title));
        assertEquals("320观看", text(video, R.id.text_see_num));
        assertEquals("42分钟", text(video, R.id.text_long_time));
        View article = row(list, 1);
        assertEquals("如何开好周会", text(article, R.id.text_title));
        assertFalse(article.findViewById(R.id.text_long_time).getVisibility() == View.VISIBLE);

        click(video.findViewById(R.id.linear_bg));
        Intent play = started(list);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("JUMP_ID", 0));
        click(article.findViewById(R.id.linear_bg));
        Intent read = started(list);
        assertEquals(SmallClassAticleActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(9002, read.getIntExtra("articleId", 0));
    }

    @Test
    public void articleShowsPageLikersAndDynamicsAndTakesALike() {
        Activity host = signIn();
        started(host); // the main screen, opened by signing in
        SmallClassAticleActivity.start(host, 9001);
        SmallClassAticleActivity article = open(SmallClassAticleActivity.class, started(host));
        assertEquals("微课堂", text(article, R.id.customMenu));
        WebView page = (WebView) article.findViewById(R.id.load_url_wb);
        assertEquals("http://api.example/article/p/9001", shadowOf(page).getLastLoadedUrl());
        assertEquals("1条", text(article, R.id.dynamic_num));
        assertEquals(1, ((ListView) article.findViewById(R.id.list_public)).getCount());
        assertEquals("1", text(article, R.id.text_support_sum));

        // Like: the count, the likers and the check come back from the server
        // (the dynamics' rows below carry the same id: the screen's own like button is its bound field)
        CentralCheckTextView like = article.text_dynamic_lick;
        assertFalse(like.isChecked());
        click(like);
        assertEquals(2, backend.where("articleLikes", "articleId", 9001).size());
        assertEquals("2", text(article, R.id.text_support_sum));
        assertTrue(like.isChecked());
        // A second like is refused by the server; nothing changes
        click(like);
        assertEquals(2, backend.where("articleLikes", "articleId", 9001).size());
        assertEquals("2", text(article, R.id.text_support_sum));

        // More dynamics and posting one are about this article
        click(article.findViewById(R.id.more_dynamic));
        Intent more = started(article);
        assertEquals(DynamicListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(8, more.getIntExtra("DYNAMIC_TYPE", 0));
        assertEquals(9001, more.getIntExtra("JUMP_ID", 0));
        click(article.findViewById(R.id.send_dynamic));
        Intent send = started(article);
        assertEquals(SendDynamicActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("老板的第一堂课", send.getStringExtra("descText"));

        // Share opens the share panel
        click(article.findViewById(R.id.share_button));
        assertTrue(com.bratavia.ui.common.PublicShare.popupWindow.isShowing());
    }
}
