package com.obreza.tester.injection.members;

import com.obreza.tester.ui.widgets.RateUs;

/**
 * Member injector for {@link RateUs}, with its builder.
 */
public abstract class RateUsInjectors {

    /**
     * The type argument here and in the nested base must both name RateUs.
     */
    public interface RateUsInjector extends a.a.b_2<RateUs> {
        public abstract class RateUsInjectorBase extends a.a.b_2.a_2<RateUs> {}
    }

}
