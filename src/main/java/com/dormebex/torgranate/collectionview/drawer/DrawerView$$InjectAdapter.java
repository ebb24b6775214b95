package com.dormebex.torgranate.collectionview.drawer;

import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members/com.dormebex.torgranate.collectionview.drawer.DrawerView.
 * Injection of the members of DrawerView, including @Injected members
 * in any superclasses.
 */
public final class DrawerView$$InjectAdapter extends Binding<DrawerView> implements MembersInjector<DrawerView> {
  private Binding<SettingsService> _settingsService;

  private Binding<ThreadUtils> _threadUtils;

  private Binding<BackgroundExecutor> _executor;

  private Binding<SignalFactory> _signalFactory;

  private Binding<AuthenticationModel> _authModel;

  public DrawerView$$InjectAdapter() {
    // The null provide key and false singleton flag make this binding inject members only. It
    // never constructs a DrawerView; the view calls inject on itself.
    super(null, "members/com.dormebex.torgranate.collectionview.drawer.DrawerView", false, DrawerView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Keys are fully qualified class names, so renaming or moving a dependency class means
    // updating these strings.
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.dormebex.torgranate.configuration.SettingsService", DrawerView.class, getClass().getClassLoader());
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.ThreadUtils", DrawerView.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.BackgroundExecutor", DrawerView.class, getClass().getClassLoader());
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.dormebex.torgranate.signal.SignalFactory", DrawerView.class, getClass().getClassLoader());
    _authModel = (Binding<AuthenticationModel>) linker.requestBinding("com.dormebex.torgranate.auth.AuthenticationModel", DrawerView.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   *
   * @param getBindings a set to populate with the binding's dependencies.
   * @param injectMembersBindings a set to populate with the bindings of the
   *     members to inject.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go in the members-injection set, not getBindings, because they are written into an
    // existing object rather than used to build one.
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_authModel);
  }

  /**
   * Inject dependencies into the fields of {@code object}.
   */
  @Override public void injectMembers(DrawerView object) {
    // Runs when DrawerView's constructor calls inject(this), so the fields are null until that
    // call returns.
    object._settingsService = _settingsService.get();
    object._threadUtils = _threadUtils.get();
    object._executor = _executor.get();
    object._signalFactory = _signalFactory.get();
    object._authModel = _authModel.get();
  }

}
