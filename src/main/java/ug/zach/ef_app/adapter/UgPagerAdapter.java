/*
 * Serves a fixed set of prebuilt page views to a ViewPager, with a title for each. The constructor
 * copies both lists, so later changes to the caller's lists do not reach the pager. Titles are
 * looked up by the same position as pages, so the title list needs at least as many entries as
 * there are pages.
 */
package ug.zach.ef_app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class UgPagerAdapter extends PagerAdapter {
    private final List<View> pages;
    private final List<String> titles;


    public UgPagerAdapter(List<String> title, List<View> pages) {
        this.titles = new ArrayList<>(title);
        this.pages = new ArrayList<>(pages);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int posn) {
        return titles.get(posn);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int posn) {
        container.addView(pages.get(posn));
        return pages.get(posn);
    }

    @Override
    public void destroyItem(ViewGroup container, int posn, Object object) {
        container.removeView(pages.get(posn));
    }
}
