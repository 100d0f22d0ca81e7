package com.bratavia.injector.module;

import com.bratavia.injector.MyActivity;
import com.bratavia.injector.presenter.DynamicPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Provides a new DynamicPresenter to Dagger, marked with the MyActivity annotation.
 */
@Module
public class DynamicModule {
    @Provides
    @MyActivity
    DynamicPresenter provideDynamicPresenter() {
        return new DynamicPresenter();
    }

}
