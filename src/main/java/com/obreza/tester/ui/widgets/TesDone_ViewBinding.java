/*
 * Binds the thirteen TesDone view fields on top of the base binding and clears them on unbind.
 * Every lookup here is required, so the inflated layout must contain each id, holding a view of
 * the stated class, or construction throws IllegalStateException naming the field.
 */
package com.obreza.tester.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.obreza.tester.R;

public class TesDone_ViewBinding extends BaseNormalDialog_ViewBinding {
  private TesDone target;

  public TesDone_ViewBinding(TesDone target, View source) {
    // The base constructor runs first and binds close, plus youtube, trickbd and web when they are
    // present.
    super(target, source);
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.totalprogress = Utils.findRequiredViewAsType(source, R.id.totalprogress, "field 'totalprogress'", ImageView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.notworking = Utils.findRequiredViewAsType(source, R.id.notworking, "field 'notworking'", TextView.class);
    target.notworkingprgrs = Utils.findRequiredViewAsType(source, R.id.notworkingprgrs, "field 'notworkingprgrs'", ImageView.class);
    target.working = Utils.findRequiredViewAsType(source, R.id.working, "field 'working'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.totalcount = Utils.findRequiredViewAsType(source, R.id.totalcount, "field 'totalcount'", TextView.class);
    target.notworkingcount = Utils.findRequiredViewAsType(source, R.id.notworkingcount, "field 'notworkingcount'", TextView.class);
    target.workingcount = Utils.findRequiredViewAsType(source, R.id.workingcount, "field 'workingcount'", TextView.class);
    target.showhelp = Utils.findRequiredViewAsType(source, R.id.showhelp, "field 'showhelp'", Button.class);
    target.backtolist = Utils.findRequiredViewAsType(source, R.id.backtolist, "field 'backtolist'", Button.class);
    // content is looked up as a ConstraintLayout here, while the HowTo and RateUs bindings expect
    // a LinearLayout under the same id, so each dialog's layout decides that type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TesDone target = this.target;
    // A second unbind throws at this point, before any field or the base binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.totalprogress = null;
    target.total = null;
    target.notworking = null;
    target.notworkingprgrs = null;
    target.working = null;
    target.progress = null;
    target.totalcount = null;
    target.notworkingcount = null;
    target.workingcount = null;
    target.showhelp = null;
    target.backtolist = null;
    target.content = null;

    // The base unbind then clears close and the optional views through its own reference to the
    // dialog.
    super.unbind();
  }
}
