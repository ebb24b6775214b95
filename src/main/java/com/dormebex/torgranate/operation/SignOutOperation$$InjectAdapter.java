/*
 * Dagger binding that can both create and inject SignOutOperation. get builds an instance with the
 * no-argument constructor and then calls injectMembers, which sets the AuthenticationProvider
 * field and delegates to the Operation members binding. getDependencies reports both bindings as
 * members-injection dependencies. attach must run before get or injectMembers, since it resolves
 * both bindings they read.
 */
package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SignOutOperation>} implementation which satisfies
 * Dagger's infrastructure requirements including: 
 * <li>Creating optimized factories for the class.
 * <li>Implementing InjectMembers to satisfy member @Inject requests for the same class.
 * <li>Being a LinkedBinding for supertype Operation.
 * 
 */
public final class SignOutOperation$$InjectAdapter extends Binding<SignOutOperation> implements Provider<SignOutOperation>, MembersInjector<SignOutOperation> {
  private Binding<AuthenticationProvider> _authenticationProvider;
  private Binding<Operation> supertype;

  public SignOutOperation$$InjectAdapter() {
    // A non-null provide key registers this adapter as a provider, so SignOutOperation can be
    // requested directly from the graph; false keeps it from being a singleton, so each get
    // returns a new instance.
    super("com.dormebex.torgranate.operation.SignOutOperation", "members/com.dormebex.torgranate.operation.SignOutOperation", false, SignOutOperation.class);
  }

  @Override
  public void attach(Linker linker) {
    _authenticationProvider = (Binding<AuthenticationProvider>)linker.requestBinding("com.dormebex.torgranate.auth.AuthenticationProvider", SignOutOperation.class, getClass().getClassLoader());
    supertype = (Binding<Operation>)linker.requestBinding("members/com.dormebex.torgranate.operation.Operation", SignOutOperation.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SignOutOperation get() {
    SignOutOperation result = new SignOutOperation();
    // Injection happens right after construction, so the returned operation already has its
    // provider set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SignOutOperation object) {
    object._authenticationProvider = _authenticationProvider.get();
    supertype.injectMembers(object);
  }

}
