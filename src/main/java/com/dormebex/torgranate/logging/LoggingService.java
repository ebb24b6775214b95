package com.dormebex.torgranate.logging;

public class LoggingService
{
	public LoggingService.LogBuilder createLogBuilder()
	{
		throw new UnsupportedOperationException("not written yet");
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
		public LoggingService.LogBuilder setEntityId(String p0)
		{
			throw new UnsupportedOperationException("not written yet");
		}

		public LoggingService.LogBuilder setClientEvent(LoggingService.ClientEvent event)
		{
			throw new UnsupportedOperationException("not written yet");
		}

		public LoggingService.LogBuilder setClientEventErrorType(LoggingService.ClientEventErrorType type)
		{
			throw new UnsupportedOperationException("not written yet");
		}

		public LoggingService.LogBuilder setPayload(LoggingService.ClientEventPayload payload)
		{
			throw new UnsupportedOperationException("not written yet");
		}

		public LoggingService.LogBuilder setMessage(String message)
		{
			throw new UnsupportedOperationException("not written yet");
		}

		public void send()
		{
			throw new UnsupportedOperationException("not written yet");
		}
	}
}
