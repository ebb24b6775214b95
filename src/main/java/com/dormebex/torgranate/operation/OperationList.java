package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.operation.exceptions.OperationException;
import com.dormebex.torgranate.signal.Signal;

import java.io.FileNotFoundException;

/**
 * Runs the operations of getItems() one after the other, each submitted (and started) by its item
 * and waited for before the next. Pause, resume and cancel reach the item that is running.
 */
public abstract class OperationList extends Operation<OperationProgress>
{
	private volatile Operation<OperationProgress> _currentOperation = null;

	private final Signal.Handler<Operation<OperationProgress>> _itemProgressHandler = new Signal.Handler<Operation<OperationProgress>>()
	{
		@Override
		public void onDispatch(Operation<OperationProgress> operation)
		{
			updateProgress(operation.getProgress());
		}
	};

	public OperationList()
	{
		super(false);
		_isPausable = true;
		_isCancelable = true;
	}

	protected abstract OperationList.OperationListItem[] getItems();

	/**
	 * A failed item fails the list with the item's throwable, unless the item says its failure is
	 * not terminal.
	 */
	@Override
	protected void doWork() throws Throwable
	{
		for (OperationListItem item : getItems())
		{
			checkForInterruption();
			if (!item.needsToPerformOperation())
			{
				continue;
			}

			final Operation<OperationProgress> operation = item.submitOperation();
			_currentOperation = operation;
			operation.getProgressSignal().add(_itemProgressHandler);
			if (getState() == OperationState.PAUSED)
			{
				operation.pause();
			}
			try
			{
				operation.waitForCompletion();
			}
			finally
			{
				operation.getProgressSignal().remove(_itemProgressHandler);
				_currentOperation = null;
			}

			if (operation.getState() != OperationState.COMPLETED && item.isFailureTerminal())
			{
				final Throwable throwable = operation.getThrowable();
				throw throwable != null ? throwable : new OperationException(operation.getThreadDescription() + " ended " + operation.getState());
			}
		}
	}

	@Override
	public boolean pause()
	{
		if (super.pause())
		{
			final Operation<OperationProgress> operation = _currentOperation;
			if (operation != null)
			{
				operation.pause();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean resume()
	{
		if (super.resume())
		{
			final Operation<OperationProgress> operation = _currentOperation;
			if (operation != null)
			{
				operation.resume();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean cancel()
	{
		if (super.cancel())
		{
			final Operation<OperationProgress> operation = _currentOperation;
			if (operation != null)
			{
				operation.cancel();
			}
			return true;
		}
		return false;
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
			return true;
		}
	}

	/**
	 * An item that runs unless it says otherwise: its operation is made, injected from the
	 * application graph and started when its turn comes.
	 */
	protected abstract class Step extends OperationListItem
	{
		protected abstract Operation<OperationProgress> create() throws Exception;

		@Override
		public boolean needsToPerformOperation()
		{
			return true;
		}

		@Override
		public Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException
		{
			final Operation<OperationProgress> operation;
			try
			{
				operation = create();
			}
			catch (Exception e)
			{
				throw new IllegalStateException("Cannot make a step of " + getThreadDescription(), e);
			}
			MainApplication.getApplication().getApplicationGraph().inject(operation);
			operation.start();
			return operation;
		}
	}
}
