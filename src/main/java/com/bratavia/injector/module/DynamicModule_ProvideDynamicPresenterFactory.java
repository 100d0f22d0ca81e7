/*
 * Supplies DynamicPresenter to Dagger: each get() calls the module's provideDynamicPresenter and
 * throws NullPointerException rather than return null.
 */
package com.bratavia.injector.module;

import com.bratavia.injector.presenter.DynamicPresenter;

import dagger.internal.Factory;

public final class DynamicModule_ProvideDynamicPresenterFactory implements Factory<DynamicPresenter> {
  private final DynamicModule module;

  public DynamicModule_ProvideDynamicPresenterFactory(DynamicModule module) {  
    // A Java assert runs only when assertions are enabled; otherwise a null module shows up only
    // at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DynamicPresenter get() {  
    DynamicPresenter provided = module.provideDynamicPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DynamicPresenter> create(DynamicModule module) {  
    return new DynamicModule_ProvideDynamicPresenterFactory(module);
  }
}
