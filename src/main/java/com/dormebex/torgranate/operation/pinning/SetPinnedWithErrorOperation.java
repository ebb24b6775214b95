package com.dormebex.torgranate.operation.pinning;

public class SetPinnedWithErrorOperation
{

}
