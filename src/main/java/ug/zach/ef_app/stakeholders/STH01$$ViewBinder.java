/*
 * Connects STH01's toolbar, pager and tab fields to views in its layout by id when
 * ButterKnife.bind runs, and clears them again on unbind.
 */
package ug.zach.ef_app.stakeholders;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import ug.zach.ef_app.R;

public class STH01$$ViewBinder<T extends STH01> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'tb'");
    target.tb = finder.castView(view, R.id.toolbar, "field 'tb'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
  }

  /**
   * Nulls the fields so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.tb = null;
    target.vp = null;
    target.tabLayout = null;
  }
}
