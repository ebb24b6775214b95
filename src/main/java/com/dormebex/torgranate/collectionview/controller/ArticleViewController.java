/*
 * Moves one article page through the lifecycle states its owner passes in. The first state other
 * than EXIT_FAR requests the download. When the download's removed signal fires, or the download
 * is already done, showContent either shows the paywall or creates the content controller and
 * forwards the state to it. The latest window location and state are kept in fields, so a download
 * that finishes later acts on the page's current state from the UI thread. The content
 * controller's ready-to-display signal reveals the content in the article view.
 */
package com.dormebex.torgranate.collectionview.controller;

import android.view.View;

import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.paywall.PaywallDialogFragment;
import com.dormebex.torgranate.collectionview.view.ArticleView;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

/**
 * Hosts an article's page: its title while the article downloads (through the top-level
 * collection's download manager), then, once it is first in view, its content controller, which
 * gets the lifecycle passed on. An article the user is not entitled to stays locked: in view, it
 * shows the paywall.
 */
public class ArticleViewController extends AbstractEntityViewController {
    private final CollectionContext _context;
    private final CollectionElement _collectionElement;
    private final Article _article;
    private final int _elementPosition;
    private final ThreadUtils _threadUtils;
    private final ArticleView _articleView;

    /**
     * Null until the first state other than EXIT_FAR. After that it stays set, so later states
     * reuse it and never request the download again.
     */
    private Operation<OperationProgress> _download;
    /**
     * Created only when the download completed, the article is entitled and the page is IN_VIEW.
     * It is set back to null on EXIT_FAR, so a later IN_VIEW builds a fresh one.
     */
    private AbstractArticleContentViewController _contentController;
    /**
     * Latest values from setContentLifecycle. showContent reads them when the download finishes
     * after the call that started it.
     */
    private WindowLocation _windowLocation;
    private IContentLifecycle.LifecycleState _lifecycleState;

    public ArticleViewController(CollectionContext context, CollectionElement collectionElement, Article article, int elementPosition, boolean isPageSelected, boolean newDownloadsPrevented, ViewFactory viewFactory, BackgroundExecutor executor, ThreadUtils threadUtils, DeviceUtils deviceUtils, SignalFactory signalFactory, ArticleViewUtils articleViewUtils) {
        _context = context;
        _collectionElement = collectionElement;
        _article = article;
        _elementPosition = elementPosition;
        _threadUtils = threadUtils;
        // The view shows the title straight away, before any content exists.
        _articleView = viewFactory.createArticleView(context.getActivity());
        _articleView.setTitle(article.getTitle());
    }

    @Override
    public View getView() {
        return _articleView;
    }

    /**
     * The first state other than EXIT_FAR starts the download; EXIT_FAR unloads the content.
     */
    @Override
    public void setContentLifecycle(WindowLocation windowLocation, IContentLifecycle.LifecycleState lifecycleState) {
        // Stored before branching, so the done handler and showContent both see the current state.
        _windowLocation = windowLocation;
        _lifecycleState = lifecycleState;
        if (lifecycleState == IContentLifecycle.LifecycleState.EXIT_FAR) {
            if (_download != null) {
                // Detaching the handler keeps a download that finishes after EXIT_FAR from
                // building content for a page that was dropped.
                _download.getRemovedSignal().remove(_downloadDoneHandler);
            }
            if (_contentController != null) {
                // Forwarding EXIT_FAR lets the content controller unload itself before the
                // reference is cleared.
                _contentController.setContentLifecycle(windowLocation, lifecycleState);
                _contentController = null;
            }
        } else if (_download == null) {
            requestDownload();
        } else if (_download.isDone()) {
            showContent();
        }
    }

    private void requestDownload() {
        try {
            // The context's collection element has to hold a FilteredCollection, or the cast
            // throws.
            _download = _context.getCollectionDownloadManager().requestArticleDownload((FilteredCollection) _context.getCollectionElement().getContentElement(), _collectionElement, _article, _elementPosition, false);
            _download.getRemovedSignal().add(_downloadDoneHandler);
            // A download that is already done when requested is shown at once, without waiting for
            // its removed signal.
            if (_download.isDone()) {
                showContent();
            }
        } catch (Operation.DoubleStartException e) {
            // If the request call throws, _download stays null, so the next state other than
            // EXIT_FAR asks again.
            DpsLog.e(DpsLogCategory.ARTICLE_DOWNLOAD, e, "Cannot download %s", _article);
        }
    }

    private final Signal.Handler<Operation<OperationProgress>> _downloadDoneHandler = new Signal.Handler<Operation<OperationProgress>>() {
        @Override
        public void onDispatch(Operation<OperationProgress> download) {
            // Posting runs the view work on the UI thread. The state is checked when the runnable
            // runs, not when the download finished.
            _threadUtils.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (_lifecycleState != IContentLifecycle.LifecycleState.EXIT_FAR) {
                        showContent();
                    }
                }
            }, 0, false);
        }
    };

    /**
     * With the download done: the paywall, or the content passed the lifecycle.
     */
    private void showContent() {
        // Only IN_VIEW counts as in view. The NEAR states do not.
        final boolean isInView = _lifecycleState == IContentLifecycle.LifecycleState.IN_VIEW;
        // Entitlement is checked before the download state. A locked article therefore never gets
        // a content controller, and each call made while it is in view shows the paywall.
        if (!_article.isEntitled()) {
            if (isInView) {
                PaywallDialogFragment.showDialog(_context.getActivity(), (Collection) _context.getCollectionElement().getContentElement());
            }
            return;
        }
        // A download that did not complete shows nothing. Example: a NEAR page whose download
        // completed has no controller yet and returns here; once it turns IN_VIEW,
        // setContentLifecycle calls showContent again and the controller is created.
        if (_download.getState() != OperationState.COMPLETED || (_contentController == null && !isInView)) {
            return;
        }
        if (_contentController == null) {
            _contentController = _context.getControllerFactory().createArticleContentViewController(_context, _collectionElement, _elementPosition, true);
            _contentController.getReadyToDisplaySignal().add(_readyToDisplayHandler);
            // The content's view is attached to the article view only once, when the controller is
            // created.
            _articleView.setContentView(_contentController.getView());
        }
        _contentController.setContentLifecycle(_windowLocation, _lifecycleState);
        // The distance is 0 for the focus page and 1 for a neighbour. The flag says whether this
        // call made the page the focus.
        _contentController.setDistanceFromFocusArticle(isInView ? 0 : 1, isInView);
    }

    private final Signal.Handler<Boolean> _readyToDisplayHandler = new Signal.Handler<Boolean>() {
        @Override
        public void onDispatch(Boolean isReady) {
            // The dispatched value is not read. Any dispatch reveals the content in the article
            // view.
            _articleView.showContent();
        }
    };
}
