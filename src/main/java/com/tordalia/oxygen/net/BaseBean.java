/*
 * Gson fills note from the reply's "note" key when NetWorkHelp parses it.
 */
package com.tordalia.oxygen.net;

/**
 * Base of every reply bean: the server's note on the outcome.
 */
public class BaseBean {
	public String note;
}
