/*
 * Tests the chat service, which sends SMS and WeChat messages through the branch server and stores
 * and reads system messages through a separate messaging HTTP server started for this class. The
 * chat-log counts assume the log holds only this class's messages, so tests that write to it or
 * stop the server start a fresh one in finally.
 */
package com.dalnovex.business.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.chat.impl.ChatServiceImpl;
import com.sun.net.httpserver.HttpServer;

import standin.MessagingServer;

public class ChatServiceTest extends BranchTestSupport {

	/**
	 * Static because the class-level start and stop and restartMessaging all replace or stop this
	 * one server.
	 */
	private static HttpServer messaging;
	private final ChatService service = ChatServiceImpl.getChatServiceImpl();

	@BeforeClass
	public static void startMessaging() throws Exception {
		messaging = MessagingServer.start();
	}

	@AfterClass
	public static void stopMessaging() {
		messaging.stop(0);
	}

	private static void restartMessaging() throws Exception {
		stopMessaging();
		startMessaging();
	}

	// the reply files echo the fields the branch received
	@Test
	public void sendSMSGoesThroughTheBranch() throws Exception {
		assertEquals("138:<a & b>", service.sendSMS("138", "<a & b>"));
		// An empty number or null text is answered 2001 instead of an echo.
		assertEquals("2001", service.sendSMS("", "hi"));
		assertEquals("2001", service.sendSMS("138", null));
	}

	@Test
	public void sendWechatMessageGoesThroughTheBranch() throws Exception {
		// The echo orders the parts as id, token, text, and keeps the angle brackets as written.
		assertEquals("wx1:token:<hi>", service.sendWechatMessage("wx1", "<hi>", "token"));
		assertEquals("2001", service.sendWechatMessage("", "hi", "token"));
		assertEquals("2001", service.sendWechatMessage("wx1", null, "token"));
		assertEquals("2001", service.sendWechatMessage("wx1", "hi", ""));
	}

	@Test
	public void systemMessagesAreFoundInTheChatLog() throws Exception {
		assertEquals("success", service.sendSystemMessage("北京市海淀区", "user1", "t1", "to a user", "1", "2"));
		// The two sends report success differently: the user send answers success, the department
		// send answers 1.
		assertEquals("1", service.sendSystemMsgByDept("<msg><deptId>d1</deptId><title>t2</title>"
				+ "<content>to a dept</content><type>2</type><level>1</level><source>s</source><sendType>1</sendType></msg>"));
		String[] all = service.queryChatLog("<condition/>");
		// all[0] holds the count and all[1] the JSON rows; the count 2 means one row per send
		// above.
		assertEquals("2", all[0]);
		assertTrue(all[1], all[1].contains("\"USERNAME_TO\":\"user1\",\"TITLE\":\"t1\",\"CONTENT\":\"to a user\""));
		assertTrue(all[1], all[1].contains("\"DEPTID\":\"d1\",\"TITLE\":\"t2\",\"CONTENT\":\"to a dept\""));
		String[] dept = service.queryChatLog("<condition><deptId>d1</deptId></condition>");
		assertEquals("1", dept[0]);
		assertTrue(dept[1], dept[1].contains("\"CONTENT\":\"to a dept\"") && !dept[1].contains("to a user"));
	}

	@Test
	public void quotesAndBackslashesInADeptMessageArriveAsWritten() throws Exception {
		try {
			assertEquals("1", service.sendSystemMsgByDept("<msg><deptId>d2</deptId><content>say \"hi\" to HD\\user1</content></msg>"));
			String[] log = service.queryChatLog("<condition><deptId>d2</deptId></condition>");
			assertTrue(log[1], log[1].contains("\"CONTENT\":\"say \\\"hi\\\" to HD\\\\user1\""));
		} finally {
			restartMessaging(); // leaves the chat log empty again for the other tests
		}
	}

	@Test
	public void aDeptMessageThatCannotBeSentThrows() throws Exception {
		// With the messaging server down, the department send throws instead of returning a code.
		stopMessaging();
		try {
			assertThrows(Exception.class, () -> service.sendSystemMsgByDept("<msg><deptId>d1</deptId><content>hi</content></msg>"));
		} finally {
			startMessaging();
		}
	}
}
