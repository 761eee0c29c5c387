/*
 * Binds IndexActivity's toolbar, banner container, drawer and navigation view from the root view
 * with ButterKnife's findRequiredViewAsType, which fails when a view is missing or has another
 * type. unbind releases all four fields and clears the target, so calling it a second time throws.
 */
package com.ralnefen.englishdictionary.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.ralnefen.englishdictionar.R;

public class IndexActivity_ViewBinding implements Unbinder {

  private IndexActivity target;

  /**
   * These fields must be bound before IndexActivity's initViews and setupAds use the toolbar,
   * drawer, navigation view and banner container.
   */
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mAdView'", FrameLayout.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    IndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdView = null;
    target.mDrawer = null;
    target.mNavigationView = null;
  }
}
