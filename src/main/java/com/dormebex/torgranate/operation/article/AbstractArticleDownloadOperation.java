package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.articlemodel.Asset;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.downloadmanager.DpsDownloadTask;
import com.dormebex.torgranate.logging.LoggingService;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Purgeable;
import com.dormebex.torgranate.model.vo.ArticleManifestDescriptor;
import com.dormebex.torgranate.model.vo.Resource;
import com.dormebex.torgranate.operation.FileListDownloadOperation;
import com.dormebex.torgranate.operation.FileListDownloadProgress;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base for article downloads. Sources resolve against the article's manifest URL and are filtered
 * by the manifest resource list when one exists.
 */
public abstract class AbstractArticleDownloadOperation extends FileListDownloadOperation
{

    @Inject LoggingService _loggingService;
    
    protected final Article _article;
    private final Map<String, Resource> _validResources;
    private final String _manifestDownloadUrl;

    public AbstractArticleDownloadOperation(Article article, DownloadTaskProgressListener listener,
            DpsDownloadManager downloadManager, ThreadUtils threadUtils,
            BackgroundExecutor backgroundExecutor, SettingsService settingsService,
            boolean isStateChangingOperation) throws IOException
    {
        // The caller decides whether this operation changes state; the other constructor always
        // passes true.
        super(isStateChangingOperation, article.getTempRoot(), article.getRoot(), listener,
                downloadManager, threadUtils, backgroundExecutor, settingsService);

        _article = article;

        // Without a manifest the resource map stays null. shouldDownload then accepts every source
        // and getMD5 returns null.
        ArticleManifestDescriptor manifest = _article.getManifest();
        _validResources = manifest == null ? null : manifest.resources;
        // This uses the inherited _settingsService rather than the parameter, so that field must
        // already be set when the superclass constructor returns.
        _manifestDownloadUrl = _settingsService.createDeliveryUrl(_article.getManifestHref());
    }
    
    public AbstractArticleDownloadOperation(Article article, DownloadTaskProgressListener listener,
            DpsDownloadManager downloadManager, ThreadUtils threadUtils,
            BackgroundExecutor backgroundExecutor, SettingsService settingsService) throws IOException
    {
        super(true, article.getTempRoot(), article.getRoot(), listener,
                downloadManager, threadUtils, backgroundExecutor, settingsService);

        _article = article;

        ArticleManifestDescriptor manifest = _article.getManifest();
        _validResources = manifest == null ? null : manifest.resources;
        _manifestDownloadUrl = _settingsService.createDeliveryUrl(_article.getManifestHref());
    }

    @Override
    protected Purgeable getPurgeable()
    {
        return _article;
    }

    @Override
    protected OperationProgress getOperationProgress(HashMap<File, DpsDownloadTask> pendingDownloads)
    {
        // Legacy Folio articles have no progress computed from the manifest resource list.
        FileListDownloadProgress progress = null;
        // Non-legacy articles must have a manifest here, because getManifest() is dereferenced
        // without a null check.
        if (!_article.isLegacyFolioFormat())
        {
            int maxProgress = 0;
            HashMap<String, Resource> resources = _article.getManifest().resources;
            for (DpsDownloadTask task : pendingDownloads.values())
            {
                // From the download task, find the source this download
                // corresponds to so we can look it up in the resource list.
                String source = _taskToSourceMap.get(task);
                // Tasks with no recorded source are skipped without a warning and add nothing to
                // the maximum.
                if (source != null)
                {
                    Resource resource = resources.get(source);
                    if (resource != null)
                    {
                        // Example: pending tasks whose sources list lengths 100 and 250 give a
                        // maximum of 350.
                        maxProgress += resource.length;
                    }
                    else
                    {
                        DpsLog.w(DpsLogCategory.ARTICLE_DOWNLOAD,
                                "Failed to find a matching resource in the manifest resource list. This resource will not contribute to maximum download progress. %s",
                                source);
                    }
                }
            }
            progress = new FileListDownloadProgress(maxProgress);
        }

        return progress;
    }

    @Override
    protected void prepareDownloads() throws Exception
    {
    }

    /**
     * Prepares a download task for the lower level resource that is the content for this operation
     * 
     * @param resource
     *            a lower-level resource (HTML, TXT document etc).
     * @param start
     *            whether to start the download
     * @return download task the download task prepared
     * @throws IOException
     */
    protected final DpsDownloadTask prepareAndStartDownload(Resource resource, boolean start)
            throws IOException
    {
        // A null resource yields a null task. Otherwise the resource's own md5 is used, not one
        // looked up in the manifest map.
        return resource == null ? null : prepareAndStartDownload(resource.href, resource.md5,
                start);
    }

    /**
     * Convenience method for multiple assets with list of assets.
     * 
     * @param assets
     *            a set of assets that need downloading
     * @param start
     *            whether to start the downloads
     * @throws IOException
     */
    protected final void prepareAndStartDownload(List<Asset> assets, boolean start)
            throws IOException
    {
        // A null list prepares nothing.
        if (assets != null)
        {
            for (Asset asset : assets)
            {
                // Null entries are skipped by the single-asset overload.
                prepareAndStartDownload(asset, start);
            }
        }
    }

    /**
     * Convenience method for single asset instead of list.
     * 
     * @param asset
     *            a to be downloaded asset
     * @param start
     *            whether to start the download
     * @throws IOException
     */
    protected final void prepareAndStartDownload(Asset asset, boolean start)
            throws IOException
    {
        if (asset != null)
        {
            // An asset absent from the manifest resource list gets a null md5.
            prepareAndStartDownload(asset.source, getMD5(asset.source), start);
        }
    }

    /**
     * Prepares a download task for the given source, resolved against the manifest download URL.
     * 
     * @param source
     *            the source to download
     * @param md5
     *            the md5 to check against
     * @param start
     *            whether to start the download
     * @return download task the download task prepared
     * @throws IOException
     */
    protected final DpsDownloadTask prepareAndStartDownload(String source, String md5,
            boolean start) throws IOException
    {
        // A null source yields a null task and starts nothing.
        return source == null ? null : prepareAndStartDownload(_manifestDownloadUrl, source, md5, start);
    }

    /**
     * Downloads the source if there is no manifest resource list or the list contains the source.
     */
    @Override
    protected boolean shouldDownload(String source)
    {
        // Only an exact key match in the manifest resource map counts.
        return _validResources == null || _validResources.containsKey(source);
    }

    /**
     * Gets the MD5 for the given source. Only returns valid MD5s where the manifest resources
     * contains valid source URLs; otherwise null is returned.
     * 
     * @param source
     *            the source url to download
     * @return the MD5 if the source is a valid resource; otherwise null.
     */
    protected String getMD5(String source)
    {
        String md5 = null;
        if (_validResources != null)
        {
            Resource resource = _validResources.get(source);
            if (resource != null)
            {
                md5 = resource.md5;
            }
        }
        return md5;
    }

    @Override
    public String getThreadDescription()
    {
        // The article id labels the thread running this operation.
        return _article.getId();
    }
}
