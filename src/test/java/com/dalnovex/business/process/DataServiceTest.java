/*
 * Checks that the data service sends project XML to the branch and returns its JSON reply
 * unchanged. Empty input gives 2001. Text that is not XML, or XML that declares a doctype, gives
 * the invalid-document message.
 */
package com.dalnovex.business.process;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.process.impl.DataServiceImpl;

public class DataServiceTest extends BranchTestSupport {

	private final DataService service = DataServiceImpl.getDataServiceImpl();

	@Test
	public void addProjectKeepsJsonNulls() throws Exception {
		// CooperateEventHandler (port2) leaves "null" in the reply
		assertEquals("{\"project\":\"<p/>\",\"id\":null}", service.addProject("<p/>"));
		// The project XML goes to the branch service named BusiDataService.
		assertEquals("BusiDataService", sent().serviceName);
	}

	@Test
	public void emptyOrInvalidXmlIsRefused() throws Exception {
		assertEquals("2001", service.addProject(""));
		// Text that is not XML is answered with a message, not a code.
		assertEquals("不是有效xml文档", service.addModule("abc"));
	}

	@Test
	public void xmlThatDeclaresADoctypeIsRefused() throws Exception {
		// A document declaring a doctype gets the same message as one that is not XML, so the
		// entity is never expanded.
		assertEquals("不是有效xml文档", service.addModule("<!DOCTYPE p [<!ENTITY e \"x\">]><p>&e;</p>"));
	}
}
