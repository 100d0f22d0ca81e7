/*
 * Dagger scope annotation; a component marked with it keeps one instance of each scoped binding
 * for its own lifetime.
 */
package com.bratavia.injector;

import javax.inject.Scope;

@Scope
public @interface MyActivity {
}
