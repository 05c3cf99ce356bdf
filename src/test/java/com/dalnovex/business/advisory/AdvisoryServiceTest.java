/*
 * Runs the advisory service against the branch server. doAdvisory and taskListAdvisory marshal a
 * UaBaseInfoBean into the advisoryParam field and return the parsed reply, invalid beans are
 * answered 2000 without a request, and updateSyncTypeByUaId forwards its id verbatim. advisory()
 * builds beans that differ only in their state.
 */
package com.dalnovex.business.advisory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.advisory.impl.AdvisoryServiceImpl;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.advisory.UaBaseInfoBean;

import standin.BranchServer;

public class AdvisoryServiceTest extends BranchTestSupport {

	private final AdvisoryService service = AdvisoryServiceImpl.getSysConfigServiceImpl();

	private static UaBaseInfoBean advisory(String state) {
		UaBaseInfoBean bean = new UaBaseInfoBean();
		bean.setAppId("app1");
		bean.setTitle("办事咨询");
		bean.setIsManualReply(1);
		bean.setState(state);
		return bean;
	}

	@Test
	public void doAdvisorySendsTheBeanAndReturnsTheReply() {
		ResultInfo result = service.doAdvisory(advisory("1"));
		assertEquals("0000", result.getResultCode());
		assertEquals("advisoryService_doAdvisory", result.getResultMessage());
		String xml = sent().fields.get("advisoryParam");
		assertTrue(xml, xml.contains("<appId>app1</appId>") && xml.contains("<title>办事咨询</title>")
				&& xml.contains("<state>1</state>") && xml.contains("<isManualReply>1</isManualReply>"));
		assertFalse(xml, xml.contains("Map"));
	}

	@Test
	public void taskListAdvisorySendsTheBeanAndParsesTheList() {
		assertEquals("advisoryService_taskListAdvisory",
				service.taskListAdvisory(advisory("0")).getResultInfo().getResultMessage());
		assertTrue(sent().fields.get("advisoryParam").contains("<appId>app1</appId>"));
	}

	@Test
	public void badInputIsAnswered2000WithoutACall() {
		// Comparing the request count before and after proves that neither refusal below reaches
		// the branch.
		int before = BranchServer.requests.size();
		// State 5 is refused with a message naming state, while states 0 and 1 pass elsewhere in
		// this class.
		assertEquals("添加咨询失败,state格式不正确!", service.doAdvisory(advisory("5")).getResultMessage());
		UaBaseInfoBean noApp = advisory("0");
		// Only appId differs from a bean accepted above, so the empty appId alone causes the 2000
		// answer.
		noApp.setAppId("");
		assertEquals("2000", service.taskListAdvisory(noApp).getResultInfo().getResultCode());
		assertEquals(before, BranchServer.requests.size());
	}

	@Test
	public void updateSyncTypeSendsAnIdHoldingACdataEndAsItIs() {
		// The id holds the CDATA end sequence, which cannot sit inside a single CDATA section;
		// ua_id must still arrive character for character.
		service.updateSyncTypeByUaId("a]]>b");
		assertEquals("advisoryService_updateSyncTypeByUaId", sent().serviceId);
		assertEquals("a]]>b", sent().fields.get("ua_id"));
	}
}
