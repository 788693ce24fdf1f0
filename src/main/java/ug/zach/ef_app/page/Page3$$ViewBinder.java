/*
 * Finds Page3's toolbar and list view in the inflated layout by id, casts them to their field
 * types and assigns them to the activity; unbind clears both fields. Binding fails if the layout
 * lacks either id.
 */
package ug.zach.ef_app.page;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import ug.zach.ef_app.R;

public class Page3$$ViewBinder<T extends Page3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lstView, "field 'lstView'");
    target.lstView = finder.castView(view, R.id.lstView, "field 'lstView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lstView = null;
  }
}
