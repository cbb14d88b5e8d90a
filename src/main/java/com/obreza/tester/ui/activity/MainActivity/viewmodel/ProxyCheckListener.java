package com.obreza.tester.ui.activity.MainActivity.viewmodel;

import androidx.lifecycle.q;

import com.obreza.tester.App.OneShotEvent;
import com.obreza.tester.model.ix.SingleIxModel;
import com.obreza.tester.network.OnRequest;

/**
 * Turns a proxy check response into found or not-found events.
 */
public final class ProxyCheckListener
        implements OnRequest {
    final MainActivityViewModel viewModel;

    public ProxyCheckListener(MainActivityViewModel mainViewModel) {
        viewModel = mainViewModel;
    }

    @Override
    public final void onRequestResponded(boolean b) {
        // Clears loading whenever this callback runs, whatever the outcome.
        viewModel.loading.a(false);
    }

    @Override
    public final void onUnAuthorized() {
    }

    /**
     * No event is posted for errors, so observers get neither found nor not-found.
     */
    @Override
    public final void onRequestError(String message) {
    }

    @Override
    public final void onServerError() {
    }

    @Override
    public final void onRequestComplete(Object data) {
        SingleIxModel singleIxModel = (SingleIxModel) data;
        // A null model and a proxy id of -1 both count as not found.
        if (singleIxModel == null || singleIxModel.getProxy().getId() == -1) {
            q liveData = this.viewModel.proxyNotFoundResult;
            liveData.a(new OneShotEvent(true));
            return;
        }
        q liveData2 = this.viewModel.proxyFoundResult;
        liveData2.a(new OneShotEvent(true));
    }

    @Override
    public final void onNoInternetError() {
    }

    @Override
    public final void onClientError() {
    }
}
