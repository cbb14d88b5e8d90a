/*
 * Base for dialogs that each supply a layout through getLayoutId and may extend setupViews.
 * onCreateDialog inflates that layout, binds its views, calls setupViews and puts the root into an
 * untitled Dialog stretched to full width. The host activity is cast to DialogListener in onAttach
 * and cleared in onDetach. Clicks on close, youtube and trickbd dismiss the dialog, and the last
 * two tell the listener first. The binding made in onCreateDialog is released in onDestroyView.
 */
package com.obreza.tester.ui.widgets;

import a.a.a_2;
import a.a.d_2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obreza.tester.R;
import com.obreza.tester.util.DialogHelper;

public abstract class BaseNormalDialog extends d_2 implements View.OnClickListener {
    public DialogHelper helper;
    public DialogListener listener;
    @BindView
    AppCompatImageView close;

    @BindView
    AppCompatImageView youtube;
    @BindView
    AppCompatImageView trickbd;
    @BindView
    LinearLayout web;

    public abstract int getLayoutId();

    /**
     * Runs from onCreateDialog after binding. close is a required binding, while youtube and
     * trickbd are optional and stay null when the layout lacks them, hence the checks.
     */
    public void setupViews() {
        if (helper == null)
            helper = new DialogHelper();
        close.setOnClickListener(this);
        if (youtube != null)
            youtube.setOnClickListener(this);
        if (trickbd != null)
            trickbd.setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            listener = (DialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Ids other than these three do nothing here, so subclasses can call super first and then
     * handle their own buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.youtube:
                listener.openYoutube();
                dismiss();
                break;
            case R.id.trickbd:
                listener.openWebsite();
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        a_2.a(this);
        super.onCreate(savedInstanceState);
    }


    Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // Binding must come before setupViews, which reads the bound fields and, in subclasses,
        // sets text on them.
        unbinder = ButterKnife.bind(this, root);
        setupViews();
        final Dialog dialog = new Dialog(getActivity());
        // Features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The fragment passes its own flag to the dialog once it is created.
        setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Full width and content height; copyFrom keeps the other window attributes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the unbinder set in onCreateDialog; calling unbind a second time on it throws.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Subclasses that still need the listener while detaching must use it before calling
        // super.onDetach.
        listener = null;
    }
}
