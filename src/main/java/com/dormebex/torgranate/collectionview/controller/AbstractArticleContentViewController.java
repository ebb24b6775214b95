package com.dormebex.torgranate.collectionview.controller;

import android.view.View;

import com.dormebex.torgranate.articlemodel.Dimension;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;

/**
 * Shows an article's content inside its ArticleViewController, which passes the lifecycle on. The
 * ready-to-display signal tells when the content can be shown. The hooks below do nothing here;
 * each content controller overrides those it needs.
 */
public abstract class AbstractArticleContentViewController extends AbstractEntityViewController {
    protected CollectionContext _context;

    private final SignalFactory.SignalImpl<Boolean> _readyToDisplaySignal;
    private boolean _isReadyToDisplay;

    public AbstractArticleContentViewController(CollectionContext context, SignalFactory signalFactory) {
        _context = context;
        _readyToDisplaySignal = signalFactory.createSignal();
    }

    /**
     * The largest size the content may take, and the article's index among the viewable elements.
     */
    public void setMaxDimensions(Dimension maxDims, int viewableElementIndex) {
    }

    protected void setReadyToDisplay(boolean ready) {
        if (_isReadyToDisplay != ready) {
            _isReadyToDisplay = ready;
            _readyToDisplaySignal.dispatch(ready);
        }
    }

    public Signal<Boolean> getReadyToDisplaySignal() {
        return _readyToDisplaySignal;
    }

    /**
     * Null until a subclass shows the content in a view.
     */
    public View getView() {
        return null;
    }

    public void unloadController() {
    }

    /**
     * 0 for the focus article.
     */
    public void setDistanceFromFocusArticle(int distanceFromFocusArticle, boolean wasMadeFocusArticle) {
    }

    public void setImmediateVisibility(boolean isVisible) {
    }

    public void onLifecycleUpdateStarting() {
    }

    /**
     * False when the content at that location does not fit in memory.
     */
    public boolean addMemoryEstimate(WindowLocation windowLocation) {
        return true;
    }

    public void updateWindowSize(WindowSize windowSize) {
    }

    public void setContentScaleToDefault() {
    }

    /**
     * EXIT_FAR unloads the controller.
     */
    public void setContentLifecycle(WindowLocation windowLocation, IContentLifecycle.LifecycleState lifecycleState) {
        if (lifecycleState == IContentLifecycle.LifecycleState.EXIT_FAR) {
            unloadController();
        }
    }
}
