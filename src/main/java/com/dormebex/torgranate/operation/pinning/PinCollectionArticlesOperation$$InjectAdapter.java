/*
 * Dagger members injector for PinCollectionArticlesOperation, used once an instance already
 * exists. attach looks up the bindings for the purge manager, exception utilities and pin
 * utilities by key, plus the members binding of the Operation superclass. getDependencies reports
 * all four to the graph. injectMembers then copies each resolved value into the operation's
 * fields. attach must run before injectMembers, because until then the binding fields are null.
 */
package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.collectionview.pinning.PinUtils;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.purge.PurgeManager;
import com.dormebex.torgranate.utils.ExceptionUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding representing a type that can be injected.
 */
public final class PinCollectionArticlesOperation$$InjectAdapter extends Binding<PinCollectionArticlesOperation> implements MembersInjector<PinCollectionArticlesOperation> {
  private Binding<PurgeManager> _purgeManager;
  private Binding<ExceptionUtils> _exceptionUtils;
  private Binding<PinUtils> _pinUtils;
  private Binding<Operation> operationBinding;

  public PinCollectionArticlesOperation$$InjectAdapter() {
    // No provide key is passed, so this binding only injects members into an existing operation
    // and never constructs one; the false marks it as not a singleton.
    super(null, "members/com.dormebex.torgranate.operation.pinning.PinCollectionArticlesOperation", false, PinCollectionArticlesOperation.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _purgeManager = (Binding<PurgeManager>) linker.requestBinding("com.dormebex.torgranate.operation.purge.PurgeManager", PinCollectionArticlesOperation.class, getClass().getClassLoader());
    _exceptionUtils = (Binding<ExceptionUtils>) linker.requestBinding("com.dormebex.torgranate.utils.ExceptionUtils", PinCollectionArticlesOperation.class, getClass().getClassLoader());
    _pinUtils = (Binding<PinUtils>) linker.requestBinding("com.dormebex.torgranate.collectionview.pinning.PinUtils", PinCollectionArticlesOperation.class, getClass().getClassLoader());
    // The superclass is requested under its own members key, so Operation's injected fields are
    // filled by its own adapter and not repeated here.
    operationBinding = (Binding<Operation>) linker.requestBinding(
        "members/com.dormebex.torgranate.operation.Operation", PinCollectionArticlesOperation.class, getClass().getClassLoader(),
        false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and getBindings stays empty, because none of them is
    // needed to construct the object, only to fill it.
    injectMembersBindings.add(_purgeManager);
    injectMembersBindings.add(_exceptionUtils);
    injectMembersBindings.add(_pinUtils);
    injectMembersBindings.add(operationBinding);
  }

  @Override
  public void injectMembers(PinCollectionArticlesOperation object) {
    object._purgeManager = _purgeManager.get();
    object._exceptionUtils = _exceptionUtils.get();
    object._pinUtils = _pinUtils.get();
    // The superclass members are injected after this class's three fields, so the whole hierarchy
    // is filled in one call.
    operationBinding.injectMembers(object);
  }

}
