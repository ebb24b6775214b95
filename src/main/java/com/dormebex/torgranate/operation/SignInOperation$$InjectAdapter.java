/*
 * Dagger binding that fills the injected members of SignInOperation. attach resolves the
 * AuthenticationProvider binding and the members binding of Operation, and getDependencies reports
 * both as members-injection dependencies. injectMembers sets _authenticationProvider and then
 * delegates to the Operation binding so the superclass fields are injected too. attach must run
 * before injectMembers, because injectMembers reads the bindings that attach stores.
 */
package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<SignInOperation>} implementation which satisfies
 * Dagger's infrastructure requirements including: 
 * <li>Implementing InjectMembers to satisfy member @Inject requests for the same class.
 * <li>Being a LinkedBinding for supertype Operation.
 * 
 */
public final class SignInOperation$$InjectAdapter extends Binding<SignInOperation> implements MembersInjector<SignInOperation> {
  private Binding<AuthenticationProvider> _authenticationProvider;
  private Binding<Operation> supertype;

  public SignInOperation$$InjectAdapter() {
    // A null provide key means SignInOperation cannot be requested from the graph, which fits its
    // constructor taking credentials; instances are created elsewhere and only have their members
    // injected here.
    super(null, "members/com.dormebex.torgranate.operation.SignInOperation", false, SignInOperation.class);
  }

  @Override
  public void attach(Linker linker) {
    _authenticationProvider = (Binding<AuthenticationProvider>)linker.requestBinding("com.dormebex.torgranate.auth.AuthenticationProvider", SignInOperation.class, getClass().getClassLoader());
    supertype = (Binding<Operation>)linker.requestBinding("members/com.dormebex.torgranate.operation.Operation", SignInOperation.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SignInOperation object) {
    object._authenticationProvider = _authenticationProvider.get();
    supertype.injectMembers(object);
  }

}
