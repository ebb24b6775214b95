/*
 * Injects HtmlArticleContentViewController's own two fields and then hands the same object to the
 * members binding of AbstractArticleContentViewController for the inherited fields. attach must
 * resolve all three bindings before injectMembers reads them, and getDependencies reports all
 * three so the linker links them.
 */
package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.content.ContentFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link javax.inject.Provider} implementation for {@link HtmlArticleContentViewController}.
 *
 */
public final class HtmlArticleContentViewController$$InjectAdapter extends Binding<HtmlArticleContentViewController> implements MembersInjector<HtmlArticleContentViewController> {
    private Binding<ContentFactory> _contentFactory;
    private Binding<ArticleViewUtils> _articleViewUtils;
    /**
     * Requested by the parent class's members key, so it injects fields into an existing object
     * instead of providing a new one.
     */
    private Binding<AbstractArticleContentViewController> supertype;

    public HtmlArticleContentViewController$$InjectAdapter() {
        super(null, "members/com.dormebex.torgranate.collectionview.controller.HtmlArticleContentViewController", false, HtmlArticleContentViewController.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        _contentFactory = (Binding<ContentFactory>)linker.requestBinding("com.dormebex.torgranate.content.ContentFactory", HtmlArticleContentViewController.class, getClass().getClassLoader());
        _articleViewUtils = (Binding<ArticleViewUtils>)linker.requestBinding("com.dormebex.torgranate.collectionview.controller.ArticleViewUtils", HtmlArticleContentViewController.class, getClass().getClassLoader());
        supertype = (Binding<AbstractArticleContentViewController>)linker.requestBinding("members/com.dormebex.torgranate.collectionview.controller.AbstractArticleContentViewController", HtmlArticleContentViewController.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally get dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_contentFactory);
        injectMembersBindings.add(_articleViewUtils);
        injectMembersBindings.add(supertype);
    }

    /**
     * Used internally to inject dependencies.
     */
    @Override
    public void injectMembers(HtmlArticleContentViewController object) {
        object._contentFactory = _contentFactory.get();
        object._articleViewUtils = _articleViewUtils.get();
        // Subclass fields are set first and the parent's fields afterwards, through the parent's
        // own adapter.
        supertype.injectMembers(object);
    }
}
