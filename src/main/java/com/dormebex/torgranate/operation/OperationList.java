package com.dormebex.torgranate.operation;

import java.io.FileNotFoundException;

public abstract class OperationList extends Operation<OperationProgress>
{
	public OperationList()
	{
		super(false);
		throw new UnsupportedOperationException("not written yet");
	}

	protected abstract OperationList.OperationListItem[] getItems();

	protected void doWork() throws Throwable
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static abstract class OperationListItem
	{
		public OperationListItem()
		{
		}

		public abstract boolean needsToPerformOperation();

		public abstract Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException, FileNotFoundException;

		public boolean isFailureTerminal()
		{
			throw new UnsupportedOperationException("not written yet");
		}
	}
}
