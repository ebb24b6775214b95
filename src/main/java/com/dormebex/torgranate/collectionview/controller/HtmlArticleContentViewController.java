/*
 * Presents one HTML article of a collection inside a container view, and creates, drives and
 * releases the article's HtmlAssetView as lifecycle states arrive. The web view is made lazily in
 * setContentLifecycle and torn down by unloadController on EXIT_FAR, while the container returned
 * by getView stays the same throughout. A distance of 0 from the focus article marks this article
 * as focused. Becoming focused, or the fragment resuming while focused, logs open and view
 * analytics, and leaving focus persists the collection element in the background. Named-anchor
 * changes on the article are forwarded to the web view, and vertical scroll ends are logged.
 */
package com.dormebex.torgranate.collectionview.controller;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.analytics.ArticleEvents;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.articlemodel.Dimension;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.content.ContentFactory;
import com.dormebex.torgranate.content.HtmlAssetView;
import com.dormebex.torgranate.content.IContent;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.signal.ChangeSignalMessage;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.webview.DpsAbstractWebView;

import javax.inject.Inject;

public class HtmlArticleContentViewController extends AbstractArticleContentViewController implements DpsAbstractWebView.ScrollListener {

    @Inject
    ContentFactory _contentFactory;

    @Inject
    ArticleViewUtils _articleViewUtils;

    private final CollectionElement _collectionElement;
    private final Article _article;
    private final Uri _webViewUri;
    private final HtmlAssetViewContainer _webViewContainer;

    /**
     * 0 means this article is the focus article, and larger values are further away; the
     * constructor replaces this initial value.
     */
    private int _distanceFromFocusArticle = Integer.MAX_VALUE;
    private HtmlAssetView _webView = null;

    private final CollectionEvents _collectionEvents;
    private final ArticleEvents _articleEvents;

    /**
     * getAndResetNamedAnchor clears the anchor as it reads it, so each requested anchor is
     * navigated to once.
     */
    private Signal.Handler<ChangeSignalMessage<String>> _namedAnchorChangedHandler = new Signal.Handler<ChangeSignalMessage<String>>() {
        @Override
        public void onDispatch(ChangeSignalMessage<String> changeSignalMessage) {
            Object sender = changeSignalMessage.getSender();
            // Without a web view yet, the anchor stays on the article.
            if (sender instanceof Article && _webView != null) {
                String namedAnchor = ((Article) sender).getAndResetNamedAnchor();
                _webView.navToNamedAnchor(namedAnchor);
            }
        }
    };

    public HtmlArticleContentViewController(CollectionContext context, CollectionElement collectionElement, int distanceFromFocusArticle, SignalFactory signalFactory, CollectionEvents collectionEvents, ArticleEvents articleEvents) {
        super(context, signalFactory);

        // Field injection has to come first, because _articleViewUtils is read a few statements
        // later to build the URI.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        _collectionElement = collectionElement;

        // The element's content must be an Article; any other content type fails this cast with a
        // ClassCastException.
        _article = (Article)_collectionElement.getContentElement();
        _distanceFromFocusArticle = distanceFromFocusArticle;

        _webViewUri = _articleViewUtils.getHtmlArticleUri(_article);

        // The container lives as long as the controller and is what getView returns, so web views
        // can be attached and removed without the caller ever seeing a different view.
        _webViewContainer = new HtmlAssetViewContainer(context.getActivity());

        _collectionEvents = collectionEvents;
        _articleEvents = articleEvents;

        // Track focus again when the fragment resumes while this is the focus article.
        _fragmentResumedHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void aVoid) {
                if (_distanceFromFocusArticle == 0) {
                    onFocus();
                }
            }
        };
        // Both subscriptions are undone in unloadController and added again whenever a web view is
        // created.
        _context.getFragment().getResumedSignal().add(_fragmentResumedHandler);

        _article.getNamedAnchorChangedSignal().add(_namedAnchorChangedHandler);
        if (_distanceFromFocusArticle == 0) {
            onFocus();
        }
    }

    @Override
    public View getView() {
        return _webViewContainer;
    }

    @Override
    public void setMaxDimensions(Dimension maxDims, int viewableElementIndex) {
        super.setMaxDimensions(maxDims, viewableElementIndex);

        // Articles that isJupiterHtmlArticle accepts fill their parent; all others are scaled to
        // fit while keeping their own aspect ratio.
        if(_articleViewUtils.isJupiterHtmlArticle(_article)) {
            _webViewContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        else {
            Dimension size = _article.getDimensions();
            // The smaller ratio keeps the article inside both limits. With a maximum of 1000x1000
            // and an article of 500x800, min(2.0, 1.25) = 1.25, so the container becomes 625x1000.
            // The float casts keep the fractional ratios that integer division would drop.
            float scale = Math.min(
                    (float) maxDims.width / size.width,
                    (float) maxDims.height / size.height
            );

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    (int) (size.width * scale), (int) (size.height * scale)
            );
            _webViewContainer.setLayoutParams(lp);
        }
    }

    @Override
    public void unloadController() {
        // The element is persisted on every unload, whether or not a web view was ever created.
        _collectionElement.backgroundPersist();

        if(_webView != null) {
            _webView.removeScrollListener(this);
            _webViewContainer.removeAllViews();
            // The listener is removed and the view detached before the lifecycle delegate hears
            // onExitFar. The field is then cleared, so the next state other than EXIT_FAR builds a
            // fresh web view.
            _webView.getLifecycleDelegate().onExitFar();
            _webView = null;
        }

        _context.getFragment().getResumedSignal().remove(_fragmentResumedHandler);
        _article.getNamedAnchorChangedSignal().remove(_namedAnchorChangedHandler);
    }

    @Override
    public void setDistanceFromFocusArticle(int distanceFromFocusArticle, boolean wasMadeFocusArticle) {
        // Leaving focus persists the element, and gaining focus from any other distance tracks
        // focus. Moving between two non-zero distances, or staying at 0, does neither.
        if(_distanceFromFocusArticle == 0 && distanceFromFocusArticle != 0) {
            _collectionElement.backgroundPersist();
        } else if(_distanceFromFocusArticle != distanceFromFocusArticle && distanceFromFocusArticle == 0) {
            onFocus();
        }
        _distanceFromFocusArticle = distanceFromFocusArticle;
    }

    @Override
    public void setImmediateVisibility(boolean isVisible) { }

    /*====================================================================================================
     | Memory management hooks do little for HTML views.
     ====================================================================================================*/
    @Override
    public void onLifecycleUpdateStarting() { }
    @Override
    public boolean addMemoryEstimate(WindowLocation windowLocation) { return true; }
    @Override
    public void updateWindowSize(WindowSize windowSize) {
        // Consumes one vertical slice of the window on every call.
        windowSize.consumeVerticalSlice();
    }
    @Override
    public void setContentScaleToDefault() { }

    @Override
    public void setContentLifecycle(WindowLocation windowLocation, IContentLifecycle.LifecycleState lifecycleState) {
        // EXIT_FAR releases everything through unloadController; every other state first makes
        // sure a web view exists and then passes the state to its lifecycle delegate.
        if(lifecycleState == IContentLifecycle.LifecycleState.EXIT_FAR) {
            unloadController();
        } else {
            if(_webView == null) {
                // The web view is built for the URI computed in the constructor, and the article's
                // migration flag is passed through to the content factory.
                _webView = _contentFactory.getContentForHtmlUri(_context, _collectionElement, _webViewUri, _article.isMigrated());
                _webView.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                _webView.addScrollListener(this);
                _webViewContainer.addView(_webView.getView());

                _webView.getLifecycleDelegate().addReadyToDisplayHandler(_readyHandler);
                // Calling the handler directly checks the ready state at once, in case the web
                // view is already FULL before any ready signal arrives.
                _readyHandler.onDispatch(_webView);

                // EXIT_FAR's unload removed these handlers; a signal keeps each handler once.
                _context.getFragment().getResumedSignal().add(_fragmentResumedHandler);
                _article.getNamedAnchorChangedSignal().add(_namedAnchorChangedHandler);
            }

            switch (lifecycleState) {
                case IN_VIEW: {
                    _webView.getLifecycleDelegate().onInView();
                    break;
                }
                case NEAR: {
                    // NEAR and FAR both pass 0 as the first argument, together with the window
                    // location.
                    _webView.getLifecycleDelegate().onNear(0, windowLocation);
                    break;
                }
                case FAR: {
                    _webView.getLifecycleDelegate().onFar(0, windowLocation);
                    break;
                }
                case OUTSIDE: {
                    _webView.getLifecycleDelegate().onOutside();
                    break;
                }
                default: {
                    // Any state not listed here, apart from EXIT_FAR which is handled above,
                    // throws.
                    throw new IllegalStateException("Unhandled lifecycle state: " + lifecycleState);
                }
            }
        }
    }

    private final Signal.Handler<IContent> _readyHandler = new Signal.Handler<IContent>() {
        @Override
        public void onDispatch(IContent content) {
            // Only a FULL ready state marks the controller ready to display; other states are
            // ignored, and this handler never sets readiness back to false.
            if(content.getLifecycleDelegate().getReadyState() == IContentLifecycle.ReadyState.FULL) {
                setReadyToDisplay(true);
            }
        }
    };

    private final Signal.Handler<Void> _fragmentResumedHandler;

    @Override
    public void onScrollEnd(DpsAbstractWebView.Direction direction) {
        // Only vertical scrolls are tracked; other directions are ignored.
        if(direction == DpsAbstractWebView.Direction.DOWN || direction == DpsAbstractWebView.Direction.UP) {
            _articleEvents.trackScroll(_collectionElement);
        }
    }

    /*===============================
     | Event tracking.
     ===============================*/
    private void onFocus() {
        // The collection open is tracked only when the context has a parent element, while the
        // article view is tracked in every case.
        CollectionElement parentElement = _context.getCollectionElement();
        if(parentElement != null) {
            _collectionEvents.trackOpen(parentElement, _context);
        }
        _articleEvents.trackView(_collectionElement);
    }

    /*============================================
     | Container that sizes its children to fill
     | the available window.
     ===========================================*/
    private static class HtmlAssetViewContainer extends ViewGroup {
        public HtmlAssetViewContainer(Activity activity) {
            super(activity);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The container takes the full size the spec offers, whatever its mode, and each child
            // may measure up to that size. For example, a 1080 by 1920 spec measures the container
            // at 1080x1920 and caps every child at the same size.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            setMeasuredDimension(width, height);
            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                );
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getWidth();
            int height = getHeight();

            for(int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // Each child that is not GONE is placed at the top left and stretched over the
                    // whole container, whatever its measured size.
                    child.layout(0, 0, width, height);
                }
            }
        }
    }
}
