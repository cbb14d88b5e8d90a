package com.obreza.tester.injection.members;

import com.obreza.tester.ui.widgets.HowTo;

/**
 * Member injector for {@link HowTo}, with its builder.
 */
public abstract class HowToInjectors {

    /**
     * The type argument here and in the nested base must both name HowTo.
     */
    public interface HowToInjector extends a.a.b_2<HowTo> {
        public abstract class HowToInjectorBase extends a.a.b_2.a_2<HowTo> {
        }
    }

}
