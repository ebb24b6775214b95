/*
 * Keeps pinned collections downloading one at a time: a stack holds the pending collections, and
 * only the operation for the top entry runs while those below it are paused. A map ties each
 * collection to its live pin operation, and both are guarded by this object's monitor. A handler
 * attached to each operation removes finished work and calls pinCollection for the new top entry,
 * which resumes it or restarts it if it failed. Network-reconnect and CollectionActivity-resume
 * signals retry a failed top operation. At construction a background task either unpins everything
 * in preflight mode or resumes interrupted pins and unpins non-entitled collections.
 */
package com.dormebex.torgranate.collectionview.pinning;

import android.app.Activity;
import android.net.NetworkInfo;

import com.adobe.creativesdk.foundation.auth.AdobeAuthUserProfile;
import com.adobe.creativesdk.foundation.auth.AdobeUXAuthManager;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.collectionview.CollectionActivity;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.pinning.PinCollectionOperationList;
import com.dormebex.torgranate.signal.PropertyChange;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.ActivityLifecycleService;
import com.dormebex.torgranate.utils.DatabaseUtils;
import com.dormebex.torgranate.utils.ExceptionUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.PreferencesService;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton to track downloading and removing pinned collections.
 */
@Singleton
public class PinManager {

    /**
     * Stack entry pairing the element and collection used to start a pin with the operation
     * created for them. It also holds the three handlers registered on that operation.
     */
    public static class CollectionToPin {

        private PinCollectionOperationList _operation = null;
        private Signal.Handler<Operation<OperationProgress>> _removedHandler = null;
        private Signal.Handler<Operation<OperationProgress>> _stateChangedHandler = null;
        private Signal.Handler<Operation<OperationProgress>> _progressChangedHandler = null;

        public final CollectionElement collectionElement;
        public final FilteredCollection collection;


        public CollectionToPin(CollectionElement collectionElement, FilteredCollection collection) {
            this.collectionElement = collectionElement;
            this.collection = collection;
        }


        /**
         * Stores the operation and subscribes each handler to its matching signal: removal, state
         * change and progress. The operation must be non-null because its signals are read
         * straight away.
         */
        public synchronized void setOperation(PinCollectionOperationList operation,
                                              Signal.Handler<Operation<OperationProgress>> removedHandler,
                                              Signal.Handler<Operation<OperationProgress>> stateChangedHandler,
                                              Signal.Handler<Operation<OperationProgress>> progressChangedHandler) {

            _operation = operation;

            _removedHandler = removedHandler;
            _operation.getRemovedSignal().add(_removedHandler);

            _stateChangedHandler = stateChangedHandler;
            _operation.getStateChangeSignal().add(_stateChangedHandler);

            _progressChangedHandler = progressChangedHandler;
            _operation.getProgressSignal().add(_progressChangedHandler);
        }


        /**
         * Returns null until setOperation has been called for this entry.
         */
        public synchronized PinCollectionOperationList getOperation() {

            return _operation;
        }

    }



    // map that lets us track each collection to its actual operation so that we can modify the
    // state when necessary
    private final Map<Collection, PinCollectionOperationList> _pendingPinOperationsMap = new HashMap<Collection, PinCollectionOperationList>();
    /**
     * The top of the stack is the collection whose download is active. Entries below it are paused
     * in the order they were displaced. Stack searches compare collections by reference (==),
     * while the map above looks them up through HashMap equality.
     */
    private final Stack<CollectionToPin> _pendingCollectionsStack = new Stack<CollectionToPin>();

    /**
     * Dispatched with the collection each time a new pin operation is stored in the map, just
     * before that operation starts.
     */
    private final SignalFactory.SignalImpl<FilteredCollection> _operationAddedSignal;
    private final OperationFactory _operationFactory;
    private final CollectionEvents _collectionEvents;
    private final ExceptionUtils _exceptionUtils;
    private final PinUtils _pinUtils;
    private final NetworkUtils _networkUtils;
    private final DatabaseUtils _databaseUtils;
    private final PreferencesService _preferenceService;
    private final BackgroundExecutor _executor;

    /**
     * Retries only on a transition into connectivity. For example, old null or disconnected with
     * new connected triggers a retry; connected to connected, or any change to disconnected, does
     * nothing.
     */
    private final Signal.Handler<PropertyChange<NetworkUtils>> _networkChangedHandler = new Signal.Handler<PropertyChange<NetworkUtils>>() {
        @Override
        public void onDispatch(PropertyChange<NetworkUtils> networkUtilsPropertyChange) {

            NetworkInfo oldValue = (NetworkInfo) networkUtilsPropertyChange.getOldValue();
            NetworkInfo newValue = (NetworkInfo) networkUtilsPropertyChange.getNewValue();

            if ((oldValue == null || oldValue.isConnected() == false) && (newValue != null && newValue.isConnected() == true)) {

                DpsLog.d(DpsLogCategory.PINNING, "We're back online. Retrying pinning Operation if necessary.");
                retryPinningIfNecessary();
            }
        }
    };


    /**
     * Only a resumed CollectionActivity triggers a retry; other activities are ignored.
     */
    private final Signal.Handler<Activity> _activityResumedHandler = new Signal.Handler<Activity>() {

        @Override
        public void onDispatch(Activity activity) {


            if (activity instanceof CollectionActivity == true) {

                DpsLog.d(DpsLogCategory.PINNING, "Activity resumed. Retrying pinning Operation if necessary.");
                retryPinningIfNecessary();
            }
        }
    };


    @Inject
    public PinManager(OperationFactory operationFactory,
                      BackgroundExecutor executor,
                      SignalFactory signalFactory,
                      NetworkUtils networkUtils,
                      ActivityLifecycleService activityLifecycleService,
                      DatabaseUtils databaseUtils,
                      PreferencesService preferencesService,
                      CollectionEvents collectionEvents,
                      ExceptionUtils exceptionUtils,
                      PinUtils pinUtils) {

        _operationFactory = operationFactory;
        _executor = executor;
        _databaseUtils = databaseUtils;
        _collectionEvents = collectionEvents;
        _exceptionUtils = exceptionUtils;
        _pinUtils = pinUtils;

        _networkUtils = networkUtils;
        // Both handlers are registered in the constructor and stay subscribed for the life of the
        // singleton.
        _networkUtils.getNetworkChangedSignal().add(_networkChangedHandler);

        activityLifecycleService.getActivityResumedSignal().add(_activityResumedHandler);

        _operationAddedSignal = signalFactory.createSignal();
        _preferenceService = preferencesService;

        // In preflight mode with no stored account info, every pinned collection is unpinned.
        // unpinAllCollections then stores the current account's ID, so later starts take the
        // resume path instead.
        if(MainApplication.isPreflight() && (_preferenceService.getString("PreflightAccountInfo") == null)) {
            unpinAllCollections();
        } else {
            _executor.execute(new Runnable() {

                @Override
                public void run() {

                    // Loads every collection whose pin state is not NONE, ordered by
                    // lastAccessedTime, on the executor so the database read stays off the
                    // caller's thread.
                    List<FilteredCollection> filteredCollections = _databaseUtils.getCollectionsWithoutPinState(
                            FilteredCollection.PinState.NONE,
                            "lastAccessedTime",
                            true);

                    // Each resumed collection is pushed on top of the stack, so the last one
                    // resumed in this loop ends up active and the earlier ones are paused beneath
                    // it.
                    DpsLog.d(DpsLogCategory.PINNING, "Found %d collection(s) that have a pin state", filteredCollections.size());

                    for (FilteredCollection collection : filteredCollections) {

                        // don't pin content that we're not entitled to
                        if (collection.isEntitled(true) == false) {

                            unpinCollection(collection);
                        }

                        // resume download if pinning was in progress when the app was exited
                        else if (collection.isPinStateSet(FilteredCollection.PinState.PIN_IN_PROGRESS) == true) {

                            // Pinning needs a CollectionElement, so only the first element found
                            // is used. A collection with none is logged and skipped.
                            List<CollectionElement> collectionElements = _databaseUtils.getCollectionElementsWithContentElement(collection);
                            if (collectionElements.isEmpty() == true) {

                                DpsLog.e(DpsLogCategory.PINNING, "Failed to find a CollectionElement containing a PIN_IN_PROGRESS Collection. Unable to resume pinning. %s", collection.getId());
                                continue;
                            }

                            DpsLog.d(DpsLogCategory.PINNING, "Resuming pinning of FilteredCollection %s", collection.getId());
                            pinCollection(collectionElements.get(0), collection);
                        }
                    }
                }
            });
        }
    }


    /**
     * Pause the download of the current pending collection download that is in progress if there
     * is no download in progress then nothing will happen
     */
    public synchronized void pauseDownloads() {

        // Only the top entry is running, so pausing it pauses all pin downloading; entries below
        // are already paused.
        if (_pendingCollectionsStack.isEmpty() == false) {

            CollectionToPin collectionToPin = _pendingCollectionsStack.peek();

            PinCollectionOperationList operation = _pendingPinOperationsMap.get(collectionToPin.collection);
            if (operation == null) {

                DpsLog.w(DpsLogCategory.PINNING, "Unable to pause pin Operation. Could not locate operation for FilteredCollection %s", collectionToPin.collection.getId());
            } else {

                DpsLog.d(DpsLogCategory.PINNING, "Pausing pin manager download for FilteredCollection %s", collectionToPin.collection.getId());
                operation.pause();
            }

        } else {

            DpsLog.v(DpsLogCategory.PINNING, "Pin manager received pause request. Nothing to pause in pin manager.");
        }
    }


    /**
     * Counterpart of pauseDownloads: only the top entry's operation is resumed.
     */
    public synchronized void resumeDownloads() {

        if (_pendingCollectionsStack.isEmpty() == false) {

            CollectionToPin collectionToPin = _pendingCollectionsStack.peek();

            PinCollectionOperationList operation = _pendingPinOperationsMap.get(collectionToPin.collection);
            if (operation == null) {

                DpsLog.w(DpsLogCategory.PINNING, "Unable to resume pin Operation. Could not locate operation for FilteredCollection %s", collectionToPin.collection.getId());
            } else {

                DpsLog.d(DpsLogCategory.PINNING, "Resuming pin manager download for FilteredCollection %s", collectionToPin.collection.getId());
                operation.resume();
            }

        } else {

            DpsLog.v(DpsLogCategory.PINNING, "Pin manager received resume request. Nothing to resume in pin manager.");
        }
    }


    /**
     * Called when we make another request to pin FilteredCollection
     */
    public synchronized Operation pinCollection(CollectionElement collectionElement, final FilteredCollection collection) {

        // Returns either the reused existing operation or a newly started one. An entry already on
        // the stack with a mapped operation is moved to the top, pausing the previous top; it is
        // then restarted with a new operation if it failed, or resumed otherwise. Any other
        // request pushes a new entry, pauses the old top, starts network monitoring and starts a
        // new operation.
        final String collectionId = collection.getId();

        DpsLog.i(DpsLogCategory.PINNING, "Requesting FilteredCollection become pinned: %s", collectionId);

        Operation finalPinOperation = null;
        CollectionToPin matchingContentToPin = null;
        Operation matchingPinOperation = null;

        // look for the Content to see if it already is in the stack
        int stackIndex = _pendingCollectionsStack.size() - 1;
        // Searches from the top down. For example, with stack [A, B, C] where C is on top, pinning
        // A matches at i=0. A is then removed from index 0 and pushed, giving [B, C, A], and C is
        // paused.
        for (int i = _pendingCollectionsStack.size() - 1; i >= 0; i--) {

            CollectionToPin collectionToPin = _pendingCollectionsStack.get(i);
            if (collectionToPin.collection == collection) {

                stackIndex = i;
                matchingContentToPin = collectionToPin;
                matchingPinOperation = _pendingPinOperationsMap.get(matchingContentToPin.collection);

                DpsLog.d(DpsLogCategory.PINNING, "Found matching FilteredCollection at index %d for FilteredCollection %s", stackIndex, collectionId);

                if (matchingPinOperation == null) {

                    DpsLog.w(DpsLogCategory.PINNING, "Found a matching FilteredCollection but not a matching Operation when trying to pin FilteredCollection %s", collectionId);
                }

                break;
            }
        }

        boolean createNewPinOperation = false;
        FilteredCollection collectionToPause = null;

        // Reuse needs both a stack entry and a mapped operation. An entry without an operation
        // falls through to the new-entry path, which pushes another entry for the same collection.
        if (matchingContentToPin != null && matchingPinOperation != null) {

            // peek cannot fail here because a matching entry was just found in the stack.
            boolean topOfStack = (_pendingCollectionsStack.peek().collection == matchingContentToPin.collection);
            if (topOfStack == false) {

                // if the next most recent collection for downloading is not the top of the stack then
                // we need to pause the current operation and resume our one below it
                collectionToPause = _pendingCollectionsStack.peek().collection;

                // move the collection to the top of stack and finally start our matching pinOperation
                _pendingCollectionsStack.remove(stackIndex);
                _pendingCollectionsStack.push(matchingContentToPin);
            }

            // if the operation previously failed then we want to start a brand new operation,
            // otherwise the existing operation is resumed and returned
            if (matchingPinOperation.getState() == OperationState.FAILED) {

                DpsLog.d(DpsLogCategory.PINNING, "Matching Operation previously failed to pin. Creating a new Operation for collection %s", collectionId);

                // remove the old operation from the pending
                _pendingPinOperationsMap.remove(matchingContentToPin.collection);
                createNewPinOperation = true;

            } else {

                DpsLog.d(DpsLogCategory.PINNING, "Resuming Operation with state %s and was not at the top of the stack for collection %s", matchingPinOperation.getState(), collectionId);
                // Resume is called even when the entry was already on top, for example when a
                // running pin is requested again.
                matchingPinOperation.resume();
            }

        } else {

            DpsLog.d(DpsLogCategory.PINNING, "Matching Operation was not found in the stack. Starting a new pin Operation for collection %s", collectionId);

            // create a new operation for pinning and also pause any operations that we need to
            if (_pendingCollectionsStack.isEmpty() == false) {
                // The current top has to be captured before the new entry is pushed over it.
                collectionToPause = _pendingCollectionsStack.peek().collection;
            }

            matchingContentToPin = new CollectionToPin(collectionElement, collection);
            _pendingCollectionsStack.push(matchingContentToPin);

            createNewPinOperation = true;

            // we start to monitor our network state when downloads get kicked off
            _networkUtils.monitorNetworkState(this);
        }

        // pause the operation that was previously at the top of the stack
        if (collectionToPause != null) {

            // In the move-to-top case this pauses the entry that was on top before the move; a
            // missing operation is only logged.
            PinCollectionOperationList operationToPause = _pendingPinOperationsMap.get(collectionToPause);
            if (operationToPause != null) {

                DpsLog.d(DpsLogCategory.PINNING, "Pausing pin Operation from collection %s", operationToPause.getCollection().getId());
                operationToPause.pause();
            } else {

                DpsLog.w(DpsLogCategory.PINNING, "We have a collection to pause but an Operation was not found for collection %s", collectionToPause.getId());
            }
        }

        // start the new pin operation now
        if (createNewPinOperation == true) {

            DpsLog.d(DpsLogCategory.PINNING, "Starting a new pin Operation for collection %s", collectionId);

            // The operation is built from the collectionElement passed to this call. When a failed
            // entry is restarted, this element can differ from the one stored in the entry.
            final PinCollectionOperationList pinOperation = _operationFactory.createPinCollectionOperationList(collectionElement, collection);
            finalPinOperation = pinOperation;

            matchingContentToPin.setOperation(pinOperation,
                    new Signal.Handler<Operation<OperationProgress>>() {

                        @Override
                        public void onDispatch(Operation<OperationProgress> pinOperation) {

                            synchronized (PinManager.this) {
                                // These handlers may be dispatched outside this object's lock, so
                                // the lock is taken here. Only the operation currently mapped to
                                // the collection is acted on; a replaced or cancelled one falls to
                                // the warning branch.
                                if (_pendingPinOperationsMap.get(collection) == pinOperation) {

                                    OperationState state = pinOperation.getState();

                                    // if we were unsuccessful then we'll keep the operation in the map so that we
                                    // can retry it later if we need to
                                    if (state == OperationState.FAILED && collection.isPinStateSet(FilteredCollection.PinState.PINNED_WITH_ERROR) == false) {

                                        // leave the pin operation so we can retry it if needed in a second
                                        DpsLog.d(DpsLogCategory.PINNING, "Pin Operation failed. Keeping Operation to retry later for collection %s", collectionId);
                                    }

                                    // otherwise if it failed or completed successfully then lets remove it from the pending map and start downloading or resume the next one in the stack
                                    else {

                                        DpsLog.d(DpsLogCategory.PINNING, "Pin Operation completed with state %s for collection %s", state, collectionId);
                                        removeCollectionAndBeginNextPinInStack(collection);
                                    }

                                    // send analytics
                                    if (state == OperationState.COMPLETED) {

                                        _collectionEvents.trackDownloadCompleteByPinning(collection);
                                        _pinUtils.showDownloadCompletedNotification(collection);
                                    }
                                    else if (state == OperationState.FAILED) {

                                        ExceptionUtils.DownloadFailureType downloadFailureType = _exceptionUtils.getDownloadFailureType(pinOperation.getThrowable());

                                        // send analytics if we failed
                                        switch(downloadFailureType) {

                                            case NETWORK:

                                                _pinUtils.showDownloadFailedNoInternetNotification(collection);
                                                break;

                                            case FULL_DISK:

                                                _pinUtils.showDownloadFailedContentNotFoundNotification(collection);
                                                _collectionEvents.trackDownloadTerminatedByNoStorage(collection);
                                                break;

                                            case OTHER:

                                                _pinUtils.showDownloadFailedContentNotFoundNotification(collection);
                                                _collectionEvents.trackDownloadTerminatedByError(collection);
                                                break;

                                            default:

                                                DpsLog.e(DpsLogCategory.PINNING, "Unhandled failure type " + downloadFailureType);
                                        }

                                    }
                                } else {

                                    DpsLog.w(DpsLogCategory.PINNING, "Operation completed but was not found in the pending Operations map. %s", collectionId);
                                }

                                // notify so that the notification service can update the notification display
                                PinNotificationService.updateNotificationDisplay();
                            }
                        }
                    },
                    new Signal.Handler<Operation<OperationProgress>>() {

                        @Override
                        public void onDispatch(Operation<OperationProgress> operation) {

                            OperationState state = operation.getState();

                            // Only a change to ACTIVE refreshes the notification display; other
                            // states are ignored by this handler.
                            switch (state) {

                                // notify so that the notification service can update any notification views
                                case ACTIVE:
                                    PinNotificationService.updateNotificationDisplay();
                                    break;
                            }
                        }
                    },
                    new Signal.Handler<Operation<OperationProgress>>() {

                        @Override
                        public void onDispatch(Operation<OperationProgress> operation) {

                            // notify so that the notification service can update any progress
                            PinNotificationService.updateNotificationProgress();
                        }
                    });

            // The operation goes into the map before it starts, so a removal dispatched during or
            // after start finds it there and passes the map check in the handler.
            _pendingPinOperationsMap.put(collection, pinOperation);
            _operationAddedSignal.dispatch(collection);

            try {

                // The operation was created just above and has not been started, so a double start
                // is only logged.
                pinOperation.start();

            } catch (Operation.DoubleStartException ex) {

                // shouldn't get in a double start
                DpsLog.wtf(DpsLogCategory.PINNING, "Double starting a newly created Operation.");
            }

        } else {

            // The existing operation was resumed above and is returned instead of a new one.
            finalPinOperation = matchingPinOperation;
        }

        return finalPinOperation;
    }


    /**
     * Called when we make a request to start unpinning a FilteredCollection
     */
    public Operation unpinCollection(final FilteredCollection collection) {

        DpsLog.i(DpsLogCategory.PINNING, "Requesting collection become unpinned: %s", collection.getId());

        // Cancels any pending download and removes its stack entry, which may start the next pin,
        // while holding the lock. The unpin operation is then obtained and resumed outside the
        // lock.
        synchronized (this) {

            // remove any download operations
            if (_pendingPinOperationsMap.containsKey(collection) == true) {

                _pendingPinOperationsMap.get(collection).cancel();
                removeCollectionAndBeginNextPinInStack(collection);
            }
        }
        final Operation op = collection.getOrCreateUnpinOperation();
        op.resume();
        return op;
    }


    public void unpinAllCollections() {

        DpsLog.d(DpsLogCategory.PINNING, "Unpinning requested - for clearing all collections");

        // The stored account info is cleared before the background unpin runs. If the process ends
        // first, the next preflight start unpins everything again.
        _preferenceService.setString("PreflightAccountInfo", null);

        _executor.execute(new Runnable() {

            @Override
            public void run() {

                List<FilteredCollection> filteredCollections = _databaseUtils.getCollectionsWithoutPinState(
                        FilteredCollection.PinState.NONE,
                        "lastAccessedTime",
                        true);

                for (FilteredCollection filteredCollection : filteredCollections) {

                    // don't check for entitlement when we unpin all collections.
                    if (filteredCollection.isPinStateSet(FilteredCollection.PinState.NONE) == false) {

                        unpinCollection(filteredCollection);
                    }
                }

                // After unpinning, the current profile's ID is stored to mark the device as
                // cleared for this account. Nothing is stored when no profile is available.
                if(MainApplication.isPreflight()) {
                    AdobeAuthUserProfile userProfileData = AdobeUXAuthManager.getSharedAuthManager().getUserProfile();
                    if (userProfileData != null) {
                        _preferenceService.setString("PreflightAccountInfo", userProfileData.getAdobeID());
                    }
                }
            }
        });
    }


    public void unpinNonEntitledCollections() {

        DpsLog.d(DpsLogCategory.PINNING, "Unpinning requested - for clearing collections that are not entitled");

        _executor.execute(new Runnable() {

            @Override
            public void run() {

                List<FilteredCollection> filteredCollections = _databaseUtils.getCollectionsWithoutPinState(
                        FilteredCollection.PinState.NONE,
                        "lastAccessedTime",
                        true);

                for (FilteredCollection filteredCollection : filteredCollections) {

                    // Uses the no-argument isEntitled, unlike the constructor's resume path, which
                    // passes true.
                    if (filteredCollection.isEntitled() == false) {
                        unpinCollection(filteredCollection);
                    }
                }
            }
        });
    }


    /**
     * Removes a FilteredCollection from the stack and begins downloading the next one in our stack if there is one
     */
    private synchronized void removeCollectionAndBeginNextPinInStack(FilteredCollection collection) {

        // The map entry is removed first, so the next-entry lookup below and any later handler
        // dispatch no longer see this collection's operation.
        _pendingPinOperationsMap.remove(collection);

        // make sure that we're actually still waiting on this operation to complete
        // remove it from the stack
        boolean pendingCollectionRemoved = false;
        // Matches by reference and removes only the first matching entry.
        for (int i = 0; i <= _pendingCollectionsStack.size() - 1; i++) {

            CollectionToPin contentToPin = _pendingCollectionsStack.get(i);
            if (contentToPin.collection == collection) {

                _pendingCollectionsStack.remove(contentToPin);
                pendingCollectionRemoved = true;
                break;
            }
        }


        // if there is another
        if (_pendingCollectionsStack.isEmpty() == false) {

            // peek next pending operation and resume it if it was paused
            CollectionToPin contentToPin = _pendingCollectionsStack.peek();

            PinCollectionOperationList nextPinOperation = _pendingPinOperationsMap.get(contentToPin.collection);
            if (nextPinOperation != null) {

                // if we found a collection to remove then we can resume the next pin operation
                if (pendingCollectionRemoved == true) {

                    DpsLog.d(DpsLogCategory.PINNING, "Resuming or retrying next pin operation in the stack for collection %s", contentToPin.collection.getId());
                    pinCollection(contentToPin.collectionElement, contentToPin.collection);
                } else {

                    DpsLog.d(DpsLogCategory.PINNING, "Not resuming next pin operation in the stack because the collection to remove was not found - collection %s", contentToPin.collection.getId());
                }
            } else {

                // A top entry without a mapped operation is left as it is, neither resumed nor
                // restarted.
                DpsLog.w(DpsLogCategory.PINNING, "Next operation in the stack did not match an existing Operation - collection %s", contentToPin.collection.getId());
            }
        }

        // otherwise if there is nothing else to pin, then stop monitoring the network state
        else {

            // An empty stack means no downloads remain, so the monitoring started in pinCollection
            // is stopped.
            _networkUtils.stopMonitoringNetworkState(this);
            DpsLog.d(DpsLogCategory.PINNING, "Pin stack is empty. Done downloading pinned collections.");
        }
    }


    public Signal<FilteredCollection> getOperationAddedSignal() {
        return _operationAddedSignal;
    }

    public synchronized PinCollectionOperationList getPinOperation(FilteredCollection collection) {
        return _pendingPinOperationsMap.get(collection);
    }


    public synchronized CollectionToPin getTopPinCollection() {

        return _pendingCollectionsStack.isEmpty() ? null : _pendingCollectionsStack.peek();
    }


    /**
     * Returns a shallow copy of the stack so callers can iterate it without holding this lock; the
     * CollectionToPin entries are shared with the live stack.
     */
    public synchronized Stack<CollectionToPin> getPendingCollectionsClone() {

        return (Stack<CollectionToPin>) _pendingCollectionsStack.clone();
    }


    /**
     * Retries pinning the top most entry in the pending stack if there is one.
     * If the Operation is in any state other than failed then we won't retry starting the operation.
     */
    @SuppressWarnings("unchecked")
    private synchronized void retryPinningIfNecessary() {

        // Only a FAILED top operation is retried, by calling pinCollection, which replaces it with
        // a new operation. Running, paused or finished operations are left alone.
        if (_pendingCollectionsStack.isEmpty() == false) {

            CollectionToPin collectionToPin = _pendingCollectionsStack.peek();
            Operation pendingOperation = _pendingPinOperationsMap.get(collectionToPin.collection);

            if (pendingOperation != null && pendingOperation.getState() == OperationState.FAILED) {

                pinCollection(collectionToPin.collectionElement, collectionToPin.collection);
            }
        }
    }

}
