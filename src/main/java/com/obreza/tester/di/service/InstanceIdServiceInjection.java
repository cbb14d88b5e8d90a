/*
 * Declares a subcomponent interface and abstract builder for MyFirebaseInstanceIDService,
 * extending a.a.b_2 types without adding members.
 */
package com.obreza.tester.di.service;

import com.obreza.tester.service.MyFirebaseInstanceIDService;

public abstract class InstanceIdServiceInjection {

    public interface InstanceIdServiceSubcomponent extends a.a.b_2<MyFirebaseInstanceIDService> {


        abstract class InstanceIdSubcomponentBuilder extends a.a.b_2.a_2<MyFirebaseInstanceIDService>{

        }
    }

}
