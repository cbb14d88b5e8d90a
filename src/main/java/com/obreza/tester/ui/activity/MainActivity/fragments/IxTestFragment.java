/*
 * Runs the server test for one list type, pinging each listed server through an IxListPresenter.
 * onViewCreated obtains the presenter from the fragment's ViewModelProvider and then lets
 * BaseFragment continue, while createViewModel returns that same presenter to the base class.
 * startTest first runs the base test start and then asks the presenter to ping every model's URL,
 * with results tagged by the presenter's current runId.
 */
package com.obreza.tester.ui.activity.MainActivity.fragments;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.x;

import com.obreza.tester.R;
import com.obreza.tester.adapter.FilterableListAdapter;
import com.obreza.tester.adapter.IxAdapter;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.ui.activity.MainActivity.fragments.ixlist.IxListPresenter;
import com.obreza.tester.ui.activity.MainActivity.fragments.ixlist.TestViewModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class IxTestFragment extends BaseFragment {

    public IxListPresenter presenter;
    public IxAdapter ixAdapter;

    @Override
    protected void setupFragment() {
        // Gives the shared progressBar the drawable specific to this list.
        progressBar.setProgressDrawable(requireContext().getResources().getDrawable(R.drawable.custom_progress_ix));
    }

    @Override
    protected FilterableListAdapter createAdapter() {
        return ixAdapter;
    }

    @Override
    public String getChannelId() {
        // A fixed channel id handed to BaseFragment.
        return "50";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // With no host activity there is no ViewModelStore owner to create the provider for, so it
        // fails at once.
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        Application application = x.a(activity);
        // Without an injected factory the application's default factory is used
        ViewModelProvider.Factory providerFactory = viewModelFactory == null
                ? ViewModelProvider.AndroidViewModelFactory.getInstance(application) : viewModelFactory;
        // presenter is set before super.onViewCreated and bindViewModel run, since
        // createViewModel() hands it out.
        presenter = new ViewModelProvider(getViewModelStore(), providerFactory).get(IxListPresenter.class);
        super.onViewCreated(view, savedInstanceState);
        bindViewModel();
    }

    @Override
    public String getNotificationTitle() {
        return getString(R.string.ixtesttitle);
    }

    @Override
    public String getNotificationText() {
        return getString(R.string.ixtestinprogress);
    }

    @Override
    public void startTest() {
        // The base start runs before any ping is issued.
        super.startTest();
        // One ping per item; an item whose URL does not parse is logged and counted as not working
        // while the loop goes on with the rest.
        for (SingleIx pingItem : (ArrayList<SingleIx>) models) {
            try {
                presenter.startPing(new URL(pingItem.getUrl()), pingItem);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // runId ties this failure to the same test run as the pings that did start.
                presenter.onResult(false, pingItem, presenter.runId);
            }

        }
    }

    @Override
    public TestViewModel createViewModel() {
        // Returns the presenter set in onViewCreated, so it is null if called before that method
        // runs.
        return presenter;
    }
}
