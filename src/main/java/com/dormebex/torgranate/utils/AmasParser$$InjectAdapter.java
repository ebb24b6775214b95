/*
 * Supplies AmasParser to the graph by field injection: attach resolves bindings for Jackson's
 * JsonFactory and the EntityFactory, get creates an instance with the empty constructor, and
 * injectMembers sets both fields. attach has to run before the other methods, since the binding
 * fields are null until then. The parse methods read these fields, so an AmasParser created with
 * new instead of through this adapter would fail as soon as it parsed.
 */
package com.dormebex.torgranate.utils;

import com.fasterxml.jackson.core.JsonFactory;
import com.dormebex.torgranate.model.factory.EntityFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representation of injection.
 */
public final class AmasParser$$InjectAdapter extends Binding<AmasParser> implements MembersInjector<AmasParser>, Provider<AmasParser> {
  private Binding<JsonFactory> _jsonFactory;
  private Binding<EntityFactory> _entityFactory;

  public AmasParser$$InjectAdapter() {
    super("com.dormebex.torgranate.utils.AmasParser", "members/com.dormebex.torgranate.utils.AmasParser", true, AmasParser.class);
  }

  @Override
  public void attach(Linker linker) {
    _jsonFactory = (Binding<JsonFactory>) linker.requestBinding("com.fasterxml.jackson.core.JsonFactory", AmasParser.class, getClass().getClassLoader());
    _entityFactory = (Binding<EntityFactory>) linker.requestBinding("com.dormebex.torgranate.model.factory.EntityFactory", AmasParser.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set because they are written into fields after construction.
    injectMembersBindings.add(_jsonFactory);
    injectMembersBindings.add(_entityFactory);
  }

  @Override
  public AmasParser get() {
    AmasParser result = new AmasParser();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AmasParser object) {
    object._jsonFactory = _jsonFactory.get();
    object._entityFactory = _entityFactory.get();
  }
}
