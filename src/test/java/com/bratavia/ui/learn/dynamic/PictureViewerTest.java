package com.bratavia.ui.learn.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Photos full screen (PictureViewerActivity). */
public class PictureViewerTest extends AppTest {

    @Test
    public void dynamicPhotoOpensAtItsIndexAndATapCloses() throws Exception {
        Activity host = signIn();
        started(host); // the main screen, opened by signing in
        // Tapping a dynamic's second photo opens the viewer on it, with the full image addresses
        DynamicDetailsNewActivity.start(host, 3, false, null);
        DynamicDetailsNewActivity detail = open(DynamicDetailsNewActivity.class, started(host));
        ViewGroup photos = (ViewGroup) detail.findViewById(R.id.linear_add_pic);
        assertEquals(2, photos.getChildCount());
        click(photos.getChildAt(1));
        Intent intent = started(detail);
        assertEquals(PictureViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[]{"http://host.example/images/dynamic/3a.jpg", "http://host.example/images/dynamic/3b.jpg"},
                intent.getStringArrayExtra("IMAGES"));
        ActivityController<PictureViewerActivity> viewer = Robolectric.buildActivity(PictureViewerActivity.class, intent).setup();
        ViewPager pager = (ViewPager) viewer.get().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // closed before the next one opens: every viewer shares the screen's static image list
        viewer.pause().stop().destroy();

        // Local photos (as the post screen passes them) are shown from their files; a tap closes the viewer
        File file = new File(host.getCacheDir(), "local.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureViewerActivity.start(host, new String[]{file.getAbsolutePath()}, 0);
        PictureViewerActivity local = open(PictureViewerActivity.class, started(host));
        SubsamplingScaleImageView image = (SubsamplingScaleImageView) local.findViewById(R.id.imageView);
        assertTrue(image.hasImage());
        click(image);
        assertTrue(local.isFinishing());
    }
}
