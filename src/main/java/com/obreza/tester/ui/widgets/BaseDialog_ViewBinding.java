/*
 * Connects the views of an inflated layout to the fields of a BaseDialog, and later disconnects
 * them. The constructor looks up each of eleven ids in the source view and stores the typed result
 * on the target. unbind sets the same fields back to null and drops its own reference to the
 * target, so each instance serves one bind and one unbind.
 */
package com.obreza.tester.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreza.tester.R;

public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent from source or the
    // view is not of the given class, so the layout must hold all eleven ids; the quoted field
    // name goes into that error message.
    target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", EditText.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", AppCompatImageView.class);
    target.love = Utils.findRequiredViewAsType(source, R.id.love, "field 'love'", AppCompatImageView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", Button.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.contribute = Utils.findRequiredViewAsType(source, R.id.contribute, "field 'contribute'", CheckBox.class);
    target.contributehelp = Utils.findRequiredViewAsType(source, R.id.contributehelp, "field 'contributehelp'", AppCompatImageView.class);
    target.helptext = Utils.findRequiredViewAsType(source, R.id.helptext, "field 'helptext'", TextView.class);
    target.contribution = Utils.findRequiredViewAsType(source, R.id.contribution, "field 'contribution'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseDialog target = this.target;
    // Because this.target is cleared just after this check, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url = null;
    target.close = null;
    target.love = null;
    target.country = null;
    target.add = null;
    target.content = null;
    target.loading = null;
    target.contribute = null;
    target.contributehelp = null;
    target.helptext = null;
    target.contribution = null;
  }
}
