package com.dormebex.torgranate.analytics;

import com.dormebex.torgranate.analytics.metrics.ReferralMetrics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing injections of {@link InjectMembers} and a new instance.
 * This will only be used if references are made to {@code Provider<InjectMembersClass>}.
 * If no references to {@code Provider<InjectMembersClass>} are made, then your binding
 * should not extend {@code Binding<InjectMembersClass>}, and instead should simply implement
 * {@code MembersInjector<InjectMembersClass>}
 */
public final class BannerEvents$$InjectAdapter extends Binding<BannerEvents> implements MembersInjector<BannerEvents>, Provider<BannerEvents> {
  
  private Binding<AnalyticsTracker> _tracker;
  private Binding<CollectionEvents> _collectionEvents;
  private Binding<ReferralMetrics> _referralMetrics;
  
  /**
   * Singleton binding keyed by the class name, with the "members/" prefixed name as its members
   * key.
   */
  public BannerEvents$$InjectAdapter() {
    super("com.dormebex.torgranate.analytics.BannerEvents", "members/com.dormebex.torgranate.analytics.BannerEvents", true, BannerEvents.class);
  }
  
  @Override
  public void attach(Linker linker) {
    // Key strings must match the fully qualified names of the bound classes, or linking fails.
    _tracker = (Binding<AnalyticsTracker>)linker.requestBinding("com.dormebex.torgranate.analytics.AnalyticsTracker", BannerEvents.class, getClass().getClassLoader());
    _collectionEvents = (Binding<CollectionEvents>)linker.requestBinding("com.dormebex.torgranate.analytics.CollectionEvents", BannerEvents.class, getClass().getClassLoader());
    _referralMetrics = (Binding<ReferralMetrics>)linker.requestBinding("com.dormebex.torgranate.analytics.metrics.ReferralMetrics", BannerEvents.class, getClass().getClassLoader());
  }
  
  /**
   * Field-injected only, so all three dependencies go to the members set and getBindings stays
   * empty.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_tracker);
    injectMembersBindings.add(_collectionEvents);
    injectMembersBindings.add(_referralMetrics);
  }
  
  /**
   * Constructs the object, then fills its fields, which are null until injectMembers returns.
   */
  @Override
  public BannerEvents get() {
    BannerEvents result = new BannerEvents();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(BannerEvents object) {
    object._tracker = _tracker.get();
    object._collectionEvents = _collectionEvents.get();
    object._referralMetrics = _referralMetrics.get();
  }
  
}
