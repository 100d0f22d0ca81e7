/*
 * Dagger module that hands the Application given to its constructor to the graph as a singleton
 * binding, so each injection point gets that same object.
 */
package com.bratavia.injector.module;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }
}
