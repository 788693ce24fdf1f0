// Stand-in for the CarouselView library: a FrameLayout with one ImageView per page, showing one
// page at a time and moving to the next (wrapping) every few seconds.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CarouselView extends FrameLayout {
    private static final int DELAY = 3500;
    private int pageCount;
    private ImageListener listener;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % pageCount);
            postDelayed(this, DELAY);
        }
    };

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        build();
    }

    public void setImageListener(ImageListener listener) {
        this.listener = listener;
        build();
    }

    /**
     * Unlike the library, which pages through a ViewPager with an indicator and swiping, this stub
     * stacks every page and only toggles which one is visible.
     */
    private void build() {
        removeCallbacks(next);
        removeAllViews();
        if (listener == null || pageCount == 0)
            return;
        for (int i = 0; i < pageCount; i++) {
            ImageView v = new ImageView(getContext());
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.setImageForPosition(i, v);
        }
        show(0);
        if (pageCount > 1)
            postDelayed(next, DELAY);
    }

    private void show(int page) {
        current = page;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(i == page ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
