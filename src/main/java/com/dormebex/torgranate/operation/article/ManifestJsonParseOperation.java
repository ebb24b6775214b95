package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.articlemodel.parser.ManifestJsonParser;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Parses the manifest.json downloaded into the article's root and stores it as the article's
 * manifest: the article is then parsed.
 */
public class ManifestJsonParseOperation extends Operation<OperationProgress>
{
	@Inject ManifestJsonParser _parser;

	private final Article _article;

	public ManifestJsonParseOperation(Article article)
	{
		super(true);
		_article = article;
	}

	@Override
	protected void doWork() throws Throwable
	{
		try (InputStream stream = new FileInputStream(new File(_article.getRoot(), "manifest.json")))
		{
			_article.setManifest(_key, _parser.parse(stream));
		}
		_article.persist();
	}

	@Override
	public String getThreadDescription()
	{
		return _article.getId();
	}
}
