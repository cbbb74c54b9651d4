package com.calvimex.arabic.api2;

/**
 * Payload given to ErrorCallback.onError. It comes from Gson or is built by DefaultErrorParser.
 */
public class ErrorBody {

	// Field names are the JSON keys Gson reads them from.
	public int a;
	public String b;
}
