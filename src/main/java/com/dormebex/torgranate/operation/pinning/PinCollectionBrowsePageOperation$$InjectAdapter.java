/*
 * Dagger members injector for PinCollectionBrowsePageOperation. attach resolves the safe key
 * generator and the purge manager by key, together with the members binding of the
 * FileListDownloadOperation superclass. getDependencies registers those three bindings, and
 * injectMembers assigns the two fields before passing the object on to the superclass binding. The
 * linker must call attach before any injection, or the binding fields are still null.
 */
package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.glide.DpsSafeKeyGenerator;
import com.dormebex.torgranate.operation.FileListDownloadOperation;
import com.dormebex.torgranate.operation.purge.PurgeManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding representing a type that can be injected.
 */
public final class PinCollectionBrowsePageOperation$$InjectAdapter extends Binding<PinCollectionBrowsePageOperation> implements MembersInjector<PinCollectionBrowsePageOperation> {
  private Binding<DpsSafeKeyGenerator> _safeKeyGenerator;
  private Binding<PurgeManager> _purgeManager;
  private Binding<FileListDownloadOperation> fileListDownloadOperationBinding;

  public PinCollectionBrowsePageOperation$$InjectAdapter() {
    // The null provide key means this adapter only fills fields of an instance built elsewhere;
    // the false means the operation is not a singleton.
    super(null, "members/com.dormebex.torgranate.operation.pinning.PinCollectionBrowsePageOperation", false, PinCollectionBrowsePageOperation.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _safeKeyGenerator = (Binding<DpsSafeKeyGenerator>) linker.requestBinding("com.dormebex.torgranate.glide.DpsSafeKeyGenerator", PinCollectionBrowsePageOperation.class, getClass().getClassLoader());
    _purgeManager = (Binding<PurgeManager>) linker.requestBinding("com.dormebex.torgranate.operation.purge.PurgeManager", PinCollectionBrowsePageOperation.class, getClass().getClassLoader());
    // Requesting the superclass by its members key lets FileListDownloadOperation's own adapter
    // inject whatever fields it declares.
    fileListDownloadOperationBinding = (Binding<FileListDownloadOperation>) linker.requestBinding(
        "members/com.dormebex.torgranate.operation.FileListDownloadOperation", PinCollectionBrowsePageOperation.class, getClass().getClassLoader(),
        false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings are members dependencies, since the operation is constructed by hand and only
    // its fields come from the graph.
    injectMembersBindings.add(_safeKeyGenerator);
    injectMembersBindings.add(_purgeManager);
    injectMembersBindings.add(fileListDownloadOperationBinding);
  }

  @Override
  public void injectMembers(PinCollectionBrowsePageOperation object) {
    object._safeKeyGenerator = _safeKeyGenerator.get();
    object._purgeManager = _purgeManager.get();
    // The superclass injection runs last, after both of this class's fields are set.
    fileListDownloadOperationBinding.injectMembers(object);
  }

}
