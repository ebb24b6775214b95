package com.dormebex.torgranate.signal;

public class Signal<T>
{
	public void add(Signal.Handler<T> handler)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void remove(Signal.Handler<T> handler)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static interface Handler<T>
	{
		void onDispatch(T data);
	}
}
