/*
 * Switches between two stacked full-height pages by scrolling the layout itself. Each child is
 * sized to the layout and placed one height below the previous, so scrollY 0 shows the first page
 * and scrollY equal to the height shows the second. onInterceptTouchEvent takes a gesture only
 * when it heads to the other page and the content under the finger can scroll no further that way.
 * onTouchEvent then follows the finger; on release, settle picks a page, starts the Scroller and
 * notifies listeners, while computeScroll drives the animation frame by frame.
 */
package com.bratavia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-size pages stacked vertically (first child above, second below). Pulling up at the
 * end of the first page moves to the second; pulling down at the top of the second goes back.
 */
public class DragLayout extends ViewGroup {

    /**
     * Called only when a settle moves to the second page.
     */
    public interface ShowNextPageNotifier {
        void onDragNext();
    }

    /**
     * Called whenever a settle changes the page, with true for the second page.
     */
    public interface CurentPageChangeListener {
        void onCurrentPage(boolean isDraged);
    }

    /**
     * Length of the settling animation in milliseconds.
     */
    private static final int DURATION = 300;

    private ShowNextPageNotifier nextPageListener;
    private CurentPageChangeListener curentPageChangeListener;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Obtained on the first touch event that reaches onTouchEvent and recycled at the end of each
     * gesture.
     */
    private VelocityTracker velocityTracker;
    /**
     * The page the layout rests on. It flips as soon as settle starts, before the animation ends.
     */
    private boolean onSecondPage;
    /**
     * True while this layout owns the gesture. Either touch method sets it, and up or cancel
     * clears it.
     */
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * Previous Y, used to turn each move into an incremental scroll.
     */
    private float lastY;

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Four times the platform minimum, so only a deliberate fling chooses the page by
        // direction alone.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    public void setCurentPageChangeListener(CurentPageChangeListener curentPageChangeListener) {
        this.curentPageChangeListener = curentPageChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the spec sizes as given whatever the mode, and forces every child to exactly that
        // size.
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i*height to (i+1)*height, but scrolling is clamped to 0..height, so
            // only the first two can be reached.
            getChildAt(i).layout(0, i * height, width, (i + 1) * height);
        }
        // When idle, snaps back to the current page so a size change keeps it aligned. This is
        // skipped during an animation or a drag to avoid a jump.
        if (scroller.isFinished() && !dragging) {
            scrollTo(0, onSecondPage ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to switch to, so touches pass through to the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                // A touch that lands during an animation stops it and takes the gesture at once,
                // so the page can be caught mid-move.
                dragging = !scroller.isFinished();
                if (dragging) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // The content check applies here because the children still receive these
                    // events and may want to scroll themselves.
                    dragging = shouldStartDrag(ev.getX(), ev.getY(), true);
                    if (dragging) {
                        // Resetting lastY avoids a jump by the distance already moved inside the
                        // slop.
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    dragging = true;
                }
                // Returning true for the down event makes this view receive the rest of a gesture
                // that no child took.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // No content check here: these events arrive only because no child consumed
                    // them.
                    dragging = shouldStartDrag(ev.getX(), ev.getY(), false);
                    lastY = ev.getY();
                }
                if (dragging) {
                    // A finger moving up makes lastY - y positive, which scrolls toward the second
                    // page; the result is clamped to 0..height.
                    int target = getScrollY() + (int) (lastY - ev.getY());
                    scrollTo(0, Math.max(0, Math.min(getHeight(), target)));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity in pixels per second; negative means upward.
                    velocityTracker.computeCurrentVelocity(1000);
                    settle(velocityTracker.getYVelocity());
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return true;
    }

    /**
     * A vertical pull past the touch slop starts a drag when it goes towards the other page and
     * the content under the finger cannot scroll further that way.
     */
    private boolean shouldStartDrag(float x, float y, boolean checkContent) {
        float dy = y - downY;
        float dx = x - downX;
        // Example with a slop of 16: dy -30 and dx 10 qualifies, while dy -30 and dx 40 is mostly
        // horizontal and is rejected.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        // On the first page only an upward pull (dy < 0) counts; on the second page only a
        // downward pull counts.
        boolean towardsOther = onSecondPage ? dy > 0 : dy < 0;
        if (!towardsOther) {
            return false;
        }
        if (!checkContent) {
            return true;
        }
        View page = getChildAt(onSecondPage ? 1 : 0);
        // Converts the touch point into the current page's coordinates, including this layout's
        // own scroll.
        int px = (int) x + getScrollX() - page.getLeft();
        int py = (int) y + getScrollY() - page.getTop();
        // The first page checks whether its content can still scroll down (1), and the second page
        // whether it can scroll up (-1).
        return !canScroll(page, onSecondPage ? -1 : 1, px, py);
    }

    /**
     * Recursively asks the view, then each visible child containing the point (last drawn first),
     * whether it can scroll in the given direction. The point is shifted into each child's
     * coordinates, including the parent's scroll.
     */
    private boolean canScroll(View view, int direction, int x, int y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                int cx = x + group.getScrollX() - child.getLeft();
                int cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void settle(float velocityY) {
        int height = getHeight();
        int scrollY = getScrollY();
        boolean toSecond;
        // A fast fling picks the page by direction alone: upward (negative) goes to the second
        // page.
        if (Math.abs(velocityY) > minFlingVelocity) {
            toSecond = velocityY < 0;
        } else if (onSecondPage) {
            // A slow release must pass one sixth of the height to switch. With a height of 1200,
            // leaving the first page needs scrollY above 200, and staying on the second needs
            // scrollY above 1000.
            toSecond = scrollY > height * 5 / 6;
        } else {
            toSecond = scrollY > height / 6;
        }
        int target = toSecond ? height : 0;
        // Animates from the current offset to the chosen page even when the page stays, so a
        // partial pull snaps back.
        scroller.startScroll(0, scrollY, 0, target - scrollY, DURATION);
        // Schedules a frame so computeScroll starts stepping the Scroller.
        postInvalidateOnAnimation();
        // Listeners fire only on an actual page change, once per settle.
        if (toSecond != onSecondPage) {
            onSecondPage = toSecond;
            if (onSecondPage && nextPageListener != null) {
                nextPageListener.onDragNext();
            }
            if (curentPageChangeListener != null) {
                curentPageChangeListener.onCurrentPage(onSecondPage);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Keeps scrolling and requesting frames until the Scroller reports it is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
