package com.dormebex.torgranate.persistence;

import com.j256.ormlite.dao.ReferenceObjectCache;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ModelObjectCache extends ReferenceObjectCache {

  @Inject
  ObjectGraph applicationGraph;

  @Inject
  public ModelObjectCache()
  {
    // true selects weak references, so an entry can be collected once nothing else holds the
    // object.
    super(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T, ID> void put(Class<T> clazz, ID id, T data)
  {
    T cached = get(clazz, id);
    // Identity check: putting the same instance again skips re-injection and postConstruct.
    if (cached != data) // Skip if we are already referenced
    {
      super.put(clazz, id, data);
      if (data instanceof Persistent)
      {
        if (((Persistent) data).shouldPostConstruct())
        {
          applicationGraph.inject(data); // We can do this, since data is already cached at that point!

          ((Persistent) data).postConstruct();
        }
      }
    }
  }

  /**
   * Caches without injection or postConstruct, even for Persistent objects.
   */
  @SuppressWarnings("unchecked")
  public <T, ID> void silentPut(Class<T> clazz, ID id, T data)
  {
    T cached = get(clazz, id);
    if (cached != data) // Skip if we are already referenced
    {
      super.put(clazz, id, data);
    }
  }
}
