/*
 * Starts work in its constructor: it subscribes to the fragment's resume signal and queues load()
 * on the background executor, which posts the elements and collection context back to the UI
 * thread. showCollection is called both from that posted result and from each resume. It goes on
 * only once the fragment has a view and the elements are loaded, so these two may arrive in either
 * order. showElementAt keeps controllers only for the focus index and its direct neighbours,
 * releases the others with EXIT_FAR, and puts the focus view alone in the collection view. unload
 * releases every controller and stops reacting to resumes.
 */
package com.dormebex.torgranate.collectionview.controller;

import android.view.MotionEvent;
import android.view.View;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.browseview.view.UpdatePill;
import com.dormebex.torgranate.collectionview.CollectionActivity;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.CollectionFragment;
import com.dormebex.torgranate.collectionview.gesture.DpsGestureDetector;
import com.dormebex.torgranate.collectionview.gesture.DpsGestureListener;
import com.dormebex.torgranate.collectionview.view.CollectionView;
import com.dormebex.torgranate.content.MediaPlaybackManager;
import com.dormebex.torgranate.content.MemoryManager;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.article.ApplicationDownloadManager;
import com.dormebex.torgranate.operation.exceptions.OperationException;
import com.dormebex.torgranate.placeholder.peekaboo.PeekabooManager;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;
import com.dormebex.torgranate.webview.DpsCordovaWebViewFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads the collection the LoadAt names and pages through its viewable elements in the collection
 * fragment's view, one element at a time: the focus element is IN_VIEW and its neighbours NEAR. The
 * splash screen covers the view until the collection is loaded.
 */
public class CollectionViewController {
    /**
     * These public fields are filled by the application graph's injection in the constructor and
     * are null before it runs.
     */
    public BackgroundExecutor _executor;

    public EntityFactory _entityFactory;

    public ViewFactory _viewFactory;

    public ViewControllerFactory _controllerFactory;

    public MemoryManager _memoryManager;

    public ThreadUtils _threadUtils;

    public MediaPlaybackManager _mediaManager;

    public PeekabooManager _peekabooManager;

    public NetworkUtils _networkUtils;

    public EntitlementService _entitlementService;

    public CollectionViewUtils _collectionViewUtils;

    public ApplicationDownloadManager _applicationDownloadManager;

    public AuthenticationModel _authenticationModel;

    public DpsCordovaWebViewFactory _webViewFactory;

    private final CollectionActivity _activity;
    private final HudViewController _hudViewController;
    private final CollectionFragment _fragment;
    private final LoadAt _loadAt;
    /**
     * Built in the constructor but attached to the collection view only in showCollection, once
     * elements exist.
     */
    private final DpsGestureDetector _gestureDetector;

    /**
     * The controllers of the focus element and its neighbours, by element index.
     */
    private final Map<Integer,AbstractEntityViewController> _controllers = new HashMap<Integer,AbstractEntityViewController>();
    private CollectionContext _collectionContext;
    private List<CollectionElement> _elements;
    /**
     * Stays -1 until the first element is shown. showCollection and checkForUpdate use it to tell
     * whether the collection is on screen.
     */
    private int _focusIndex = -1;
    /**
     * Keeps a second splash screen from being added when showCollection runs again before loading
     * ends.
     */
    private boolean _isSplashScreenShown;
    /**
     * Set by unload. It stops showCollection and showUpdatePill from adding views to a fragment
     * that another controller now owns.
     */
    private boolean _isUnloaded;
    /**
     * Set on each resume and cleared when a check starts, so at most one check runs per resume.
     */
    private boolean _isUpdateCheckDue;
    /**
     * Null until a check finds a newer version. It is kept so that each page change re-adds it
     * above the element's view.
     */
    private UpdatePill _updatePill;

    public CollectionViewController(CollectionActivity activity, HudViewController hudViewController, CollectionFragment fragment, LoadAt loadAt) {
        // Injection has to come first, because _executor and the other injected fields are used
        // below.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        _activity = activity;
        _hudViewController = hudViewController;
        _fragment = fragment;
        _loadAt = loadAt;
        _gestureDetector = new DpsGestureDetector(activity, new DpsGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            /**
             * A sideways fling pages: leftwards to the next element, rightwards to the previous one.
             */
            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // Example: velocityX -1200 and velocityY 300 is mostly sideways and leftward, so
                // it shows _focusIndex + 1. A mostly vertical fling is not consumed, and one past
                // either end returns false because showElementAt rejects the index.
                return Math.abs(velocityX) > Math.abs(velocityY) && showElementAt(_focusIndex + (velocityX < 0 ? 1 : -1));
            }
        });

        // If the fragment resumes before load ends, showCollection puts up the splash screen. The
        // posted load result then replaces it.
        _fragment.getResumedSignal().add(_fragmentResumedHandler);
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private final Signal.Handler<Void> _fragmentResumedHandler = new Signal.Handler<Void>() {
        @Override
        public void onDispatch(Void unused) {
            // Set before showCollection, so a first show inside it runs the check. The call below
            // covers a collection that is already shown.
            _isUpdateCheckDue = true;
            showCollection();
            checkForUpdate();
        }
    };

    /**
     * Off the UI thread: the publication, the collection and its elements, refreshed while shells. A
     * publication or collection that cannot be had leaves the splash screen shown.
     */
    private void load() {
        try {
            UnversionedReference<Publication> publication = _collectionViewUtils.loadPublication();
            // Without top-level content nothing is posted, the fields stay null and the splash
            // screen stays.
            CollectionElement drawerCollectionElement = publication.getCurrent().getTopLevelContent();
            if (drawerCollectionElement == null) {
                DpsLog.w(DpsLogCategory.MODEL, "No top-level content: %s", publication);
                return;
            }
            // LOAD_VIA_ELEMENT_ID loads the named element. Any other type opens the top-level
            // drawer collection.
            CollectionElement collectionElement = _loadAt.getType() == LoadAt.Type.LOAD_VIA_ELEMENT_ID ?
                                                  CollectionElement.getDao().queryForId(_loadAt.getCollectionElementId()) : drawerCollectionElement;
            final List<CollectionElement> elements = CollectionViewUtils.loadViewableElements((FilteredCollection) collectionElement.getContentElement());
            final CollectionContext collectionContext = _controllerFactory.createCollectionContext(_activity, _hudViewController, collectionElement,
                    publication, drawerCollectionElement, _fragment, _applicationDownloadManager, false);
            // The fields are assigned only on the UI thread, where showCollection reads them.
            _threadUtils.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _elements = elements;
                    _collectionContext = collectionContext;
                    showCollection();
                }
            }, 0, false);
        } catch (SQLException | OperationException | InterruptedException e) {
            // On failure the fields stay null, so showCollection keeps showing the splash screen.
            DpsLog.e(DpsLogCategory.MODEL, e, "Cannot load %s", _loadAt);
        }
    }

    /**
     * Shows the focus element once both the fragment's view and the loaded collection are there.
     */
    private void showCollection() {
        CollectionView collectionView = (CollectionView) _fragment.getView();
        // Once a focus element exists this returns early, so a later resume does not reset the
        // page the user is on.
        if (_isUnloaded || collectionView == null || _focusIndex != -1) {
            return;
        }
        // An empty element list is treated the same as one not yet loaded: the splash screen
        // covers the view.
        if (_elements == null || _elements.isEmpty()) {
            if (!_isSplashScreenShown) {
                _isSplashScreenShown = true;
                collectionView.addView(_viewFactory.createSplashScreenView(_activity, collectionView));
            }
            return;
        }
        collectionView.setGestureDetector(_gestureDetector);
        _hudViewController.setCollectionContext(_collectionContext);
        // Example: a child target that names no loaded element gives -1 from indexOfTarget, and
        // Math.max turns it into 0, the first element.
        showElementAt(Math.max(0, indexOfTarget(_loadAt.getChildTarget())));
        // Runs a check that became due when a resume arrived before loading finished.
        checkForUpdate();
    }

    /**
     * After a resume, once the collection is shown: the publication's update check, off the UI
     * thread. A newer version it leaves waiting for the publication or its top-level collection
     * shows the update pill; a failed check leaves all as it is.
     */
    private void checkForUpdate() {
        // Runs only when a check is due and an element is on screen. Otherwise the flag is left
        // for the next showCollection.
        if (!_isUpdateCheckDue || _focusIndex == -1) {
            return;
        }
        _isUpdateCheckDue = false;
        final UnversionedReference<Publication> publication = _collectionContext.getPublication();
        // The id is captured on the UI thread for the background query below.
        final String topLevelId = _collectionContext.getDrawerCollection().getEntityId();
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Operation<?> check = publication.checkForUpdate(false, false);
                    // Blocks the executor's thread until the check ends, so the state read next is
                    // final.
                    check.waitForCompletion();
                    // The top-level reference is queried fresh after the check, rather than taken
                    // from the in-memory context.
                    final UnversionedReference<?> topLevel = UnversionedReference.getDao().queryForId(topLevelId);
                    if (check.getState() != OperationState.COMPLETED) {
                        DpsLog.w(DpsLogCategory.MODEL, "Update check failed: %s", check.getThrowable());
                    } else if (publication.shouldTryAutoUpdate() || topLevel.shouldTryAutoUpdate()) {
                        _threadUtils.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUpdatePill(publication, topLevel);
                            }
                        }, 0, false);
                    }
                } catch (SQLException | OperationException | InterruptedException e) {
                    DpsLog.e(DpsLogCategory.MODEL, e, "Cannot check %s for updates", publication);
                }
            }
        });
    }

    /**
     * Its tap makes the latest versions the ones shown and reloads the collection view on them.
     */
    private void showUpdatePill(final UnversionedReference<?>... references) {
        // Shows at most one pill, and none after unload.
        if (_isUnloaded || _updatePill != null) {
            return;
        }
        CollectionView collectionView = (CollectionView) _fragment.getView();
        _updatePill = _viewFactory.createUpdatePill(_activity, collectionView);
        _updatePill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Receives the publication and top-level references that checkForUpdate passed
                    // in.
                    for (UnversionedReference<?> reference : references) {
                        reference.setCurrentToLatest();
                        reference.persist();
                    }
                } catch (SQLException e) {
                    // A failure stops the loop partway, but the reopen below still runs.
                    DpsLog.e(DpsLogCategory.MODEL, e, "Cannot show the latest versions");
                }
                // Reopens at the top-level content, not at the element currently shown.
                _activity.open(new LoadAt(LoadAt.Type.LOAD_VIA_TOP_LEVEL_CONTENT, (Integer) null));
            }
        });
        collectionView.addView(_updatePill);
    }

    private int indexOfTarget(LoadAt.Target target) {
        // A null target skips the loop and gives -1. Otherwise the target's name is compared with
        // each element's entity id.
        for (int i = 0; target != null && i < _elements.size(); i++) {
            if (target.name.equals(_elements.get(i).getContentElement().getEntityId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * False when the element is not one this controller pages through.
     */
    public boolean showElement(CollectionElement element) {
        // Matches by id. Before loading finishes _elements is null and the method returns false.
        for (int i = 0; _elements != null && i < _elements.size(); i++) {
            if (_elements.get(i).getId() == element.getId()) {
                showElementAt(i);
                return true;
            }
        }
        return false;
    }

    private boolean showElementAt(int index) {
        // The range check also rejects flings past the first or last element.
        if (index < 0 || index >= _elements.size()) {
            return false;
        }
        _focusIndex = index;

        Iterator<Map.Entry<Integer,AbstractEntityViewController>> entries = _controllers.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer,AbstractEntityViewController> entry = entries.next();
            // Example: when the focus moves from 3 to 5, controller 2 (distance 3) and controller
            // 3 (distance 2) get EXIT_FAR and are removed, and controller 4 is kept.
            if (Math.abs(entry.getKey() - index) > 1) {
                entry.getValue().setContentLifecycle(null, IContentLifecycle.LifecycleState.EXIT_FAR);
                entries.remove();
            }
        }
        // The window is clamped at the ends. At index 0 it covers only 0 and 1.
        for (int i = Math.max(0, index - 1); i <= Math.min(_elements.size() - 1, index + 1); i++) {
            AbstractEntityViewController controller = _controllers.get(i);
            if (controller == null) {
                // i == index tells the new controller whether its page is the selected one.
                controller = _controllerFactory.createEntityViewController(_collectionContext, _elements.get(i), i, i == index, false);
                _controllers.put(i, controller);
            }
            WindowLocation location = i < index ? WindowLocation.NEAR_LEFT : i > index ? WindowLocation.NEAR_RIGHT : WindowLocation.IN_VIEW;
            // Every controller in the window gets its state again, even when it has not changed.
            controller.setContentLifecycle(location, location.getLifecycleState());
        }

        CollectionView collectionView = (CollectionView) _fragment.getView();
        // Only the focus element's view is attached. The neighbours' controllers exist but their
        // views stay off screen.
        collectionView.removeAllViews();
        collectionView.addView(_controllers.get(index).getView());
        if (_updatePill != null) {
            // Added again because removeAllViews took it off.
            collectionView.addView(_updatePill);
        }

        // The drawer lists the top-level elements: the one shown, or the one whose collection this is.
        boolean isTopLevel = _collectionContext.getCollectionElement() == _collectionContext.getDrawerCollectionElement();
        _hudViewController.setSelectedElement(isTopLevel ? _elements.get(index) : _collectionContext.getCollectionElement());
        return true;
    }

    /**
     * Null until the collection is loaded.
     */
    public CollectionContext getCollectionContext() {
        return _collectionContext;
    }

    /**
     * Another collection view controller takes the fragment's view over.
     */
    public void unload() {
        // Set first, so a load result that is still pending finds it and showCollection adds
        // nothing.
        _isUnloaded = true;
        // Resumes no longer reach this controller once another controller owns the view.
        _fragment.getResumedSignal().remove(_fragmentResumedHandler);
        for (AbstractEntityViewController controller : _controllers.values()) {
            controller.setContentLifecycle(null, IContentLifecycle.LifecycleState.EXIT_FAR);
        }
        _controllers.clear();
    }
}
