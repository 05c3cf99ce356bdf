/*
 * Helper of the HTTP stand-ins (FileServer, HttpReplyServer); stands in for nothing itself.
 * It starts one com.sun.net.httpserver server per host and port of the settings' URLs, and reads
 * a multipart/form-data body as commons-httpclient's MultipartRequestEntity sends it.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

class Http {

	interface Handler {
		void handle(HttpExchange ex) throws Exception;
	}

	/** One part of a multipart body. */
	static class Part {
		String name;
		String fileName;
		byte[] data;

		/** The part's bytes read as UTF-8, whatever charset its header names. */
		String text() {
			return new String(data, StandardCharsets.UTF_8);
		}
	}

	private static final Map<String, HttpServer> servers = new HashMap<String, HttpServer>();

	/** Answers the path of url with handler, at the url's host and port; a failure answers 500. */
	static synchronized void handle(String url, final Handler handler) throws IOException {
		URI u = URI.create(url);
		String key = u.getHost() + ":" + u.getPort();
		HttpServer server = servers.get(key);
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort()), 50);
			server.start();
			servers.put(key, server);
		}
		server.createContext(u.getPath(), ex -> {
			try {
				handler.handle(ex);
			} catch (Exception e) {
				e.printStackTrace();
				reply(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
	}

	/** scheme://host:port of url. */
	static String base(String url) {
		URI u = URI.create(url);
		return u.getScheme() + "://" + u.getHost() + ":" + u.getPort();
	}

	static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static void replyXml(HttpExchange ex, String xml) throws IOException {
		reply(ex, 200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	/** The parts of a multipart/form-data request body, in order. */
	static List<Part> parts(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] delim = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		buf.write('\r');
		buf.write('\n');
		buf.write(ex.getRequestBody().readAllBytes());
		byte[] b = buf.toByteArray();
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		List<Part> parts = new ArrayList<Part>();
		int at = indexOf(b, delim, 0);
		while (at >= 0 && at + delim.length + 1 < b.length && b[at + delim.length] != '-') {
			int next = indexOf(b, delim, at + delim.length);
			int headEnd = indexOf(b, blank, at + delim.length);
			if (next < 0 || headEnd < 0) {
				break;
			}
			String head = new String(b, at + delim.length, headEnd - at - delim.length, StandardCharsets.UTF_8);
			Part p = new Part();
			p.name = attribute(head, "name");
			p.fileName = attribute(head, "filename");
			p.data = java.util.Arrays.copyOfRange(b, headEnd + blank.length, next);
			parts.add(p);
			at = next;
		}
		return parts;
	}

	private static String attribute(String head, String name) {
		Matcher m = Pattern.compile("; " + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] b, byte[] what, int from) {
		outer: for (int i = from; i <= b.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (b[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
