/*
 * Binds the toolbar and banner container of a FavoriteActivity from the given root view through
 * ButterKnife's findRequiredViewAsType, which fails when a view is missing or has the wrong type;
 * unbind releases both fields.
 */
package com.ralnefen.englishdictionary.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.englishdictionar.R;

public class FavoriteActivity_ViewBinding implements Unbinder {

  private FavoriteActivity target;

  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.adview = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'adview'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adview = null;
    target.mToolbar = null;
  }
}
