/*
 * One connection per call: the body is sent as UTF-8 JSON, and a reply with status 200 is read
 * whole and decoded. Every failure becomes a code rather than an exception, so callers only look
 * at the first element.
 */
package com.tordalia.oxygen.net;

import com.tordalia.resources.StringIds;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Posts a text body and returns {code, reply}. Code "0" means the reply arrived; any other code is
 * the string id of what went wrong.
 */
public class DnaHttpsClients {
	/**
	 * Read and connect timeouts in milliseconds; being static and not final, a change applies to
	 * every later call.
	 */
	public static int SoTimeoutTIME = 30000;
	public static int ConnectTimeoutTIME = 15000;

	public static String[] postResponse(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(ConnectTimeoutTIME);
			conn.setReadTimeout(SoTimeoutTIME);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// A non-200 status gives of_connect_err, with the status itself, e.g. "500", as
				// the second element.
				return new String[] { String.valueOf(StringIds.of_connect_err), "" + conn.getResponseCode() };
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// The bytes are decoded only after the loop, so a character split between two
			// 4096-byte reads is still decoded whole.
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return new String[] { "0", reply.toString("UTF-8") };
		} catch (SocketTimeoutException e) {
			return new String[] { String.valueOf(StringIds.of_socket_timeout), e.toString() };
		} catch (UnknownHostException e) {
			return new String[] { String.valueOf(StringIds.of_unknow_host), e.toString() };
		} catch (ConnectException e) {
			return new String[] { String.valueOf(StringIds.of_connect_failed), e.toString() };
		} catch (UnsupportedEncodingException e) {
			return new String[] { String.valueOf(StringIds.of_unsupported_encoding), e.toString() };
		} catch (Exception e) {
			return new String[] { String.valueOf(StringIds.of_other_exception), e.toString() };
		}
	}
}
