/*
 * Stand-in for the app's own server (its API and H5 hosts), which can't be had. It is a plain
 * local test server, not the real one: it listens on the loopback interface only, answers the
 * paths the program calls with flat JSON ({"apiStatus":0,"apiMessage":"", ...body fields}) built
 * from the small data set beside it (data.json) and from what the app sends, kept in memory.
 * routes.json holds, per path, the HTTP method and an empty answer in the shape of the response
 * bean, so every known path answers with all its fields present.
 *
 * Start: java -cp <classes>:<gson.jar> stubserver.StubServer   (-Dmedicine.server.port=18080)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

	private final HttpServer http;
	private final Store store;
	private final Map<String, Handler> handlers = new LinkedHashMap<>();
	private final JsonObject templates;
	private final java.util.Set<String> quiet = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

	private StubServer(HttpServer http) {
		this.http = http;
		this.store = new Store(Store.load("data.json"));
		this.templates = Store.load("routes.json");
		HomeHandlers.register(handlers, store);
		ShopHandlers.register(handlers, store);
		AccountHandlers.register(handlers, store);
		ForumHandlers.register(handlers, store);
		CareHandlers.register(handlers, store);
		ContentHandlers.register(handlers, store);
		ChatHandlers.register(handlers, store);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(4));
	}

	/** Starts the server on 127.0.0.1; port 0 takes any free port. */
	public static StubServer start(int port) {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			StubServer s = new StubServer(http);
			http.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The base address to give the app's URL setting, e.g. http://localhost:18080 */
	public String getBaseUrl() {
		return "http://localhost:" + getPort();
	}

	public Store getStore() {
		return store;
	}

	public void stop() {
		http.stop(0);
		((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
	}

	public static void main(String[] args) throws InterruptedException {
		StubServer s = start(Integer.getInteger("medicine.server.port", 18080));
		System.out.println("stub server on " + s.getBaseUrl());
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------------------------------

	private void serve(HttpExchange ex) throws IOException {
		try {
			Req r = read(ex);
			if (r.path.startsWith("/upload/")) { // uploaded files are not kept
				send(ex, 404, "text/plain", "");
				return;
			}
			if (r.path.equals("/img/qr.png")) { // the QR code of the text given (a member's code)
				sendPng(ex, qr(r.str("text")));
				return;
			}
			if (r.path.equals("/h5/mbr/imageCode")) { // the picture code of the mobile given
				sendPng(ex, AccountHandlers.pictureCode(store, r.str("mobile")));
				return;
			}
			if (r.path.startsWith("/img/")) { // every other image is one plain placeholder
				sendPng(ex, null);
				return;
			}
			for (JsonObject page : store.items("pages")) // pages a screen's WebView loads from the API host (帮助指导, 用户协议)
				if (r.path.equals(page.get("path").getAsString())) {
					StringBuilder b = new StringBuilder("<html><body><h3>" + page.get("title").getAsString() + "</h3>");
					for (JsonElement p : page.getAsJsonArray("paragraphs"))
						b.append("<p>").append(p.getAsString()).append("</p>");
					send(ex, 200, "text/html; charset=utf-8", b.append("</body></html>").toString());
					return;
				}
			if (r.path.endsWith(".html") || r.path.endsWith(".htm")) {
				send(ex, 200, "text/html; charset=utf-8", "<html><body><p>" + r.path + "</p></body></html>");
				return;
			}
			send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer(r)));
		} catch (RuntimeException e) {
			e.printStackTrace();
			JsonObject o = new JsonObject();
			o.addProperty("apiStatus", 1);
			o.addProperty("apiMessage", "server error: " + e);
			send(ex, 200, "application/json; charset=utf-8", o.toString());
		}
	}

	/** Builds the flat answer for one request: status, message, then the body fields. */
	JsonObject answer(Req r) {
		JsonObject out = new JsonObject();
		Handler h = handlers.get(r.path);
		JsonObject route = templates.has(r.path) ? templates.getAsJsonObject(r.path) : null;
		if (h == null && route == null) {
			System.err.println("[stubserver] unknown path " + r.method + " " + r.path + " " + r.params);
			out.addProperty("apiStatus", 1);
			out.addProperty("apiMessage", "unknown path");
			return out;
		}
		if (h == null && quiet.add(r.path))
			System.err.println("[stubserver] no data for " + r.method + " " + r.path + " (empty answer in the bean's shape)");
		JsonObject body;
		try {
			synchronized (store) {
				body = h == null ? new JsonObject() : h.handle(r);
			}
			if (body == null)
				body = new JsonObject();
		} catch (ApiError e) {
			out.addProperty("apiStatus", e.status);
			out.addProperty("apiMessage", e.getMessage());
			return out;
		}
		if (route != null && route.has("t"))
			body = Json.conform(route.getAsJsonObject("t"), body);
		out.addProperty("apiStatus", 0);
		out.addProperty("apiMessage", body.has("apiMessage") ? body.remove("apiMessage").getAsString() : "");
		body.remove("apiStatus");
		for (Map.Entry<String, JsonElement> e : body.entrySet())
			out.add(e.getKey(), e.getValue());
		return out;
	}

	private static Req read(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		if (path.length() > 1 && path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		Req r = new Req(ex.getRequestMethod(), decode(path), ex.getRequestHeaders().getFirst("Host"));
		parse(ex.getRequestURI().getRawQuery(), r.params);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] body = readAll(ex.getRequestBody());
		if (body.length > 0 && (type == null || type.contains("urlencoded")))
			parse(new String(body, StandardCharsets.UTF_8), r.params);
		return r;
	}

	private static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty())
			return;
		for (String kv : s.split("&")) {
			if (kv.isEmpty())
				continue;
			int i = kv.indexOf('=');
			into.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toByteArray();
	}

	/** The QR code of the text, 4 px a module, black on white (zxing core encodes it). */
	private static java.awt.image.BufferedImage qr(String text) {
		try {
			com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter().encode(text,
					com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
			int n = 4, w = bits.getWidth(), h = bits.getHeight();
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w * n, h * n, java.awt.image.BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < w * n; x++)
				for (int y = 0; y < h * n; y++)
					img.setRGB(x, y, bits.get(x / n, y / n) ? 0x000000 : 0xFFFFFF);
			return img;
		} catch (com.google.zxing.WriterException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Sends the image as PNG; null sends the plain placeholder. */
	private static void sendPng(HttpExchange ex, java.awt.image.BufferedImage img) throws IOException {
		if (img == null) {
			img = new java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = img.createGraphics();
			g.setColor(new java.awt.Color(0x4CAF50));
			g.fillRect(0, 0, 64, 32);
			g.dispose();
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", b);
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, b.size());
		try (OutputStream os = ex.getResponseBody()) {
			b.writeTo(os);
		}
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		// the app's own asset pages (file://, as 用药分析's) read the answers too
		ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}
}
