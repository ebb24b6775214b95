/*
 * Lets the Dagger object graph fill the three @Inject fields of ImagePanOverlayView. attach
 * resolves each dependency by its key string, getDependencies reports those bindings to the
 * linker, and injectMembers copies each binding's value into the view. attach must run first,
 * since the binding fields stay null until it does.
 */
package com.dormebex.torgranate.content.overlays;

import com.dormebex.torgranate.collectionview.controller.ArticleViewUtils;
import com.dormebex.torgranate.content.RendererFactory;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger adapter injector for a Image Pan overlay view
 */
public final class ImagePanOverlayView$$InjectAdapter extends Binding<ImagePanOverlayView> implements MembersInjector<ImagePanOverlayView> {
  private Binding<ViewFactory> _viewFactory;
  private Binding<ArticleViewUtils> _articleViewUtils;
  private Binding<RendererFactory> _rendererFactory;

  public ImagePanOverlayView$$InjectAdapter() {
    // The null provide key means this binding can only inject into an existing instance, never
    // create one, and false marks it as not a singleton.
    super(null, "members/com.dormebex.torgranate.content.overlays.ImagePanOverlayView", false, ImagePanOverlayView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _viewFactory = (Binding<ViewFactory>)linker.requestBinding("com.dormebex.torgranate.utils.factories.ViewFactory", ImagePanOverlayView.class, getClass().getClassLoader());
    _articleViewUtils = (Binding<ArticleViewUtils>)linker.requestBinding("com.dormebex.torgranate.collectionview.controller.ArticleViewUtils", ImagePanOverlayView.class, getClass().getClassLoader());
    _rendererFactory = (Binding<RendererFactory>)linker.requestBinding("com.dormebex.torgranate.content.RendererFactory", ImagePanOverlayView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_viewFactory);
    injectMembersBindings.add(_articleViewUtils);
    injectMembersBindings.add(_rendererFactory);
  }

  @Override public void injectMembers(ImagePanOverlayView object) {
    // Fields are assigned directly, so they must stay visible within this package.
    object._viewFactory = _viewFactory.get();
    object._articleViewUtils = _articleViewUtils.get();
    object._rendererFactory = _rendererFactory.get();
  }
}
