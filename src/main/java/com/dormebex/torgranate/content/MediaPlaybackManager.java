/*
 * An injectable class with an empty constructor and no state or other methods.
 */
package com.dormebex.torgranate.content;

import javax.inject.Inject;

public class MediaPlaybackManager {
	@Inject
	public MediaPlaybackManager() {
	}
}
