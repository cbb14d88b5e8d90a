/*
 * Binds the views of a BaseFragment from a root view and later clears them again. The constructor
 * looks up every view by resource id through ButterKnife's Utils helpers, which throw when a
 * required view is absent, and stores each one in the matching field of the target fragment.
 * unbind() sets all of those fields back to null and drops the target. The constructor must run
 * before the fragment touches any bound field, and unbind() may run only once per binding.
 */
package com.obreza.tester.ui.activity.MainActivity.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreza.tester.R;

public class BaseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind(), which is how a second unbind() call is
   * detected.
   */
  private BaseFragment target;

  /**
   * A view that cannot be found throws partway through, so the fields assigned before it stay set
   * while the rest stay unset.
   */
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Resource ids do not always match field names: recyclerView comes from listView, progressimg
    // from progress and neterr from neterror.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", ImageView.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", ImageView.class);
    target.youtube = Utils.findRequiredViewAsType(source, R.id.youtube, "field 'youtube'", ImageView.class);
    target.followtext = Utils.findRequiredViewAsType(source, R.id.followtext, "field 'followtext'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", Button.class);
    target.errtitle = Utils.findRequiredViewAsType(source, R.id.errtitle, "field 'errtitle'", TextView.class);
    target.errdetails = Utils.findRequiredViewAsType(source, R.id.errdetails, "field 'errdetails'", TextView.class);
    // Bound without a type argument, so empty is kept as a plain View rather than cast to a widget
    // class.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // progressimg is an ImageView under the id progress, separate from both progressBar and
    // progressView.
    target.progressimg = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressimg'", ImageView.class);
    target.showtest = Utils.findRequiredViewAsType(source, R.id.showtest, "field 'showtest'", Button.class);
    target.showlist = Utils.findRequiredViewAsType(source, R.id.showlist, "field 'showlist'", ImageView.class);
    target.stop = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stop'", ImageView.class);
    target.testlayout = Utils.findRequiredViewAsType(source, R.id.testlayout, "field 'testlayout'", ConstraintLayout.class);
    target.checkloved = Utils.findRequiredViewAsType(source, R.id.checkloved, "field 'checkloved'", CheckBox.class);
    target.checkworking = Utils.findRequiredViewAsType(source, R.id.checkworking, "field 'checkworking'", CheckBox.class);
    target.listlayout = Utils.findRequiredViewAsType(source, R.id.listlayout, "field 'listlayout'", RelativeLayout.class);
    target.checkcount = Utils.findRequiredViewAsType(source, R.id.checkcount, "field 'checkcount'", TextView.class);
    target.working = Utils.findRequiredViewAsType(source, R.id.working, "field 'working'", TextView.class);
    target.social = Utils.findRequiredViewAsType(source, R.id.social, "field 'social'", Group.class);
    target.checkhelp = Utils.findRequiredViewAsType(source, R.id.checkhelp, "field 'checkhelp'", AppCompatImageView.class);
    target.checkhelptext = Utils.findRequiredViewAsType(source, R.id.checkhelptext, "field 'checkhelptext'", TextView.class);
    // The network error layout is a ConstraintLayout, like testlayout.
    target.neterr = Utils.findRequiredViewAsType(source, R.id.neterror, "field 'neterr'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a repeated call fails at
    // the null check instead of clearing the fields twice.
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set back to null, so the fragment keeps no
    // references to the views after unbinding.
    target.recyclerView = null;
    target.progressView = null;
    target.swipeRefreshLayout = null;
    target.web = null;
    target.facebook = null;
    target.youtube = null;
    target.followtext = null;
    target.retry = null;
    target.errtitle = null;
    target.errdetails = null;
    target.empty = null;
    target.txtProgress = null;
    target.progressBar = null;
    target.progressimg = null;
    target.showtest = null;
    target.showlist = null;
    target.stop = null;
    target.testlayout = null;
    target.checkloved = null;
    target.checkworking = null;
    target.listlayout = null;
    target.checkcount = null;
    target.working = null;
    target.social = null;
    target.checkhelp = null;
    target.checkhelptext = null;
    target.neterr = null;
  }
}
