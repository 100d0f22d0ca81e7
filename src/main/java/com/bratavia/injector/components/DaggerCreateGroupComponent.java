/*
 * Dagger-style implementation of CreateGroupComponent: the Builder supplies a CreateGroupModule,
 * creating a new one if none was given, and build wraps it in the component. Its injection step
 * leaves the activity's fields alone.
 */
package com.bratavia.injector.components;

import com.bratavia.injector.module.CreateGroupModule;
import com.bratavia.ui.classmate.group.CreateGroupDetailActivity;

import dagger.internal.MembersInjectors;

public final class DaggerCreateGroupComponent implements CreateGroupComponent {

  private DaggerCreateGroupComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }
  
  public static CreateGroupComponent create() {  
    return builder().build();
  }

  @SuppressWarnings("unused")
  private void initialize(final Builder builder) {  
  }


  @Override
  public CreateGroupDetailActivity inject(CreateGroupDetailActivity createGroupDetailActivity) {
    // The no-op injector leaves every field of the activity as it was; the same instance is
    // returned so callers can chain the call.
    MembersInjectors.<CreateGroupDetailActivity>noOp().injectMembers(createGroupDetailActivity);
    return createGroupDetailActivity;
  }

  public static final class Builder {

    private CreateGroupModule createGroupModule;

    private Builder() {  
    }
    
    public CreateGroupComponent build() {  
      if (createGroupModule == null) {
        this.createGroupModule = new CreateGroupModule();
      }
      return new DaggerCreateGroupComponent(this);
    }

    public Builder createGroupModule(CreateGroupModule createGroupModule) {  
      // Passing null fails at once with a NullPointerException naming the module, rather than
      // falling back to the default in build.
      if(createGroupModule == null) {
        throw new NullPointerException("createGroupModule");
      }
      this.createGroupModule = createGroupModule;
      return this;
    }
  }
}
