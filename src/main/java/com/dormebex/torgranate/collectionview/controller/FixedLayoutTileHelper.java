/*
 * Tracks two separate phases of one fixed-layout tile and drives its download through a
 * CollectionDownloadManager. The load state is a plain value the caller reads and writes without
 * locking. The installation state moves through NONE, REQUESTED and INSTALLED, and one lock guards
 * it across the request, cancel and completion paths. requestTileDownload starts an operation and
 * subscribes a handler; on COMPLETED the handler marks the tile installed, drops the operation and
 * tells the MemoryManager its lifecycle windows are invalid. cancelTileDownload unsubscribes,
 * cancels and rolls REQUESTED back to NONE.
 */
package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.content.MemoryManager;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Tile;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.article.CollectionDownloadManager;
import com.dormebex.torgranate.signal.Signal;

import java.io.IOException;

/**
 * Fixed layout tile can exist in several phases and have interactions with down download managers during certain phases.
 * This classes purpose is to abstract those phases and to perform the interactions with the download managers.
 *
 */
public class FixedLayoutTileHelper {
    public final Tile tile;

    /**
     * Guards _installationState and _tileDownload, which both the caller's thread and the
     * download's state-change dispatch touch; Java monitors are reentrant, so setInstallationState
     * can take the lock again from inside the other locked blocks.
     */
    private final Object _installationStateLock = new Object();

    private final CollectionElement _collectionElement;
    private final Article _article;

    private final CollectionDownloadManager _downloadManager;
    private final MemoryManager _memoryManager;

    /**
     * The pending download; set by a successful request and cleared again by completion or
     * cancellation.
     */
    private Operation<OperationProgress> _tileDownload = null;

    private TileLoadState _loadState = TileLoadState.NONE;
    private TileInstallationState _installationState = TileInstallationState.NONE;

    public enum TileLoadState {
        NONE,
        TILE_ASSETS_ONLY,
        TILE_ASSETS_AND_OVERLAYS
    }

    public enum TileInstallationState {
        NONE,
        REQUESTED,
        INSTALLED
    }

    public FixedLayoutTileHelper(
        CollectionElement collectionElement,
        Article article,
        Tile tile,
        CollectionDownloadManager downloadManager,
        MemoryManager memoryManager
    ) {
        _collectionElement = collectionElement;
        _article = article;
        this.tile = tile;
        // A tile that is already installed starts as INSTALLED, so a later COMPLETED event leaves
        // the state alone and skips the memory-manager notification.
        _installationState = tile.isInstalled() ? TileInstallationState.INSTALLED : TileInstallationState.NONE;
        _downloadManager = downloadManager;
        _memoryManager = memoryManager;
    }

    /*==============================================
     | Facade for callers to interact with class.
     =============================================*/
    public TileLoadState getLoadState() {
        return _loadState;
    }

    /**
     * Not guarded by the lock; only the installation state is.
     */
    public void setLoadState(TileLoadState loadState) {
        _loadState = loadState;
    }

    public TileInstallationState getInstallationState() {
        synchronized (_installationStateLock) {
            return _installationState;
        }
    }

    private void setInstallationState(TileInstallationState state) {
        synchronized (_installationStateLock) {
            if (_installationState != state) {
                _installationState = state;
            }
        }
    }

    public void requestTileDownload(int elementIndex) {
        synchronized (_installationStateLock) {
            // The state becomes REQUESTED before the manager call. An IOException from the manager
            // rolls it back to NONE and returns before any handler is attached, and _tileDownload
            // keeps its earlier value.
            setInstallationState(TileInstallationState.REQUESTED);

            try {
                _tileDownload = _downloadManager.requestTileDownload(_collectionElement, _article, elementIndex, tile);
            } catch (IOException e) {
                // cannot download the tile
                setInstallationState(TileInstallationState.NONE);
                return;
            }

            // Subscribing and then dispatching by hand also covers an operation that is already
            // COMPLETED when it is returned; the handler's INSTALLED check turns any second
            // COMPLETED dispatch into a no-op.
            _tileDownload.getStateChangeSignal().add(_tileDownloadStateChangeHandler);
            // handle up front
            _tileDownloadStateChangeHandler.onDispatch(_tileDownload);
        }
    }

    public void cancelTileDownload() {
        // The field is read under the lock that the COMPLETED handler holds while it clears it.
        synchronized (_installationStateLock) {
            if (_tileDownload != null) {
                _tileDownload.getStateChangeSignal().remove(_tileDownloadStateChangeHandler);
                // Cancellation is keyed by the tile, not by the operation object.
                _downloadManager.cancelDownloadRequest(tile);
                _tileDownload = null;

                // INSTALLED is left as is, so cancelling never undoes a finished install; after
                // completion _tileDownload is already null, so this whole block is skipped.
                if (_installationState == TileInstallationState.REQUESTED) {
                    setInstallationState(TileInstallationState.NONE);
                }
            }
        }
    }

    /*==============================================
     | Event handlers
     =============================================*/
    private final Signal.Handler<Operation<OperationProgress>> _tileDownloadStateChangeHandler = new Signal.Handler<Operation<OperationProgress>>() {
        @Override
        public void onDispatch(Operation<OperationProgress> data) {
            // Only COMPLETED is acted on; any other state leaves the installation state at
            // REQUESTED and keeps the handler subscribed.
            OperationState state = data.getState();
            switch (state) {
                case COMPLETED:
                    synchronized (_installationStateLock) {
                        // Once INSTALLED, a repeated COMPLETED dispatch, such as the manual one in
                        // requestTileDownload followed by the signal's own, does nothing.
                        if (_installationState != TileInstallationState.INSTALLED) {
                            setInstallationState(TileInstallationState.INSTALLED);

                            if (_tileDownload != null) {
                                _tileDownload.getStateChangeSignal().remove(_tileDownloadStateChangeHandler);
                                _tileDownload = null;
                            }

                            // Runs only on the first transition to INSTALLED, so the memory
                            // manager recomputes its windows once per install.
                            _memoryManager.onLifecycleWindowsInvalidated();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
