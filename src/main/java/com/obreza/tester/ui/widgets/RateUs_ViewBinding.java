/*
 * Adds the six RateUs fields to the base binding. Each lookup is required, so the inflated layout
 * must hold all six ids or binding throws.
 */
package com.obreza.tester.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obreza.tester.R;

public class RateUs_ViewBinding extends BaseNormalDialog_ViewBinding {
  private RateUs target;

  public RateUs_ViewBinding(RateUs target, View source) {
    super(target, source);
    this.target = target;

    // These lookups run after the base constructor has bound close and the optional views on the
    // same target.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.ratetext = Utils.findRequiredViewAsType(source, R.id.ratetext, "field 'ratetext'", TextView.class);
    target.later = Utils.findRequiredViewAsType(source, R.id.later, "field 'later'", Button.class);
    target.now = Utils.findRequiredViewAsType(source, R.id.now, "field 'now'", Button.class);
    target.alreadyrated = Utils.findRequiredViewAsType(source, R.id.alreadyrated, "field 'alreadyrated'", Button.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RateUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.ratetext = null;
    target.later = null;
    target.now = null;
    target.alreadyrated = null;
    target.content = null;

    // The base class keeps its own reference to the same dialog, so its unbind still clears close
    // and the optional views after this.target here is null.
    super.unbind();
  }
}
