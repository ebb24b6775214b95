/*
 * Fetches the latest descriptor of one entity over HTTP and applies it locally. doWork builds a
 * request from the entity's link and versioned MIME type, then checks the status and Content-Type.
 * It parses the body into a descriptor, calls processDependencies, and then either updates the
 * entity in place or gets another entity from the factory and points the unversioned reference at
 * it. Subclasses override only processDependencies, which runs before either branch. The response
 * body is closed in a finally block whatever checking and parsing do.
 */
package com.dormebex.torgranate.operation.refresh;

import com.dormebex.torgranate.ViewerExceptionCode;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.logging.LoggingService;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.VersionedEntityMimeTypes;
import com.dormebex.torgranate.operation.exceptions.DistributionException;
import com.dormebex.torgranate.utils.HttpUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import javax.inject.Inject;

public class EntityRefreshOperation extends Operation<OperationProgress> {

	@Inject HttpUtils _httpUtils;
	@Inject SettingsService _settingsService;
	@Inject EntityFactory _entityFactory;
	@Inject LoggingService _loggingService;
	@Inject VersionedEntityMimeTypes _versionedMimeTypes;
	
	private final Entity<?> _entity;
	
	public EntityRefreshOperation(Entity<?> entity) {
		super(true);
		
		_entity = entity;
	}
	
	@Override
	protected void doWork() throws Throwable {
		
		DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Started: %s", DpsLog.getName(_entity));
		
		//
		// Create the request
		//
		String uri = _entity.getSelfHref();
		String href = _entity.getLatestVersionHref();
		
		// Collections prefer their latest-version link when one exists, and every other entity
		// uses its own link. For example, a Collection whose latest-version href is null still
		// requests getSelfHref.
		if ((_entity instanceof Collection) && (href != null)) {
			uri = href;
		}
		
		String mimeType = _versionedMimeTypes.getMimeType(_entity); // returns the appropriate versioned MIME type
		

		Request request = _httpUtils.createRequestBuilder()
				.url(_settingsService.
				createDeliveryUrl(uri))
				.build();
		request = _httpUtils.addMimeType(request, mimeType); // adds the header for type and version
		

		//
		// Execute the request
		//
		OkHttpClient client = _httpUtils.getHttpClient();
		Call call = client.newCall(request);
		// execute blocks this worker thread until a response arrives. An IOException here leaves
		// doWork before the try block, so there is no body to close.
		Response response = call.execute();
		
		ResponseBody body = response.body();
		
		DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Response: %s", DpsLog.getName(_entity));
		
		try {

			//
			// Handle unsuccessful responses and invalid Content-Type
			//
			if (!response.isSuccessful() || !_httpUtils.isContentTypeValid(response, mimeType)) {
				String errorMessage = "Invalid EDS response: " + response.toString();

				LoggingService.ClientEventPayload payload = new LoggingService.ClientEventPayload();
				payload.httpStatusCode = Integer.toString(response.code());
				payload.message = errorMessage;

				_loggingService.createLogBuilder()
						.setEntityId(_entity.getId())
						.setClientEvent(LoggingService.ClientEvent.UpdateError)
						.setClientEventErrorType(LoggingService.ClientEventErrorType.unexpectedResponse)
						.setPayload(payload)
						.send();

				throw new DistributionException(ViewerExceptionCode.BAD_RESPONSE, errorMessage, null, request.url(), response.code());
			}
		
			//
			// Read the payload
			//
			EntityDescriptor desc = _entity.jsonToDescriptor(body.byteStream());
			
			DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Done Parsing: %s", DpsLog.getName(_entity));

			//
			// Ensure the descriptor is valid
			//
			if (desc != null) {

				//
				// Perform dependency update if necessary
				//
				processDependencies(desc);

				//
				// If there is "new" content, update it, otherwise create or update another entity
				//
				if (_entity.isSame(desc)) {
					_entity.updateWith(_key, this, desc, false);
					
					_entity.persist();
					
				} else if (desc instanceof CollectionDescriptor &&
						!_entityFactory.hasFilteredCollection((CollectionDescriptor)desc)
						||
						!_entityFactory.hasEntity(desc)) {

					// create or update the new entity
					Entity newEntity = _entityFactory.getOrCreateEntity(desc);
					newEntity.persist();

					UnversionedReference<Entity> ref;
					// Only the reference lookup is done under the shared database lock; setLatest
					// and persist run outside it.
					synchronized (UnversionedReference.DATABASE_LOCK) {
						// update the latest entity
						ref = UnversionedReference.getDao().queryForId(_entity.getEntityId());
					}
					if (ref != null) { // sometimes we refresh entities that don't even have an unversioned reference
						ref.setLatest(newEntity);
						ref.persist();
					}
					
				}
			}
		} finally {
			//
			// Close the response body
			//
			if (body != null) { try { body.close(); } catch (IOException e) { } }
		}
		
		DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Done: %s", DpsLog.getName(_entity));
		
	}
	
	/**
	 * Hook called with the parsed, non-null descriptor before the entity is updated or replaced.
	 * It does nothing here, and any exception it throws ends the refresh with no change to the
	 * entity.
	 */
	protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
		
	}

	@Override
	public String getThreadDescription() {
		return _entity.toString();
	}
	
}
