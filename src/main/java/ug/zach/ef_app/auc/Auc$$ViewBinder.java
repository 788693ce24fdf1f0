/*
 * Binds the registration screen's three text fields into an Auc activity, finding each by resource
 * id; findRequiredView fails when an id is absent. unbind sets all three fields back to null.
 */
package ug.zach.ef_app.auc;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.ButterKnife;

import ug.zach.ef_app.R;

public class Auc$$ViewBinder<T extends Auc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_usn, "field 'txt_usn'");
    target.txt_usn = finder.castView(view, R.id.txt_usn, "field 'txt_usn'");
    // The first password field is bound from the id txt_pasw into the field txt_paw1.
    view = finder.findRequiredView(source, R.id.txt_pasw, "field 'txt_paw1'");
    target.txt_paw1 = finder.castView(view, R.id.txt_pasw, "field 'txt_paw1'");
    view = finder.findRequiredView(source, R.id.txt_pasw2, "field 'txt_paw2'");
    target.txt_paw2 = finder.castView(view, R.id.txt_pasw2, "field 'txt_paw2'");
  }

  @Override public void unbind(T target) {
    target.txt_usn = null;
    target.txt_paw1 = null;
    target.txt_paw2 = null;
  }
}
