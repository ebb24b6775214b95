package com.dormebex.torgranate.model.enums;

public enum AccessState
{
	PROTECTED
}
