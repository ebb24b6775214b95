package com.dormebex.torgranate.operation;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<VersionedEntityMimeTypes>} implementation which satisfies
 * Dagger's infrastructure requirements including: 
 * <li>Creating optimized factories for the class.
 * 
 */
public final class VersionedEntityMimeTypes$$InjectAdapter extends Binding<VersionedEntityMimeTypes> implements Provider<VersionedEntityMimeTypes> {

  public VersionedEntityMimeTypes$$InjectAdapter() {
    // The true flag matches @Singleton, so the graph keeps one shared instance. The class has no
    // members to inject.
    super("com.dormebex.torgranate.operation.VersionedEntityMimeTypes", "members/com.dormebex.torgranate.operation.VersionedEntityMimeTypes", true, VersionedEntityMimeTypes.class);
  }

  @Override
  public VersionedEntityMimeTypes get() {
    VersionedEntityMimeTypes result = new VersionedEntityMimeTypes();
    return result;
  }

}
