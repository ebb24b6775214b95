/*
 * Supplies SocialShareService to the object graph: attach looks up the DeviceUtils binding, get
 * builds an instance with the no-argument constructor, and injectMembers then fills in its field.
 * attach has to run before get or injectMembers, because _deviceUtils stays null until then.
 */
package com.dormebex.torgranate.socialshare;

import com.dormebex.torgranate.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representation of injection.
 */
public final class SocialShareService$$InjectAdapter extends Binding<SocialShareService> implements MembersInjector<SocialShareService>, Provider<SocialShareService> {
  private Binding<DeviceUtils> _deviceUtils;

  public SocialShareService$$InjectAdapter() {
    super("com.dormebex.torgranate.socialshare.SocialShareService", "members/com.dormebex.torgranate.socialshare.SocialShareService", true, SocialShareService.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.dormebex.torgranate.utils.DeviceUtils", SocialShareService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // DeviceUtils goes in the members set, not the get set, because it is written into a field
    // after construction rather than passed to the constructor.
    injectMembersBindings.add(_deviceUtils);
  }

  @Override
  public SocialShareService get() {
    SocialShareService result = new SocialShareService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SocialShareService object) {
    object._deviceUtils = _deviceUtils.get();
  }
}
