/*
 * Lets Dagger's object graph build and fill the singleton ViewControllerFactory through field
 * injection. The linker first calls attach, which looks up one binding per dependency by its fully
 * qualified class name. getDependencies then reports all of them as members-injection dependencies
 * so the graph can resolve them. After that, get creates a factory with its no-argument
 * constructor, and injectMembers copies each binding's current value into the matching
 * package-private field. Calling get or injectMembers before attach has run would dereference null
 * binding fields.
 */
package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.analytics.ArticleEvents;
import com.dormebex.torgranate.analytics.BannerEvents;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.analytics.metrics.ReferralMetrics;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.purge.PurgeManager;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.PreferencesService;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} of {@code ViewControllerFactory}.
 */
public final class ViewControllerFactory$$InjectAdapter extends Binding<ViewControllerFactory> implements MembersInjector<ViewControllerFactory>, Provider<ViewControllerFactory> {
  private Binding<SignalFactory> _signalFactory;
  private Binding<ArticleViewUtils> _articleViewUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<ViewFactory> _viewFactory;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<CollectionEvents> _collectionEvents;
  private Binding<ArticleEvents> _articleEvents;
  private Binding<BannerEvents> _bannerEvents;
  private Binding<ReferralMetrics> _referralMetrics;
  private Binding<EntitlementService> _entitlementService;
  private Binding<AuthenticationModel> _authenticationModel;
  private Binding<OperationFactory> _operationFactory;
  private Binding<PreferencesService> _preferencesService;
  private Binding<PurgeManager> _purgeManager;

  public ViewControllerFactory$$InjectAdapter() {
    super("com.dormebex.torgranate.collectionview.controller.ViewControllerFactory", "members/com.dormebex.torgranate.collectionview.controller.ViewControllerFactory", true, ViewControllerFactory.class);
  }
  /**
   * Requests each dependency by its key string, which must exactly match the fully qualified name
   * of the bound type or the linker cannot resolve it. ViewControllerFactory is passed as the
   * requiring class, and this adapter's class loader is used to load the types. The unchecked
   * casts rely on each key naming the type its field expects.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.dormebex.torgranate.signal.SignalFactory", ViewControllerFactory.class, getClass().getClassLoader());
    _articleViewUtils = (Binding<ArticleViewUtils>) linker.requestBinding("com.dormebex.torgranate.collectionview.controller.ArticleViewUtils", ViewControllerFactory.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.dormebex.torgranate.configuration.SettingsService", ViewControllerFactory.class, getClass().getClassLoader());
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.ThreadUtils", ViewControllerFactory.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.BackgroundExecutor", ViewControllerFactory.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.dormebex.torgranate.utils.DeviceUtils", ViewControllerFactory.class, getClass().getClassLoader());
    _viewFactory = (Binding<ViewFactory>) linker.requestBinding("com.dormebex.torgranate.utils.factories.ViewFactory", ViewControllerFactory.class, getClass().getClassLoader());
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.dormebex.torgranate.utils.NetworkUtils", ViewControllerFactory.class, getClass().getClassLoader());
    _collectionEvents = (Binding<CollectionEvents>) linker.requestBinding("com.dormebex.torgranate.analytics.CollectionEvents", ViewControllerFactory.class, getClass().getClassLoader());
    _articleEvents = (Binding<ArticleEvents>) linker.requestBinding("com.dormebex.torgranate.analytics.ArticleEvents", ViewControllerFactory.class, getClass().getClassLoader());
    _bannerEvents = (Binding<BannerEvents>) linker.requestBinding("com.dormebex.torgranate.analytics.BannerEvents", ViewControllerFactory.class, getClass().getClassLoader());
    _referralMetrics = (Binding<ReferralMetrics>) linker.requestBinding("com.dormebex.torgranate.analytics.metrics.ReferralMetrics", ViewControllerFactory.class, getClass().getClassLoader());
    _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.dormebex.torgranate.entitlement.EntitlementService", ViewControllerFactory.class, getClass().getClassLoader());
    _authenticationModel = (Binding<AuthenticationModel>) linker.requestBinding("com.dormebex.torgranate.auth.AuthenticationModel", ViewControllerFactory.class, getClass().getClassLoader());
    _operationFactory = (Binding<OperationFactory>) linker.requestBinding("com.dormebex.torgranate.operation.OperationFactory", ViewControllerFactory.class, getClass().getClassLoader());
    _preferencesService = (Binding<PreferencesService>) linker.requestBinding("com.dormebex.torgranate.utils.PreferencesService", ViewControllerFactory.class, getClass().getClassLoader());
    _purgeManager = (Binding<PurgeManager>) linker.requestBinding("com.dormebex.torgranate.operation.purge.PurgeManager", ViewControllerFactory.class, getClass().getClassLoader());
  }
  /**
   * Every dependency goes into injectMembersBindings and none into getBindings. The factory's
   * constructor takes no arguments, so all its dependencies arrive through fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_articleViewUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_viewFactory);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_collectionEvents);
    injectMembersBindings.add(_articleEvents);
    injectMembersBindings.add(_bannerEvents);
    injectMembersBindings.add(_referralMetrics);
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_authenticationModel);
    injectMembersBindings.add(_operationFactory);
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_purgeManager);
  }
  /**
   * Constructs the factory with the empty constructor and then injects it, so the returned factory
   * already has all its fields set. The singleton flag given in the constructor governs whether
   * the graph reuses the result.
   */
  @Override
  public ViewControllerFactory get() {
    ViewControllerFactory result = new ViewControllerFactory();
    injectMembers(result);
    return result;
  }
  /**
   * Assigns the fields directly. This works because the factory's fields are package-private and
   * this adapter is in the same package. Each value comes from that binding's get, so what is
   * assigned depends on how the dependency is itself bound.
   */
  @Override
  public void injectMembers(ViewControllerFactory object) {
    object._signalFactory = _signalFactory.get();
    object._articleViewUtils = _articleViewUtils.get();
    object._settingsService = _settingsService.get();
    object._threadUtils = _threadUtils.get();
    object._executor = _executor.get();
    object._deviceUtils = _deviceUtils.get();
    object._viewFactory = _viewFactory.get();
    object._networkUtils = _networkUtils.get();
    object._collectionEvents = _collectionEvents.get();
    object._articleEvents = _articleEvents.get();
    object._bannerEvents = _bannerEvents.get();
    object._referralMetrics = _referralMetrics.get();
    object._entitlementService = _entitlementService.get();
    object._authenticationModel = _authenticationModel.get();
    object._operationFactory = _operationFactory.get();
    object._preferencesService = _preferencesService.get();
    object._purgeManager = _purgeManager.get();
  }
}
