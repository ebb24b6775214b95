package com.dormebex.torgranate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dormebex.standin.DeliveryStandIn;
import com.dormebex.torgranate.glide.DpsDiskLruCacheWrapper;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.dormebex.torgranate.persistence.UpgradeHelper;

import dagger.ObjectGraph;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

/**
 * Starts the delivery stand-in on a copy of the sample publication that a test may change, points
 * the app at it, and empties the model's tables (Robolectric keeps one database for all tests); Glide,
 * its application's request manager and the disk caches, kept statically, start afresh in this
 * test's cache folder.
 */
public class TestStandIn
{
	public static DeliveryStandIn start(File serverFolder) throws Exception
	{
		Path sample = new File(DeliveryStandIn.SAMPLE_FOLDER).toPath();
		try (Stream<Path> files = Files.walk(sample))
		{
			for (Path file : (Iterable<Path>) files::iterator)
			{
				Files.copy(file, serverFolder.toPath().resolve(sample.relativize(file)), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		DeliveryStandIn standIn = new DeliveryStandIn(0, serverFolder);
		System.setProperty("Delivery/BaseUrl", standIn.getBaseUrl());
		ObjectGraph graph = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph();
		graph.get(UpgradeHelper.class).upgradeDatabase(graph.get(ApplicationOpenHelper.class).getWritableDatabase(), 0, 1);
		graph.get(PersistenceManager.class).open();
		for (Field kept : new Field[] {Glide.class.getDeclaredField("glide"), RequestManagerRetriever.class.getDeclaredField("applicationManager"),
				DiskLruCacheWrapper.class.getDeclaredField("wrapper"), DpsDiskLruCacheWrapper.class.getDeclaredField("_wrapper")})
		{
			kept.setAccessible(true);
			kept.set(RequestManagerRetriever.get(), null);
		}
		return standIn;
	}

	/**
	 * Moves the copy's publication and its top-level collection to version 2: the collection's title
	 * changes, article/city takes article/gallery's place, the sub-collection stays.
	 */
	public static void moveToVersion2(File serverFolder) throws IOException
	{
		change(new File(serverFolder, "publication/sample.json"), json -> json.replace("\"version\": 1", "\"version\": 2").replace("version=1", "version=2"));
		change(new File(serverFolder, "collection/top.json"), json -> json.replaceFirst("\"version\": 1", "\"version\": 2").replaceFirst("version=1", "version=2")
				.replace("Sample Publication", "Sample, Edition 2").replace("article/gallery", "article/city"));
	}

	private static void change(File file, UnaryOperator<String> change) throws IOException
	{
		Files.write(file.toPath(), change.apply(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
	}
}
