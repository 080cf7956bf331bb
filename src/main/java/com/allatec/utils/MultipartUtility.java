/*
 * Sends a multipart/form-data POST by writing the body straight onto an HttpURLConnection's output
 * stream. The constructor configures the connection and opens that stream. Each add call then
 * appends one part delimited by the boundary, and finish writes the closing delimiter, reads the
 * reply and disconnects. Calls must come in that order: add parts only between construction and
 * finish, and call finish once. Header text goes through write in the given charset, while file
 * bytes are copied unchanged.
 */
package com.allatec.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * A multipart/form-data POST over HttpURLConnection: fields and files are written as they are
 * added, and finish() sends the request and returns the reply body.
 */
public class MultipartUtility {

	private static final String LINE = "\r\n";
	private final String boundary;
	private final String charset;
	private final HttpURLConnection connection;
	private final OutputStream out;

	public MultipartUtility(String requestURL, String charset) throws IOException {
		this.charset = charset;
		// The boundary is four dashes followed by the current millisecond clock value. Each part
		// opens with two more dashes before it.
		boundary = "----" + System.currentTimeMillis();
		connection = (HttpURLConnection) new URL(requestURL).openConnection();
		connection.setConnectTimeout(30 * 1000);
		connection.setReadTimeout(60 * 1000);
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Getting the output stream connects, so every setter above must run before this line, and
		// setDoOutput(true) is what allows the stream at all.
		out = connection.getOutputStream();
	}

	public void addFormField(String name, String value) throws IOException {
		// A null value is sent as an empty part body rather than the text "null".
		write("--" + boundary + LINE
				+ "Content-Disposition: form-data; name=\"" + name + "\"" + LINE
				+ "Content-Type: text/plain; charset=" + charset + LINE + LINE
				+ (value == null ? "" : value) + LINE);
	}

	public void addFilePart(String fieldName, String filePath) throws IOException {
		File file = new File(filePath);
		// The type is guessed from the file name's extension. An unrecognised name gives null,
		// which falls back to application/octet-stream.
		String type = URLConnection.guessContentTypeFromName(file.getName());
		write("--" + boundary + LINE
				+ "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
				+ file.getName() + "\"" + LINE
				+ "Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE + LINE);
		InputStream in = new FileInputStream(file);
		try {
			// The file is streamed in 4096-byte chunks, so it is never held whole in memory.
			copy(in, out);
		} finally {
			in.close();
		}
		// This CRLF ends the raw file bytes before the next boundary line.
		write(LINE);
	}

	/**
	 * Ends the request and returns the reply body. A status other than 2xx throws IOException.
	 */
	public String finish() throws IOException {
		// The closing delimiter is the boundary with "--" after it as well as before.
		write("--" + boundary + "--" + LINE);
		out.close();
		try {
			int status = connection.getResponseCode();
			// Any status outside 200–299 throws, for example 204 passes while 302 or 404 fails,
			// and the finally block still disconnects.
			if (status < 200 || status >= 300)
				throw new IOException("Server returned status " + status);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			// The reply is decoded with the same charset used for the request text.
			return body.toString(charset);
		} finally {
			connection.disconnect();
		}
	}

	private void write(String text) throws IOException {
		out.write(text.getBytes(charset));
	}

	private static void copy(InputStream in, OutputStream to) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		// read returns -1 at end of stream and may fill less than the buffer, so only the first n
		// bytes are written.
		while ((n = in.read(buffer)) != -1)
			to.write(buffer, 0, n);
	}
}
