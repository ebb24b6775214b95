/*
 * Fills the helper field of a CollectionRefreshOperation, then passes the same object to the
 * EntityRefreshOperation members binding so the inherited fields are filled as well. attach must
 * run before injectMembers, because both bindings stay null until the linker returns them.
 * getDependencies reports the two bindings as members-injection dependencies.
 */
package com.dormebex.torgranate.operation.refresh;

import com.dormebex.torgranate.operation.helpers.CollectionDependencyHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code com.dormebex.torgranate.operation.refresh.CollectionRefreshOperation}s Members injections.
 * Note that this acts only on CollectionRefreshOperation's <i>directly declared</i> injected fields and methods;
 * fields declared by superclasses are injected through the supertype binding.
 */
public final class CollectionRefreshOperation$$InjectAdapter extends Binding<CollectionRefreshOperation>
    implements MembersInjector<CollectionRefreshOperation> {
  private Binding<EntityRefreshOperation> supertype;
  private Binding<CollectionDependencyHelper> _helper;

  
  public CollectionRefreshOperation$$InjectAdapter() {
    // A null provide key means this binding only fills fields of instances made elsewhere and
    // never creates one; false marks it as not a singleton.
    super(null, "members/com.dormebex.torgranate.operation.refresh.CollectionRefreshOperation", false, com.dormebex.torgranate.operation.refresh.CollectionRefreshOperation.class);
  }
  
   
  @Override public void attach(Linker linker) {
    _helper = (Binding<CollectionDependencyHelper>) linker.requestBinding("com.dormebex.torgranate.operation.helpers.CollectionDependencyHelper", com.dormebex.torgranate.operation.refresh.CollectionRefreshOperation.class, getClass().getClassLoader());
    // The parent is requested by its members/ key as a library binding, with no injections
    // required of it.
    supertype = (Binding<EntityRefreshOperation>) linker.requestBinding("members/com.dormebex.torgranate.operation.refresh.EntityRefreshOperation", com.dormebex.torgranate.operation.refresh.CollectionRefreshOperation.class, getClass().getClassLoader(), 
        /*mustHaveInjections =*/ false, 
        /*library =*/ true);
  }

  
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_helper);
    injectMembersBindings.add(supertype);
  }

  
  @Override public void injectMembers(CollectionRefreshOperation object) {
    object._helper = _helper.get();
    // The subclass field is set first, then the supertype binding fills EntityRefreshOperation's
    // fields and passes the object on to its own parent binding.
    supertype.injectMembers(object);
  }
}
