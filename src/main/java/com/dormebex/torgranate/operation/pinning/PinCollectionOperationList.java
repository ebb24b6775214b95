/*
 * Runs five steps in order through OperationList: set the pin in progress, download the browse
 * page, download the articles, then one of two pin-state steps chosen by how the articles step
 * ended. The articles operation is kept in a volatile field, so the value set when step three is
 * created is seen where the later steps and doWork read it. doWork turns an IOException into what
 * ExceptionUtils gives, and after the list ends rethrows the articles failure, so the pin fails
 * even once the error state is stored.
 */
package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.collectionview.pinning.PinUtils;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationList;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.exceptions.DistributionException;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.ExceptionUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Pins a collection for offline reading: marks its pin in progress, downloads its browse page and
 * every article, then marks it pinned. An article that cannot be had marks it pinned with an error
 * and fails the pin with that article's failure; a failure for want of network stops the pin where
 * it is, to be retried.
 */
public class PinCollectionOperationList extends OperationList
{
	/**
	 * Set by field injection after construction, so they are read only when steps are created, not
	 * in the constructor.
	 */
	@Inject DpsDownloadManager _downloadManager;
	@Inject BackgroundExecutor _backgroundExecutor;
	@Inject ThreadUtils _threadUtils;
	@Inject SettingsService _settingsService;
	@Inject DeviceUtils _deviceUtils;
	@Inject SignalFactory _signalFactory;
	@Inject ExceptionUtils _exceptionUtils;
	@Inject PinUtils _pinUtils;

	private final CollectionElement _collectionElement;
	private final FilteredCollection _collection;
	private volatile Operation<OperationProgress> _articlesOperation;

	public PinCollectionOperationList(CollectionElement collectionElement, FilteredCollection collection)
	{
		_collectionElement = collectionElement;
		_collection = collection;
	}

	public FilteredCollection getCollection()
	{
		return _collection;
	}

	@Override
	public String getThreadDescription()
	{
		return _collection.getId();
	}

	@Override
	protected void doWork() throws Throwable
	{
		try
		{
			super.doWork();
		}
		catch (IOException e)
		{
			throw _exceptionUtils.convertIOException(e);
		}
		// Read only after super.doWork, by which point the third step has assigned the field; a
		// failed articles step is rethrown here even though SetPinnedWithErrorOperation has
		// already run.
		if (_articlesOperation.getState() == OperationState.FAILED)
		{
			throw _articlesOperation.getThrowable();
		}
	}

	protected OperationList.OperationListItem[] getItems()
	{
		return new OperationListItem[] {
			new Step()
			{
				@Override
				protected Operation<OperationProgress> create()
				{
					return new SetPinInProgressOperation(_collection);
				}
			},
			new Step()
			{
				@Override
				protected Operation<OperationProgress> create() throws IOException
				{
					return new PinCollectionBrowsePageOperation(_collection, null, _downloadManager, _backgroundExecutor, _threadUtils, _settingsService, _deviceUtils);
				}
			},
			new Step()
			{
				@Override
				protected Operation<OperationProgress> create()
				{
					// Assigns the field as it creates the operation, so the steps below and doWork
					// can read its state.
					return _articlesOperation = new PinCollectionArticlesOperation(_collectionElement, _collection, _signalFactory);
				}

				@Override
				public boolean isFailureTerminal()
				{
					// True only for a DistributionException that PinUtils counts as recoverable;
					// any other throwable, or null, gives false.
					final Throwable throwable = _articlesOperation.getThrowable();
					return throwable instanceof DistributionException && _pinUtils.isRecoverableException((DistributionException) throwable);
				}
			},
			new Step()
			{
				@Override
				public boolean needsToPerformOperation()
				{
					// Runs only when the articles step completed; in any other state, FAILED
					// included, this step is skipped.
					return _articlesOperation.getState() == OperationState.COMPLETED;
				}

				@Override
				protected Operation<OperationProgress> create()
				{
					return new SetPinnedOperation(_collection);
				}
			},
			new Step()
			{
				@Override
				public boolean needsToPerformOperation()
				{
					// Exclusive with the step above; if the articles operation ended neither
					// COMPLETED nor FAILED, neither pin state is written.
					return _articlesOperation.getState() == OperationState.FAILED;
				}

				@Override
				protected Operation<OperationProgress> create()
				{
					return new SetPinnedWithErrorOperation(_collection);
				}
			}
		};
	}
}
