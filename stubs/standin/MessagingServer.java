/*
 * Stand-in for the outside instant-messaging server that ChatServiceImpl reaches over Hessian
 * (interface net.extsoft.webservice.service.Generic). It is not rebuilt; this small stand-in
 * keeps in memory the system messages it is sent and answers queryChatLog from them.
 *
 * A message is kept as a JSON object with the field names of ChatServiceImpl.convertXML:
 * sendSystemMsgByDept keeps the JSON it is sent, sendSystemMessage keeps DOMAINNAME,
 * USERNAME_TO, TITLE, CONTENT, LEVEL and TYPE; both add SENDTIME (yyyy-MM-dd HH:mm:ss).
 * queryChatLog reads the condition JSON: each field that is set (not empty and not "null", the
 * text convertXML writes for an absent element) must equal the message's field of that name,
 * STARTTIME and ENDTIME bound SENDTIME, LIMIT and PAGENUM (from 1) choose a page. It returns
 * { number of matching messages, the page of them as a JSON array }.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.MessagingServer
 * It listens at the host, port and path of ServiceUtil.getInstantMessagingURL().
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.extsoft.webservice.service.Generic;

import org.codehaus.jackson.map.ObjectMapper;

import com.caucho.hessian.server.HessianSkeleton;
import com.dalnovex.util.ServiceUtil;
import com.sun.net.httpserver.HttpServer;

public class MessagingServer implements Generic {

	private final List<Map<String, Object>> messages = Collections
			.synchronizedList(new ArrayList<Map<String, Object>>());
	private final ObjectMapper mapper = new ObjectMapper();

	/** Starts the Hessian service at ServiceUtil's instantMessagingURL in the background. */
	public static HttpServer start() throws Exception {
		ServiceUtil.getServiceUtilInstance();
		URL url = new URL(ServiceUtil.getInstantMessagingURL());
		final HessianSkeleton skeleton = new HessianSkeleton(new MessagingServer(), Generic.class);
		HttpServer http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		http.createContext(url.getPath(), exchange -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int status = 200;
			try {
				skeleton.invoke(exchange.getRequestBody(), out);
			} catch (Exception e) {
				e.printStackTrace();
				status = 500;
			}
			exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
			exchange.sendResponseHeaders(status, out.size() == 0 ? -1 : out.size());
			exchange.getResponseBody().write(out.toByteArray());
			exchange.close();
		});
		http.start();
		return http;
	}

	public String[] queryChatLog(String condition) {
		Map<String, Object> c = read(condition);
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		synchronized (messages) {
			for (Map<String, Object> m : messages) {
				if (matches(m, c))
					found.add(m);
			}
		}
		int total = found.size();
		int limit = number(c.get("LIMIT"), 0);
		if (limit > 0) {
			int from = Math.min(total, (Math.max(number(c.get("PAGENUM"), 1), 1) - 1) * limit);
			found = found.subList(from, Math.min(total, from + limit));
		}
		try {
			return new String[] { String.valueOf(total), mapper.writeValueAsString(found) };
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String sendSystemMsgByDept(String condition) {
		keep(read(condition));
		return "1";
	}

	public void sendSystemMessage(String domainName, String userName,
			String title, String content, String level, String type) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("DOMAINNAME", domainName);
		m.put("USERNAME_TO", userName);
		m.put("TITLE", title);
		m.put("CONTENT", content);
		m.put("LEVEL", level);
		m.put("TYPE", type);
		keep(m);
	}

	private void keep(Map<String, Object> m) {
		m.put("SENDTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		messages.add(m);
		System.out.println("messaging: " + m);
	}

	private static boolean matches(Map<String, Object> m, Map<String, Object> c) {
		String time = (String) m.get("SENDTIME");
		for (Map.Entry<String, Object> e : c.entrySet()) {
			String k = e.getKey();
			String v = e.getValue() == null ? "" : e.getValue().toString();
			if ("".equals(v) || "null".equals(v) || "PAGENUM".equals(k) || "LIMIT".equals(k))
				continue;
			String cut = time.substring(0, Math.min(time.length(), v.length()));
			if ("STARTTIME".equals(k) ? cut.compareTo(v) < 0
					: "ENDTIME".equals(k) ? cut.compareTo(v) > 0
					: !v.equals(m.get(k)))
				return false;
		}
		return true;
	}

	private static int number(Object v, int otherwise) {
		try {
			return Integer.parseInt(String.valueOf(v));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> read(String json) {
		try {
			return mapper.readValue(json, LinkedHashMap.class);
		} catch (Exception e) {
			throw new IllegalArgumentException("not a JSON object: " + json, e);
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("messaging stand-in listening at " + ServiceUtil.getInstantMessagingURL());
		Thread.currentThread().join();
	}
}
