/*
 * Lifts the card being scrolled toward and lowers the one being left, moving elevation, and scale
 * when enabled, in step with the scroll fraction. The constructor registers it on the pager, and
 * cards and their base elevation come from CardAdapter. lastOffset is kept between callbacks to
 * tell the scroll direction.
 */
package com.bratavia.ui.me.set;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.bratavia.ui.adapter.CardAdapter;

/**
 * Raises and (when scaling is on) enlarges the card in front while the pager scrolls, and
 * lowers the card leaving.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * A card fully in front is scaled to 1 + 0.1 = 1.1.
     */
    private static final float SCALE_EXTRA = 0.1f;

    private final ViewPager viewPager;
    private final CardAdapter cardAdapter;
    private float lastOffset;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.cardAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Only a real change animates, and only the current card, which is the one at full size; other
     * cards change on the next scroll.
     */
    public void enableScaling(boolean enable) {
        if (scalingEnabled && !enable) {
            CardView current = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1).scaleX(1);
            }
        } else if (!scalingEnabled && enable) {
            CardView current = cardAdapter.getCardViewAt(viewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1 + SCALE_EXTRA).scaleX(1 + SCALE_EXTRA);
            }
        }
        scalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        // A falling offset means the scroll runs toward the lower page, so the roles swap: the
        // card at position + 1 is the one being left, and realOffset is measured from it.
        boolean goingLeft = lastOffset > positionOffset;
        float baseElevation = cardAdapter.getBaseElevation();

        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // At the last page position + 1 has no card, so nothing changes, but lastOffset is still
        // updated to keep the direction test right.
        if (nextPosition > cardAdapter.getCount() - 1 || realCurrentPosition > cardAdapter.getCount() - 1) {
            lastOffset = positionOffset;
            return;
        }

        CardView currentCard = cardAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            if (scalingEnabled) {
                // Scrolling right from page 0 at offset 0.3: card 0 scales to 1 + 0.1 * 0.7 = 1.07
                // and card 1 to 1.03. Elevation moves between base and base * MAX_ELEVATION_FACTOR
                // in the same proportion.
                currentCard.setScaleX(1 + SCALE_EXTRA * (1 - realOffset));
                currentCard.setScaleY(1 + SCALE_EXTRA * (1 - realOffset));
            }
            currentCard.setCardElevation(baseElevation
                    + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - realOffset));
        }

        CardView nextCard = cardAdapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (scalingEnabled) {
                nextCard.setScaleX(1 + SCALE_EXTRA * realOffset);
                nextCard.setScaleY(1 + SCALE_EXTRA * realOffset);
            }
            nextCard.setCardElevation(baseElevation
                    + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * realOffset);
        }

        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
