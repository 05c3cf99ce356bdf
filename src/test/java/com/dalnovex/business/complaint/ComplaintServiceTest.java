/*
 * Runs the complaint service against the branch server. doComplaint marshals a ComplaintBean
 * holding base info and lists of complained users and departments into complaintParam,
 * listComplaint sends the base info alone, and incomplete or overlong entries are refused without
 * a request. complaint() builds a bean with one user and one department that passes validation;
 * each refusal case builds a fresh one and breaks one field.
 */
package com.dalnovex.business.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.complaint.impl.ComplaintServiceImpl;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.complaint.ComplaintBean;
import com.dalnovex.common.transmission.bean.complaint.UcBaseinfoBean;
import com.dalnovex.common.transmission.bean.complaint.UcComplaintedUsersBean;
import com.dalnovex.common.transmission.bean.complaint.UcDepsBean;

import standin.BranchServer;

public class ComplaintServiceTest extends BranchTestSupport {

	private final ComplaintService service = ComplaintServiceImpl.getSysConfigServiceImpl();

	private static ComplaintBean complaint() {
		UcBaseinfoBean base = new UcBaseinfoBean();
		base.setAppid("app1");
		base.setUcSourceType("0");
		base.setBdreictLaunched("1");
		base.setUcType("2");
		base.setUcState("0");
		base.setUcpersonCardNo("11010519491231002X");
		ComplaintBean bean = new ComplaintBean();
		bean.setuBaseuinfoBean(base);
		UcComplaintedUsersBean user = new UcComplaintedUsersBean();
		user.setUcUserId("u1");
		user.setUcUserName("张三");
		// The lists are filled through their getters, so a new ComplaintBean must already hold
		// non-null lists.
		bean.getUcComplaintedUsersBean().add(user);
		UcDepsBean dep = new UcDepsBean();
		dep.setUcDepId("d1");
		dep.setUcDepName("窗口");
		dep.setDepType("1");
		bean.getUcDepsBeanList().add(dep);
		return bean;
	}

	@Test
	public void doComplaintSendsTheBeanAndReturnsTheReply() {
		ResultInfo result = service.doComplaint(complaint());
		assertEquals("complaintService_doComplaint", result.getResultMessage());
		String xml = sent().fields.get("complaintParam");
		// Chinese text must arrive unescaped, and the base info element carries the name
		// uBaseuinfoBean.
		assertTrue(xml, xml.contains("<uBaseuinfoBean>") && xml.contains("<ucpersonCardNo>11010519491231002X</ucpersonCardNo>")
				&& xml.contains("<ucUserName>张三</ucUserName>") && xml.contains("<ucDepName>窗口</ucDepName>"));
	}

	@Test
	public void listComplaintSendsTheBeanAndParsesTheList() {
		assertEquals("complaintService_listComplaint",
				service.listComplaint(complaint().getuBaseuinfoBean()).getResultInfo().getResultMessage());
		assertTrue(sent().fields.get("complaintParam").contains("<ucState>0</ucState>"));
	}

	@Test
	public void incompleteOrOverlongEntriesAreAnswered2000WithoutACall() {
		int before = BranchServer.requests.size();
		ComplaintBean noName = complaint();
		noName.getUcComplaintedUsersBean().get(0).setUcUserName(null);
		assertEquals("添加投诉失败,UcComplaintedUsersBean参数不完整!", service.doComplaint(noName).getResultMessage());
		ComplaintBean longId = complaint();
		// A 37-character user id is refused with code 2000; the message is left unchecked here.
		longId.getUcComplaintedUsersBean().get(0).setUcUserId("0123456789012345678901234567890123456");
		assertEquals("2000", service.doComplaint(longId).getResultCode());
		ComplaintBean noDepType = complaint();
		noDepType.getUcDepsBeanList().get(0).setDepType(null);
		assertEquals("添加投诉失败,UcDepsBean参数不完整!", service.doComplaint(noDepType).getResultMessage());
		ComplaintBean longDepId = complaint();
		longDepId.getUcDepsBeanList().get(0).setUcDepId("0123456789012345678901234567890123456");
		// A 37-character department id gets the same message as a missing depType, so both faults
		// share one refusal text.
		assertEquals("添加投诉失败,UcDepsBean参数不完整!", service.doComplaint(longDepId).getResultMessage());
		ComplaintBean badCard = complaint();
		// Five digits fail the card format check that the 18-character value from complaint()
		// passes.
		badCard.getuBaseuinfoBean().setUcpersonCardNo("12345");
		assertEquals("添加投诉失败,ucpersonCardNo格式不正确!", service.doComplaint(badCard).getResultMessage());
		// An unchanged request count means all five refusals were decided without contacting the
		// branch.
		assertEquals(before, BranchServer.requests.size());
	}
}
