/*
 * Fills the injected fields of a CollectionUpdateCheckOperation through Dagger's linker. attach
 * resolves a provider binding for the collection dependency helper and a members binding for the
 * superclass. getDependencies reports both bindings so the graph can check them. injectMembers
 * then sets the helper and passes the same object on to fill the inherited fields. attach must run
 * before injectMembers, because both binding fields stay null until it does.
 */
package com.dormebex.torgranate.operation.update;

import com.dormebex.torgranate.operation.helpers.CollectionDependencyHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for CollectionUpdateCheckOperation,
 * a subclass of EntityUpdateCheckOperation.
 */
public final class CollectionUpdateCheckOperation$$InjectAdapter extends Binding<CollectionUpdateCheckOperation> implements MembersInjector<CollectionUpdateCheckOperation> {
  private Binding<CollectionDependencyHelper> _helper;
  private Binding<EntityUpdateCheckOperation> supertype;

  public CollectionUpdateCheckOperation$$InjectAdapter() {
    // The "members/" key makes this a members-only binding, so it fills in existing objects rather
    // than providing new ones.
    super(null, "members/com.dormebex.torgranate.operation.update.CollectionUpdateCheckOperation", false, CollectionUpdateCheckOperation.class);
  }

  @Override
  public void attach(Linker linker) {
    _helper = (Binding<CollectionDependencyHelper>)linker.requestBinding("com.dormebex.torgranate.operation.helpers.CollectionDependencyHelper", CollectionUpdateCheckOperation.class,
        getClass().getClassLoader());
    // The superclass is requested by its members key, so the inherited @Inject fields are filled
    // by that class's own adapter.
    supertype = (Binding<EntityUpdateCheckOperation>)linker.requestBinding("members/com.dormebex.torgranate.operation.update.EntityUpdateCheckOperation", CollectionUpdateCheckOperation.class, 
        getClass().getClassLoader(), false,
        true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_helper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CollectionUpdateCheckOperation object) {
    object._helper = _helper.get();
    // The subclass field is set first, and only then are the inherited fields filled.
    supertype.injectMembers(object);
  }

}
