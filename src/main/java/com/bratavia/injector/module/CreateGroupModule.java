/*
 * Empty Dagger module with no provider methods, so it supplies no bindings.
 */
package com.bratavia.injector.module;

import dagger.Module;

@Module
public class CreateGroupModule {

}
