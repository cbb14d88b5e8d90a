/*
 * Shared row holder for items that can be voted on and checked. bind fills the row from a model
 * and sets the status visuals. Pressing the progress button starts a short circle animation, and a
 * subclass handles its end in onAnimationEnd. Releasing the touch before the end sets cancelled
 * and cancels the animation, so the subclass must read that flag. Like and dislike clicks switch
 * the row to loading and report through the ResultCallback, using the model and position kept from
 * the last bind.
 */
package com.obreza.tester.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obreza.tester.App.SocketPingTask.PingListener;
import com.obreza.tester.R;
import com.obreza.tester.model.BaseModel;
import com.obreza.tester.model.Status;
import com.obreza.tester.ui.activity.MainActivity.fragments.callback.ResultCallback;
import com.obreza.tester.ui.widgets.Circle;
import com.obreza.tester.ui.widgets.CircleAnimation;
import com.obreza.tester.util.LinkLauncher;

public abstract class BaseHolder<Model extends BaseModel> extends RecyclerView.ViewHolder implements View.OnClickListener, Animation.AnimationListener, PingListener {
    @BindView(R.id.server) TextView servertext;
    @BindView(R.id.country) TextView country;
    @BindView(R.id.vote) TextView votetext;
    @BindView(R.id.like) ImageView like;
    @BindView(R.id.dislike) ImageView dislike;
    @BindView(R.id.curve) Circle curve;
    @BindView(R.id.progress) ImageView progress;
    @BindView(R.id.copy) ImageView copy;
    @BindView(R.id.check) TextView check;
    @BindView(R.id.loading) ProgressBar loading;
    @BindView(R.id.success) ImageView success;
    @BindView(R.id.error) ImageView error;
    @BindView(R.id.share) ImageView share;
    @BindView(R.id.loved) ImageView loved;
    /**
     * Set false on ACTION_DOWN and true on release or cancel; a subclass's onAnimationEnd reads it
     * to tell a completed hold from an aborted one.
     */
    boolean cancelled = false;
    /**
     * Index passed to bind, handed back in the vote callbacks so the receiver can find the row.
     */
    public int position;
    /**
     * Built once in the constructor and reused across binds; bind makes this holder its listener.
     */
    private CircleAnimation animation;
    // Gradient pairs for the progress circle: {dark, light}
    private int[] warmColors = {Color.parseColor("#ff7d40"), Color.parseColor("#ffcfb5")};
    private int[] errorColors = {Color.parseColor("#ff0000"), Color.parseColor("#fca4a4")};
    private int[] normalColors = {Color.parseColor("#24cbeb"), Color.parseColor("#b2f3ff")};
    /**
     * Current gradient, starting as the normal pair. bind overwrites both fields for Normal,
     * Success and Error, but a Loading status leaves whatever the previous bind set.
     */
    private int lightColor = normalColors[1];
    private int darkColor = normalColors[0];
    private LinkLauncher actions;
    public Model model;
    public ResultCallback<Model> callback;

    /**
     * ButterKnife.bind must run before the CircleAnimation is built, because the animation is
     * given the curve view that the binding fills in. Clicks on the whole row go to onClick, which
     * subclasses define.
     */
    BaseHolder(View itemview, ResultCallback<Model> updatecallback, LinkLauncher linkactions) {
        super(itemview);
        ButterKnife.bind(this, itemview);
        itemview.setOnClickListener(this);
        this.actions = linkactions;
        callback = updatecallback;
        animation = new CircleAnimation(curve);
    }

    /**
     * Statuses are compared by getCode. Each of the three settled states resets the angle to 0,
     * picks thumb and progress drawables, shows exactly one of check, success or error, and stores
     * a gradient pair. Loading only swaps in the spinner through showLoading.
     */
    void bind(Model model, int position) {
        this.model = model;
        this.position = position;
        votetext.setText(String.valueOf(model.getVotes()));
        country.setText(model.getCountry().getName());
        loved.setBackgroundResource(model.isLove() ? R.drawable.love : R.drawable.love_empty);
        loved.setOnClickListener(view -> onLoveClick(model, view));
        // Normal is an unchecked row: outline thumbs, the check label visible, and the normal
        // gradient.
        if (model.getstatus().getCode() == Status.Normal.getCode()) {
            curve.setAngle(0);
            progress.setBackgroundResource(R.drawable.oval_progress_normal);
            like.setBackgroundResource(R.drawable.thumb_up_outline);
            dislike.setBackgroundResource(R.drawable.thumb_down_outline);
            loading.setVisibility(View.GONE);
            success.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
            check.setVisibility(View.VISIBLE);
            darkColor = normalColors[0];
            lightColor = normalColors[1];
            curve.setGradient(lightColor, darkColor);
        } else if (model.getstatus().getCode() == Status.Success.getCode()) {
            curve.setAngle(0);
            progress.setBackgroundResource(R.drawable.oval_progress_success);
            check.setVisibility(View.GONE);
            like.setBackgroundResource(R.drawable.thumb_up);
            dislike.setBackgroundResource(R.drawable.thumb_down_outline);
            loading.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
            success.setVisibility(View.VISIBLE);
            darkColor = warmColors[0];
            lightColor = warmColors[1];
            curve.setGradient(lightColor, darkColor);
        } else if (model.getstatus().getCode() == Status.Error.getCode()) {
            curve.setAngle(0);
            progress.setBackgroundResource(R.drawable.oval_progress_error);
            check.setVisibility(View.GONE);
            like.setBackgroundResource(R.drawable.thumb_up_outline);
            dislike.setBackgroundResource(R.drawable.thumb_down);
            loading.setVisibility(View.GONE);
            success.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            darkColor = errorColors[0];
            lightColor = errorColors[1];
            curve.setGradient(lightColor, darkColor);
        } else if (model.getstatus().getCode() == Status.Loading.getCode())
            showLoading();

        animation.setDuration(100);
        // Applied again after the branches so a Loading row, which sets no colors, still gets the
        // gradient left in the fields.
        curve.setGradient(lightColor, darkColor);
        animation.setAnimationListener(this);
        progress.setOnTouchListener((view, event) -> onTouch(view, event));
        like.setOnClickListener(view -> onLikeClick(view));
        dislike.setOnClickListener(view -> onDislikeClick(view));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Also writes Loading into the model, so binding the same model again, for instance after
     * scrolling, keeps showing the spinner.
     */
    public final void showLoading() {
        model.setstatus(Status.Loading);
        check.setVisibility(View.GONE);
        success.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Flips the icon and reports the opposite of the model's current love flag; the model itself
     * is not changed here.
     */
    private void onLoveClick(BaseModel mod, View view) {
        loved.setBackgroundResource(mod.isLove() ? R.drawable.love_empty : R.drawable.love);
        ((ResultCallback) callback).onLoveChanged(mod, !mod.isLove());
    }

    /**
     * Manual votes pass false. IxHolder's check result passes true to the same callbacks.
     */
    private void onLikeClick(View view) {
        showLoading();
        callback.onUpVote(model, false, position);
    }

    private void onDislikeClick(View view) {
        showLoading();
        callback.onDownVote(model, false, position);
    }

    /**
     * When offline, the touch is reported through onOffline and false is returned, so no
     * animation starts. ACTION_DOWN must return true, or ACTION_UP and ACTION_CANCEL never arrive.
     * Other actions return false.
     */
    private boolean onTouch(View view, MotionEvent event) {
        // Connectivity is checked on every touch event, not only on ACTION_DOWN. The local named
        // check hides the TextView field of the same name inside this method.
        ConnectivityManager check = (ConnectivityManager) actions.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = check.getActiveNetworkInfo();
        boolean isconnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (!isconnected) {
            callback.onOffline();
            return false;
        }

        // Holding the button runs the circle animation; releasing early cancels it
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If the press lasts until the 100 ms animation ends, the subclass's
                // onAnimationEnd sees cancelled as false and runs the check.
                curve.startAnimation(animation);
                cancelled = false;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // cancel() fires onAnimationEnd at once, so the flag is set first.
                cancelled = true;
                animation.cancel();
                return true;
        }
        // Moves and any other actions are not consumed.
        return false;
    }
}
