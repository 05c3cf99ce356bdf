package com.dalnovex.business.electronicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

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
		String url = ServiceUtil.getServiceUtilInstance().getServiceDataServiceURL();
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("serviceDataServiceURL", url.replace("/userData", "/none"));
			assertEquals("404", assertThrows(HttpException.class, () -> service.data("<request/>")).getMessage());
			closed.close();
			System.setProperty("serviceDataServiceURL", "http://127.0.0.1:" + closed.getLocalPort() + "/userData");
			assertThrows(IOException.class, () -> service.data("<request/>"));
		} finally {
			UpLoadElectronicDataServiceTest.restore("serviceDataServiceURL", before);
		}
	}
}
