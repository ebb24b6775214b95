/*
 * Injects the five services an EntityRefreshOperation uses (HTTP, settings, entity creation,
 * logging and MIME types), then hands the object to the Operation members binding. attach resolves
 * all six bindings through the linker. getDependencies reports them so the graph can link them.
 * injectMembers copies one instance from each binding into the object's package-visible fields.
 * Subclass adapters reach this one through their supertype binding, so it runs after their own
 * fields are set.
 */
package com.dormebex.torgranate.operation.refresh;

import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.logging.LoggingService;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.VersionedEntityMimeTypes;
import com.dormebex.torgranate.utils.HttpUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code com.dormebex.torgranate.operation.refresh.EntityRefreshOperation}s Members injections.
 * Note that this acts only on EntityRefreshOperation's <i>directly declared</i> injected fields and methods;
 * fields declared by superclasses are injected through the supertype binding.
 */
public final class EntityRefreshOperation$$InjectAdapter extends Binding<EntityRefreshOperation>
    implements MembersInjector<EntityRefreshOperation> {
  /**
   * Each binding field is null until attach runs, so calling injectMembers first would throw
   * NullPointerException.
   */
  private Binding<EntityFactory> _entityFactory;
  private Binding<HttpUtils> _httpUtils;
  private Binding<LoggingService> _loggingService;
  private Binding<SettingsService> _settingsService;
  private Binding<VersionedEntityMimeTypes> _versionedMimeTypes;

  private Binding<Operation> supertype;
  
  public EntityRefreshOperation$$InjectAdapter() {
    // Only the members key is given and there is no provide key, so the binding fills fields of
    // existing objects and is not a singleton.
    super(null, "members/com.dormebex.torgranate.operation.refresh.EntityRefreshOperation", false, com.dormebex.torgranate.operation.refresh.EntityRefreshOperation.class);
  }
  
   
  @Override public void attach(Linker linker) {
    // Plain keys ask for provided instances of each service. The key with the members/ prefix
    // below asks instead for members injection of the parent class.
    _httpUtils = (Binding<HttpUtils>) linker.requestBinding("com.dormebex.torgranate.utils.HttpUtils", com.dormebex.torgranate.operation.refresh.EntityRefreshOperation.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.dormebex.torgranate.configuration.SettingsService", com.dormebex.torgranate.operation.refresh.EntityRefreshOperation.class, getClass().getClassLoader());
    _entityFactory = (Binding<EntityFactory>) linker.requestBinding("com.dormebex.torgranate.model.factory.EntityFactory", com.dormebex.torgranate.operation.refresh.EntityRefreshOperation.class, getClass().getClassLoader());
    _loggingService = (Binding<LoggingService>) linker.requestBinding("com.dormebex.torgranate.logging.LoggingService", com.dormebex.torgranate.operation.refresh.EntityRefreshOperation.class, getClass().getClassLoader());
    _versionedMimeTypes = (Binding<VersionedEntityMimeTypes>) linker.requestBinding("com.dormebex.torgranate.operation.VersionedEntityMimeTypes", com.dormebex.torgranate.operation.refresh.EntityRefreshOperation.class, getClass().getClassLoader());
    // The parent binding is a library binding with no injections required, so Operation does not
    // need any injected fields of its own.
    supertype = (Binding<Operation>) linker.requestBinding("members/com.dormebex.torgranate.operation.Operation", com.dormebex.torgranate.operation.refresh.EntityRefreshOperation.class, getClass().getClassLoader(), 
        /*mustHaveInjections =*/ false, 
        /*library =*/ true);
  }

  
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members-injection set and none into the get set, because this
    // binding never creates an instance.
    injectMembersBindings.add(_httpUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_entityFactory);
    injectMembersBindings.add(_loggingService);
    injectMembersBindings.add(_versionedMimeTypes);
    injectMembersBindings.add(supertype);
  }

  
  @Override public void injectMembers(EntityRefreshOperation object) {
    object._httpUtils = _httpUtils.get();
    object._settingsService = _settingsService.get();
    object._entityFactory = _entityFactory.get();
    object._loggingService = _loggingService.get();
    object._versionedMimeTypes = _versionedMimeTypes.get();
    // The parent's fields are filled last, after this class's five.
    supertype.injectMembers(object);
  }
}
