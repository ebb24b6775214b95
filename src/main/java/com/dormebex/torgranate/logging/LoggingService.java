/*
 * Writes one warning-level log line per client event under the ClientEvent tag. createLogBuilder
 * hands out a new LogBuilder. Its setters each store one field and return the builder for
 * chaining, and send formats whatever was set into one string. The event and entity id are always
 * printed, as "null" when unset. The error type, payload and message appear only when set. send
 * clears nothing, so calling it again writes the same line again.
 */
package com.dormebex.torgranate.logging;

import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Client events (errors the app met while talking to its services), written to the log.
 */
@Singleton
public class LoggingService
{
	private static final String TAG = "ClientEvent";

	@Inject
	public LoggingService()
	{
	}

	/**
	 * A new builder on each call, so two callers building events never share fields.
	 */
	public LoggingService.LogBuilder createLogBuilder()
	{
		return new LogBuilder();
	}

	public static enum ClientEvent
	{
		ArticleDownloadError, UpdateError
	}

	public static enum ClientEventErrorType
	{
		unexpectedResponse
	}

	public static class ClientEventPayload
	{
		public String httpStatusCode;

		public String message;

		public ClientEventPayload()
		{
		}
	}

	public static class LogBuilder
	{
		private String _entityId;
		private ClientEvent _event;
		private ClientEventErrorType _errorType;
		private ClientEventPayload _payload;
		private String _message;

		public LoggingService.LogBuilder setEntityId(String entityId)
		{
			_entityId = entityId;
			return this;
		}

		public LoggingService.LogBuilder setClientEvent(LoggingService.ClientEvent event)
		{
			_event = event;
			return this;
		}

		public LoggingService.LogBuilder setClientEventErrorType(LoggingService.ClientEventErrorType type)
		{
			_errorType = type;
			return this;
		}

		public LoggingService.LogBuilder setPayload(LoggingService.ClientEventPayload payload)
		{
			_payload = payload;
			return this;
		}

		public LoggingService.LogBuilder setMessage(String message)
		{
			_message = message;
			return this;
		}

		public void send()
		{
			// With event UpdateError, entity id "a1" and only a message "m" set, the line is
			// "UpdateError entity=a1 message=m"; StringBuilder prints an unset event or id as
			// "null".
			StringBuilder event = new StringBuilder().append(_event).append(" entity=").append(_entityId);
			if (_errorType != null)
			{
				event.append(" errorType=").append(_errorType);
			}
			if (_payload != null)
			{
				// Either payload field may be null and is then printed as "null".
				event.append(" httpStatusCode=").append(_payload.httpStatusCode).append(" payload=").append(_payload.message);
			}
			if (_message != null)
			{
				event.append(" message=").append(_message);
			}
			Log.w(TAG, event.toString());
		}
	}
}
