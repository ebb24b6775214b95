/*
 * Supplies ModelObjectCache instances to a Dagger 1 object graph. get calls the no-argument
 * constructor, then injectMembers stores the application ObjectGraph and passes the object to the
 * ReferenceObjectCache members binding. attach must run before either method, because it fills
 * both binding fields.
 */
package com.dormebex.torgranate.persistence;

import com.j256.ormlite.dao.ReferenceObjectCache;

import dagger.MembersInjector;
import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding with reflection info.
 */
public final class ModelObjectCache$$InjectAdapter extends Binding<ModelObjectCache>
    implements MembersInjector<ModelObjectCache>, Provider<ModelObjectCache> {

  private Binding<ObjectGraph> applicationGraph;

  private Binding<ReferenceObjectCache> supertypeBinding;

  public ModelObjectCache$$InjectAdapter()
  {
    super("com.dormebex.torgranate.persistence.ModelObjectCache", "members/com.dormebex.torgranate.persistence.ModelObjectCache", true, ModelObjectCache.class);
  }


  @Override
  public void attach(Linker linker)
  {
    // The graph is requested as a dependency so the cache can later inject objects that are put
    // into it.
    applicationGraph = (Binding<ObjectGraph>) linker.requestBinding("dagger.ObjectGraph", ModelObjectCache.class,
        getClass().getClassLoader());
    supertypeBinding = (Binding<ReferenceObjectCache>) linker.requestBinding("members/com.j256.ormlite.dao.ReferenceObjectCache", ModelObjectCache.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // The constructor takes no arguments, so both bindings are member dependencies and getBindings
    // stays empty.
    injectMembersBindings.add(applicationGraph);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public ModelObjectCache get()
  {
    ModelObjectCache result = new ModelObjectCache();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ModelObjectCache object)
  {
    object.applicationGraph = applicationGraph.get();
    supertypeBinding.injectMembers(object);
  }

}
