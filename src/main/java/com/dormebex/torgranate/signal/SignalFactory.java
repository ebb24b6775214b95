package com.dormebex.torgranate.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory
{
	@Inject
	public SignalFactory()
	{
	}

	public <T> SignalFactory.SignalImpl<T> createSignal()
	{
		return new SignalImpl<T>();
	}

	/**
	 * The owner's side of a signal: it dispatches, on the calling thread.
	 */
	public static class SignalImpl<T> extends Signal<T>
	{
		public void dispatch(T data)
		{
			for (Signal.Handler<T> handler : _handlers)
			{
				handler.onDispatch(data);
			}
		}
	}
}
