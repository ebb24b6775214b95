/*
 * Supplies AnalyticsTracker instances to the Dagger 1 object graph and fills the five @Inject
 * fields of existing instances. The Linker must call attach first, which looks up each
 * dependency's binding by its fully qualified class name. getDependencies then reports those
 * bindings so the graph can link them. get builds a tracker with the no-argument constructor and
 * passes it through injectMembers, which takes each dependency from its binding and assigns it to
 * the package-visible field of the same name.
 */
package com.dormebex.torgranate.analytics;

import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.utils.AlertUtils;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing injections of {@link InjectMembers} and a new instance.
 * This will only be used if references are made to {@code Provider<InjectMembersClass>}.
 * If no references to {@code Provider<InjectMembersClass>} are made, then your binding
 * should not extend {@code Binding<InjectMembersClass>}, and instead should simply implement
 * {@code MembersInjector<InjectMembersClass>}
 */
public final class AnalyticsTracker$$InjectAdapter extends Binding<AnalyticsTracker> implements MembersInjector<AnalyticsTracker>, Provider<AnalyticsTracker> {
  
  /**
   * Each of these stays null until attach runs, so get and injectMembers must only be called after
   * linking.
   */
  private Binding<AlertUtils> _alertUtils;
  private Binding<PreferencesService> _preferencesService;
  private Binding<SettingsService> _settingsService;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<DeviceUtils> _deviceUtils;
  
  public AnalyticsTracker$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, true to mark the binding as a
    // singleton (matching @Singleton on the class), and the class named as the requester.
    super("com.dormebex.torgranate.analytics.AnalyticsTracker", "members/com.dormebex.torgranate.analytics.AnalyticsTracker", true, AnalyticsTracker.class);
  }
  
  @Override
  public void attach(Linker linker) {
    // Each key string must match the dependency's own provide key, and the adapter's class loader
    // is used to load it.
    _alertUtils = (Binding<AlertUtils>)linker.requestBinding("com.dormebex.torgranate.utils.AlertUtils", AnalyticsTracker.class, getClass().getClassLoader());
    _preferencesService = (Binding<PreferencesService>)linker.requestBinding("com.dormebex.torgranate.utils.PreferencesService", AnalyticsTracker.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.dormebex.torgranate.configuration.SettingsService", AnalyticsTracker.class, getClass().getClassLoader());
    _networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.dormebex.torgranate.utils.NetworkUtils", AnalyticsTracker.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.dormebex.torgranate.utils.DeviceUtils", AnalyticsTracker.class, getClass().getClassLoader());
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members-injection set and none into getBindings, because the tracker is
    // built with its no-argument constructor and receives everything by field injection.
    injectMembersBindings.add(_alertUtils);
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_deviceUtils);
  }
  
  @Override
  public AnalyticsTracker get() {
    AnalyticsTracker result = new AnalyticsTracker();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(AnalyticsTracker object) {
    object._alertUtils = _alertUtils.get();
    object._preferencesService = _preferencesService.get();
    object._settingsService = _settingsService.get();
    object._networkUtils = _networkUtils.get();
    object._deviceUtils = _deviceUtils.get();
  }
  
}
