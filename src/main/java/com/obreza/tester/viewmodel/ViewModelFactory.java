/*
 * Creates view models on request by class: the constructor registers one creator per supported
 * class, each asking the subcomponent for its presenter, and a() picks a creator and runs it.
 * Unknown classes fail with IllegalArgumentException, and any exception thrown by a creator is
 * rethrown wrapped in a RuntimeException.
 */
package com.obreza.tester.viewmodel;

import androidx.lifecycle.v;
import androidx.lifecycle.ViewModelProvider;

import com.obreza.tester.di.ViewModelSubcomponent;
import com.obreza.tester.ui.activity.MainActivity.fragments.ixlist.IxListPresenter;
import com.obreza.tester.ui.activity.MainActivity.viewmodel.MainActivityViewModel;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Maps each view model class to a creator backed by the view model subcomponent. Lookup tries the
 * exact class first, then any registered subclass.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final androidx.b.a_2<Class, Callable<? extends v>> creators;

    public ViewModelFactory(ViewModelSubcomponent viewModelSubcomponent) {
        creators = new androidx.b.a_2<>();
        // The lambdas keep the subcomponent and call it on every request, so whether callers share
        // an instance depends on that subcomponent.
        creators.put(MainActivityViewModel.class, () -> createMainViewModel(viewModelSubcomponent));
        creators.put(IxListPresenter.class, () -> createFragmentViewModel(viewModelSubcomponent));
    }


    private static v createFragmentViewModel(ViewModelSubcomponent viewModelSubcomponent) {
        return viewModelSubcomponent.getFragmentPresenter();
    }

    private static v createMainViewModel(ViewModelSubcomponent viewModelSubcomponent) {
        return viewModelSubcomponent.getMainPresenter();
    }

    @Override
    public final <T extends v> T a(Class<T> modelClass) {
        Callable<? extends v> creator = creators.get(modelClass);
        if (creator == null) {
            // Fall back to the first registered class that is assignable to the requested one
            for (Map.Entry<Class, Callable<? extends v>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("Unknown model class " + modelClass);
        }
        try {
            // Unchecked cast: a creator returning the wrong type fails only when the caller uses
            // the result.
            return (T) creator.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
