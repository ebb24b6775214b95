package com.dormebex.torgranate.signal;

/**
 * A change of one property of the sender, with its value before and after.
 */
public class PropertyChange<T>
{
	private final T _sender;
	private final String _propertyName;
	private final Object _oldValue;
	private final Object _newValue;

	public PropertyChange(T sender, String propertyName, Object oldValue, Object newValue)
	{
		_sender = sender;
		_propertyName = propertyName;
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public T getSender()
	{
		return _sender;
	}

	public Object getOldValue()
	{
		return _oldValue;
	}

	public Object getNewValue()
	{
		return _newValue;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}
}
