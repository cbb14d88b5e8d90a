/*
 * Rating prompt whose text comes from remote config and whose three buttons report the user's
 * choice to the listener and then dismiss.
 */
package com.obreza.tester.ui.widgets;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obreza.tester.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RateUs extends BaseNormalDialog {

    public static RateUs newInstance() {
        Bundle bundle = new Bundle();
        RateUs fragment = new RateUs();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView
    LinearLayout header;
    @BindView
    TextView ratetext;
    @BindView
    Button later;
    @BindView
    Button now;
    @BindView
    Button alreadyrated;

    @BindView
    LinearLayout content;

    public FirebaseRemoteConfig remoteConfig;


    @Override
    public final int getLayoutId() {
        return R.layout.rate_us;
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        // remoteConfig is read here, during onCreateDialog, so a caller must assign it before the
        // dialog is created.
        String text =  remoteConfig.getString("ratetext");
        // Character.toChars turns the code point into a surrogate pair, giving a two-char string
        // that is the only argument for the format; a value with more specifiers than that would
        // throw.
        ratetext.setText(String.format(text, new String(Character.toChars(0x1F496))));
        now.setOnClickListener(this);
        alreadyrated.setOnClickListener(this);
        later.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles close and the link icons; the switch below then acts on the three
        // rating buttons.
        super.onClick(v);
        switch (v.getId()){
            case R.id.alreadyrated:
                listener.onAlreadyRated();
                dismiss();
                break;
            case R.id.later:
                listener.onRateLater();
                dismiss();
            break;
            case R.id.now:
                listener.onRateNow();
                dismiss();
            break;
        }
    }


}
