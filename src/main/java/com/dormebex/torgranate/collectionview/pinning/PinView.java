/*
 * Keeps the pin button and progress wheel of one collection in step with PinManager. postConstruct
 * wires the button and must run before the view is attached, since onAttachedToWindow uses the
 * manager; setCollection then picks the collection. While attached, the view listens for pin
 * operations being added, and when one is for its collection it subscribes to that operation's
 * removal. Every change re-reads the manager's operation and posts the wheel's visibility to the
 * UI thread, so signals fired on other threads are handled.
 */
package com.dormebex.torgranate.collectionview.pinning;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dormebex.torgranate.R;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

/**
 * The pin control on a collection's page: its button pins a collection that is not pinned, else
 * opens the collection's pin dialog (unpin, resume or stop), and its progress wheel shows while the
 * collection's pin runs.
 */
public class PinView extends FrameLayout {
    private PinManager _pinManager;
    private ThreadUtils _threadUtils;
    private CollectionElement _collectionElement;
    private FilteredCollection _collection;

    /**
     * Compares by identity, so only the very object passed to setCollection matches; an equal but
     * distinct instance is ignored.
     */
    private final Signal.Handler<FilteredCollection> _operationAddedHandler = new Signal.Handler<FilteredCollection>() {
        @Override
        public void onDispatch(FilteredCollection collection) {
            if (collection == _collection) {
                watchOperation();
            }
        }
    };

    private final Signal.Handler<Operation<OperationProgress>> _operationRemovedHandler = new Signal.Handler<Operation<OperationProgress>>() {
        @Override
        public void onDispatch(Operation<OperationProgress> operation) {
            // Unsubscribes itself first, so a removed operation keeps no reference to this view.
            operation.getRemovedSignal().remove(this);
            updateProgress();
        }
    };

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void postConstruct(PinManager pinManager, ThreadUtils threadUtils, CollectionEvents collectionEvents) {
        _pinManager = pinManager;
        _threadUtils = threadUtils;
        findViewById(R.id.pin_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pin starts only when the collection has no pin state and no operation;
                // otherwise the dialog offers the choices for the existing pin.
                if (_collection.isPinStateSet(FilteredCollection.PinState.NONE) && _pinManager.getPinOperation(_collection) == null) {
                    _pinManager.pinCollection(_collectionElement, _collection);
                } else {
                    PinCollectionDialogFragment.showDialog((Activity) getContext(), _collectionElement, _collection);
                }
            }
        });
    }

    /**
     * The collection the control pins, and the element it was opened from.
     */
    public void setCollection(CollectionElement collectionElement, FilteredCollection collection) {
        _collectionElement = collectionElement;
        _collection = collection;
        watchOperation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach keeps the manager's signal from
        // holding a view that has left the screen; watchOperation then catches an operation added
        // while detached.
        _pinManager.getOperationAddedSignal().add(_operationAddedHandler);
        watchOperation();
    }

    @Override
    protected void onDetachedFromWindow() {
        _pinManager.getOperationAddedSignal().remove(_operationAddedHandler);
        super.onDetachedFromWindow();
    }

    /**
     * Follows the collection's pin operation, if any, until it is removed.
     */
    private void watchOperation() {
        final Operation<OperationProgress> operation = _collection == null ? null : _pinManager.getPinOperation(_collection);
        if (operation != null) {
            // Removing first means repeated calls for the same operation, from attach,
            // setCollection and the added signal, leave the handler registered once.
            operation.getRemovedSignal().remove(_operationRemovedHandler);
            operation.getRemovedSignal().add(_operationRemovedHandler);
        }
        updateProgress();
    }

    private void updateProgress() {
        _threadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The operation is looked up again when the runnable runs, so a post queued before
                // a removal shows the state at run time; an operation that exists but is done
                // hides the wheel too.
                final Operation<OperationProgress> operation = _collection == null ? null : _pinManager.getPinOperation(_collection);
                findViewById(R.id.pin_progress).setVisibility(operation != null && !operation.isDone() ? VISIBLE : GONE);
            }
        }, 0, false);
    }
}
