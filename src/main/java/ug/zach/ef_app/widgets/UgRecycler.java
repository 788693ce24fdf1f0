/*
 * A RecyclerView that adds a spacing decoration to its items whichever constructor builds it, with
 * the spacing shape set by a horizontal flag.
 */
package ug.zach.ef_app.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import ug.zach.ef_app.R;

public class UgRecycler extends RecyclerView {
    private boolean horz;

    public UgRecycler(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        addItemDecoration(new SpacesItemDecoration());
    }

    public UgRecycler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UgRecycler(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The flag is read each time item offsets are computed, so it affects only offsets computed
     * after this call.
     */
    public void isHorizontal(boolean horz) {
        this.horz = horz;
    }

    class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Vertical lists get a small gap on the left, right and top, while horizontal ones get
            // it on the left and top only. The bottom stays zero, and the float dimension is
            // truncated, so 13.5 px becomes 13.
            if (!horz) {
                outRect.left = (int) view.getContext().getResources().getDimension(R.dimen._5sdp);
                outRect.right = (int) view.getContext().getResources().getDimension(R.dimen._5sdp);
                outRect.top = (int) view.getContext().getResources().getDimension(R.dimen._5sdp);
            } else {
                outRect.left = (int) view.getContext().getResources().getDimension(R.dimen._5sdp);
                outRect.top = (int) view.getContext().getResources().getDimension(R.dimen._5sdp);
            }
        }
    }
}
