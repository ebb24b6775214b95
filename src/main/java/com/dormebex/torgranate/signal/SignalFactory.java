package com.dormebex.torgranate.signal;

public class SignalFactory
{
	public <T> SignalFactory.SignalImpl<T> createSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static class SignalImpl<T> extends Signal<T>
	{
		public void dispatch(T data)
		{
			throw new UnsupportedOperationException("not written yet");
		}
	}
}
