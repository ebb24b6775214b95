package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.collectionview.controller.ArticleViewUtils;
import com.dormebex.torgranate.operation.OperationList;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * An adapter that provides a binding for any
 * {@link com.dormebex.torgranate.operation.article.ArticleUpdateOperationList}
 * object which injects dependencies with Dagger's {@link ObjectGraph}. It declares dependencies on every
 * {@link Inject @Inject} annotated constructor, field, and method. It also
 * provides access to {@link ArticleUpdateOperationList}'s injectable super class.
 * This binding does not support constructor injection.
 */
public final class ArticleUpdateOperationList$$InjectAdapter extends Binding<ArticleUpdateOperationList> implements MembersInjector<ArticleUpdateOperationList> {
    /**
     * The adapter holds one binding for the view utils field and one for the OperationList
     * superclass members.
     */
    private Binding<ArticleViewUtils> _articleViewUtils;
    private Binding<OperationList> operationListBinding;

    public ArticleUpdateOperationList$$InjectAdapter() {
        // Members-only binding: the provide key is null, so instances come from the constructor
        // and are only field-injected here.
        super(null, "members/com.dormebex.torgranate.operation.article.ArticleUpdateOperationList", false, ArticleUpdateOperationList.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        _articleViewUtils = (Binding<ArticleViewUtils>) linker.requestBinding("com.dormebex.torgranate.collectionview.controller.ArticleViewUtils", com.dormebex.torgranate.operation.article.ArticleUpdateOperationList.class, getClass().getClassLoader());
        // The superclass is requested by its members key, so OperationList's injected fields are
        // filled in after this class's own field.
        operationListBinding = (Binding<OperationList>) linker.requestBinding("members/com.dormebex.torgranate.operation.OperationList", com.dormebex.torgranate.operation.article.ArticleUpdateOperationList.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the direct dependencies of the object in this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both dependencies are members dependencies; getBindings stays empty because there is no
        // constructor injection.
        injectMembersBindings.add(_articleViewUtils);
        injectMembersBindings.add(operationListBinding);
    }

    /**
     * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given
     * instance, the object's supertype, recursively.
     */
    @Override
    public void injectMembers(ArticleUpdateOperationList object) {
        // Direct assignment requires _articleViewUtils to stay package-visible.
        object._articleViewUtils = _articleViewUtils.get();
        operationListBinding.injectMembers(object);
    }

}
