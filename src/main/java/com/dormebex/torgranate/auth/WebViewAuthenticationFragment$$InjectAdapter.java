/*
 * Connects a WebViewAuthenticationFragment to Dagger 1 by looking up one binding for each of its
 * seven injected fields and copying their values into a fragment. The Linker calls attach first,
 * which stores each binding; getDependencies then reports them so the graph can link and check
 * them. After that, injectMembers fills an existing fragment, and get builds a new one and fills
 * it the same way. If attach has not run, the binding fields are still null and both injectMembers
 * and get throw a NullPointerException.
 */
package com.dormebex.torgranate.auth;

import com.dormebex.torgranate.analytics.AnalyticsTracker;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.HttpUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.web.WebViewUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for {@code WebViewAuthenticationFragment}.
 */
public final class WebViewAuthenticationFragment$$InjectAdapter
extends Binding<WebViewAuthenticationFragment>
implements MembersInjector<WebViewAuthenticationFragment>, Provider<WebViewAuthenticationFragment> {

  private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
  private Binding<EntitlementService> _entitlementService;
  private Binding<HttpUtils> _httpUtils;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<AnalyticsTracker> _analyticsTracker;
  private Binding<WebViewUtils> _webViewUtils;
  private Binding<NetworkUtils> _networkUtils;

  public WebViewAuthenticationFragment$$InjectAdapter() {
    // The first key is the class name used to provide instances, and the second, with the
    // "members/" prefix, is the key for members injection; false marks the binding as not a
    // singleton, so each get() builds a new fragment.
    super("com.dormebex.torgranate.auth.WebViewAuthenticationFragment", "members/com.dormebex.torgranate.auth.WebViewAuthenticationFragment", false, WebViewAuthenticationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the dependency's fully qualified class name, and the fragment class is passed as
    // the requester so failed lookups can name who needed them.
    _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("com.dormebex.torgranate.auth.AuthenticationHandlerFactory", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.dormebex.torgranate.entitlement.EntitlementService", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _httpUtils = (Binding<HttpUtils>) linker.requestBinding("com.dormebex.torgranate.utils.HttpUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.dormebex.torgranate.utils.DeviceUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _analyticsTracker = (Binding<AnalyticsTracker>) linker.requestBinding("com.dormebex.torgranate.analytics.AnalyticsTracker", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _webViewUtils = (Binding<WebViewUtils>) linker.requestBinding("com.dormebex.torgranate.web.WebViewUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.dormebex.torgranate.utils.NetworkUtils", WebViewAuthenticationFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings count as members-injection dependencies and none go into getBindings,
    // because the fragment is built with its no-argument constructor.
    injectMembersBindings.add(_authenticationHandlerFactory);
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_httpUtils);
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_analyticsTracker);
    injectMembersBindings.add(_webViewUtils);
    injectMembersBindings.add(_networkUtils);
  }

  @Override
  public WebViewAuthenticationFragment get() {
    // The fragment is constructed before any field is set, so the injected values are only there
    // after injectMembers returns.
    WebViewAuthenticationFragment result = new WebViewAuthenticationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WebViewAuthenticationFragment object) {
    // Each value is fetched through its binding on every call, so a dependency that is not a
    // singleton yields a fresh instance per fragment.
    object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
    object._entitlementService = _entitlementService.get();
    object._httpUtils = _httpUtils.get();
    object._deviceUtils = _deviceUtils.get();
    object._analyticsTracker = _analyticsTracker.get();
    object._webViewUtils = _webViewUtils.get();
    object._networkUtils = _networkUtils.get();
  }

}
