/*
 * Declares a subcomponent interface and abstract builder for MyFirebaseMessagingService, extending
 * a.a.b_2 types without adding members.
 */
package com.obreza.tester.di.service;

import com.obreza.tester.service.MyFirebaseMessagingService;

public abstract class MessagingServiceInjection {

    public interface MessagingServiceSubcomponent extends a.a.b_2<MyFirebaseMessagingService> {


        abstract class MessagingSubcomponentBuilder extends a.a.b_2.a_2<MyFirebaseMessagingService>{

        }
    }

}
