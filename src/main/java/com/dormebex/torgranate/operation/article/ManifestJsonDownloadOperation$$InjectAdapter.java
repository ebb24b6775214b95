package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.entitlement.EntitlementService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * An adapter that provides a binding for any
 * {@link com.dormebex.torgranate.operation.article.ManifestJsonDownloadOperation}
 * object which injects dependencies with Dagger's {@link ObjectGraph}. It declares dependencies on every
 * {@link Inject @Inject} annotated constructor, field, and method. It also
 * provides access to {@link ManifestJsonDownloadOperation}'s injectable super class.
 * This binding does not support constructor injection.
 */
public final class ManifestJsonDownloadOperation$$InjectAdapter extends Binding<ManifestJsonDownloadOperation> implements MembersInjector<ManifestJsonDownloadOperation> {
    /**
     * One binding is for the entitlement service field; the other is for the members of the
     * AbstractArticleDownloadOperation superclass.
     */
    private Binding<EntitlementService> _entitlementService;
    private Binding<AbstractArticleDownloadOperation> abstractArticleDownloadOperationBinding;

    public ManifestJsonDownloadOperation$$InjectAdapter() {
        // Members-only binding: the provide key is null, so the operation is built through its
        // constructor and only field-injected here.
        super(null, "members/com.dormebex.torgranate.operation.article.ManifestJsonDownloadOperation", false, ManifestJsonDownloadOperation.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.dormebex.torgranate.entitlement.EntitlementService", com.dormebex.torgranate.operation.article.ManifestJsonDownloadOperation.class, getClass().getClassLoader());
        // The superclass is requested by its members key, so fields injected further up the
        // hierarchy are filled too.
        abstractArticleDownloadOperationBinding = (Binding<AbstractArticleDownloadOperation>) linker.requestBinding("members/com.dormebex.torgranate.operation.article.AbstractArticleDownloadOperation", com.dormebex.torgranate.operation.article.ManifestJsonDownloadOperation.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the direct dependencies of the object in this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both dependencies are members dependencies, because no constructor injection takes
        // place.
        injectMembersBindings.add(_entitlementService);
        injectMembersBindings.add(abstractArticleDownloadOperationBinding);
    }

    /**
     * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given
     * instance, the object's supertype, recursively.
     */
    @Override
    public void injectMembers(ManifestJsonDownloadOperation object) {
        // _entitlementService must stay package-visible for this direct assignment. The superclass
        // fields are injected after it.
        object._entitlementService = _entitlementService.get();
        abstractArticleDownloadOperationBinding.injectMembers(object);
    }

}
