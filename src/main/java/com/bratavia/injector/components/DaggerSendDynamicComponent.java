/*
 * Dagger-style implementation of SendDynamicComponent that supplies a DynamicPresenter from
 * DynamicModule. The Builder fills in the module, the constructor runs initialize to set up the
 * provider, and only after that can presenter() be called. Activity injection is a no-op, so the
 * presenter is reached through presenter() instead.
 */
package com.bratavia.injector.components;

import com.bratavia.injector.module.DynamicModule;
import com.bratavia.injector.module.DynamicModule_ProvideDynamicPresenterFactory;
import com.bratavia.injector.presenter.DynamicPresenter;
import com.bratavia.ui.learn.dynamic.SendDynamicActivity;

import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerSendDynamicComponent implements SendDynamicComponent {
  private Provider<DynamicPresenter> provideDynamicPresenterProvider;

  private DaggerSendDynamicComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }
  
  public static SendDynamicComponent create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // ScopedProvider caches the first DynamicPresenter the factory makes, so every presenter()
    // call on this component returns that same instance.
    this.provideDynamicPresenterProvider = ScopedProvider.create(DynamicModule_ProvideDynamicPresenterFactory.create(builder.dynamicModule));
  }

  @Override
  public void inject(SendDynamicActivity sendDynamicActivity) {
    MembersInjectors.<SendDynamicActivity>noOp().injectMembers(sendDynamicActivity);
  }

  @Override
  public DynamicPresenter presenter() {
    return provideDynamicPresenterProvider.get();
  }

  public static final class Builder {
    private DynamicModule dynamicModule;

    private Builder() {  
    }
    
    public SendDynamicComponent build() {  
      // Without an explicit module a fresh DynamicModule is used; the setter below rejects null,
      // so build never receives one.
      if (dynamicModule == null) {
        this.dynamicModule = new DynamicModule();
      }
      return new DaggerSendDynamicComponent(this);
    }
    
    public Builder dynamicModule(DynamicModule dynamicModule) {  
      if(dynamicModule == null) {
        throw new NullPointerException("dynamicModule");
      }
      this.dynamicModule = dynamicModule;
      return this;
    }
  }
}
