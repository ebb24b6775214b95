package com.dormebex.torgranate.signal;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handlers added here are called, in the order added, each time the signal is dispatched. A
 * handler may add or remove handlers while it runs; that takes effect from the next dispatch.
 */
public class Signal<T>
{
	protected final CopyOnWriteArrayList<Signal.Handler<T>> _handlers = new CopyOnWriteArrayList<Signal.Handler<T>>();

	public void add(Signal.Handler<T> handler)
	{
		_handlers.addIfAbsent(handler);
	}

	public void remove(Signal.Handler<T> handler)
	{
		_handlers.remove(handler);
	}

	public static interface Handler<T>
	{
		void onDispatch(T data);
	}
}
