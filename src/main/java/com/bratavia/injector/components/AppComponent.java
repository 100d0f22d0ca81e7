/*
 * Singleton-scoped Dagger component built from AppModule whose only exposed binding is the
 * Application instance.
 */
package com.bratavia.injector.components;

import android.app.Application;

import com.bratavia.injector.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Application getApplication();

}
