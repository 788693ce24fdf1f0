/*
 * Connects HomePage's drawer, toolbar, navigation view and home-card views to their fields. Each
 * view is found by its layout id with findRequiredView, which fails when the id is missing, and is
 * then cast to the field's type. unbind returns every bound field to null, so HomePage code that
 * runs after unbind sees null views.
 */
package ug.zach.ef_app.home;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synnapps.carouselview.CarouselView;

import ug.zach.ef_app.R;

public class HomePage$$ViewBinder<T extends HomePage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer, "field 'drawer'");
    // The toolbar id is bound into the field tb.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'tb'");
    target.tb = finder.castView(view, R.id.toolbar, "field 'tb'");
    // The nvView id is bound into the field nav.
    view = finder.findRequiredView(source, R.id.nvView, "field 'nav'");
    target.nav = finder.castView(view, R.id.nvView, "field 'nav'");
    view = finder.findRequiredView(source, R.id.txt_hm_name, "field 'txt_hm_name'");
    target.txt_hm_name = finder.castView(view, R.id.txt_hm_name, "field 'txt_hm_name'");
    view = finder.findRequiredView(source, R.id.img_hm_prof, "field 'img_hm_prof'");
    target.img_hm_prof = finder.castView(view, R.id.img_hm_prof, "field 'img_hm_prof'");
    view = finder.findRequiredView(source, R.id.card_ready, "field 'card_ready'");
    target.card_ready = finder.castView(view, R.id.card_ready, "field 'card_ready'");
    view = finder.findRequiredView(source, R.id.carouselView, "field 'carouselView'");
    target.carouselView = finder.castView(view, R.id.carouselView, "field 'carouselView'");
  }

  @Override public void unbind(T target) {
    target.drawer = null;
    target.tb = null;
    target.nav = null;
    target.txt_hm_name = null;
    target.img_hm_prof = null;
    target.card_ready = null;
    target.carouselView = null;
  }
}
