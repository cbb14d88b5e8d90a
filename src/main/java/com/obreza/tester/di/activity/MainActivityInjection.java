/*
 * Declares a MainActivity subcomponent interface and its abstract builder, both extending a.a.b_2
 * types; neither adds members.
 */
package com.obreza.tester.di.activity;

import a.a.b_2;

import com.obreza.tester.ui.activity.MainActivity.MainActivity;

public abstract class MainActivityInjection {

    public interface MainActivitySubcomponent extends b_2<MainActivity> {

        abstract class MainActivitySubcomponentBuilder extends b_2.a_2<MainActivity> {

        }

    }

}
