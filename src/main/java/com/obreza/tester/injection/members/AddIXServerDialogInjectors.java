package com.obreza.tester.injection.members;

import com.obreza.tester.ui.widgets.AddIXServerDialog;

/**
 * Member injector for {@link AddIXServerDialog}, with its builder.
 */
public abstract class AddIXServerDialogInjectors {

    /**
     * The type argument here and in the nested base class must both name AddIXServerDialog.
     */
    public interface AddIXServerDialogInjector extends a.a.b_2<AddIXServerDialog> {
        public abstract class AddIXServerDialogInjectorBase extends a.a.b_2.a_2<AddIXServerDialog> {
        }
    }

}
