/*
 * Checks whether the entity behind an unversioned reference has a newer server version and adopts
 * it. doWork calls getLatestVersion, which requests the entity's latest-version link at the
 * delivery URL with its MIME type. It checks the status and content type, then has the current
 * entity parse the body into a descriptor. Subclasses hook in through processDependencies, which
 * runs before the new entity is created, or replace doWork entirely. The reference is marked
 * complete and persisted whether or not a new version was adopted.
 */
package com.dormebex.torgranate.operation.update;

import com.dormebex.torgranate.ViewerExceptionCode;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.VersionedEntityMimeTypes;
import com.dormebex.torgranate.operation.exceptions.DistributionException;
import com.dormebex.torgranate.utils.EntityDeliveryServiceParserException;
import com.dormebex.torgranate.utils.HttpUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import javax.inject.Inject;

public class EntityUpdateCheckOperation<T extends Entity> extends Operation<OperationProgress> {

    @Inject
    EntityFactory _entityFactory;
    @Inject
    HttpUtils _httpUtils;
    @Inject
    SettingsService _settingsService;
    @Inject
    VersionedEntityMimeTypes _versionedMimeTypes;

    private UnversionedReference<T> _reference;

    public EntityUpdateCheckOperation(UnversionedReference<T> reference) {
        super(true);
        _reference = reference;
    }

    @Override
    protected void doWork() throws Throwable {
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Update Requested: %s", DpsLog.getName(_reference.getCurrent()));
        EntityDescriptor desc = getLatestVersion();
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Update Response: %s", DpsLog.getName(_reference.getCurrent()));

        // All four conditions must hold: a descriptor exists, it is not the same as the current
        // entity, the factory has no entity for it, and it is not similar. Otherwise the current
        // entity stays.
        if (desc != null &&
                !_reference.getCurrent().isSame(desc) &&
                !_entityFactory.hasEntity(desc) &&
                !_reference.getCurrent().isSimilar(desc)) {

            // An exception here stops the method before the reference changes or is marked
            // complete.
            processDependencies(desc);

            T entity = (T) _entityFactory.getOrCreateEntity(desc);
            entity.persist();
            _reference.setLatest(entity);
        }

        // This is reached even when no newer version was adopted, so a check that finds nothing
        // still counts as completed.
        _reference.setUpdateCompleted();
        _reference.persist();
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Update Done: %s", DpsLog.getName(_reference.getCurrent()));
    }

    protected EntityDescriptor getLatestVersion() throws IOException, EntityDeliveryServiceParserException, DistributionException {
        // The same MIME type is used both to request the resource and to check the response
        // content type.
        String mimeType = _versionedMimeTypes.getMimeType(_reference.getCurrent());

        Request request = _httpUtils.createRequestBuilder()
                .url(_settingsService.createDeliveryUrl(_reference.getCurrent().getLatestVersionHref()))
                .build();
        // addMimeType returns a request, so the result replaces the original.
        request = _httpUtils.addMimeType(request, mimeType);

        // The call runs synchronously, and network failures propagate as IOException.
        Response response = _httpUtils.getHttpClient().newCall(request).execute();
        ResponseBody body = response.body();

        try {
            // A failed status or a mismatched content type throws with the URL and status code,
            // and the finally block still closes the body.
            if (!response.isSuccessful() || !_httpUtils.isContentTypeValid(response, mimeType)) {
                throw new DistributionException(ViewerExceptionCode.BAD_RESPONSE, "Invalid EDS response", null, request.url(), response.code());
            }

            // The current entity's type decides how the body is parsed. The stream is read fully
            // here, before the body is closed.
            return _reference.getCurrent().jsonToDescriptor(body.byteStream());
        } finally {
            if (body != null) {
                try {
                    body.close();
                } catch (IOException e) {
                    // There isn't anything to deal with here
                }
            }
        }
    }

    /**
     * The default does nothing, so the base class adopts versions without any dependency work.
     */
    protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
    }

    @Override
    public String getThreadDescription() {
        return _reference.toString();
    }
}
