/*
 * Checks the spacing UgRecycler adds around items. The helper gives a recycler three 20x20 items,
 * lays it out in a 400x400 square and reads each child's decoration insets, which must equal the
 * given left, top and right with a zero bottom. Vertically all three sides are d, the _5sdp
 * dimension truncated to int; after isHorizontal(true) the right inset must be 0.
 */
package ug.zach.ef_app.widgets;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.*;
import android.support.v7.widget.RecyclerView.*;
import android.view.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import ug.zach.ef_app.R;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UgRecyclerTest {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    int d = (int) a.getResources().getDimension(R.dimen._5sdp);

    void threeItemsHaveOffsets(UgRecycler r, int orientation, int left, int top, int right) {
        LinearLayoutManager lm = new LinearLayoutManager(a, orientation, false);
        r.setLayoutManager(lm);
        r.setAdapter(new Adapter<ViewHolder>() {
            public ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View v = new View(a);
                v.setLayoutParams(new LayoutParams(20, 20));
                return new ViewHolder(v) {};
            }
            public void onBindViewHolder(ViewHolder h, int i) {}
            public int getItemCount() { return 3; }
        });
        int s = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        r.measure(s, s);
        // measure and layout create the child views; without them getChildAt would return null.
        r.layout(0, 0, 400, 400);
        for (int i = 0; i < 3; i++) {
            Rect o = new Rect();
            // Gives the sum over every decoration on the recycler, so the check covers all
            // decorations together.
            lm.calculateItemDecorationsForChild(r.getChildAt(i), o);
            assertEquals(new Rect(left, top, right, 0), o);
        }
    }

    @Test
    public void spacesItemsButLeavesNoRightWhenHorizontal() {
        threeItemsHaveOffsets(new UgRecycler(a), LinearLayoutManager.VERTICAL, d, d, d);
        UgRecycler row = new UgRecycler(a, Robolectric.buildAttributeSet().build());
        row.isHorizontal(true);
        threeItemsHaveOffsets(row, LinearLayoutManager.HORIZONTAL, d, d, 0);
    }
}
