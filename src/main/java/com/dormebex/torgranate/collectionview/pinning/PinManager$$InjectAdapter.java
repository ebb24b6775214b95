/*
 * Constructs the singleton PinManager for the Dagger object graph by constructor injection. attach
 * asks the linker for one binding per constructor dependency, keyed by fully qualified class name,
 * and stores each in a field. getDependencies reports those same ten bindings so the graph can
 * validate and link them. get then pulls an instance from each binding and passes them to the
 * PinManager constructor. attach has to run before get; until then every binding field is null and
 * get would fail.
 */
package com.dormebex.torgranate.collectionview.pinning;

import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.ActivityLifecycleService;
import com.dormebex.torgranate.utils.DatabaseUtils;
import com.dormebex.torgranate.utils.ExceptionUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.PreferencesService;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link PinManager}.
 */
public final class PinManager$$InjectAdapter extends Binding<PinManager> implements Provider<PinManager> {
  /**
   * Each field holds the linked binding for one PinManager constructor argument; all stay null
   * until attach assigns them.
   */
  private Binding<OperationFactory> operationFactory;
  private Binding<BackgroundExecutor> executor;
  private Binding<SignalFactory> signalFactory;
  private Binding<NetworkUtils> networkUtils;
  private Binding<ActivityLifecycleService> activityLifecycleService;
  private Binding<DatabaseUtils> databaseUtils;
  private Binding<PreferencesService> preferenceService;
  private Binding<CollectionEvents> collectionEvents;
  private Binding<ExceptionUtils> exceptionUtils;
  private Binding<PinUtils> pinUtils;

  public PinManager$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, the singleton flag (true,
    // matching the @Singleton on PinManager) and the class that requires the binding.
    super("com.dormebex.torgranate.collectionview.pinning.PinManager", "members/com.dormebex.torgranate.collectionview.pinning.PinManager", true, PinManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   *
   * @param linker
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Every request names its dependency by fully qualified class name and passes PinManager.class
    // as the requirer. The adapter's own class loader is used to find the matching adapter.
    operationFactory = (Binding<OperationFactory>) linker.requestBinding("com.dormebex.torgranate.operation.OperationFactory", PinManager.class, getClass().getClassLoader());
    executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.BackgroundExecutor", PinManager.class, getClass().getClassLoader());
    signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.dormebex.torgranate.signal.SignalFactory", PinManager.class, getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.dormebex.torgranate.utils.NetworkUtils", PinManager.class, getClass().getClassLoader());
    activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("com.dormebex.torgranate.utils.ActivityLifecycleService", PinManager.class, getClass().getClassLoader());
    databaseUtils = (Binding<DatabaseUtils>) linker.requestBinding("com.dormebex.torgranate.utils.DatabaseUtils", PinManager.class, getClass().getClassLoader());
    preferenceService = (Binding<PreferencesService>) linker.requestBinding("com.dormebex.torgranate.utils.PreferencesService", PinManager.class, getClass().getClassLoader());
    collectionEvents = (Binding<CollectionEvents>) linker.requestBinding("com.dormebex.torgranate.analytics.CollectionEvents", PinManager.class, getClass().getClassLoader());
    exceptionUtils = (Binding<ExceptionUtils>) linker.requestBinding("com.dormebex.torgranate.utils.ExceptionUtils", PinManager.class, getClass().getClassLoader());
    pinUtils = (Binding<PinUtils>) linker.requestBinding("com.dormebex.torgranate.collectionview.pinning.PinUtils", PinManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies for the injectable
   * fields, methods and constructor.
   *
   * @param getBindings found bindings should be added to this set
   * @param injectMembersBindings
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into getBindings and none into injectMembersBindings, since PinManager
    // takes every dependency through its constructor and has no injected fields.
    getBindings.add(operationFactory);
    getBindings.add(executor);
    getBindings.add(signalFactory);
    getBindings.add(networkUtils);
    getBindings.add(activityLifecycleService);
    getBindings.add(databaseUtils);
    getBindings.add(preferenceService);
    getBindings.add(collectionEvents);
    getBindings.add(exceptionUtils);
    getBindings.add(pinUtils);
  }

  /**
   * Invoked to create, inject dependencies to, collect bindings for, and
   * return an instance.
   */
  @Override
  public PinManager get() {
    // Arguments are read in the constructor's parameter order, and each get() on a dependency
    // binding supplies that dependency's instance.
    PinManager result = new PinManager(operationFactory.get(), executor.get(), signalFactory.get(), networkUtils.get(), activityLifecycleService.get(), databaseUtils.get(), preferenceService.get(), collectionEvents.get(), exceptionUtils.get(), pinUtils.get());
    return result;
  }

}
