package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.operation.OperationList;

public class ArticleDownloadAndParseOperationBucket extends OperationList
{
	@Override
	protected OperationListItem[] getItems()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
