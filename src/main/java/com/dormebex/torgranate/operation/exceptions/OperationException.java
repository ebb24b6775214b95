package com.dormebex.torgranate.operation.exceptions;

public class OperationException extends Exception
{

}
