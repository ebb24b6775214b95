/*
 * Supplies ActivityLifecycleService to the graph through constructor injection: attach resolves
 * bindings for MainApplication and SignalFactory, and get reads both and passes them to the
 * constructor. attach has to run first, since get dereferences both fields. The true flag in the
 * constructor call marks the binding as a singleton, which matches the class's @Singleton
 * annotation.
 */
package com.dormebex.torgranate.utils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representation of injection.
 */
public final class ActivityLifecycleService$$InjectAdapter extends Binding<ActivityLifecycleService> implements Provider<ActivityLifecycleService> {
  private Binding<com.dormebex.torgranate.MainApplication> app;
  private Binding<com.dormebex.torgranate.signal.SignalFactory> signalFactory;

  public ActivityLifecycleService$$InjectAdapter() {
    super("com.dormebex.torgranate.utils.ActivityLifecycleService", "members/com.dormebex.torgranate.utils.ActivityLifecycleService", true, ActivityLifecycleService.class);
  }

  @Override
  public void attach(Linker linker) {
    app = (Binding<com.dormebex.torgranate.MainApplication>) linker.requestBinding("com.dormebex.torgranate.MainApplication", ActivityLifecycleService.class, getClass().getClassLoader());
    signalFactory = (Binding<com.dormebex.torgranate.signal.SignalFactory>) linker.requestBinding("com.dormebex.torgranate.signal.SignalFactory", ActivityLifecycleService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies go in the get set because they are constructor arguments; nothing is
    // written into fields afterwards.
    getBindings.add(app);
    getBindings.add(signalFactory);
  }

  @Override
  public ActivityLifecycleService get() {
    ActivityLifecycleService result = new ActivityLifecycleService(app.get(), signalFactory.get());
    return result;
  }
}
