/*
 * Downloads one article's manifest.json through the AbstractArticleDownloadOperation machinery.
 * doWork resolves the delivery URL from the article's content href and builds request headers,
 * adding entitlement signature headers for protected articles, then hands over to the superclass.
 * startDownloads reads the URL and headers that doWork stored, so doWork must run first. No
 * progress is reported, prepareDownloads does nothing, and a failure is logged locally and sent as
 * an ArticleDownloadError event.
 */
package com.dormebex.torgranate.operation.article;

import android.util.Base64;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.downloadmanager.DpsDownloadTask;
import com.dormebex.torgranate.entitlement.Entitlement;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.logging.LoggingService;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.enums.AccessState;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Performs a download for an article's manifest.json
 *
 */
public class ManifestJsonDownloadOperation extends AbstractArticleDownloadOperation {
    @Inject
    EntitlementService _entitlementService;

    /**
     * Null until doWork sets it; startDownloads uses it.
     */
    private String _manifestJsonUrl = null;
    /**
     * Rebuilt as a new list on every doWork call.
     */
    private List<NameValuePair> _headers = null;
    protected final Article _article;
    protected final Collection _collection;

    public ManifestJsonDownloadOperation(Article article,
                                         Collection collection,
                                         DpsDownloadManager downloadManager,
                                         ThreadUtils threadUtils,
                                         SettingsService settingsService) throws IOException {
        // The superclass receives the article, and settings service, with null for two arguments
        // and false for the last.
        super(article, null, downloadManager, threadUtils, null, settingsService, false);
        _article = article;
        _collection = collection;
    }

    /**
     * Returns null whatever downloads are pending.
     */
    @Override
    protected OperationProgress getOperationProgress(HashMap<File, DpsDownloadTask> pendingDownloads) {
        // We don't really show progress for the manifest json download
        return null;
    }

    @Override
    public void doWork() throws Throwable {
        // Interruption is checked before any URL or header work.
        checkForInterruption();
        _manifestJsonUrl = _settingsService.createDeliveryUrl(_article.getContentHref());

        // A null URL stops the operation here, before any download is started.
        if (_manifestJsonUrl == null) {
            throw new IllegalStateException("Missing manifest json url. Was an article refresh operation performed?");
        }

        // For unprotected articles the list stays empty but non-null when passed to the download.
        _headers = new ArrayList<NameValuePair>();

        if (_article.getAccessState() == AccessState.PROTECTED) {
            // Collection product ids come first, then the article's, merged into one list for the
            // entitlement lookup.
            Entitlement entitlement = _entitlementService.getExistingEntitlement(Lists.newArrayList(Iterables.concat(_collection.getProductIds(), _article.getProductIds())));

            // With no entitlement, or one that is not an entitlement, no signature headers are
            // added and the download goes ahead without them.
            if (entitlement != null && entitlement.isEntitlement()) {
              _headers.add(new BasicNameValuePair("x-es-signature", entitlement.getSignature()));
              _headers.add(new BasicNameValuePair("x-es-signing-key-id", entitlement.getSigningKeyId()));
              // The access ticket is UTF-8 encoded and Base64 encoded with NO_WRAP, so the header
              // value has no line breaks.
              _headers.add(new BasicNameValuePair("x-es-ticket", Base64.encodeToString(entitlement.getAccessTicket().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
            }
        }

        // The superclass runs only after the URL and headers are in place.
        super.doWork();
    }

    @Override
    protected void prepareDownloads() throws Exception {
        // We don't need to do anything here for the purposes of downloading the manifest json
    }

    @Override
    protected void startDownloads() throws Exception {
        DpsLog.d(DpsLogCategory.SHARED_RESOURCE, "Beginning manifest json download for article:%s", _article.getId());
        // The file is named manifest.json and is downloaded using both the article's temp root and
        // its root, with the headers built in doWork.
        prepareAndStartDownload(_manifestJsonUrl, _article.getTempRoot(), _article.getRoot(), "manifest.json", null, _headers, true);
    }

    @Override
    protected void onOperationSuccess() {
        DpsLog.d(DpsLogCategory.SHARED_RESOURCE, "Successful manifest json download for article:%s", _article.getId());
    }

    @Override
    protected void onOperationFailure() {
        String errorMessage = "Failed manifest json download for article: " + _article.getId();
        DpsLog.w(DpsLogCategory.SHARED_RESOURCE, errorMessage);

        // The remote log record carries the article id, the ArticleDownloadError event and the
        // same message as the warning.
        _loggingService.createLogBuilder()
                .setEntityId(_article.getId())
                .setClientEvent(LoggingService.ClientEvent.ArticleDownloadError)
                .setMessage(errorMessage)
                .send();
    }
}
