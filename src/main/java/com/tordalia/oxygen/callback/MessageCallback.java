/*
 * DownloadTask calls it with the saved file's path once a download succeeds.
 */
package com.tordalia.oxygen.callback;

public interface MessageCallback {
	void onMessage(String message);
}
