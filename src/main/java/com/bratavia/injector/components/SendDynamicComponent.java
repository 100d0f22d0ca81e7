/*
 * Activity-scoped Dagger component built from DynamicModule that can inject a SendDynamicActivity
 * and hands out its DynamicPresenter; DaggerSendDynamicComponent implements it.
 */
package com.bratavia.injector.components;

import com.bratavia.injector.MyActivity;
import com.bratavia.injector.module.DynamicModule;
import com.bratavia.injector.presenter.DynamicPresenter;
import com.bratavia.ui.learn.dynamic.SendDynamicActivity;

import dagger.Component;

@MyActivity
@Component(modules = DynamicModule.class)
public interface SendDynamicComponent {
    void inject(SendDynamicActivity activity);

    DynamicPresenter presenter();
}
