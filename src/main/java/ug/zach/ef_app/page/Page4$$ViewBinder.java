/*
 * Finds Page4's tab strip, toolbar and pager in the inflated layout, casts each to its field type
 * and assigns it to the activity; unbind nulls the same three fields. The tab strip is looked up
 * by the id tabs but stored in tabLayout, and a missing id makes binding fail.
 */
package ug.zach.ef_app.page;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import ug.zach.ef_app.R;

public class Page4$$ViewBinder<T extends Page4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.vp = null;
    target.tabLayout = null;
  }
}
