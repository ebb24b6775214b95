package com.dormebex.torgranate.content;

public class MediaPlaybackManager
{

}
