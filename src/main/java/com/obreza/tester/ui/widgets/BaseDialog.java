/*
 * Serves as the base for the add-server dialog: onCreateDialog inflates add_ix_dialog, binds the
 * views with ButterKnife, sizes the window to full width and then calls bindListeners, which the
 * subclass overrides and calls through to. The love and add buttons call the subclass's
 * submitContribution and submitTestOnly. Results go to the host activity through DialogListener,
 * taken from the activity in onAttach and dropped in onDetach.
 */
package com.obreza.tester.ui.widgets;

import a.a.a_2;
import a.a.d_2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obreza.tester.R;
import com.obreza.tester.model.country.Country;
import com.obreza.tester.util.DialogHelper;

public abstract class BaseDialog extends d_2 implements View.OnClickListener {
    @BindView(R.id.content)
    public LinearLayout content;
    @BindView(R.id.add)
    public Button add;
    @BindView(R.id.url)
    public EditText url;
    @BindView(R.id.loading)
    public ProgressBar loading;
    @BindView(R.id.love)
    AppCompatImageView love;
    @BindView(R.id.country)
    public TextView country;
    @BindView(R.id.contributehelp)
    AppCompatImageView contributehelp;
    @BindView(R.id.helptext)
    TextView helptext;
    @BindView(R.id.contribute)
    CheckBox contribute;
    @BindView(R.id.contribution)
    LinearLayout contribution;
    @BindView(R.id.close)
    AppCompatImageView close;
    /**
     * Read from the "help" argument in bindListeners; when it is absent, the help text view keeps
     * the text from the layout.
     */
    String helpText;
    public DialogHelper dialogHelper;
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is null outside that
     * span.
     */
    public DialogListener listener;
    /**
     * Held from onCreateDialog until onDestroyView, which releases the bindings.
     */
    Unbinder unbinder;
    Country selectedCountry;
    
    
    protected abstract void submitContribution();
    
    protected abstract void submitTestOnly();
    
    /**
     * show is taken from the current visibility, so each click toggles: hidden text moves to
     * offset 0 and fades in, shown text moves down by its height and fades out, and visibility
     * changes only when the 300 ms animation ends.
     */
    private void onHelpClicked(View view) {
        boolean show = helptext.getVisibility() == View.GONE;
        helptext.animate()
                .translationY(show ? 0f : helptext.getHeight())
                .alpha(show ? 1f : 0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        helptext.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
    }
    
    
    /**
     * The checkbox sets both the add button label and the contribution section;
     * AddIXServerDialog.submitTestOnly reads the same checkbox to decide how much to validate.
     */
    private void onContributeToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            add.setText(getString(R.string.testncontribute));
            dialogHelper.animateVisibility(contribution, true);
        } else {
            add.setText(getString(R.string.testonly));
            dialogHelper.animateVisibility(contribution, false);
        }
    }
    
    private void onAddClicked(View view) {
        submitTestOnly();
    }
    
    private void onLoveClicked(View v) {
        submitContribution();
    }
    
    private void onCloseClicked(View view) {
        dismiss();
    }
    
    /**
     * Needs bound views, so it is called from onCreateDialog after ButterKnife.bind; the help text
     * is set only when the "help" argument is present.
     */
    public void bindListeners() {
        this.helpText = getArguments().getString("help");
        contributehelp.setOnClickListener(view -> onHelpClicked(view));
        contribute.setOnCheckedChangeListener((button, checked) -> onContributeToggled(button, checked));
        if (helpText != null) {
            helptext.setText(helpText);
        }
        love.setOnClickListener(view -> onLoveClicked(view));
        add.setOnClickListener(view -> onAddClicked(view));
        close.setOnClickListener(view -> onCloseClicked(view));
        
    }
    
    /**
     * Throws ClassCastException when the activity does not implement DialogListener, so every host
     * activity must implement it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (DialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }
    
    /**
     * Handles only the close id; clicks on any other view are ignored here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        a_2.a(this);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.add_ix_dialog, null);
        unbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        // Copies the current window attributes and changes only the size, so the dialog spans the
        // screen width and wraps the height of its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        bindListeners();
        return dialog;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
    
    
    public interface DialogListener {
        void testIx(Object ix);
        
        void saveIx(Object ix);
    }
}
