/*
 * Binds DetailActivity_Newword for Butterknife. The constructor sets target.mToolbar from
 * R.id.toolbar and fails if that view is absent. unbind clears the field once and throws
 * IllegalStateException if it is called again.
 */
package com.ralnefen.englishdictionary.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.englishdictionar.R;

public class DetailActivity_Newword_ViewBinding implements Unbinder {
  private DetailActivity_Newword target;

  public DetailActivity_Newword_ViewBinding(DetailActivity_Newword target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DetailActivity_Newword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
