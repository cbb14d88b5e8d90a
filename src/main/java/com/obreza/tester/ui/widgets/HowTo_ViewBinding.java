/*
 * Extends the base binding with the five HowTo fields. All five are required lookups, so the
 * layout must contain each id or binding throws.
 */
package com.obreza.tester.ui.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obreza.tester.R;

public class HowTo_ViewBinding extends BaseNormalDialog_ViewBinding {
  private HowTo target;

  public HowTo_ViewBinding(HowTo target, View source) {
    // The base constructor binds close and the optional views first, using the same source view.
    super(target, source);
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.howtoix = Utils.findRequiredViewAsType(source, R.id.howtoix, "field 'howtoix'", TextView.class);
  }

  @Override
  public void unbind() {
    HowTo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.header = null;
    target.content = null;
    target.scroll = null;
    target.howtoix = null;

    // This class's fields are cleared first. Because this.target is nulled above, a repeated
    // unbind throws before it reaches the base class.
    super.unbind();
  }
}
