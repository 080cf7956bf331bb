/*
 * Stand-in for the app's web service: one small HTTP and HTTPS server for every host name the app names
 * (stubs/hosts points them all at this machine). It is not the real service; it routes by host and "act",
 * answers JSON in the shapes the app reads, and keeps what the app writes for the life of the server.
 * Seed data: stubs/seed.json. Images: stubs/images.
 */
package com.allatec.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class WebService {
	/** One request: host, path, and the fields of the query string and the body together. */
	public static final class Request {
		public String host;
		public String path;
		public String method;
		public final Map<String, String> params = new LinkedHashMap<>();
		public final Map<String, byte[]> files = new LinkedHashMap<>();
		public final Map<String, String> fileNames = new HashMap<>();

		public String get(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}
	}

	/** Answers one act; returns the JSON to send. */
	public interface Handler {
		JSONObject handle(Request r) throws Exception;
	}

	static final String PASSWORD = "changeit";
	private static WebService running;

	private final Map<String, Handler> routes = new HashMap<>();
	public final Store store;
	private final File dir;

	private WebService(File dir) throws Exception {
		this.dir = dir;
		store = new Store(new File(dir, "seed.json"));
		Accounts.register(this);
		Listings.register(this);
		Classifieds.register(this);
		MapServices.register(this);
	}

	/** Routes service + act to a handler; service is "portal", "car", "taxi", "restaurant", "buy" or "rent". */
	public void on(String service, String act, Handler h) {
		routes.put(service + ":" + act, h);
	}

	/**
	 * Starts the server once per JVM: http on port 80 and https on 443, at the address that stubs/hosts gives
	 * the app's hosts. The https certificate is made here with keytool and is the JVM's trust store
	 * (javax.net.ssl.trustStore points at it).
	 */
	public static synchronized WebService start() throws Exception {
		if (running != null)
			return running;
		File dir = new File(System.getProperty("stub.dir", "stubs"));
		WebService ws = new WebService(dir);
		InetAddress addr = InetAddress.getByName("portal.example");
		HttpServer http = HttpServer.create(new InetSocketAddress(addr, 80), 50);
		http.createContext("/", ws::serve);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ws.sslContext()));
		https.createContext("/", ws::serve);
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();
		running = ws;
		return ws;
	}

	private SSLContext sslContext() throws Exception {
		File ks = new File(System.getProperty("javax.net.ssl.trustStore", "target/stub-keystore.p12"));
		if (!ks.exists()) {
			StringBuilder san = new StringBuilder();
			for (String line : Files.readAllLines(new File(dir, "hosts").toPath())) {
				String[] parts = line.replaceAll("#.*", "").trim().split("\\s+");
				for (int i = 1; i < parts.length; i++)
					san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(parts[i]);
			}
			ks.getAbsoluteFile().getParentFile().mkdirs();
			Process p = new ProcessBuilder("keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "3650", "-dname", "CN=stub", "-ext", san.toString(), "-storetype", "PKCS12",
					"-keystore", ks.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
			if (p.waitFor() != 0)
				throw new IllegalStateException("keytool failed");
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(ks)) {
			store.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		// Sets up the JDK's TLS tables now, before Robolectric adds Conscrypt as a security provider: set up
		// later, they fail on Conscrypt's EC parameters and no https request is answered.
		ctx.createSSLEngine();
		return ctx;
	}

	private void serve(HttpExchange ex) {
		// A test's switch (a JVM-wide property, seen across Robolectric's sandbox): the service does not answer.
		if (Boolean.getBoolean("stub.down")) {
			ex.close();
			return;
		}
		try {
			Request r = parse(ex);
			String name = r.path.substring(r.path.lastIndexOf('/') + 1);
			if (name.matches("(?i).+\\.(png|jpe?g|gif)")) {
				byte[] img = store.image(name);
				if (img == null)
					img = readImage(name);
				reply(ex, img == null ? 404 : 200, "image/png", img == null ? new byte[0] : img);
				return;
			}
			String act = r.params.get("act");
			Handler h = act == null ? null : routes.get(service(r.host) + ":" + act);
			if (h == null) {
				reply(ex, 404, "text/html", ("<html><body>" + r.host + r.path + "</body></html>").getBytes(StandardCharsets.UTF_8));
				return;
			}
			JSONObject out;
			synchronized (store) {
				out = h.handle(r);
			}
			reply(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		}
	}

	private byte[] readImage(String name) throws Exception {
		File f = new File(new File(dir, "images"), name);
		return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
	}

	static String service(String host) {
		if (host.startsWith("car.") || host.equals("booking.example"))
			return "car";
		if (host.startsWith("taxi."))
			return "taxi";
		if (host.startsWith("restorant.") || host.equals("api.listing.example"))
			return "restaurant";
		if (host.startsWith("buyproperty."))
			return "buy";
		if (host.startsWith("rentproperty."))
			return "rent";
		return "portal";
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Request parse(HttpExchange ex) throws Exception {
		Request r = new Request();
		String host = ex.getRequestHeaders().getFirst("Host");
		r.host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
		r.path = ex.getRequestURI().getPath();
		r.method = ex.getRequestMethod();
		form(ex.getRequestURI().getRawQuery(), r.params);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			in.transferTo(buf);
		}
		byte[] body = buf.toByteArray();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data"))
			multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
		else
			form(new String(body, StandardCharsets.UTF_8), r.params);
		return r;
	}

	private static void form(String text, Map<String, String> into) throws Exception {
		if (text == null || text.isEmpty())
			return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static void multipart(byte[] body, String boundary, Request r) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break;
			start += 2;
			int next = indexOf(body, delim, start);
			if (next < 0)
				break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=\"")) {
				r.files.put(name, content);
				r.fileNames.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
			} else
				r.params.put(name, new String(content, StandardCharsets.UTF_8));
			pos = next;
		}
	}

	private static int indexOf(byte[] data, byte[] pat, int from) {
		outer: for (int i = from; i <= data.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++)
				if (data[i + j] != pat[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
