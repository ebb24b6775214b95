/*
 * Runs one list step that clears the pin flags, then in doWork gathers the collection and the
 * articles in its chunks, drops this collection's purge block on each, and deletes the directory
 * tree of any element that no other collection still blocks.
 */
package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Purgeable;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationList;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.operation.purge.PurgeManager;
import com.dormebex.torgranate.signal.collection.ISignalingPagedChunk;

import dagger.ObjectGraph;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Removes a collection's pinned copy: clears its pin flags, then purges the files of its browse
 * page and of its articles that no other pinned collection holds.
 */
public class UnpinCollectionOperation extends OperationList
{
	@Inject ObjectGraph _graph;
	@Inject PurgeManager _purgeManager;

	private final FilteredCollection _collection;

	public UnpinCollectionOperation(FilteredCollection collection)
	{
		_collection = collection;
	}

	@Override
	public String getThreadDescription()
	{
		return _collection.getId();
	}

	@Override
	protected void doWork() throws Throwable
	{
		super.doWork();
		// The collection goes in first, so its own root is released the same way as its articles.
		final List<ContentElement<?>> elements = new ArrayList<ContentElement<?>>();
		elements.add(_collection);
		for (ISignalingPagedChunk chunk : _collection.getChunks().getChunks())
		{
			for (CollectionElement collectionElement : chunk.getElementsClone())
			{
				// Only Article elements are gathered; other content in the chunks keeps its files.
				if (collectionElement.getContentElement() instanceof Article)
				{
					elements.add(collectionElement.getContentElement());
				}
			}
		}
		for (ContentElement<?> element : elements)
		{
			// Also true when no block was ever registered for the element, so its root is deleted
			// in that case too.
			if (_purgeManager.removePurgeBlocker((Purgeable) element, _collection))
			{
				delete(element.getRoot());
			}
		}
	}

	@Override
	protected OperationList.OperationListItem[] getItems()
	{
		return new OperationListItem[] {
			new OperationListItem()
			{
				@Override
				public boolean needsToPerformOperation()
				{
					return true;
				}

				@Override
				public Operation<OperationProgress> submitOperation() throws Operation.DoubleStartException
				{
					final ClearPinFlagsOperation operation = new ClearPinFlagsOperation(_collection);
					// Built with new, so its injected fields are filled here before start runs it.
					_graph.inject(operation);
					operation.start();
					return operation;
				}
			}
		};
	}

	private static void delete(File file)
	{
		// listFiles gives null for a plain file or an unreadable directory, which ends the loop;
		// children go first because File.delete fails on a non-empty directory, and its result is
		// not checked.
		final File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
		{
			delete(children[i]);
		}
		file.delete();
	}
}
