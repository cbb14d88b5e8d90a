/*
 * Dialog that shows the howitworks layout and fills its howtoix text with the help text from the
 * listener.
 */
package com.obreza.tester.ui.widgets;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.obreza.tester.R;

public class HowTo extends BaseNormalDialog implements View.OnClickListener {
    public static HowTo newInstance() {
        Bundle bundle = new Bundle();
        HowTo fragment = new HowTo();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView
    TextView title;
    @BindView
    LinearLayout header;
    @BindView
    LinearLayout content;
    @BindView
    ScrollView scroll;
    @BindView
    TextView howtoix;

    @Override
    public final int getLayoutId() {
        return R.layout.howitworks;
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        // Relies on listener already being set by onAttach; the base setup runs first, so the
        // close button stays wired.
        howtoix.setText(this.listener.getHelpText());
    }

}
