package com.dormebex.torgranate.utils.performance;

import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a type, including its {@link Inject} constructor,
 * static member injection, instance member injection, and default no-args
 * constructor. These operations may be performed together to create and
 * return a fully-initialized instance, or separately to perform just the
 * tasks belonging to the owner type.
 */
public final class DpsRunnable$$InjectAdapter extends Binding<DpsRunnable>
      implements MembersInjector<DpsRunnable> {
  private Binding<ThreadUtils> _threadUtils;

  public DpsRunnable$$InjectAdapter() {
    // The null provider key means there is no way to get a DpsRunnable from the graph. false means
    // it is not a singleton. Only an existing instance is filled in, as its constructor does.
    super(null, "members/com.dormebex.torgranate.utils.performance.DpsRunnable", false, DpsRunnable.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key must match ThreadUtils' fully qualified name, or linking fails.
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.ThreadUtils", DpsRunnable.class, getClass().getClassLoader());
  }

  /**
   * Upon injection, this method will collect all @Inject dependencies,
   * since these are used to inject values into the returned
   * instance.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(DpsRunnable object) {
    // This is the only field filled in; _runnable and _timeTracker are set by the constructor.
    object._threadUtils = _threadUtils.get();
  }
}
