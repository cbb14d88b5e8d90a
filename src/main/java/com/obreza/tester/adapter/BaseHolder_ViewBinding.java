/*
 * Fills and clears BaseHolder's view fields by id. The constructor looks up each of the fourteen
 * views in the row with a type check, and unbind sets them back to null.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and its message
 * carries the quoted field name. IxHolder_ViewBinding extends this class and calls super.unbind
 * after clearing its own fields.
 */
package com.obreza.tester.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreza.tester.R;
import com.obreza.tester.ui.widgets.Circle;

public class BaseHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private BaseHolder target;

  public BaseHolder_ViewBinding(BaseHolder target, View source) {
    this.target = target;

    target.servertext = Utils.findRequiredViewAsType(source, R.id.server, "field 'servertext'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.votetext = Utils.findRequiredViewAsType(source, R.id.vote, "field 'votetext'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.dislike = Utils.findRequiredViewAsType(source, R.id.dislike, "field 'dislike'", ImageView.class);
    target.curve = Utils.findRequiredViewAsType(source, R.id.curve, "field 'curve'", Circle.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", ImageView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", ImageView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.loved = Utils.findRequiredViewAsType(source, R.id.loved, "field 'loved'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // clearing again.
    BaseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the holder object is
    // still referenced.
    target.servertext = null;
    target.country = null;
    target.votetext = null;
    target.like = null;
    target.dislike = null;
    target.curve = null;
    target.progress = null;
    target.copy = null;
    target.check = null;
    target.loading = null;
    target.success = null;
    target.error = null;
    target.share = null;
    target.loved = null;
  }
}
