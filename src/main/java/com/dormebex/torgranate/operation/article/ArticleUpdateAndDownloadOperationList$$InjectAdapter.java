package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.collectionview.controller.ArticleViewUtils;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.OperationList;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * An adapter that provides a binding for any
 * {@link com.dormebex.torgranate.operation.article.ArticleUpdateAndDownloadOperationList}
 * object which injects dependencies with Dagger's {@link ObjectGraph}. It declares dependencies on every
 * {@link Inject @Inject} annotated constructor, field, and method. It also
 * provides access to {@link ArticleUpdateAndDownloadOperationList}'s injectable super class.
 * This binding does not support constructor injection.
 */
public final class ArticleUpdateAndDownloadOperationList$$InjectAdapter extends Binding<ArticleUpdateAndDownloadOperationList> implements MembersInjector<ArticleUpdateAndDownloadOperationList> {
    private Binding<ArticleViewUtils> _articleViewUtils;
    private Binding<OperationFactory> _operationFactory;
    private Binding<OperationList> operationListBinding;

    public ArticleUpdateAndDownloadOperationList$$InjectAdapter() {
        // The provide key is null and the members key has the "members/" prefix, so this binding
        // can only inject fields into an existing instance, never construct one.
        super(null, "members/com.dormebex.torgranate.operation.article.ArticleUpdateAndDownloadOperationList", false, ArticleUpdateAndDownloadOperationList.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        _articleViewUtils = (Binding<ArticleViewUtils>) linker.requestBinding("com.dormebex.torgranate.collectionview.controller.ArticleViewUtils", com.dormebex.torgranate.operation.article.ArticleUpdateAndDownloadOperationList.class, getClass().getClassLoader());
        _operationFactory = (Binding<OperationFactory>) linker.requestBinding("com.dormebex.torgranate.operation.OperationFactory", com.dormebex.torgranate.operation.article.ArticleUpdateAndDownloadOperationList.class, getClass().getClassLoader());
        // The superclass is requested by its members key so that OperationList's own injected
        // fields are also filled in. The trailing flags differ from the plain requests above.
        operationListBinding = (Binding<OperationList>) linker.requestBinding("members/com.dormebex.torgranate.operation.OperationList", com.dormebex.torgranate.operation.article.ArticleUpdateAndDownloadOperationList.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the direct dependencies of the object in this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into the members set and none into getBindings, because nothing is
        // constructor-injected.
        injectMembersBindings.add(_articleViewUtils);
        injectMembersBindings.add(_operationFactory);
        injectMembersBindings.add(operationListBinding);
    }

    /**
     * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given
     * instance, the object's supertype, recursively.
     */
    @Override
    public void injectMembers(ArticleUpdateAndDownloadOperationList object) {
        // Fields are assigned directly, so they must stay non-private and in this package. The
        // superclass members are injected after this class's fields.
        object._articleViewUtils = _articleViewUtils.get();
        object._operationFactory = _operationFactory.get();
        operationListBinding.injectMembers(object);
    }

}
