// Stands in for the app's backend server: answers the app's connector/<path> requests on a loopback port.
package com.welteza.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server replacement: an HTTP server on 127.0.0.1 whose /connector/ paths are answered by the
 * Api classes listed in apis(), from a Store seeded from the data folder (system property
 * "server.data", default stubs/com/welteza/server/data). A request on a path that is not open
 * must carry the token login issued; an unknown one answers resultCode -4.
 */
public class AppServer {

	public static final int TOKEN_EXPIRED = -4;

	static Store store;
	private static HttpServer server;
	private static ExecutorService executor;
	private static final Map<String, Api.Endpoint> routes = new HashMap<String, Api.Endpoint>();
	private static final Set<String> openPaths = new HashSet<String>();
	private static final ObjectMapper mapper = new ObjectMapper();

	/** Each area's endpoints: add your class here. */
	static Api[] apis() {
		return new Api[] { new AccountApi(), new CommonApi(), new HomeApi(), new NewsApi(), new ActivityApi(), new GuestApi(), new ParkingApi(), new BusApi(), new MallApi(), new CheckApi(), new MeetingApi(), new OrgApi(), new VideoConfApi(), new RepairApi() };
	}

	/** Starts on the port (0: any free one) with a freshly seeded store; returns the port. */
	public static synchronized int start(int port) throws IOException {
		stop();
		store = Store.load(new File(System.getProperty("server.data", "stubs/com/welteza/server/data")));
		routes.clear();
		openPaths.clear();
		for (Api api : apis()) {
			routes.putAll(api.routes);
			openPaths.addAll(api.openPaths);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/connector/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdown();
			server = null;
		}
	}

	/** The store of the running server (tests and runs read what a request left there). */
	public static Store store() {
		return store;
	}

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("server replacement on http://127.0.0.1:" + port + "/connector/");
	}

	private static void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] out;
		String type = "application/json;charset=utf-8";
		try {
			Request req = read(exchange);
			Api.Endpoint endpoint = routes.get(req.path);
			Object answer = null;
			if (endpoint != null) {
				synchronized (AppServer.class) {
					if (!openPaths.contains(req.path)) {
						req.user = req.get("token") == null ? null : store.find("users", "token", req.get("token"));
					}
					if (!openPaths.contains(req.path) && req.user == null) {
						answer = Api.reply(TOKEN_EXPIRED, "登录已过期，请重新登录", null);
					} else {
						answer = endpoint.answer(req);
					}
				}
			}
			if (answer == null) {
				status = 404;
				out = ("no such path: " + req.path).getBytes(StandardCharsets.UTF_8);
				type = "text/plain;charset=utf-8";
			} else if (answer instanceof byte[]) {
				out = (byte[]) answer;
				type = "application/octet-stream";
			} else if (answer instanceof String) {
				out = ((String) answer).getBytes(StandardCharsets.UTF_8);
				type = "text/html;charset=utf-8";
			} else {
				out = mapper.writeValueAsBytes(answer);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain;charset=utf-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static Request read(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath().substring("/connector/".length());
		String host = exchange.getRequestHeaders().getFirst("Host");
		if (host == null) {
			host = "127.0.0.1:" + server.getAddress().getPort();
		}
		Request req = new Request(path, "http://" + host + "/");
		readForm(exchange.getRequestURI().getRawQuery(), req.params);
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
			readMultipart(body, contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), req);
		} else {
			readForm(new String(body, StandardCharsets.UTF_8), req.params);
		}
		return req;
	}

	/** k=v&k=v; the app sends some values unencoded, so a value that does not decode stays as sent. */
	static void readForm(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				value = URLDecoder.decode(value, "utf-8");
			} catch (IllegalArgumentException e) {
				// kept as sent
			} catch (IOException e) {
				// utf-8 is always there
			}
			if (!key.isEmpty()) {
				params.put(key, value);
			}
		}
	}

	private static void readMultipart(byte[] body, String boundary, Request req) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			int dataStart = indexOf(body, headEnd, start);
			if (next < 0 || dataStart < 0 || dataStart > next) {
				break;
			}
			String head = new String(body, start, dataStart - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(body, dataStart + headEnd.length, next - 2);
			String name = attribute(head, "name");
			String fileName = attribute(head, "filename");
			if (fileName == null) {
				req.params.put(name, new String(data, StandardCharsets.UTF_8));
			} else {
				Map<String, Object> file = new LinkedHashMap<String, Object>();
				file.put("field", name);
				file.put("name", fileName);
				file.put("data", data);
				req.files.add(file);
			}
			pos = next;
		}
	}

	private static String attribute(String head, String key) {
		String mark = "; " + key + "=\"";
		int i = head.indexOf(mark);
		if (i < 0) {
			return null;
		}
		i += mark.length();
		return head.substring(i, head.indexOf('"', i));
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		return bytes.toByteArray();
	}
}
