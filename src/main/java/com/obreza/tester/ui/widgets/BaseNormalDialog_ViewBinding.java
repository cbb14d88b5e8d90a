/*
 * Binds and clears the four view fields of BaseNormalDialog; subclass bindings build on it by
 * calling its constructor and its unbind.
 */
package com.obreza.tester.ui.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreza.tester.R;

public class BaseNormalDialog_ViewBinding implements Unbinder {
  private BaseNormalDialog target;

  public BaseNormalDialog_ViewBinding(BaseNormalDialog target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    // Optional lookups leave the field null when the id is missing instead of throwing, which is
    // why setupViews checks youtube and trickbd before using them; close is the only one that must
    // exist.
    target.youtube = Utils.findOptionalViewAsType(source, R.id.youtube, "field 'youtube'", AppCompatImageView.class);
    target.trickbd = Utils.findOptionalViewAsType(source, R.id.trickbd, "field 'trickbd'", AppCompatImageView.class);
    target.web = Utils.findOptionalViewAsType(source, R.id.web, "field 'web'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseNormalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.youtube = null;
    target.trickbd = null;
    target.web = null;
  }
}
