/*
 * Stand-in for two outside HTTP services whose behaviour nothing here shows:
 * - the user-data service (impl/UserDataServiceImpl posts the part "requestInfo", an XML), at
 *   ServiceUtil's getServiceDataServiceURL();
 * - the image-recognition service (impl/UpLoadElectronicDataServiceImpl.autoRegnizeService posts
 *   the image with x-* headers), at ServiceUtil.serviceServerUrl. A request whose x-auth is not
 *   the hex MD5 of serviceDevelopKey + x-request-date + x-task-config (platform charset) followed
 *   by at most 256 bytes from the middle of the image is answered 401.
 * Each request is answered with the reply file <folder>/<last segment of the URL path>.xml, each
 * ${name} replaced by the request's value of that name: for user data the text of each element
 * of the requestInfo XML that has no child element, for recognition each header (lower case,
 * e.g. ${x-task-config}). No such file answers "".
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.HttpReplyServer -Dexec.args=<folder>
 */
package standin;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import com.dalnovex.util.ServiceUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

public class HttpReplyServer {

	private static boolean started;

	/** Starts both services at the settings' URLs with the reply files in folder (once per run). */
	public static synchronized void start(final File folder) throws Exception {
		if (started) {
			return;
		}
		Http.handle(ServiceUtil.getServiceUtilInstance().getServiceDataServiceURL(), ex -> {
			Map<String, String> fields = new LinkedHashMap<String, String>();
			for (Http.Part p : Http.parts(ex)) {
				if ("requestInfo".equals(p.name)) {
					for (Object o : DocumentHelper.parseText(p.text()).selectNodes("//*[not(*)]")) {
						fields.put(((Element) o).getName(), ((Element) o).getText());
					}
				}
			}
			answer(ex, folder, fields);
		});
		Http.handle(ServiceUtil.serviceServerUrl, ex -> {
			byte[] image = ex.getRequestBody().readAllBytes();
			if (!signed(ex.getRequestHeaders(), image)) {
				Http.reply(ex, 401, "text/plain", new byte[0]);
				return;
			}
			Map<String, String> fields = new LinkedHashMap<String, String>();
			for (String name : ex.getRequestHeaders().keySet()) {
				fields.put(name.toLowerCase(), ex.getRequestHeaders().getFirst(name));
			}
			answer(ex, folder, fields);
		});
		started = true;
	}

	static boolean signed(Headers h, byte[] image) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update((ServiceUtil.serviceDevelopKey + h.getFirst("x-request-date") + h.getFirst("x-task-config")).getBytes());
		int start = image.length > 256 ? image.length / 2 - 128 : 0;
		md.update(image, start, Math.min(image.length - start, 256));
		return String.format("%032x", new BigInteger(1, md.digest())).equalsIgnoreCase(h.getFirst("x-auth"));
	}

	static void answer(HttpExchange ex, File folder, Map<String, String> fields) throws Exception {
		String path = ex.getHttpContext().getPath();
		Http.replyXml(ex, BranchServer.replyFile(new File(folder, path.substring(path.lastIndexOf('/') + 1) + ".xml"), fields));
	}

	public static void main(String[] args) throws Exception {
		start(new File(args[0]));
		System.out.println("user-data and recognition stand-in listening; reply files in " + new File(args[0]).getAbsolutePath());
		Thread.currentThread().join();
	}
}
