package com.dormebex.torgranate.collectionview.gesture;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<DpsGestureDetector>} implementation which satisfies
 * requests for {@code javax.inject.Provider<DpsGestureDetector>} and
 * {@code Lazy<DpsGestureDetector>}
 * in addition to {@code DpsGestureDetector}.
 */
public final class DpsGestureDetector$$InjectAdapter extends Binding<DpsGestureDetector> implements Provider<DpsGestureDetector> {
  private Binding<Context> context;

  private Binding<DpsGestureListener> listener;

  public DpsGestureDetector$$InjectAdapter() {
    super("com.dormebex.torgranate.collectionview.gesture.DpsGestureDetector", "members/com.dormebex.torgranate.collectionview.gesture.DpsGestureDetector", true, DpsGestureDetector.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", DpsGestureDetector.class, getClass().getClassLoader());
    listener = (Binding<DpsGestureListener>) linker.requestBinding("com.dormebex.torgranate.collectionview.gesture.DpsGestureListener", DpsGestureDetector.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go in getBindings because get() needs them to build the instance.
    getBindings.add(context);
    getBindings.add(listener);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public DpsGestureDetector get() {
    // The detector is returned without members injection because it has no @Inject fields.
    DpsGestureDetector result = new DpsGestureDetector(context.get(), listener.get());
    return result;
  }

}
