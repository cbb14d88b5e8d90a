package com.obreza.tester.injection.members;

import com.obreza.tester.ui.widgets.TesDone;

/**
 * Member injector for {@link TesDone}, with its builder.
 */
public abstract class TesDoneInjectors {

    /**
     * The type argument here and in the nested base must both name TesDone.
     */
    public interface TesDoneInjector extends a.a.b_2<TesDone> {
        public abstract class TesDoneInjectorBase extends a.a.b_2.a_2<TesDone> {}
    }

}
