/*
 * Butter Knife binding for ThesaurusActivity: the constructor finds the toolbar and the bottom ad
 * container in the source view and assigns them to the activity's fields, failing if either is
 * missing or has the wrong type. unbind clears both fields and may be called only once, because a
 * second call finds the target already dropped and throws IllegalStateException.
 */
package com.ralnefen.englishdictionary.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.englishdictionar.R;

public class ThesaurusActivity_ViewBinding implements Unbinder {
  private ThesaurusActivity target;

  public ThesaurusActivity_ViewBinding(ThesaurusActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.adview = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'adview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ThesaurusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.adview = null;
  }
}
