/*
 * Looks up the four views that Page1 declares with @Bind in the inflated layout, casts each to its
 * field type and stores it on the activity, and clears those fields again on unbind. Each lookup
 * is required, so a layout without one of these ids fails during binding, with the quoted field
 * name in the message.
 */
package ug.zach.ef_app.page;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import ug.zach.ef_app.R;

public class Page1$$ViewBinder<T extends Page1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapse'");
    target.collapse = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapse'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.collapse = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.vp = null;
  }
}
