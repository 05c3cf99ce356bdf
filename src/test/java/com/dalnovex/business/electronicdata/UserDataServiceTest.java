package com.dalnovex.business.electronicdata;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dalnovex.business.electronicdata.impl.UserDataServiceImpl;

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
}
