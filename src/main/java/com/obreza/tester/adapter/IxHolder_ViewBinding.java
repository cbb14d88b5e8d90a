/*
 * Adds IxHolder's type and download views to the base binding: the base constructor binds the
 * shared fields first, and unbind clears these two before calling super.unbind.
 */
package com.obreza.tester.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obreza.tester.R;

public class IxHolder_ViewBinding extends BaseHolder_ViewBinding {
  private IxHolder target;

  public IxHolder_ViewBinding(IxHolder target, View source) {
    super(target, source);
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ImageView.class);
  }

  @Override
  public void unbind() {
    IxHolder target = this.target;
    // This class keeps its own target field apart from the base class's, so each unbind checks and
    // clears its own copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.download = null;

    super.unbind();
  }
}
