/*
 * Checks that listComplaint marshals a ComplaintListBean into complaintStatisticParam and returns
 * a bean parsed from the branch reply, and that anlysisInCycle and listComplaint refuse bad
 * requests with ValidateException messages naming the faulty field.
 */
package com.dalnovex.business.complaintstatistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.complaintstatistic.impl.ComplaintStatisticServiceImpl;
import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintHourCountBean;
import com.dalnovex.common.transmission.bean.complaintstatistic.ComplaintListBean;
import com.dalnovex.common.transmission.exception.ValidateException;

public class ComplaintStatisticServiceTest extends BranchTestSupport {

	private final ComplaintStatisticService service = ComplaintStatisticServiceImpl.getSysConfigServiceImpl();

	private static ComplaintListBean list(String clazzId) {
		ComplaintListBean bean = new ComplaintListBean();
		bean.setRequest(new ComplaintListBean.Request());
		bean.getRequest().setLimit(10);
		bean.getRequest().setDate("2024-01");
		bean.getRequest().setClazzId(clazzId);
		return bean;
	}

	@Test
	public void listComplaintSendsTheRequestAndParsesTheReply() throws Exception {
		ComplaintListBean reply = service.listComplaint(list("c1"));
		// The reply values c2 and 5 differ from the c1 and 10 that were sent, so matching them
		// proves the result is parsed, not echoed.
		assertEquals("c2", reply.getRequest().getClazzId());
		assertEquals(5, reply.getRequest().getLimit());
		String xml = sent().fields.get("complaintStatisticParam");
		assertTrue(xml, xml.contains("<complaintListBean><request>") && xml.contains("<clazzId>c1</clazzId>")
				&& xml.contains("<date>2024-01</date>") && xml.contains("<limit>10</limit>"));
	}

	@Test
	public void aCycleOutside1To4OrAnEmptyClazzIdIsRefused() {
		ComplaintHourCountBean inCycle = new ComplaintHourCountBean();
		inCycle.setRequest(new ComplaintHourCountBean.Request());
		inCycle.getRequest().setLimit(10);
		// cycle is never set on this request, so its default value must fall outside the accepted
		// range and be refused.
		try {
			service.anlysisInCycle(inCycle);
			fail();
		} catch (ValidateException e) {
			assertEquals("参数不正确,cycle不正确!", e.getMessage());
		}
		try {
			// This is the helper's otherwise accepted request with only clazzId emptied.
			service.listComplaint(list(""));
			fail();
		} catch (ValidateException e) {
			assertEquals("参数不正确,clazzId不正确!", e.getMessage());
		}
	}
}
