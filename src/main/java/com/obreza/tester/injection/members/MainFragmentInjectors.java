package com.obreza.tester.injection.members;

import com.obreza.tester.ui.activity.MainActivity.fragments.IxTestFragment;

/**
 * Member injector for {@link IxTestFragment}, with its builder.
 */
public abstract class MainFragmentInjectors {

    /**
     * The type argument here and in the nested base class must both name IxTestFragment.
     */
    public interface MainFragmentInjector extends a.a.b_2<IxTestFragment> {
        public abstract class MainFragmentInjectorBase extends a.a.b_2.a_2<IxTestFragment> {}
    }

}
