/*
 * Tests UserDataService against the HTTP reply server: an XML request gets the reply for it, a
 * non-XML request is answered 2001, and an error status or a refused connection is thrown. The
 * failure test points the serviceDataServiceURL property elsewhere and restores it afterwards.
 */
package com.dalnovex.business.electronicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.commons.httpclient.HttpException;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dalnovex.business.electronicdata.impl.UserDataServiceImpl;
import com.dalnovex.util.ServiceUtil;

import standin.HttpReplyServer;

public class UserDataServiceTest {

	private final UserDataService service = UserDataServiceImpl.getUserDataServiceImpl();

	@BeforeClass
	public static void startService() throws Exception {
		HttpReplyServer.start(new File("src/test/resources/http"));
	}

	@Test
	public void queriesUserData() throws Exception {
		assertEquals("<userData><name>张三</name><card>110</card></userData>",
				service.data("<request><name>张三</name><card>110</card></request>"));
	}

	@Test
	public void answers2001ToARequestThatIsNotXml() throws Exception {
		assertEquals("2001", service.data("x"));
	}

	@Test
	public void throwsWhenTheServiceAnswersAnErrorOrCannotBeReached() throws Exception {
		String before = System.getProperty("serviceDataServiceURL");
		// Swapping /userData for /none keeps the working host and port but asks for a path the
		// server answers with 404.
		String url = ServiceUtil.getServiceUtilInstance().getServiceDataServiceURL();
		// bound but not listening: connections are refused, and no client is handed the port as its own
		try (Socket notListening = new Socket()) {
			notListening.bind(new InetSocketAddress("127.0.0.1", 0));
			System.setProperty("serviceDataServiceURL", url.replace("/userData", "/none"));
			// An error status is thrown as an HttpException whose message is the status code.
			assertEquals("404", assertThrows(HttpException.class, () -> service.data("<request/>")).getMessage());
			System.setProperty("serviceDataServiceURL", "http://127.0.0.1:" + notListening.getLocalPort() + "/userData");
			// Without any HTTP answer, the failure surfaces as an IOException.
			assertThrows(IOException.class, () -> service.data("<request/>"));
		} finally {
			UpLoadElectronicDataServiceTest.restore("serviceDataServiceURL", before);
		}
	}
}
