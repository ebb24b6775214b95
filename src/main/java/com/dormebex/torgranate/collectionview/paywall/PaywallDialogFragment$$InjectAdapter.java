/*
 * Supplies PaywallDialogFragment instances to the Dagger object graph and fills their four
 * injected fields. attach looks up one binding per dependency from the Linker by its type-name
 * key. getDependencies reports those bindings so the linker can resolve them. get or injectMembers
 * then reads a value from each binding into the fragment's package-visible fields. attach must run
 * before get or injectMembers, because until then every binding field is null and the reads would
 * fail.
 */
package com.dormebex.torgranate.collectionview.paywall;

import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.utils.DatabaseUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is supposed to be generated in a .java file at compile-time.
 */
public final class PaywallDialogFragment$$InjectAdapter extends Binding<PaywallDialogFragment> implements Provider<PaywallDialogFragment>, MembersInjector<PaywallDialogFragment>
{
    /**
     * Each binding stays null until the linker calls attach, and each is read again on every
     * injectMembers call.
     */
    private Binding<ViewFactory> _viewFactory;
    private Binding<AuthenticationModel> _authenticationModel;
    private Binding<EntitlementService> _entitlementService;
    private Binding<DatabaseUtils> _databaseUtils;

    public PaywallDialogFragment$$InjectAdapter()
    {
        // The first key is the class name and the second is the members key with the "members/"
        // prefix. false marks the binding as not a singleton, so each get builds a new fragment.
        super("com.dormebex.torgranate.collectionview.paywall.PaywallDialogFragment",
                "members/com.dormebex.torgranate.collectionview.paywall.PaywallDialogFragment",
                false,
                PaywallDialogFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        // Keys are bare type names with no qualifier. PaywallDialogFragment.class is passed as the
        // class that requires the dependency. This adapter's class loader is used to find the
        // dependency's binding.
        _viewFactory = (Binding<ViewFactory>) linker.requestBinding("com.dormebex.torgranate.utils.factories.ViewFactory",
                PaywallDialogFragment.class, getClass().getClassLoader());
        _authenticationModel = (Binding<AuthenticationModel>) linker.requestBinding("com.dormebex.torgranate.auth.AuthenticationModel",
                PaywallDialogFragment.class, getClass().getClassLoader());
        _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.dormebex.torgranate.entitlement.EntitlementService",
                PaywallDialogFragment.class, getClass().getClassLoader());
        _databaseUtils = (Binding<DatabaseUtils>) linker.requestBinding("com.dormebex.torgranate.utils.DatabaseUtils",
                PaywallDialogFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings)
    {
        // Only the members set is filled, since the fragment is built with its no-argument
        // constructor and has no constructor dependencies.
        injectMembersBindings.add(_viewFactory);
        injectMembersBindings.add(_authenticationModel);
        injectMembersBindings.add(_entitlementService);
        injectMembersBindings.add(_databaseUtils);
    }

    @Override
    public PaywallDialogFragment get()
    {
        // The fragment is built first and then filled, the same path the graph's inject takes for
        // an existing fragment.
        PaywallDialogFragment result = new PaywallDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PaywallDialogFragment object)
    {
        // Every call overwrites all four fields with whatever each binding returns at that moment.
        object._viewFactory = _viewFactory.get();
        object._authenticationModel = _authenticationModel.get();
        object._entitlementService = _entitlementService.get();
        object._databaseUtils = _databaseUtils.get();
    }
}
