package com.dormebex.torgranate.signal;

public class ChangeSignalMessage<T>
{
	public Object getSender()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
