/*
 * Declares getters for MainActivityViewModel and IxListPresenter, plus a builder for the
 * subcomponent. DaggerAppComponent's implementation constructs a new object on every getter call.
 */
package com.obreza.tester.di;

import com.obreza.tester.ui.activity.MainActivity.fragments.ixlist.IxListPresenter;
import com.obreza.tester.ui.activity.MainActivity.viewmodel.MainActivityViewModel;

public interface ViewModelSubcomponent {
  MainActivityViewModel getMainPresenter();
  IxListPresenter getFragmentPresenter();

  interface ViewModelSubcomponentBuilder {
    ViewModelSubcomponent build();
  }
}
