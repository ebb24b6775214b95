/*
 * Supplies ApplicationOpenHelper instances to a Dagger 1 object graph. The linker calls attach
 * first, which fills the three binding fields; get and injectMembers use those fields, so they
 * must not run before attach. get builds the helper with the resolved Context, then injectMembers
 * sets _upgradeHelper and hands the object to the superclass's members binding.
 */
package com.dormebex.torgranate.persistence;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding with reflection info.
 */
public final class ApplicationOpenHelper$$InjectAdapter extends Binding<ApplicationOpenHelper>
    implements MembersInjector<ApplicationOpenHelper>, Provider<ApplicationOpenHelper> {
  private Binding<Context> contextBinding;
  private Binding<UpgradeHelper> upgradeHelperBinding;

  private Binding<OrmLiteSqliteOpenHelper> supertypeBinding;

  public ApplicationOpenHelper$$InjectAdapter()
  {
    // The keys name the constructor binding and the "members/" binding; true marks it a singleton,
    // in line with @Singleton on ApplicationOpenHelper.
    super("com.dormebex.torgranate.persistence.ApplicationOpenHelper", "members/com.dormebex.torgranate.persistence.ApplicationOpenHelper", true, ApplicationOpenHelper.class);
  }


  @Override
  public void attach(Linker linker)
  {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationOpenHelper.class,
        getClass().getClassLoader());
    upgradeHelperBinding = (Binding<UpgradeHelper>) linker.requestBinding("com.dormebex.torgranate.persistence.UpgradeHelper",
        ApplicationOpenHelper.class, getClass().getClassLoader());
    // The "members/" key asks for field injection into the OrmLiteSqliteOpenHelper part; false
    // lets that superclass have no injectable members.
    supertypeBinding = (Binding<OrmLiteSqliteOpenHelper>) linker.requestBinding("members/com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper", ApplicationOpenHelper.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // Context is needed to construct the object, while the other two are needed only for member
    // injection.
    getBindings.add(contextBinding);
    injectMembersBindings.add(upgradeHelperBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public ApplicationOpenHelper get()
  {
    ApplicationOpenHelper result = new ApplicationOpenHelper(contextBinding.get());
    // Fields are filled only after the constructor returns, so _upgradeHelper is still null inside
    // the constructor.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ApplicationOpenHelper object)
  {
    object._upgradeHelper = upgradeHelperBinding.get();
    supertypeBinding.injectMembers(object);
  }

}
