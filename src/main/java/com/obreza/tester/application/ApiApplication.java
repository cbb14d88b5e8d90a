/*
 * Builds the dependency component in a(), injecting this application into it before returning it,
 * and hands out activityInjector from both b() and c(); that field is not assigned anywhere in
 * this class, so both return whatever the injection left in it.
 */
package com.obreza.tester.application;

import a.a.b_2;
import a.a.c_2;
import a.a.e;

import android.app.Activity;

import com.obreza.tester.di.AppComponent;
import com.obreza.tester.di.DaggerAppComponent;

public class ApiApplication extends c_2 {

    public e<Activity> activityInjector;

    @Override
    public final b_2<? extends c_2> a() {
        AppComponent appComponent = DaggerAppComponent.builder()
                .application(this)
                .build();
        appComponent.injectApplication(this);
        return appComponent;
    }

    @Override
    public final e<Activity> b() {
        return activityInjector;
    }

    @Override
    public final b_2 c() {
        return activityInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        d.a.a_2.a(new d.a.a_2.a_3());
    }


}
