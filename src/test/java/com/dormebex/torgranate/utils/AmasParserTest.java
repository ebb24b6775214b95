/*
 * Feeds JSON strings to the application's AmasParser and checks the MasterAccount and
 * PreflightPublication lists that it builds from a "masters" array. The tests cover a full entry,
 * entries that are dropped, a missing array and malformed input.
 */
package com.dormebex.torgranate.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.model.preflight.MasterAccount;
import com.dormebex.torgranate.model.preflight.PreflightPublication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmasParserTest
{
	/**
	 * Taken from the application graph when the field is set up, so each test instance gets its
	 * parser there.
	 */
	private final AmasParser _parser = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph().get(AmasParser.class);

	private List<MasterAccount> parse(String json) throws IOException
	{
		// Every single quote becomes a double quote, so test JSON can be written without escapes
		// but cannot contain a literal apostrophe.
		return _parser.parsePermissionResponse(new ByteArrayInputStream(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void mastersBecomeAccountsWithTheirPermissionsAndPublications() throws IOException
	{
		// One master with one publication; the producer href is read from _links.producer.href.
		final List<MasterAccount> accounts = parse("{'masters':[{'id':'m1','title':'Newsroom','permissions':['read','write'],"
				+ "'publications':[{'id':'p1','title':'Daily','name':'daily','permissions':['preview'],"
				+ "'_links':{'producer':{'href':'https://producer.test/p1'}}}]}]}");

		assertEquals(1, accounts.size());
		final MasterAccount account = accounts.get(0);
		assertEquals("m1", account.getId());
		assertEquals("Newsroom", account.getTitle());
		assertEquals(Arrays.asList("read", "write"), account.getPermissions());
		final PreflightPublication publication = account.getPublications().get(0);
		assertEquals("p1", publication.getId());
		assertEquals("Daily", publication.getTitle());
		assertEquals("daily", publication.getName());
		assertEquals("https://producer.test/p1", publication.getProducerHref());
		assertEquals(Arrays.asList("preview"), publication.getPermissions());
	}

	@Test
	public void entriesWithoutIdOrTitleAreDroppedAndMalformedJsonFails() throws IOException
	{
		// Trace: the first master has no id and m3 has no title, so both are dropped. In m2 the
		// unknown "other" object is skipped and the number 1 is dropped from permissions, leaving
		// [a, b]. Publication p2 has no title and is dropped, and p3 has no producer link.
		final List<MasterAccount> accounts = parse("{'masters':[{'title':'No id'},{'id':'m2','other':{'a':[1]},'title':'Kept',"
				+ "'permissions':['a',1,'b'],'publications':[{'id':'p2'},{'id':'p3','title':'No links','_links':{'self':{'rel':'x'}}}]},"
				+ "{'id':'m3'}]}");

		assertEquals(1, accounts.size());
		assertEquals("m2", accounts.get(0).getId());
		assertEquals(Arrays.asList("a", "b"), accounts.get(0).getPermissions());
		assertEquals(1, accounts.get(0).getPublications().size());
		assertNull(accounts.get(0).getPublications().get(0).getProducerHref());

		// A top-level key other than "masters" gives an empty list, not an error.
		assertTrue(parse("{'accounts':[{'id':'m1','title':'t'}]}").isEmpty());
		// The trailing comma makes the JSON malformed, and the IOException message starts with
		// "Json parsing error".
		final IOException failure = assertThrows(IOException.class, () -> parse("{'masters':[{'id':'m1',}]}"));
		assertTrue(failure.getMessage(), failure.getMessage().startsWith("Json parsing error"));
	}
}
