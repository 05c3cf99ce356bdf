/*
 * Tests upload, download and image recognition of electronic data against a local file server and
 * an HTTP reply server rather than the branch, so it does not extend BranchTestSupport. Uploads
 * are checked through the reply, unmarshalled by InterfaceV1 into a v1 Response, and through the
 * file-info XML the file server last received; the downloads reuse the path and fid from an upload
 * in the same test. The download addresses are read from system properties, which the failure test
 * changes and restores.
 */
package com.dalnovex.business.electronicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dalnovex.business.electronicdata.impl.UpLoadElectronicDataServiceImpl;
import com.dalnovex.business.electronicdata.upload.InterfaceV1;
import com.dalnovex.business.electronicdata.upload.v1.Response;

import standin.FileServer;
import standin.HttpReplyServer;

public class UpLoadElectronicDataServiceTest {

	/**
	 * paperNo is left empty and matterPaperId is MP1; the file server sees MP1 under paperNo, so
	 * the v1 matterPaperId fills the v2 paperNo.
	 */
	private static final String REQUEST = "<fileInfo><represent>营业执照</represent><appId>app1</appId>"
			+ "<worflowId>E1</worflowId><paperNo></paperNo><matterPaperId>MP1</matterPaperId></fileInfo>";

	private final UpLoadElectronicDataService service = UpLoadElectronicDataServiceImpl.getUpLoadElectronicDataServiceImpl();

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServices() throws Exception {
		FileServer.start(Files.createTempDirectory("files").toFile());
		HttpReplyServer.start(new File("src/test/resources/http"));
	}

	private File write(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void uploadsTwoFilesAndDownloadsTheFirst() throws Exception {
		// Only the last dot starts the extension, so scan.01.txt is sent with the name scan.01.
		String a = write("scan.01.txt", "第一页 page one").getPath(), b = write("b.pdf", "page two").getPath();
		Response reply = InterfaceV1.unmarshal(Response.class, service.uploadElectronicData(new String[] { a, b }, REQUEST));
		assertEquals("0", reply.getSystemCode());
		Response.File file = reply.getFiles().getFile().get(0);
		// filePath begins with the fid and a slash; comparing 33 characters means the fid is 32
		// characters long.
		assertEquals(file.getFid() + "/", file.getFilePath().substring(0, 33));
		// the v1 request as the file service got it, in v2 terms
		Document sent = DocumentHelper.parseText(FileServer.lastFileInfo);
		// represent becomes desc, appId becomes systemId and worflowId becomes eventNo in the
		// request the file server saw.
		assertEquals("scan.01|营业执照|app1|E1|MP1", sent.valueOf("concat(//name,'|',//desc,'|',//systemId,'|',//eventNo,'|',//paperNo)"));
		// The second file reports extension pdf and size 8, the byte length of page two.
		assertEquals("pdf 8", sent.valueOf("concat(//file[2]/fileExtension,' ',//file[2]/fileSize)"));

		// The download answer is XML whose fileUrl must serve the uploaded bytes, Chinese
		// included, decoded as UTF-8.
		String url = DocumentHelper.parseText(service.downloadElectronicData(
				"<fileInfo><filePath>" + file.getFilePath() + "</filePath></fileInfo>")).valueOf("//fileUrl");
		assertEquals("第一页 page one", new String(new URL(url).openStream().readAllBytes(), "UTF-8"));
		assertEquals("第一页 page one", service.downloadElectronicData4Exchange("<fileInfo><fid>" + file.getFid() + "</fid></fileInfo>"));
	}

	@Test
	public void uploadSkipsNullAndEmptyPaths() throws Exception {
		String a = write("a.txt", "a").getPath();
		assertEquals("0", InterfaceV1.unmarshal(Response.class,
				service.uploadElectronicData(new String[] { a, null, "" }, REQUEST)).getSystemCode());
	}

	@Test
	public void downloadsThrowWhenTheServerCannotBeReached() throws Exception {
		String plain = System.getProperty("downLoadURL"), exchange = System.getProperty("downLoadURL4Exchange");
		// bound but not listening: connections are refused, and no client is handed the port as its own
		try (Socket notListening = new Socket()) {
			notListening.bind(new InetSocketAddress("127.0.0.1", 0));
			System.setProperty("downLoadURL", "http://127.0.0.1:" + notListening.getLocalPort() + "/download");
			System.setProperty("downLoadURL4Exchange", "http://127.0.0.1:" + notListening.getLocalPort() + "/download4Exchange");
			// A refused connection reaches the caller as an IOException from both downloads, not
			// as a 2001 answer.
			assertThrows(IOException.class, () -> service.downloadElectronicData("<fileInfo><fid>1</fid></fileInfo>"));
			assertThrows(IOException.class, () -> service.downloadElectronicData4Exchange("<fileInfo><fid>1</fid></fileInfo>"));
		} finally {
			restore("downLoadURL", plain);
			restore("downLoadURL4Exchange", exchange);
		}
	}

	/** Puts a setting back as it was before a test changed it. */
	static void restore(String key, String value) {
		// An absent setting must be cleared, since System.setProperty rejects a null value.
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	@Test
	public void answers2001WithoutFilesOrRequestAndToADownloadThatIsNotXml() throws Exception {
		// These calls use the File[] overload; an empty array or an empty request is answered
		// 2001.
		assertEquals("2001", service.uploadElectronicData(new File[0], REQUEST));
		assertEquals("2001", service.uploadElectronicData(new File[] { write("a.txt", "a") }, ""));
		assertEquals("2001", service.downloadElectronicData("<fileInfo>"));
	}

	@Test
	public void recognizesAnImageSignedWithItsTemplate() throws Exception {
		byte[] image = new byte[1000];
		for (int i = 0; i < image.length; i++) {
			image[i] = (byte) i;
		}
		// The reply names the template from the second argument, echoes the date in the same
		// format and reports size 1000, the array length.
		assertEquals("<recognized><task>template-1</task><date>2024-05-06 07:08:09</date><size>1000</size></recognized>",
				service.autoRegnizeService(image, "1", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-06 07:08:09")));
	}
}
