/*
 * Checks that each event-service method sends its arguments to the branch and returns the reply,
 * either as a string or as a bean. A branch reply echoes its arguments, so each expected value
 * shows which argument went where. Bad input comes back as a code or a message instead of an
 * exception, and a condition that declares a doctype is refused with 2002.
 */
package com.dalnovex.business.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.event.impl.EventServiceImpl;
import com.dalnovex.common.transmission.bean.matterMaper.MatterPaperBean;

public class EventServiceTest extends BranchTestSupport {

	private final EventService service = EventServiceImpl.getEventServiceImplInstance();

	/**
	 * Fixes the paper, matter and their numbers so only the paper number varies between tests. An
	 * empty number triggers the validation message checked below.
	 */
	private static MatterPaperBean paper(String paperNo) {
		MatterPaperBean bean = new MatterPaperBean();
		bean.setPaperId("p1");
		bean.setPaperNo(paperNo);
		bean.setMatterId("m1");
		bean.setMatterNo("M-1");
		return bean;
	}

	@Test
	public void queryEventInfoReturnsTheReply() throws Exception {
		assertEquals("<event>E1</event>", service.queryEventInfo("E1"));
		// queryEventInfo and addMatterPaper go to different service names, so each is checked on
		// its own.
		assertEquals("BusiEventServiceImpl", sent().serviceName);
	}

	@Test
	public void getmatterBytIdEIdSendsTheTopicAsEvent() throws Exception {
		// The echo keeps the order T1/M1/D1, showing all three arguments arrive in the order they
		// were passed.
		assertEquals("<matters>T1/M1/D1</matters>", service.getmatterBytId_eId("T1", "M1", "D1"));
	}

	@Test
	public void getEntrustDeptByEventIdAndModuleIdReturnsTheReply() throws Exception {
		assertEquals("<depts>E1/M1</depts>", service.getEntrustDeptByEventIdAndModuleId("E1", "M1"));
	}

	@Test
	public void getMatterPaperByPaperNoReturnsTheReply() throws Exception {
		assertEquals("<papers>P1/E1</papers>", service.getMatterPaperByPaperNo("P1", "E1"));
	}

	@Test
	public void addMatterPaperSendsTheBeanAndReturnsTheReplyBean() throws Exception {
		MatterPaperBean reply = service.addMatterPaper(paper("P1"));
		assertEquals("MP1", reply.getId());
		assertEquals("0000", reply.getResultInfo().getResultCode());
		assertEquals("BusiEventServiceSubOneImpl", sent().serviceName);
		// The bean is serialized into the data field, so the paper number must appear as a paperNo
		// element.
		assertTrue(sent().fields.get("data").contains("<paperNo>P1</paperNo>"));
	}

	@Test
	public void mistakesAreAnsweredWithTheirCodes() throws Exception {
		// An empty event id is answered with the code 2001 as the returned string, not thrown.
		assertEquals("2001", service.queryEventInfo(""));
		assertEquals("材料编号paperNo不能为空", service.addMatterPaper(paper("")).getResultInfo().getResultMessage());
	}

	@Test
	public void queryEventListByTypeRefusesAConditionThatDeclaresADoctype() throws Exception {
		// The entity in the condition is never expanded: the method returns 2002 instead of
		// querying with it.
		assertEquals("2002", service.queryEventListByType("<!DOCTYPE c [<!ENTITY e \"x\">]><c>&e;</c>", "s1", "1", "10"));
	}
}
