/*
 * Looks up the toolbar, drawer and banner views of a MainMenu and assigns them to its fields, and
 * unbind clears those fields again. The one-argument constructor searches the activity's whole
 * window, and unbind may run only once per binding.
 */
package com.alnoza.documentscanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class MainMenu_ViewBinding implements Unbinder {
  private MainMenu target;

  @UiThread
  public MainMenu_ViewBinding(MainMenu target) {
    // The decor view is the root of the whole window, so the ids are looked up across everything
    // the activity shows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMenu_ViewBinding(MainMenu target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView17, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenu target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.adView = null;
  }
}
