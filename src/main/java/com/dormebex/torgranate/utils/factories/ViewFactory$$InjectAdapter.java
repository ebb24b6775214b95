/*
 * Supplies ViewFactory instances to a Dagger object graph. The constructor registers the binding
 * under the type's key and its members key and marks it as a singleton. attach resolves one
 * binding per injected dependency through the Linker, and getDependencies reports those bindings
 * so the graph can link them. get or injectMembers then pulls a value from each binding into the
 * matching field of ViewFactory. attach must run before getDependencies, get or injectMembers,
 * because until then every binding field is null.
 */
package com.dormebex.torgranate.utils.factories;

import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.pinning.PinManager;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.purchasing.PurchasingService;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a type, including its {@link Inject} constructor,
 * static member injection, instance member injection, and default no-args
 * constructor. These operations may be performed together to create and
 * return a fully-initialized instance, or separately to perform just the
 * tasks belonging to the owner type.
 */
public final class ViewFactory$$InjectAdapter extends Binding<ViewFactory>
      implements MembersInjector<ViewFactory>, Provider<ViewFactory> {
  /**
   * Each field holds the graph's binding for one injected field of ViewFactory, and all of them
   * stay null until attach fills them.
   */
  private Binding<EntitlementService> _entitlementService;
  private Binding<AuthenticationModel> _authModel;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<SettingsService> _settingsService;
  private Binding<PinManager> _pinManager;
  private Binding<CollectionEvents> _collectionEvents;
  private Binding<PurchasingService> _purchasingService;
  private Binding<DeviceUtils> _deviceUtils;

  public ViewFactory$$InjectAdapter() {
    // The first key lets the graph provide ViewFactory itself, while the members/ key lets it
    // inject an existing instance. The flag true marks the binding as a singleton, matching the
    // @Singleton on ViewFactory, and ViewFactory.class is passed as the object that requires the
    // binding.
    super("com.dormebex.torgranate.utils.factories.ViewFactory", "members/com.dormebex.torgranate.utils.factories.ViewFactory", true, ViewFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request uses the dependency's fully qualified class name as its key, plus this
    // adapter's class loader. The casts are unchecked because requestBinding returns an untyped
    // Binding.
    _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.dormebex.torgranate.entitlement.EntitlementService", ViewFactory.class, getClass().getClassLoader());
    _authModel = (Binding<AuthenticationModel>) linker.requestBinding("com.dormebex.torgranate.auth.AuthenticationModel", ViewFactory.class, getClass().getClassLoader());
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.ThreadUtils", ViewFactory.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.BackgroundExecutor", ViewFactory.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.dormebex.torgranate.configuration.SettingsService", ViewFactory.class, getClass().getClassLoader());
    _pinManager = (Binding<PinManager>) linker.requestBinding("com.dormebex.torgranate.collectionview.pinning.PinManager", ViewFactory.class, getClass().getClassLoader());
    _collectionEvents = (Binding<CollectionEvents>) linker.requestBinding("com.dormebex.torgranate.analytics.CollectionEvents", ViewFactory.class, getClass().getClassLoader());
    _purchasingService = (Binding<PurchasingService>) linker.requestBinding("com.dormebex.torgranate.purchasing.PurchasingService", ViewFactory.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.dormebex.torgranate.utils.DeviceUtils", ViewFactory.class, getClass().getClassLoader());
  }

  /**
   * Upon injection, this method will collect all @Inject dependencies,
   * since these are used to inject values into the returned
   * instance.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine bindings go into the members set rather than getBindings, since ViewFactory
    // receives them through field injection and its constructor takes no arguments.
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_authModel);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_pinManager);
    injectMembersBindings.add(_collectionEvents);
    injectMembersBindings.add(_purchasingService);
    injectMembersBindings.add(_deviceUtils);
  }

  @Override
  public ViewFactory get() {
    // The no-argument constructor is called directly, so the fields are filled only by the
    // injectMembers call that follows.
    ViewFactory result = new ViewFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ViewFactory object) {
    // Each binding's get is called at injection time, so the object receives whatever instance the
    // graph supplies for each type. The assignments write the fields directly, which works only
    // while ViewFactory keeps them package-visible in this same package.
    object._entitlementService = _entitlementService.get();
    object._authModel = _authModel.get();
    object._threadUtils = _threadUtils.get();
    object._executor = _executor.get();
    object._settingsService = _settingsService.get();
    object._pinManager = _pinManager.get();
    object._collectionEvents = _collectionEvents.get();
    object._purchasingService = _purchasingService.get();
    object._deviceUtils = _deviceUtils.get();
  }
}
