/*
 * Connects PRSEHI2's list and toolbar fields to views in its layout: bind finds each id, casts it
 * and stores it on the target, and unbind sets both fields back to null.
 */
package ug.zach.ef_app.pre_sec_high;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ug.zach.ef_app.R;

public class PRSEHI2$$ViewBinder<T extends PRSEHI2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lstView, "field 'lstView'");
    target.lstView = finder.castView(view, R.id.lstView, "field 'lstView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.lstView = null;
    target.toolbar = null;
  }
}
