package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.collectionview.controller.CollectionScrollPositionManager;
import com.dormebex.torgranate.collectionview.pinning.PinUtils;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.article.CollectionDownloadManager;
import com.dormebex.torgranate.operation.exceptions.DistributionException;
import com.dormebex.torgranate.operation.purge.PurgeManager;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.signal.collection.ISignalingPagedChunk;
import com.dormebex.torgranate.utils.ExceptionUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Requests a download for every Article in the collection's chunks, then blocks its own thread
 * until each of those downloads is done.
 */
public class PinCollectionArticlesOperation extends Operation<OperationProgress>
{
    @Inject ExceptionUtils _exceptionUtils;
    @Inject PinUtils _pinUtils;
    @Inject PurgeManager _purgeManager;
    private final CollectionDownloadManager _downloadManager;
    private final FilteredCollection _collection;
    private final String _collectionId;
    /**
     * Maps each download operation to its Article so the removal handler can log it; an entry is
     * removed once that download is done.
     */
    private final Map<Operation, Article> _pendingDownloadOperations = new ConcurrentHashMap<Operation, Article>();
    /**
     * Volatile because removal handlers on other threads count it down; it is created before any
     * handler is attached.
     */
    private volatile CountDownLatch _latch = null;
    private PinOperationProgress _pinProgress = null;
    /**
     * Set at most once, so the downloads are purged and destroyed only on the first recoverable
     * failure.
     */
    private AtomicBoolean _aborted = new AtomicBoolean(false);

    public PinCollectionArticlesOperation(final CollectionElement collectionElement, final FilteredCollection collection, final SignalFactory signalFactory)
    {
        super(false);
        _isCancelable = true;
        _isPausable = true;
        _collection = collection;
        _collectionId = _collection.getId();
        final CollectionScrollPositionManager scrollPositionManager = new CollectionScrollPositionManager(
            collectionElement,
            collection,
            CollectionScrollPositionManager.ScrollPositionManagerMode.PINNING,
            signalFactory,
            false
        );
        _downloadManager = new CollectionDownloadManager(
            collectionElement,
            false,
            scrollPositionManager,
            signalFactory
        );
    }

    @Override
    protected void doWork() throws Throwable
    {
        // block downloads for this collection's chunks while the article downloads are being requested
        final List<ISignalingPagedChunk> chunks = _collection.getChunks().getChunks();
        // Holds back these chunks' downloads until every request is queued and has a listener. The
        // same list instance is passed to removeDownloadBlocker.
        _downloadManager.addDownloadBlocker(chunks, false);

        // request a download for every article in the collection
        for(final ISignalingPagedChunk chunk : chunks)
        {
            // Starts at -1 so the first viewable element gets index 0. A non-viewable element
            // reuses the index of the last viewable one before it (e.g. viewable, hidden, viewable
            // gives 0, 0, 1), or -1 if none came before it.
            int viewableIndex = -1;
            final List<CollectionElement> collectionElements = chunk.getElementsClone();
            for(final CollectionElement collectionElement : collectionElements)
            {
                // abort if the operation has been stopped
                checkForInterruption();

                // update the viewable index for every viewable element
                if(collectionElement.isViewable())
                {
                    ++viewableIndex;
                }

                final ContentElement contentElement = collectionElement.getContentElement();
                if(contentElement instanceof Article)
                {
                    final Article article = (Article) contentElement;
                    // Keeps the article from being purged while its pinned download is pending.
                    _purgeManager.registerPurgeBlocker(article, _collection, true);
                    final Operation downloadOperation = _downloadManager.requestArticleDownload(
                        _collection,
                        collectionElement,
                        article,
                        viewableIndex,
                        true
                    );
                    _pendingDownloadOperations.put(downloadOperation, article);
                }
            }
        }

        // abort if the operation has been stopped
        checkForInterruption();

        // prepare a wait mechanism to delay exiting this thread until all the downloads have finished
        _latch = new CountDownLatch(_pendingDownloadOperations.size());

        // update the operation progress data
        _pinProgress = new PinOperationProgress(_pendingDownloadOperations.size());
        updateProgress(_pinProgress);

        // listen for the removal of each download operation
        for(final Operation downloadOperation : _pendingDownloadOperations.keySet())
        {
            // The listener is added before the manual dispatch below, so a removal that happens
            // between the two steps is not lost.
            downloadOperation.getRemovedSignal().add(_downloadOperationRemovedHandler);

            // manually dispatch the event
            // -- some operations may already have finished before the listener was added
            _downloadOperationRemovedHandler.onDispatch(downloadOperation);
        }

        // lift the download blocker for this collection's chunks
        _downloadManager.removeDownloadBlocker(chunks);

        // wait until all the Article downloads have finished
        _latch.await();
    }

    /**
     * Runs on every removal of a download operation and once by hand right after subscribing. It
     * counts the latch down once for each operation that reports isDone().
     */
    private final Signal.Handler<Operation<OperationProgress>> _downloadOperationRemovedHandler = new Signal.Handler<Operation<OperationProgress>>()
    {
        @Override
        public void onDispatch(final Operation<OperationProgress> downloadOperation)
        {
            final OperationState state = downloadOperation.getState();

            switch(state)
            {
                case FAILED:
                {
                    Throwable throwable = downloadOperation.getThrowable();

                    // handle the various throwable types
                    if(throwable instanceof IOException)
                    {
                        throwable = _exceptionUtils.convertIOException((IOException) throwable);
                    }
                    // Locks on _aborted so the recoverable-failure purge and the operation's own
                    // FAILED transition each happen only once across concurrent handlers.
                    synchronized(_aborted)
                    {
                        if(throwable instanceof DistributionException && _pinUtils.isRecoverableException((DistributionException) throwable))
                        {
                            // abort all future download attempts
                            if(!_aborted.getAndSet(true))
                            {
                                _downloadManager.purgeAndDestroy();
                            }
                        }

                        // prevent duplicate operation failure handling
                        if(getState() != OperationState.FAILED)
                        {
                            // The first failing download's throwable becomes this operation's
                            // failure; later failures leave it unchanged.
                            setState(OperationState.FAILED, throwable);
                        }
                    }
                }
                // FAILED has no break, so failed downloads are logged here as well.
                case COMPLETED:
                case CANCELLED:
                case ACTIVE:
                case PAUSED:
                {
                    final Article article = _pendingDownloadOperations.get(downloadOperation);
                    // A done download that one run has handled already has no entry left, since both
                    // the signal and the dispatch by hand may run for it.
                    if(article != null)
                    {
                        DpsLog.v(DpsLogCategory.PINNING, "Status of pin Operation changed to %s for Article %s", state, article.getId());
                    }
                    break;
                }
            }

            // Only the run that removes the entry counts the download down; a second run for it
            // changes nothing.
            if(downloadOperation.isDone() && _pendingDownloadOperations.remove(downloadOperation) != null)
            {
                // The latch counts finished downloads of any kind (completed, failed or
                // cancelled), so the wait in doWork ends even when some downloads fail.
                _latch.countDown();

                // update the amount of progress that has been completed so far (note: this only indicates the progress as it pertains to completed operations -- not including the individual progress of the pending assets)
                if(downloadOperation.getState() == OperationState.COMPLETED)
                {
                    // Progress counts finished downloads. E.g. with 5 requested and 2 done, the
                    // count is 3 and progress is 5 - 3 = 2. It is only published when a download
                    // completes.
                    _pinProgress.setCurrentProgress(_pinProgress.getMaxProgress() - _latch.getCount());
                    updateProgress(_pinProgress);
                }
            }
        }
    };

    @Override
    public boolean cancel()
    {
        if(super.cancel())
        {
            // purge and destroy the downloads of this collection
            _downloadManager.purgeAndDestroy();
            return true;
        }
        return false;
    }

    @Override
    public boolean pause()
    {
        if(super.pause())
        {
            // block the downloads for this collection
            _downloadManager.addDownloadBlocker(this, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean resume()
    {
        if(super.resume())
        {
            // unblock the downloads for this collection
            _downloadManager.removeDownloadBlocker(this);
            return true;
        }
        return false;
    }

    @Override
    public String getThreadDescription()
    {
        return _collectionId;
    }
}
