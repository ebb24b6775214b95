/*
 * Fills the four injected service fields of an EntityUpdateCheckOperation through Dagger's linker,
 * then chains to the Operation members binding. attach requests one provider binding per field
 * plus the superclass members binding. getDependencies lists all five so the object graph can
 * validate them before any injection. injectMembers copies each provider's value into the matching
 * field and then delegates to the Operation binding for fields declared higher up. The subclass
 * adapters for collection operations delegate here in turn, so one call fills the whole class
 * chain. attach must precede injectMembers, since each binding field is null until then.
 */
package com.dormebex.torgranate.operation.update;

import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.VersionedEntityMimeTypes;
import com.dormebex.torgranate.utils.HttpUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for EntityUpdateCheckOperation.
 */
public final class EntityUpdateCheckOperation$$InjectAdapter extends Binding<EntityUpdateCheckOperation> implements MembersInjector<EntityUpdateCheckOperation> {
  private Binding<EntityFactory> _entityFactory;
  private Binding<HttpUtils> _httpUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<VersionedEntityMimeTypes> _versionedMimeTypes;
  private Binding<Operation> supertype;

  public EntityUpdateCheckOperation$$InjectAdapter() {
    // The "members/" key marks a members-only binding, used to fill objects built elsewhere.
    super(null, "members/com.dormebex.torgranate.operation.update.EntityUpdateCheckOperation", false, EntityUpdateCheckOperation.class);
  }

  @Override
  public void attach(Linker linker) {
    _httpUtils = (Binding<HttpUtils>)linker.requestBinding("com.dormebex.torgranate.utils.HttpUtils", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.dormebex.torgranate.configuration.SettingsService", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    _entityFactory = (Binding<EntityFactory>)linker.requestBinding("com.dormebex.torgranate.model.factory.EntityFactory", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    _versionedMimeTypes = (Binding<VersionedEntityMimeTypes>)linker.requestBinding("com.dormebex.torgranate.operation.VersionedEntityMimeTypes", EntityUpdateCheckOperation.class, getClass().getClassLoader());
    // The superclass is requested by members key, so fields declared in Operation are injected by
    // its own adapter.
    supertype = (Binding<Operation>)linker.requestBinding("members/com.dormebex.torgranate.operation.Operation", EntityUpdateCheckOperation.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings are members-injection dependencies, because none of them is used to
    // construct an instance.
    injectMembersBindings.add(_httpUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_entityFactory);
    injectMembersBindings.add(_versionedMimeTypes);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(EntityUpdateCheckOperation object) {
    object._httpUtils = _httpUtils.get();
    object._settingsService = _settingsService.get();
    object._entityFactory = _entityFactory.get();
    object._versionedMimeTypes = _versionedMimeTypes.get();
    // The fields of this class are assigned before those of Operation.
    supertype.injectMembers(object);
  }

}
