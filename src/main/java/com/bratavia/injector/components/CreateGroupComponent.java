/*
 * Activity-scoped Dagger component built from CreateGroupModule; inject takes a
 * CreateGroupDetailActivity and returns that same instance after injection.
 */
package com.bratavia.injector.components;

import com.bratavia.injector.MyActivity;
import com.bratavia.injector.module.CreateGroupModule;
import com.bratavia.ui.classmate.group.CreateGroupDetailActivity;

import dagger.Component;

@MyActivity
@Component(modules = CreateGroupModule.class)
public interface CreateGroupComponent {
    CreateGroupDetailActivity inject(CreateGroupDetailActivity createGroupDetailActivity);
}
