/*
 * Pins a collection's browse page by saving the images it shows into the collection's root folder.
 * doWork registers a purge blocker, marks the collection's download as initiated, and builds one
 * request for the background image and one for each visible element's thumbnail. Thumbnails are
 * sized for the distilled card template of the current orientation when one exists. Each image is
 * first copied from Glide's disk cache if it is there, and only the images not found are queued;
 * doWork then hands over to the base class, whose startDownloads override starts every queued
 * request. On success the collection is marked with the BROWSE_PAGE download part and persisted.
 */
package com.dormebex.torgranate.operation.pinning;

import android.util.SparseArray;

import com.bumptech.glide.signature.EmptySignature;
import com.google.common.io.Files;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.downloadmanager.DpsDownloadTask;
import com.dormebex.torgranate.glide.DpsDiskLruCacheWrapper;
import com.dormebex.torgranate.glide.DpsGlideUrl;
import com.dormebex.torgranate.glide.DpsOriginalKey;
import com.dormebex.torgranate.glide.DpsSafeKeyGenerator;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.CardMatrix;
import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.DistilledCardTemplate;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Layout;
import com.dormebex.torgranate.model.Purgeable;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.LayoutCardTemplate;
import com.dormebex.torgranate.operation.FileListDownloadOperation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.purge.PurgeManager;
import com.dormebex.torgranate.signal.collection.ISignalingPagedChunk;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PinCollectionBrowsePageOperation extends FileListDownloadOperation
{
    /**
     * Static, so it is shared by every instance: concurrent operations creating the same parent
     * folders take turns at mkdirs.
     */
    private static final Object DIRECTORY_LOCK = new Object();

    @Inject PurgeManager _purgeManager;
    @Inject DpsSafeKeyGenerator _safeKeyGenerator;
    /**
     * Filled by doWork before it calls super.doWork and read by startDownloads, so a request added
     * after the downloads start is never fetched.
     */
    private final ArrayList<DownloadRequest> _downloadRequests = new ArrayList<DownloadRequest>();
    private final FilteredCollection _collection;
    private final String _collectionId;
    private final DeviceUtils _deviceUtils;

    public PinCollectionBrowsePageOperation(
        final FilteredCollection collection,
        final FileListDownloadOperation.DownloadTaskProgressListener progressListener,
        final DpsDownloadManager downloadManager,
        final BackgroundExecutor backgroundExecutor,
        final ThreadUtils threadUtils,
        final SettingsService settingsService,
        final DeviceUtils deviceUtils
    ) throws IOException
    {
        // The base class gets the collection's temp root and final root; the same two folders are
        // reused for every request below.
        super(
            true,
            collection.getTempRoot(),
            collection.getRoot(),
            progressListener,
            downloadManager,
            threadUtils,
            backgroundExecutor,
            settingsService
        );
        _collection = collection;
        _collectionId = collection.getId();
        _deviceUtils = deviceUtils;
    }

    @Override
    protected Purgeable getPurgeable()
    {
        return _collection;
    }

    @Override
    protected void prepareDownloads() throws Exception
    {
    }

    @Override
    protected void startDownloads() throws Exception
    {
        DpsLog.d(DpsLogCategory.BROWSE_PAGE_DOWNLOAD, "Initializing download for browse page: %s", _collectionId);
        // Each queued request becomes one download named by its safe cache key, the same name
        // getImageFromGlide would have used for a cache copy.
        for (DownloadRequest downloadRequest : _downloadRequests)
        {
            DpsLog.v(DpsLogCategory.PINNING, "PinCollectionBrowsePageOperation: initiate download %s", downloadRequest.url);
                prepareAndStartDownload(
                    downloadRequest.url,
                    downloadRequest.tempRoot,
                    downloadRequest.destRoot,
                    downloadRequest.fileName,
                    null,
                    null,
                    true
            );
        }
    }

    @Override
    protected boolean shouldDownload(final String href)
    {
        // Every href is accepted; the filtering already happened in doWork when the requests were
        // built.
        return true;
    }

    @Override
    public void doWork() throws Throwable
    {
        DpsLog.d(DpsLogCategory.BROWSE_PAGE_DOWNLOAD, "Beginning download for browse page: %s", _collectionId);

        // Register as a purge blocker to avoid purging downloaded elements while they are pending for the future
        _purgeManager.registerPurgeBlocker(_collection, _collection, true);

        // mark the FilteredCollection's download as initiated
        _collection.setDownloaded(_key, FilteredCollection.DownloadPart.DOWNLOAD_INITIATED);
        // Persisting here stores the initiated state before any image is fetched.
        _collection.persist();

        final Layout layout = _collection.getLayout();
        // The background image is fetched only when the layout uses one and the collection has a
        // background href; otherwise no background request is made.
        if (layout.useBackgroundImage() && (_collection.getBackgroundHref() != null))
        {
            String deliveryUrl = _settingsService.createDeliveryUrl(_collection.getId(),
                _collection.getBackgroundHref());

            DpsGlideUrl glideUrl = new DpsGlideUrl(_collection, deliveryUrl, null);
            // The delivery url's cache key is paired with Glide's empty signature; this key looks
            // up the Glide disk cache and, through the safe key generator, also names the pinned
            // file.
            DpsOriginalKey cacheKey = new DpsOriginalKey(glideUrl.getCacheKey(), EmptySignature.obtain());
            String keystring = _safeKeyGenerator.getSafeKey(cacheKey);

            // A request is queued only when the cache copy did not succeed.
            if (!getImageFromGlide(cacheKey, keystring))
            {
                DownloadRequest downloadRequest = new DownloadRequest();
                downloadRequest.url = deliveryUrl;
                downloadRequest.tempRoot = _collection.getTempRoot();
                downloadRequest.destRoot = _collection.getRoot();
                downloadRequest.fileName = keystring;

                _downloadRequests.add(downloadRequest);
            }
        }

        // map the CardTemplate indices to their DistilledCardTemplates
        final SparseArray<DistilledCardTemplate> cardTemplateIndicesToDistilledTemplates = new SparseArray<DistilledCardTemplate>();
        // The templates are resolved for the orientation at the time of this run, so the chosen
        // thumbnail sizes follow that orientation.
        final CardMatrix matrix = _collection.getMatrix();
        for(final LayoutCardTemplate layoutCardTemplate : _collection.getLayout().getCardTemplates())
        {
            final CardTemplate cardTemplate = layoutCardTemplate.getCardTemplate();
            if(cardTemplate.hasDistilled(matrix, _deviceUtils.getCurrentOrientation()))
            {
                cardTemplateIndicesToDistilledTemplates.put(cardTemplate.getIndex(), cardTemplate.getDistilled(matrix, _deviceUtils.getCurrentOrientation()));
            }
            else
            {
                // A null is stored for templates without a distilled version; SparseArray.get also
                // returns null for an index never stored, so both cases take the default thumbnail
                // below.
                cardTemplateIndicesToDistilledTemplates.put(cardTemplate.getIndex(), null);
            }
        }

        final List<ISignalingPagedChunk> chunks = _collection.getChunks().getChunks();
        for(final ISignalingPagedChunk chunk : chunks)
        {
            final List<CollectionElement> collectionElements = chunk.getElementsClone();
            for(final CollectionElement collectionElement : collectionElements)
            {
                // abort if the operation has been stopped
                checkForInterruption();

                final ContentElement contentElement = collectionElement.getContentElement();
                // Articles marked hidden from the browse page get no thumbnail; every other
                // element, article or not, is processed.
                if(contentElement instanceof Article && ((Article) contentElement).hideFromBrowsePage())
                {
                    continue;
                }

                String deliveryUrl;
                // For example, if the element's card template has index 3 and its distilled image
                // is 300 by 200, the thumbnail href is requested for 300 by 200.
                DistilledCardTemplate distilledCardTemplate = cardTemplateIndicesToDistilledTemplates.get(collectionElement.getCardTemplate().getIndex());
                if (distilledCardTemplate != null)
                {
                    deliveryUrl = _settingsService.createDeliveryUrl(contentElement.getId(),
                            contentElement.getDynamicThumbnailHref().getHrefForSize(
                                    distilledCardTemplate.image.width,
                                    distilledCardTemplate.image.height));
                }
                else
                {
                    // fall back to regular thumbnail href if the distilled card template wasn't found
                    deliveryUrl = _settingsService.createDeliveryUrl(contentElement.getId(),
                            contentElement.getDynamicThumbnailHref().getDefaultHref());
                }

                // The per-element url goes through the same cache check as the background, so
                // already cached thumbnails are copied and never downloaded again.
                DpsGlideUrl glideUrl = new DpsGlideUrl(contentElement, deliveryUrl, null);
                DpsOriginalKey cacheKey = new DpsOriginalKey(glideUrl.getCacheKey(), EmptySignature.obtain());
                String keystring = _safeKeyGenerator.getSafeKey(cacheKey);

                if (!getImageFromGlide(cacheKey, keystring))
                {
                    DownloadRequest downloadRequest = new DownloadRequest();
                    downloadRequest.url = deliveryUrl;
                    downloadRequest.tempRoot = _collection.getTempRoot();
                    downloadRequest.destRoot = _collection.getRoot();
                    downloadRequest.fileName = keystring;

                    _downloadRequests.add(downloadRequest);
                }
            }
        }

        // The base work is called last, once the request list is complete.
        super.doWork();
    }

    @Override
    public boolean cancel()
    {
        DpsLog.d(DpsLogCategory.BROWSE_PAGE_DOWNLOAD, "Cancelling download for browse page: %s", _collectionId);
        return super.cancel();
    }

    @Override
    public boolean pause()
    {
        DpsLog.d(DpsLogCategory.BROWSE_PAGE_DOWNLOAD, "Pausing download for browse page: %s", _collectionId);
        return super.pause();
    }

    @Override
    public boolean resume()
    {
        DpsLog.d(DpsLogCategory.BROWSE_PAGE_DOWNLOAD, "Resuming download for browse page: %s", _collectionId);
        return super.resume();
    }

    @Override
    protected void onOperationSuccess()
    {
        // update status after all the tasks completed
        DpsLog.d(DpsLogCategory.BROWSE_PAGE_DOWNLOAD, "Successful download for browse page: %s", _collectionId);
        // BROWSE_PAGE is set only on success; a failed persist is logged and not rethrown, so the
        // operation still finishes as successful.
        _collection.setDownloaded(_key, FilteredCollection.DownloadPart.BROWSE_PAGE);
        try
        {
            _collection.persist();
        }
        catch (SQLException se)
        {
            DpsLog.e(DpsLogCategory.PINNING, se, "Failed to persist Collection changes");
        }
    }

    @Override
    protected void onOperationFailure()
    {
        // Failure is only logged, so the collection keeps the DOWNLOAD_INITIATED part written in
        // doWork.
        DpsLog.w(DpsLogCategory.BROWSE_PAGE_DOWNLOAD, "Failed download for browse page: %s", _collectionId);
    }

    @Override
    protected OperationProgress getOperationProgress(HashMap<File, DpsDownloadTask> pendingDownloads)
    {
        return null;
    }

    @Override
    public String getThreadDescription()
    {
        return _collectionId;
    }

    /**
     * Looks up the image in Glide's disk cache and copies it into the collection root under
     * keystring. It returns true only when the copy finishes; a missing cache, a cache miss or any
     * exception gives false, so the caller queues a download instead.
     */
    private boolean getImageFromGlide(DpsOriginalKey originalKey, String keystring)
    {
        boolean success = false;
        try
        {
            File glideFile = null;
            // The cache wrapper may not exist yet, and then the lookup is skipped.
            if (DpsDiskLruCacheWrapper.get() != null)
            {
                glideFile = DpsDiskLruCacheWrapper.get().get(originalKey);
            }

            if (glideFile != null)
            {
                File savedFile = new File(_collection.getRoot(), keystring);
                // Only folder creation is locked; the copies themselves may run concurrently
                // across instances.
                synchronized (DIRECTORY_LOCK)
                {
                    savedFile.getParentFile().mkdirs();
                }

                // Guava copies the bytes into savedFile; if this throws, success stays false and
                // the image is downloaded instead.
                Files.copy(glideFile, savedFile);

                success = true;

                DpsLog.v(DpsLogCategory.PINNING,
                         "PinCollectionBrowsePageOperation: retrieved from Glide %s",
                         originalKey);

            }
        }
        catch (Exception e)
        {
            // ignore, if there is a problem this will just download it instead
        }

        return success;
    }

    /**
     * Holds one pending download: its url, the temp and final folders, and the file name taken
     * from the safe cache key.
     */
    private class DownloadRequest
    {
        public String url;
        public File tempRoot;
        public File destRoot;
        public String fileName;
    }
}
