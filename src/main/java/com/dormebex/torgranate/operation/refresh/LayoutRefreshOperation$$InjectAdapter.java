/*
 * Injects a LayoutRefreshOperation's entity factory and background executor, then delegates to the
 * EntityRefreshOperation members binding for the inherited fields. attach resolves all three
 * bindings and must come before injectMembers. getDependencies lists the bindings for members
 * injection. Because both classes declare _entityFactory, the factory ends up in two fields, one
 * filled by each adapter.
 */
package com.dormebex.torgranate.operation.refresh;

import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code com.dormebex.torgranate.operation.refresh.LayoutRefreshOperation}s Members injections.
 * Note that this acts only on LayoutRefreshOperation's <i>directly declared</i> injected fields and methods;
 * fields declared by superclasses are injected through the supertype binding.
 */
public final class LayoutRefreshOperation$$InjectAdapter extends Binding<LayoutRefreshOperation>
    implements MembersInjector<LayoutRefreshOperation> {
  private Binding<EntityRefreshOperation> supertype;
  private Binding<EntityFactory> _entityFactory;
  private Binding<BackgroundExecutor> _executor;

  
  public LayoutRefreshOperation$$InjectAdapter() {
    // There is no provide key, so this binding only fills fields of existing objects; false marks
    // it as not a singleton.
    super(null, "members/com.dormebex.torgranate.operation.refresh.LayoutRefreshOperation", false, com.dormebex.torgranate.operation.refresh.LayoutRefreshOperation.class);
  }
  
   
  @Override public void attach(Linker linker) {
    _entityFactory = (Binding<EntityFactory>) linker.requestBinding("com.dormebex.torgranate.model.factory.EntityFactory", com.dormebex.torgranate.operation.refresh.LayoutRefreshOperation.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.BackgroundExecutor", com.dormebex.torgranate.operation.refresh.LayoutRefreshOperation.class, getClass().getClassLoader());
    // The parent binding is requested by its members/ key as a library binding, with no injections
    // required.
    supertype = (Binding<EntityRefreshOperation>) linker.requestBinding("members/com.dormebex.torgranate.operation.refresh.EntityRefreshOperation", com.dormebex.torgranate.operation.refresh.LayoutRefreshOperation.class, getClass().getClassLoader(), 
        /*mustHaveInjections =*/ false, 
        /*library =*/ true);
  }

  
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_entityFactory);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(supertype);
  }

  
  @Override public void injectMembers(LayoutRefreshOperation object) {
    // This sets the subclass's own _entityFactory, which hides the parent field of the same name.
    // The parent's copy is set by the supertype call below.
    object._entityFactory = _entityFactory.get();
    object._executor = _executor.get();
    supertype.injectMembers(object);
  }
}
