/*
 * Opens each photo screen through its static start method from a signed-in host and checks what it
 * shows. A tap on the proof image closes its screen. The browser opens with one page per path, on
 * the page index given.
 */
package com.bratavia.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bratavia.AppTest;
import com.bratavia.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sample proof photo (PhotoActivity) and the photo browser that nothing opens (PhotoBrowseActivity). */
public class PhotoScreensTest extends AppTest {

    @Test
    public void proofSampleOpensFullScreenAndATapCloses() {
        Activity host = signIn();
        // The image is passed as a drawable resource id.
        PhotoActivity.start(host, R.mipmap.pic_proof_template);
        PhotoActivity photo = open(PhotoActivity.class, started(host));
        ImageView image = (ImageView) photo.findViewById(R.id.image_show_photo);
        assertTrue(image.isShown());
        click(image);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void browserOpensByItsIntentOnTheGivenPage() {
        Activity host = signIn();
        PhotoBrowseActivity.start(host, new ArrayList<>(Arrays.asList("avatar/2.jpg", "dynamic/1.jpg")), 1);
        Intent intent = started(host);
        PhotoBrowseActivity browse = open(PhotoBrowseActivity.class, intent);
        ViewPager pager = (ViewPager) browse.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // With the current page at 1, the pager's default offscreen limit of one keeps page 0 as
        // well, so both pages exist as children.
        assertEquals(2, pager.getChildCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
