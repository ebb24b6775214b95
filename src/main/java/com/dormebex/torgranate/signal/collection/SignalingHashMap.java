package com.dormebex.torgranate.signal.collection;

public class SignalingHashMap
{

}
