package com.bratavia.ui.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bratavia.AppTest;

import org.robolectric.Robolectric;

/** Helpers of the find-area tests: start a screen the way its caller does, read and tap list rows. */
public abstract class FindAppTest extends AppTest {

    /** A host screen standing for the caller. */
    protected interface Starter {
        void start(Activity host);
    }

    /** Signs in and drops the main screen it opens, so the next started screen is the one a test looks for. */
    @Override
    protected com.bratavia.ui.login.LoginActivity signIn(String phone, String password) {
        com.bratavia.ui.login.LoginActivity login = super.signIn(phone, password);
        forgetStarted();
        return login;
    }

    /** Forgets the screens started so far. */
    protected static void forgetStarted() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The intent the given start call sends from a host activity. */
    protected Intent intentOf(Starter starter) {
        forgetStarted();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.start(host);
        Intent intent = started(host);
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return intent;
    }

    /** Opens the screen the given start call starts, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Starter starter) {
        Intent intent = intentOf(starter);
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    /** The row view of a list as its adapter makes it. */
    protected static View row(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        return adapter.getView(position, null, list);
    }

    protected static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    protected static int count(AdapterView<?> list) {
        return list.getAdapter().getCount();
    }

    /** Taps a row as the user does (header rows included in the position). */
    protected void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        settle();
    }

    /** Waits for work the app runs on its own threads (a payment SDK) and returns what the activity started next. */
    protected Intent awaitStarted(Activity from) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            settle();
            Intent next = started(from);
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing started");
    }

    /** Pulls a two-page DragLayout up to its second page, as a finger does. */
    protected void dragUp(android.view.ViewGroup drag) {
        long t = android.os.SystemClock.uptimeMillis();
        drag.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        drag.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 100, 250, 0));
        drag.onTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        drag.onTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
    }

    /** Taps the view showing the given text in the dialog shown last (an action sheet row, a button). */
    protected void tapInDialog(String label) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View found = find(dialog.getWindow().getDecorView(), label);
        if (found == null) {
            throw new AssertionError("no \"" + label + "\" in the dialog");
        }
        click(found);
    }

    /** The view under root showing the given text, or null. */
    protected static View find(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = find(group.getChildAt(i), label);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    protected static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
