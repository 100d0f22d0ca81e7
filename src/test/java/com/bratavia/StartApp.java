/*
 * Stops the backend in finally, so it is shut down even when starting the app or writing the files
 * fails.
 */
package com.bratavia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavia.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): brings up the backend stand-in on this machine, starts the app as Android
 * does (MyApplication, then the launcher activity), and leaves in target/start/ the name of the screen shown
 * (screen.txt, with its visible texts) and a picture of it (screen.png). The system property "start.port"
 * picks the backend's port (8089 by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads the system property and falls back to 8089 when it is unset or
        // not a number.
        BackendServer backend = BackendServer.start(Integer.getInteger("start.port", 8089));
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        try {
            // The launch intent comes from the package's launcher entry; the class named in its
            // component is loaded by name and built as an activity.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // setup runs create, start and resume, so the screen is laid out before its views are
            // read and drawn.
            Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            View root = screen.getWindow().getDecorView();
            File dir = new File("target/start");
            dir.mkdirs();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
                out.println(screen.getClass().getName());
                for (String text : texts) {
                    out.println(text);
                }
            }
            // Math.max(1, ...) keeps the size at least 1 px, since a bitmap cannot have zero width
            // or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Screen shown: " + screen.getClass().getName() + " " + texts);
        } finally {
            backend.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Depth-first walk: a view's own text comes before its children's, and children are
        // visited in index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
