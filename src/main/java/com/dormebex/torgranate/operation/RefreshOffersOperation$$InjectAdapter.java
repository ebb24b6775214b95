/*
 * Dagger binding that fills the injected members of RefreshOffersOperation. attach asks the linker
 * for the EntitlementService binding and for the members binding of Operation. getDependencies
 * reports both as members-injection dependencies. injectMembers sets the operation's own field
 * first and then passes the object to the Operation binding so the superclass's injected fields
 * are filled as well. injectMembers reads the fields that attach sets, so the linker must call
 * attach before any injection.
 */
package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.entitlement.EntitlementService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<RefreshOffersOperation>} implementation which satisfies
 * Dagger's infrastructure requirements including: 
 * <li>Implementing InjectMembers to satisfy member @Inject requests for the same class.
 * <li>Being a LinkedBinding for supertype Operation.
 * 
 */
public final class RefreshOffersOperation$$InjectAdapter extends Binding<RefreshOffersOperation> implements MembersInjector<RefreshOffersOperation> {
  private Binding<EntitlementService> _entitlementService;
  private Binding<Operation> supertype;

  public RefreshOffersOperation$$InjectAdapter() {
    // The null provide key means this binding can only inject members and cannot construct the
    // operation itself; false marks it as not a singleton.
    super(null, "members/com.dormebex.torgranate.operation.RefreshOffersOperation", false, RefreshOffersOperation.class);
  }

  @Override
  public void attach(Linker linker) {
    _entitlementService = (Binding<EntitlementService>)linker.requestBinding("com.dormebex.torgranate.entitlement.EntitlementService", RefreshOffersOperation.class, getClass().getClassLoader());
    supertype = (Binding<Operation>)linker.requestBinding("members/com.dormebex.torgranate.operation.Operation", RefreshOffersOperation.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RefreshOffersOperation object) {
    object._entitlementService = _entitlementService.get();
    supertype.injectMembers(object);
  }

}
