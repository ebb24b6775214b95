package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.article.ArticleDownloadAndParseOperationBucket;
import com.dormebex.torgranate.operation.article.ArticleUpdateOperationList;
import com.dormebex.torgranate.operation.pinning.PinCollectionOperationList;

public class OperationFactory
{
	public PinCollectionOperationList createPinCollectionOperationList(CollectionElement p0, FilteredCollection p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public ArticleUpdateOperationList createArticleUpdateOperationList(Article p0, Collection p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public ArticleDownloadAndParseOperationBucket createArticleDownloadAndParseOperationBucket(Article p0, CollectionElement p1, boolean p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
