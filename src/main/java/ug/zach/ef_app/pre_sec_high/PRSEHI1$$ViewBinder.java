/*
 * Connects PRSEHI1's tab strip, toolbar and pager fields to views in its layout. bind finds each
 * id in the source, casts the view to the field's type and stores it on the target, and unbind
 * sets the same three fields back to null.
 */
package ug.zach.ef_app.pre_sec_high;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import ug.zach.ef_app.R;

public class PRSEHI1$$ViewBinder<T extends PRSEHI1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is missing, and the quoted field name tells which
    // binding failed.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.toolbar = null;
    target.vp = null;
  }
}
