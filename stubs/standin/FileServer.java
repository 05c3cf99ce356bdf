/*
 * Stand-in for the outside file service of electronic data, which
 * business/electronicdata/upload/InterfaceV2 and impl/UpLoadElectronicDataServiceImpl call over
 * HTTP (commons-httpclient, multipart/form-data). It does the service's work on this machine:
 *
 * - upload (getUploadURL()): takes the file parts "fileAddress" and the part "fileInfo" (the v2
 *   Request XML), stores the files under <folder>/<dataId>/<file name>, and answers
 *   <resultInfo><systemCode>0</systemCode><systemMsg/><dataId/><files><file><filePath/>...,
 *   one filePath "<dataId>/<file name>" per file; no files or no fileInfo answers systemCode 2001.
 * - download (getDownLoadURL()): takes the part "fileinfo", an XML that names a stored file by
 *   its <filePath>, or by <fid> (the dataId: its first file), and answers
 *   <resultInfo><systemCode>0</systemCode><systemMsg/><fileUrl/></resultInfo> with the URL at
 *   which this stand-in serves the file (<download URL's host and port>/files/<filePath>).
 * - download for exchange (getDownLoadURL4Exchange()): the same request; answers the file's
 *   content itself.
 * A fileinfo that is not XML answers systemCode 2001, an unknown file 2002.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.FileServer [-Dexec.args=<folder>]
 * (a new temp folder without the argument). It listens at the URLs of ServiceUtil's settings.
 */
package standin;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

import com.dalnovex.util.ServiceUtil;
import com.sun.net.httpserver.HttpExchange;

public class FileServer {

	/** The fileInfo XML of the last upload, as received. */
	public static volatile String lastFileInfo;

	/** Stored files by filePath. */
	private static final Map<String, File> files = new ConcurrentHashMap<String, File>();
	/** filePath of the first file of each upload, by dataId. */
	private static final Map<String, String> firstFiles = new ConcurrentHashMap<String, String>();
	private static File folder;
	private static boolean started;

	/** Starts the service at the settings' URLs, storing files under store (once per run). */
	public static synchronized void start(File store) throws Exception {
		if (started) {
			return;
		}
		folder = store;
		ServiceUtil su = ServiceUtil.getServiceUtilInstance();
		final String fileUrl = Http.base(su.getDownLoadURL()) + "/files/";
		Http.handle(su.getUploadURL(), FileServer::upload);
		Http.handle(su.getDownLoadURL(), ex -> download(ex, fileUrl, false));
		Http.handle(su.getDownLoadURL4Exchange(), ex -> download(ex, fileUrl, true));
		Http.handle(fileUrl, ex -> {
			File f = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
			if (f == null) {
				Http.reply(ex, 404, "text/plain", new byte[0]);
			} else {
				Http.reply(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
			}
		});
		started = true;
	}

	static void upload(HttpExchange ex) throws Exception {
		String fileInfo = null;
		List<Http.Part> uploaded = new ArrayList<Http.Part>();
		for (Http.Part p : Http.parts(ex)) {
			if ("fileInfo".equals(p.name)) {
				fileInfo = p.text();
			} else if ("fileAddress".equals(p.name) && p.fileName != null) {
				uploaded.add(p);
			}
		}
		lastFileInfo = fileInfo;
		if (fileInfo == null || uploaded.isEmpty()) {
			Http.replyXml(ex, result("2001", "no files or no fileInfo", ""));
			return;
		}
		String dataId = UUID.randomUUID().toString().replace("-", "");
		File dir = new File(folder, dataId);
		dir.mkdirs();
		StringBuilder xml = new StringBuilder("<dataId>" + dataId + "</dataId><files>");
		for (Http.Part p : uploaded) {
			String name = new File(p.fileName).getName();
			File f = new File(dir, name);
			Files.write(f.toPath(), p.data);
			files.put(dataId + "/" + name, f);
			firstFiles.putIfAbsent(dataId, dataId + "/" + name);
			xml.append("<file><filePath>").append(dataId + "/" + name).append("</filePath></file>");
		}
		Http.replyXml(ex, result("0", "uploaded", xml + "</files>"));
	}

	static void download(HttpExchange ex, String fileUrl, boolean content) throws Exception {
		String fileinfo = null;
		for (Http.Part p : Http.parts(ex)) {
			if ("fileinfo".equals(p.name)) {
				fileinfo = p.text();
			}
		}
		Document doc;
		try {
			doc = DocumentHelper.parseText(fileinfo);
		} catch (Exception e) {
			Http.replyXml(ex, result("2001", "fileinfo is not XML", ""));
			return;
		}
		String path = doc.valueOf("//filePath");
		if (path.isEmpty()) {
			path = firstFiles.getOrDefault(doc.valueOf("//fid"), "");
		}
		File f = files.get(path);
		if (f == null) {
			Http.replyXml(ex, result("2002", "no such file", ""));
		} else if (content) {
			Http.reply(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
		} else {
			Http.replyXml(ex, result("0", "ok", "<fileUrl>" + fileUrl + path + "</fileUrl>"));
		}
	}

	private static String result(String code, String msg, String more) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><resultInfo><systemCode>" + code
				+ "</systemCode><systemMsg>" + msg + "</systemMsg>" + more + "</resultInfo>";
	}

	public static void main(String[] args) throws Exception {
		File store = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("files").toFile();
		start(store);
		System.out.println("file service stand-in listening; files stored in " + store.getAbsolutePath());
		Thread.currentThread().join();
	}
}
