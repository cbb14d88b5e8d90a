/*
 * Summary dialog showing how many of a tested total worked and how many did not, with buttons that
 * ask the listener for help or to go back to the list. newInstance stores the counts in the
 * arguments bundle, and setupViews reads them back once the views are bound.
 */
package com.obreza.tester.ui.widgets;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.obreza.tester.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class TesDone extends BaseNormalDialog {

    public static TesDone newInstance(int total, int working) {
        Bundle bundle = new Bundle();
        TesDone fragment = new TesDone();
        bundle.putInt("total", total);
        // This factory always stores false, so usingProxy ends up false for dialogs built through
        // it.
        bundle.putBoolean("proxy", false);
        bundle.putInt("working", working);
        fragment.setArguments(bundle);
        return fragment;
    }

    boolean usingProxy = false;
    @BindView
    LinearLayout header;
    @BindView
    ImageView totalprogress;
    @BindView
    TextView total;
    @BindView
    TextView notworking;
    @BindView
    ImageView notworkingprgrs;
    @BindView
    TextView working;
    @BindView
    ImageView progress;
    @BindView
    TextView totalcount;
    @BindView
    TextView notworkingcount;
    @BindView
    TextView workingcount;
    @BindView
    Button showhelp;

    @BindView
    Button backtolist;

    @BindView
    ConstraintLayout content;

    @Override
    public final int getLayoutId() {
        return R.layout.test_done;
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        int working = getArguments().getInt("working");
        int total = getArguments().getInt("total");
        usingProxy = getArguments().getBoolean("proxy");
        workingcount.setText(String.valueOf(working));
        totalcount.setText(String.valueOf(total));
        // The not-working count is derived rather than stored: a total of 10 with 7 working shows
        // 3.
        notworkingcount.setText(String.valueOf(total - working));
        backtolist.setOnClickListener(this);
        showhelp.setOnClickListener(this);

    }

    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onClick(View v) {
        // The base class handles close and the link icons before the switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.showhelp:
                listener.onHelpRequested();
                dismiss();
                break;

            case R.id.backtolist:
                listener.onBackToList();
                dismiss();
                break;
        }
    }

    @Override
    public void onDetach() {
        // This is called before super.onDetach because the base class clears listener there;
        // reversing the order would call through a null listener.
        listener.onDialogDetached();
        super.onDetach();
    }
}
