/*
 * Keeps one scroll view of stacked tile pages in step with the memory manager's budget. The
 * constructor reads the tiles and builds a Page and PageView for each. It also hooks scroll
 * changes and the memory manager's invalidate and out-of-memory signals to updatePages.
 * setContentLifecycle records the article's window and state and then reruns updatePages, except
 * for EXIT_FAR, which tears everything down; after that, updatePages does nothing. Each pass asks
 * Page.load for pages in PAGE_LOCATIONS order and unloads the rest, all between startMemoryPass
 * and endMemoryPass.
 */
package com.dormebex.torgranate.collectionview.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.analytics.ArticleEvents;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.articlemodel.Dimension;
import com.dormebex.torgranate.articlemodel.ImagePanOverlay;
import com.dormebex.torgranate.articlemodel.Overlay;
import com.dormebex.torgranate.articlemodel.parser.ArticleJsonReader;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.controller.FixedLayoutTileHelper.TileInstallationState;
import com.dormebex.torgranate.content.AssetView;
import com.dormebex.torgranate.content.IContent;
import com.dormebex.torgranate.content.LoadPriority;
import com.dormebex.torgranate.content.MemoryManager;
import com.dormebex.torgranate.content.RendererFactory;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.content.delegates.IContentLifecycle.LifecycleState;
import com.dormebex.torgranate.content.overlays.ImagePanOverlayView;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Tile;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.article.CollectionDownloadManager;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Shows a fixed-layout article: its pages (tiles) one under the other, as wide as the view, each with
 * its overlays. While the article is in view its page in view is IN_VIEW and the pages below and above
 * it take the MemoryManager's DOWN and UP windows; out of view, only that page takes the article's
 * window. A page's files are downloaded when it comes within the windows and its download is
 * cancelled when it leaves them. Each update is a memory pass: from the page in view on, pages are
 * loaded while their content fits, the others are OUTSIDE. An installed page or an out-of-memory
 * report runs the pass again. It is ready to display once the image of the page in view is drawn.
 */
public class FixedLayoutArticleContentViewController extends AbstractArticleContentViewController {
    /**
     * The windows of the pages around the page in view, by priority.
     */
    private static final WindowLocation[] PAGE_LOCATIONS = { WindowLocation.IN_VIEW, WindowLocation.NEAR_DOWN,
                                                             WindowLocation.NEAR_UP, WindowLocation.FAR_DOWN, WindowLocation.FAR_UP
                                                           };

    @Inject MemoryManager _memoryManager;
    @Inject RendererFactory _rendererFactory;

    private final Article _article;
    private final int _elementPosition;
    private final SignalFactory _signalFactory;
    private final ScrollView _view;
    private final List<Page> _pages = new ArrayList<Page>();

    /**
     * The article's own window and state, as last given by setContentLifecycle. While the article
     * is out of view, the page pass uses this window.
     */
    private WindowLocation _windowLocation;
    private LifecycleState _lifecycleState = LifecycleState.OUTSIDE;
    /**
     * Index in _pages of the first page whose bottom lies below the view's vertical middle. It
     * stays 0 until the view scrolls.
     */
    private int _pageInView = 0;

    /**
     * A single handler serves both memory signals, so unloadController can remove it from each.
     */
    private final Signal.Handler<Void> _windowsChangedHandler = new Signal.Handler<Void>() {
        @Override
        public void onDispatch(Void unused) {
            updatePages();
        }
    };

    public FixedLayoutArticleContentViewController(CollectionContext collectionContext, CollectionElement collectionElement, int elementPosition, boolean isPageSelected, SignalFactory signalFactory, CollectionEvents collectionEvents, ArticleEvents articleEvents) {
        super(collectionContext, signalFactory);
        // Injection runs first because the tile helpers built below take _memoryManager.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        _article = (Article) collectionElement.getContentElement();
        _elementPosition = elementPosition;
        _signalFactory = signalFactory;
        // The scroll view holds one vertical LinearLayout, and page views are added in tile order,
        // so a page's index in _pages matches its place on screen.
        _view = new ScrollView(collectionContext.getActivity());
        LinearLayout pageViews = new LinearLayout(collectionContext.getActivity());
        pageViews.setOrientation(LinearLayout.VERTICAL);
        _view.addView(pageViews);

        CollectionDownloadManager downloadManager = collectionContext.getCollectionDownloadManager();
        try {
            for (Tile tile : ArticleJsonReader.readTiles(_article.getRoot())) {
                Page page = new Page(new FixedLayoutTileHelper(collectionElement, _article, tile, downloadManager, _memoryManager));
                _pages.add(page);
                pageViews.addView(page.view);
            }
        } catch (IOException | JSONException e) {
            // If the tiles cannot be read, no pages are built and the view stays empty.
            DpsLog.e(DpsLogCategory.MODEL, e, "Cannot read the pages of %s", _article.getId());
        }

        _view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int pageInView = 0;
                // Moves down while the page's bottom is at or above the middle of the viewport,
                // and stops at the last page. Example: with view height 1000, scrollY 1500 and
                // pages 800 high, the middle is at 2000. The bottoms at 800 and 1600 lie above it
                // and 2400 does not, so page 2 is in view. With no pages, the loop does not run.
                while (pageInView < _pages.size() - 1 && _pages.get(pageInView).view.getBottom() <= scrollY + _view.getHeight() / 2) {
                    pageInView++;
                }
                // Only a change of page reruns the memory pass; scrolling within a page does not.
                if (pageInView != _pageInView) {
                    _pageInView = pageInView;
                    updatePages();
                }
            }
        });
        _memoryManager.getInvalidateReservedMemorySignal().add(_windowsChangedHandler);
        _memoryManager.getOutOfMemorySignal().add(_windowsChangedHandler);
    }

    @Override
    public View getView() {
        return _view;
    }

    @Override
    public void setContentLifecycle(WindowLocation windowLocation, LifecycleState lifecycleState) {
        // EXIT_FAR is final: unloadController detaches the listeners, and later calls to
        // updatePages return at once.
        if (lifecycleState == LifecycleState.EXIT_FAR) {
            unloadController();
        } else {
            _windowLocation = windowLocation;
            _lifecycleState = lifecycleState;
            updatePages();
        }
    }

    @Override
    public void unloadController() {
        _lifecycleState = LifecycleState.EXIT_FAR;
        _view.setOnScrollChangeListener(null);
        _memoryManager.getInvalidateReservedMemorySignal().remove(_windowsChangedHandler);
        _memoryManager.getOutOfMemorySignal().remove(_windowsChangedHandler);
        for (Page page : _pages) {
            page.unload(LifecycleState.EXIT_FAR);
        }
    }

    private void updatePages() {
        if (_lifecycleState == LifecycleState.EXIT_FAR) {
            return;
        }
        // Every add and remove of content happens inside one memory pass. The pass ends only after
        // the pages that were not loaded have been unloaded.
        _memoryManager.startMemoryPass();
        Set<Page> loaded = new HashSet<Page>();
        boolean fits = true;
        // The loop stops after the first page whose content does not fit, so pages later in
        // priority order are unloaded below.
        for (int i = 0; i < PAGE_LOCATIONS.length && fits; i++) {
            // The window's distance from the in-view window, added to _pageInView, picks the page
            // it holds. Indexes before the first page or past the last one are skipped by the
            // check below.
            int index = _pageInView + PAGE_LOCATIONS[i].getDistanceFromInView();
            boolean isInView = _lifecycleState == LifecycleState.IN_VIEW;
            WindowLocation location = isInView ? PAGE_LOCATIONS[i] : _windowLocation;
            // Out of view, only the first slot (the page in view) takes the article's window and
            // state. The other slots are OUTSIDE and so skipped, which leaves at most one page
            // loaded.
            LifecycleState state = isInView ? location.getLifecycleState() : i == 0 ? _lifecycleState : LifecycleState.OUTSIDE;
            if (index >= 0 && index < _pages.size() && location.isEnabled() && state != LifecycleState.OUTSIDE) {
                fits = _pages.get(index).load(location, state);
                // A page is recorded even when load returns false. In that case it has already set
                // itself OUTSIDE, so it is not unloaded a second time.
                loaded.add(_pages.get(index));
            }
        }
        // Pages outside every slot are unloaded to OUTSIDE, which also cancels their downloads.
        for (Page page : _pages) {
            if (!loaded.contains(page)) {
                page.unload(LifecycleState.OUTSIDE);
            }
        }
        _memoryManager.endMemoryPass();
    }

    /**
     * Maps a state to the content's lifecycle call. NEAR and FAR pass the window's sub-priority,
     * and any state not listed, such as EXIT_FAR, ends in onExitFar. The window is read only for
     * NEAR and FAR, so unload can pass null.
     */
    private static void setLifecycle(IContent content, WindowLocation location, LifecycleState state) {
        IContentLifecycle lifecycle = content.getLifecycleDelegate();
        switch (state) {
        case IN_VIEW:
            lifecycle.onInView();
            break;
        case NEAR:
            lifecycle.onNear(location.getSubPriorityWithinWindow(), location);
            break;
        case FAR:
            lifecycle.onFar(location.getSubPriorityWithinWindow(), location);
            break;
        case OUTSIDE:
            lifecycle.onOutside();
            break;
        default:
            lifecycle.onExitFar();
            break;
        }
    }

    /**
     * One tile: its view, and its content (the page's image, then its overlays) once it is installed.
     */
    private class Page {
        final FixedLayoutTileHelper helper;
        final PageView view;
        /**
         * Empty until the tile is installed, then filled once with the image first, so index 0 is
         * always the page image.
         */
        final List<IContent> contents = new ArrayList<IContent>();

        Page(FixedLayoutTileHelper helper) {
            this.helper = helper;
            view = new PageView(_context.getActivity(), helper.tile.image.size);
        }

        /**
         * False when its content does not fit, then left OUTSIDE unless IN_VIEW.
         */
        boolean load(WindowLocation location, LifecycleState state) {
            // A page that has not been requested starts its download here, tagged with the
            // element's position. Until the tile is installed, the page reports that it fits and
            // adds no content to the memory manager.
            if (helper.getInstallationState() == TileInstallationState.NONE) {
                helper.requestTileDownload(_elementPosition);
            }
            if (helper.getInstallationState() != TileInstallationState.INSTALLED) {
                return true;
            }
            if (contents.isEmpty()) {
                Tile tile = helper.tile;
                AssetView image = new AssetView(_context.getActivity(), tile.image, _rendererFactory.rendererForAsset(_article, tile.image),
                                                LoadPriority.ContentType.TILE, _signalFactory);
                contents.add(image);
                view.addView(image.getView(), new FrameLayout.LayoutParams(tile.image.size.width, tile.image.size.height));
                for (Overlay overlay : tile.overlays) {
                    ImagePanOverlay imagePan = (ImagePanOverlay) overlay;
                    ImagePanOverlayView overlayView = new ImagePanOverlayView(_context, _article, imagePan, _signalFactory);
                    // Overlays are sized and placed by their bounds in page coordinates, and
                    // PageView scales them with the page.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) imagePan.bounds.width(), (int) imagePan.bounds.height());
                    params.leftMargin = (int) imagePan.bounds.left;
                    params.topMargin = (int) imagePan.bounds.top;
                    contents.add(overlayView);
                    view.addView(overlayView.getView(), params);
                }
            }
            boolean fits = true;
            for (IContent content : contents) {
                // Every content is offered to the memory manager even after one fails, because &=
                // does not stop early.
                fits &= _memoryManager.addContent(content, location, state);
            }
            // Content that does not fit is withdrawn and the page is set OUTSIDE. The page in view
            // is the exception: it stays loaded over budget.
            if (!fits && state != LifecycleState.IN_VIEW) {
                for (IContent content : contents) {
                    _memoryManager.removeContent(content, location, state);
                }
                unload(LifecycleState.OUTSIDE);
                return false;
            }
            for (IContent content : contents) {
                setLifecycle(content, location, state);
            }
            // The article is ready to display once the image (contents[0]) reports FULL; the
            // overlays are not waited on.
            if (state == LifecycleState.IN_VIEW && contents.get(0).getLifecycleDelegate().getReadyState() == IContentLifecycle.ReadyState.FULL) {
                setReadyToDisplay(true);
            }
            // For the page in view this can be false even though the page stayed loaded, and it
            // still ends the pass's loop.
            return fits;
        }

        void unload(LifecycleState state) {
            // Cancels the download for every state, but keeps the built views in contents for the
            // next load.
            helper.cancelTileDownload();
            for (IContent content : contents) {
                setLifecycle(content, null, state);
            }
        }
    }

    /**
     * As wide as its parent, as high as its page's size asks. Its children are placed and sized in page
     * coordinates (margins and sizes of their FrameLayout.LayoutParams) and scaled with the page.
     */
    private static class PageView extends FrameLayout {
        private final Dimension _size;

        PageView(Context context, Dimension size) {
            super(context);
            _size = size;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the page's aspect ratio: a 1080-wide view showing a 768×1024 page
            // gets 1080×1024/768 = 1440, rounded down by integer division. Children are measured
            // at their page-unit sizes, unscaled.
            setMeasuredDimension(width, width * _size.height / _size.width);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY),
                              MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Example: a page 768 wide in a 1080-wide view gives a scale of 1.40625.
            float scale = (float) getWidth() / _size.width;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // Children are laid out unscaled at their page-coordinate margins, and the scale
                // below maps them onto the view.
                child.layout(params.leftMargin, params.topMargin, params.leftMargin + params.width, params.topMargin + params.height);
                // Scaled about the page's corner, so its position scales too.
                child.setPivotX(-params.leftMargin);
                child.setPivotY(-params.topMargin);
                // At scale 1.5, an overlay with left margin 100 and width 200 is drawn from 150 to
                // 450 in the view.
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }
}
