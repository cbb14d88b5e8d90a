package com.obreza.tester.ui.activity.MainActivity.viewmodel;

import com.obreza.tester.App.OneShotEvent;
import com.obreza.tester.model.ix.SingleIxModel;
import com.obreza.tester.network.OnRequest;

/**
 * Turns the response to a contributed server into a thanks or a duplicate event.
 */
public final class ProxyCheckListener
        implements OnRequest {
    final MainActivityViewModel viewModel;

    public ProxyCheckListener(MainActivityViewModel mainViewModel) {
        viewModel = mainViewModel;
    }

    @Override
    public final void onRequestResponded(boolean isSuccess) {
        // Clears loading whenever this callback runs, whatever the outcome.
        viewModel.loading.a(false);
    }

    @Override
    public final void onUnAuthorized() {
    }

    /**
     * No event is posted for errors, so observers get neither thanks nor duplicate.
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
        // A null model and a proxy id of -1 both count as a duplicate.
        if (singleIxModel == null || singleIxModel.getProxy().getId() == -1) {
            viewModel.duplicateEvent.a(new OneShotEvent(true));
            return;
        }
        viewModel.contributedEvent.a(new OneShotEvent(true));
    }

    @Override
    public final void onNoInternetError() {
    }

    @Override
    public final void onClientError() {
    }
}
