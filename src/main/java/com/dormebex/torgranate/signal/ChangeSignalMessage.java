package com.dormebex.torgranate.signal;

/**
 * Tells that a value of type T held by the sender changed; the handler reads it from the sender.
 */
public class ChangeSignalMessage<T>
{
	private final Object _sender;

	public ChangeSignalMessage(Object sender)
	{
		_sender = sender;
	}

	public Object getSender()
	{
		return _sender;
	}
}
