/*
 * Binds the two ad views of Archive_Folder by their ids. ButterKnife.bind(this) in that activity's
 * onCreate reaches this binder, and the one-argument constructor passes the window's decor view as
 * the root to search.
 */
package com.alnoza.documentscanner.Archive_Folder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoza.documentscanner.R;

public class Archive_Folder_ViewBinding implements Unbinder {
  private Archive_Folder target;

  @UiThread
  public Archive_Folder_ViewBinding(Archive_Folder target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Archive_Folder_ViewBinding(Archive_Folder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given type.
    target.ads_scrollview = Utils.findRequiredViewAsType(source, R.id.ads_scrollview, "field 'ads_scrollview'", ScrollView.class);
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Archive_Folder target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ads_scrollview = null;
    target.native_ad_container = null;
  }
}
