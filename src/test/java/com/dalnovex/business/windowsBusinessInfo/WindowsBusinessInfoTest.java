/*
 * Checks the window-business service: window lists are serialized into the data field, a matter is
 * looked up by type number, and a window without a name throws.
 */
package com.dalnovex.business.windowsBusinessInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.windowsBusinessInfo.impl.WindowsBusinessInfoImpl;
import com.dalnovex.common.transmission.bean.WindowInfo;

public class WindowsBusinessInfoTest extends BranchTestSupport {

	private final WindowsBusinessInfo service = WindowsBusinessInfoImpl.getInitWindowsBusinessInfoImpl();

	/**
	 * Fixes the window id so only the name varies. An empty name triggers the validation checked
	 * last.
	 */
	private static WindowInfo window(String name) {
		WindowInfo window = new WindowInfo();
		window.setWindowid("W1");
		window.setWindowName(name);
		return window;
	}

	@Test
	public void addOrModifyWindowInfosSendsTheWindowsAndReturnsTheResult() throws Exception {
		assertEquals("saved", service.addOrModifyWindowInfos(Arrays.asList(window("No. 1"))).getResultMessage());
		// The name, space included, is sent inside a windowName element.
		assertTrue(sent().fields.get("data").contains("<windowName>No. 1</windowName>"));
	}

	@Test
	public void getMatterInfoByTypeNoSendsTheNumberAndReturnsTheReplyBean() {
		assertNotNull(service.getMatterInfoByTypeNo("T1"));
		// The service id is getMatterInfoByTypeId, and the number goes in windowMatterNo.
		assertEquals("getMatterInfoByTypeId", sent().serviceId);
		assertEquals("T1", sent().fields.get("windowMatterNo"));
	}

	@Test
	public void aWindowWithoutANameIsRefused() {
		// An empty name throws with this message before anything is sent.
		assertEquals("WindowName不能为空",
				assertThrows(Exception.class, () -> service.addOrModifyWindowInfos(Arrays.asList(window("")))).getMessage());
	}
}
