/*
 * Supplies PinCollectionDialogFragment instances to the Dagger object graph and fills their four
 * injected fields. attach requests one binding per dependency from the Linker. getDependencies
 * hands those bindings to the linker as members dependencies. get and injectMembers then copy a
 * value from each binding into the fragment's package-visible fields. attach has to run first,
 * since every binding field is null until it does.
 */
package com.dormebex.torgranate.collectionview.pinning;

import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.utils.DatabaseUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is supposed to be generated in a .java file at compile-time.
 */
public final class PinCollectionDialogFragment$$InjectAdapter extends Binding<PinCollectionDialogFragment> implements Provider<PinCollectionDialogFragment>, MembersInjector<PinCollectionDialogFragment>
{
    /**
     * Filled by attach; each is read afresh on every injectMembers call.
     */
    private Binding<PinManager> _pinManager;
    private Binding<BackgroundExecutor> _executor;
    private Binding<CollectionEvents> _collectionEvents;
    private Binding<DatabaseUtils> _databaseUtils;

    public PinCollectionDialogFragment$$InjectAdapter()
    {
        // Provider key is the class name and the members key adds the "members/" prefix. false
        // means not a singleton, so get returns a new fragment every time.
        super("com.dormebex.torgranate.collectionview.pinning.PinCollectionDialogFragment",
                "members/com.dormebex.torgranate.collectionview.pinning.PinCollectionDialogFragment",
                false,
                PinCollectionDialogFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        // PinManager lives in the same package as the fragment. Each key is the plain type name,
        // with the fragment class as the requester and this adapter's class loader for the lookup.
        _pinManager = (Binding<PinManager>) linker.requestBinding("com.dormebex.torgranate.collectionview.pinning.PinManager",
                PinCollectionDialogFragment.class, getClass().getClassLoader());
        _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.dormebex.torgranate.utils.concurrent.BackgroundExecutor",
                PinCollectionDialogFragment.class, getClass().getClassLoader());
        _collectionEvents = (Binding<CollectionEvents>) linker.requestBinding("com.dormebex.torgranate.analytics.CollectionEvents",
                PinCollectionDialogFragment.class, getClass().getClassLoader());
        _databaseUtils = (Binding<DatabaseUtils>) linker.requestBinding("com.dormebex.torgranate.utils.DatabaseUtils",
                PinCollectionDialogFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings)
    {
        // Only the members set is filled because the fragment has no constructor parameters.
        injectMembersBindings.add(_pinManager);
        injectMembersBindings.add(_executor);
        injectMembersBindings.add(_collectionEvents);
        injectMembersBindings.add(_databaseUtils);
    }

    @Override
    public PinCollectionDialogFragment get()
    {
        // New fragment via the no-argument constructor, then the same field filling the graph's
        // inject uses.
        PinCollectionDialogFragment result = new PinCollectionDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PinCollectionDialogFragment object)
    {
        // Each call replaces all four fields with the bindings' current values.
        object._pinManager = _pinManager.get();
        object._executor = _executor.get();
        object._collectionEvents = _collectionEvents.get();
        object._databaseUtils = _databaseUtils.get();
    }
}
