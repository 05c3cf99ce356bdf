/*
 * Checks that the event-process service sends the business XML, together with the configured
 * WeChat URL, to the branch and returns its reply.
 */
package com.dalnovex.business.process;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.process.impl.EventProcessServiceImpl;
import com.dalnovex.util.ServiceUtil;

public class EventProcessServiceTest extends BranchTestSupport {

	private final EventProcessService service = EventProcessServiceImpl.getEventProcessServiceInstance();

	@Test
	public void saveSendsTheWechatUrl() throws Exception {
		assertEquals("saved <e/>", service.excuteNetWorkBusinessPermissionSave("<e/>"));
		assertEquals("BusiEventProcessServiceImpl", sent().serviceName);
		// The userId field carries the WeChat URL from ServiceUtil, not a user id.
		assertEquals(ServiceUtil.getServiceUtilInstance().getWechat_bk_URL(), sent().fields.get("userId"));
	}

	@Test
	public void queryNetBusinessInfo() throws Exception {
		// Both arguments come back in the reply, the number with its ampersand as given.
		assertEquals("<info no=\"B&1\" user=\"u1\"/>", service.queryNetBusinessInfo("B&1", "u1"));
	}
}
