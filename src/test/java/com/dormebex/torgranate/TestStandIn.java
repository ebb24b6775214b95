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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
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
}
