/*
 * Connects a MainMenu2 instance to its layout. The constructor looks up the native ad container
 * and six tappable containers in the source view and routes each container's clicks to the
 * matching MainMenu2 handler. Each listener is a DebouncingOnClickListener, which drops rapid
 * repeat clicks. The view fields keep the containers so that unbind can clear their listeners and
 * the target's field.
 */
package com.alnoza.documentscanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainMenu2_ViewBinding implements Unbinder {
  private MainMenu2 target;

  private View view2131230802;

  private View view2131230806;

  private View view2131230801;

  private View view2131230805;

  private View view2131230807;

  private View view2131230804;

  @UiThread
  public MainMenu2_ViewBinding(MainMenu2 target) {
    // The activity's decor view is used as the root, so each looked-up id must exist somewhere in
    // its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMenu2_ViewBinding(final MainMenu2 target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the quoted description when an id is missing or has the
    // wrong type, so a layout mismatch shows up at bind time.
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.container_archive, "method 'OnArchiveClick'");
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnArchiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_scan, "method 'OnScanNowClick'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnScanNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_aboutus, "method 'Aboutus_Clicked'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Aboutus_Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_policy, "method 'Policy_Clicked'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Policy_Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_share, "method 'OnShareItClick'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnShareItClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_more, "method 'OnMoreAppsClick'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMoreAppsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenu2 target = this.target;
    // Clearing target right after this check is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.native_ad_container = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
