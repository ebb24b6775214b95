/*
 * Fills the injected fields of a CollectionVisibilityCheckOperation through Dagger's linker.
 * attach resolves a provider binding for the entitlement service and a members binding for the
 * superclass. getDependencies reports both bindings so the graph can check them. injectMembers
 * sets the entitlement service and then passes the same object on so the inherited fields are
 * filled as well. attach must run before injectMembers, because the binding fields remain null
 * until it does.
 */
package com.dormebex.torgranate.operation.update;

import com.dormebex.torgranate.entitlement.EntitlementService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for CollectionVisibilityCheckOperation,
 * a subclass of EntityUpdateCheckOperation.
 */
public final class CollectionVisibilityCheckOperation$$InjectAdapter extends Binding<CollectionVisibilityCheckOperation> implements MembersInjector<CollectionVisibilityCheckOperation> {
  private Binding<EntitlementService> _entitlementService;
  private Binding<EntityUpdateCheckOperation> supertype;

  public CollectionVisibilityCheckOperation$$InjectAdapter() {
    // The "members/" key makes this a members-only binding, so it fills existing objects rather
    // than creating them.
    super(null, "members/com.dormebex.torgranate.operation.update.CollectionVisibilityCheckOperation", false, CollectionVisibilityCheckOperation.class);
  }

  @Override
  public void attach(Linker linker) {
    _entitlementService = (Binding<EntitlementService>)linker.requestBinding("com.dormebex.torgranate.entitlement.EntitlementService", CollectionVisibilityCheckOperation.class,
        getClass().getClassLoader());
    // The superclass's members key chains injection to the EntityUpdateCheckOperation adapter.
    supertype = (Binding<EntityUpdateCheckOperation>)linker.requestBinding("members/com.dormebex.torgranate.operation.update.EntityUpdateCheckOperation", CollectionVisibilityCheckOperation.class, 
        getClass().getClassLoader(), false,
        true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CollectionVisibilityCheckOperation object) {
    object._entitlementService = _entitlementService.get();
    // The own field is set first, then the inherited ones.
    supertype.injectMembers(object);
  }

}
