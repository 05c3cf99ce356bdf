/*
 * Checks the common log service and the interface log service: each sends a log entry to its own
 * branch service and returns the reply. Null or empty entries are answered 2001 and malformed XML
 * is answered 2002, both as returned strings.
 */
package com.dalnovex.business.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.log.impl.BusiInterFaceLogServiceImpl;
import com.dalnovex.business.log.impl.ComonLogServiceImpl;

public class LogServiceTest extends BranchTestSupport {

	private final ComonLogService comon = ComonLogServiceImpl.getComonLogServiceInstance();
	private final BusiInterFaceLogService inter = BusiInterFaceLogServiceImpl.getBusiInterFaceLogService();

	@Test
	public void commonLogFlattensCdata() throws Exception {
		// The reply shows the CDATA text in square brackets, the sign that the section was
		// flattened to its text.
		assertEquals("logged <log>[x]</log>", comon.addLogInfo("<log><![CDATA[x]]></log>"));
		assertEquals("BusiComonLogServiceImpl", sent().serviceName);
		// a valid entry whose CDATA holds & or <
		assertEquals("logged <log>[a & b < c]</log>", comon.addLogInfo("<log><![CDATA[a & b < c]]></log>"));
	}

	@Test
	public void interfaceLogSendsTheEntry() throws Exception {
		String log = "<logInfo><serviceMethod>m</serviceMethod><outData><![CDATA[x]]></outData></logInfo>";
		// The interface log keeps the CDATA section: the data field equals the entry exactly.
		assertEquals("logged " + log, inter.addLogInfo(log));
		assertEquals("BusiInterFaceLog", sent().serviceName);
		assertEquals(log, sent().fields.get("data"));
	}

	@Test
	public void emptyOrMalformedLogIsRefused() throws Exception {
		// Null and empty both give 2001, while text that is not XML, or an unclosed element, gives
		// 2002.
		assertEquals("2001", comon.addLogInfo(null));
		assertEquals("2002", comon.addLogInfo("oops"));
		assertEquals("2001", inter.addLogInfo(""));
		assertEquals("2002", inter.addLogInfo("<a>"));
	}
}
