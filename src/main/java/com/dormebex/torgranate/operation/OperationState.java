/*
 * The five states of an operation; COMPLETED, FAILED and CANCELLED are final, as
 * Operation.isDone() treats them.
 */
package com.dormebex.torgranate.operation;

public enum OperationState
{
	FAILED, COMPLETED, ACTIVE, CANCELLED, PAUSED
}
