/*
 * Tests PlatformWorkFlowServerImpl against the flows described in the class comment, mostly
 * through the singleton instance, and in some tests through the service returned by
 * SupportSystemFactoryBean, to check that callers of that service get the same results. Class
 * setup seeds the shared lookup rows once: the module/event-to-flow mapping, users linked through
 * posts to business steps, matters with their routes, and calendar days. Each test starts its own
 * instance under its own user name, so work-item lookups by user do not pick up other tests'
 * items. Calls to BranchServer arrive on other threads, so await polls BranchServer.requests until
 * the expected request shows up or time runs out.
 */
package com.dalnovex.workflow.server.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.spring.SupportSystemFactoryBean;
import com.dalnovex.util.DBTool;
import com.dalnovex.workflow.dto.MatterInfo;
import com.dalnovex.workflow.dto.NextTaskInfo;
import com.dalnovex.workflow.dto.WorkFlowInstanceInfo;
import com.dalnovex.workflow.dto.WorkFlowItemInfo;
import com.dalnovex.workflow.exception.PlatformWorkFlowException;
import com.dalnovex.workflow.server.PlatformWorkFlowServer;

import standin.BranchServer;

/**
 * Runs against flow F01 of stubs/flows.properties: T01 (u1, M001, HJ01) -> T02 (u2, M002,M003,
 * HJ02) -> acceptResult 1: T03, 0: T01; and F02: A01 (USER(u7)) -> A02 (GROUP(G1), no matter number).
 */
public class PlatformWorkFlowServerImplTest extends BranchTestSupport {

	/**
	 * The node result chooses the branch out of T02: PASS leads on to T03, and BACK returns the
	 * instance to T01, as the completeTask test shows.
	 */
	private static final String PASS = "<r><node><noderesult>1</noderesult></node></r>";
	private static final String BACK = "<r><node><noderesult>0</noderesult></node></r>";

	private static PlatformWorkFlowServerImpl server;

	/** The same service as a caller takes it. */
	private static PlatformWorkFlowServer service;

	/**
	 * Runs once for the class, and the rows are never deleted, so every test sees them. Module 01
	 * with events 02 and 04 and topic 05 maps to F01. Users h1 and h2 reach steps HJ01 and HJ02
	 * through posts P01→S1 and P02→S2, which gives the "HJ01 h1 4D" and "HJ02 h2 6D" expected
	 * later. M002 (department D1, two routes) and M003 (D2, no routes) back the matter tests.
	 */
	@BeforeClass
	public static void rows() throws Exception {
		insert("MMS_MODULE_EVENT_FLOW", "01", "02", "05", "F01");
		insert("MMS_MODULE_EVENT_FLOW", "01", "04", "05", "F01");
		insert("user_info", "h1");
		insert("user_info", "h2");
		insert("user_post_info_table", "h1", "P01");
		insert("user_post_info_table", "h2", "P02");
		insert("post_info_table", "P01");
		insert("post_info_table", "P02");
		insert("F_MatterStep_Post", "P01", "S1");
		insert("F_MatterStep_Post", "P02", "S2");
		insert("F_Matter_Step", "S1", "HJ01", "4D", "MX");
		insert("F_Matter_Step", "S2", "HJ02", "6D", "MX");
		insert("mms_matter_available", "id2", "事项二", "M002", "D1");
		insert("mms_matter_available", "id3", "事项三", "M003", "D2");
		insert("mms_matter_route", "M002", "路线甲", "K1", "1");
		insert("mms_matter_route", "M002", "路线乙", "K2", "2");
		// 2024-05-09, 05-10 holidays; Saturday 05-11 a working day; Sunday 05-12 a holiday anyway
		insert("SYS_CALENDAR", day(9).getTime(), "2");
		insert("SYS_CALENDAR", day(10).getTime(), "2");
		insert("SYS_CALENDAR", day(11).getTime(), "1");
		insert("SYS_CALENDAR", day(12).getTime(), "2");
		// getPlatformWorkFlowServerInstance returns the shared instance; service is the same logic
		// obtained the way a caller gets it.
		server = PlatformWorkFlowServerImpl.getPlatformWorkFlowServerInstance();
		service = new SupportSystemFactoryBean().getCooperateEventProcessService();
	}

	/**
	 * Adds one ? per value, e.g. three values give "values (?,?,?)", so values must be given in
	 * the table's column order.
	 */
	private static void insert(String table, Object... values) {
		StringBuilder sql = new StringBuilder("insert into " + table + " values (?");
		for (int i = 1; i < values.length; i++) {
			sql.append(",?");
		}
		DBTool.getDBTool().update(sql + ")", Arrays.asList(values));
	}

	/**
	 * Joda's DateTime without a zone uses the JVM default zone, so the calendar rows and the dates
	 * in the assertions are built with the same offset.
	 */
	private static Date day(int may) {
		return new DateTime(2024, 5, may, 0, 0).toDate();
	}

	/** Starts F01 with T01 given to user. */
	private static String start(String user) throws Exception {
		// The last map assigns T01 to user, so the first work item lands on that user rather than
		// on the flow's default handler.
		return server.startWorkFlow("F01", Collections.<String, String>emptyMap(), user,
				new HashMap<String, String>(), Collections.singletonMap("T01", user));
	}

	/** The one open work item of user in pid. */
	private static WorkFlowItemInfo item(String user, String pid) throws Exception {
		// Expecting exactly one item also checks that the token is waiting at this user and
		// nowhere else; any other count fails before the index is read.
		List<WorkFlowItemInfo> list = server.getUserWorkItemListWithParam(user, pid, null);
		assertEquals(1, list.size());
		return list.get(0);
	}

	private static String id(WorkFlowItemInfo item) {
		// The server methods take task ids as strings, while the work item holds them as a number.
		return String.valueOf(item.getTaskId());
	}

	/** The request to serviceId whose field has value; the branch calls go out on threads. */
	private static BranchServer.Request await(String serviceId, String field, String value) throws Exception {
		// Up to 100 tries 50 ms apart, about five seconds. The list is locked while it is scanned
		// so branch threads cannot add to it mid-loop.
		for (int i = 0; i < 100; i++) {
			synchronized (BranchServer.requests) {
				for (BranchServer.Request r : BranchServer.requests) {
					if (serviceId.equals(r.serviceId) && value.equals(r.fields.get(field))) {
						return r;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + serviceId + " with " + field + "=" + value);
	}

	@Test
	public void startCooperateProcessFromModuleAndEvent() throws Exception {
		// Module 01 and event 02 map to F01 through MMS_MODULE_EVENT_FLOW, so the first item is
		// T01 at u1, the flow's own handler. The branch request carries the new pid as eventCode
		// and passes condition and data through unchanged.
		String pid = server.startCooperateEventProcess("01", "02", "<c>协同</c>",
				Collections.singletonMap("T01", "<d/>"), "u0");
		assertEquals("T01", item("u1", pid).getTaskNo());
		BranchServer.Request r = await("startCooperateEventProcess", "eventCode", pid);
		assertEquals("BusiCooperateEventProcessServiceImpl", r.serviceName);
		assertEquals("<c>协同</c>", r.fields.get("condition"));
		assertEquals("<d/>", r.fields.get("data"));
		// WorkFlowTestRun's path: module 01, events 04 and 02, topic 05
		assertTrue(server.testStart().matches("\\d+"));
	}

	@Test
	public void aModuleAndEventWithNoFlowIsRefused() throws Exception {
		try {
			// No MMS_MODULE_EVENT_FLOW row has event 99, so no flow is found and the start is
			// refused.
			server.startCooperateEventProcess("01", "99", "<c/>", Collections.singletonMap("T01", "d"), "u0");
			fail();
		} catch (PlatformWorkFlowException e) {
		}
	}

	@Test
	public void firstAndNextTasksWithHandlersAndLimits() throws Exception {
		// The lookup by module and event reads the node definition (T01, limit 2D). The lookup by
		// flow with "MX" reads the step rows instead, which is why the same node reports limit 4D
		// there, with handler h1 found through post P01.
		NextTaskInfo first = server.getFristEventTasksNo("01", "02").get(0);
		assertEquals("T01 受理 M001 2D", first.getNextTaskNo() + " " + first.getNodeName() + " "
				+ first.getEventNo() + " " + first.getTimeLimit());
		first = server.getFristEventTasksNo("F01", Collections.<String, String>emptyMap(), "MX").get(0);
		assertEquals("HJ01 h1 4D", first.getLcywhj() + " " + first.getHandler() + " " + first.getLimit());

		String pid = start("n1");
		String t1 = id(item("n1", pid));
		// From T01 the next node is T02, whose handler is reported as the post P02. With "MX" it
		// is resolved through step HJ02 to user h2 with limit 6D.
		NextTaskInfo next = server.getNextEventTasksNo(t1).get(0);
		assertEquals("T02 M002,M003 3D P02", next.getNextTaskNo() + " " + next.getEventNo() + " "
				+ next.getTimeLimit() + " " + next.getHandler());
		next = server.getNextEventTasksNo(t1, Collections.singletonMap("x", "y"), "MX").get(0);
		assertEquals("HJ02 h2 6D", next.getLcywhj() + " " + next.getHandler() + " " + next.getLimit());

		server.completeTask(t1, "n1", PASS, Collections.<String, String>emptyMap());
		String t2 = id(item("u2", pid));
		// The explicit acceptResult picks the branch without completing T02: "0" leads back to T01
		// and "1" on to T03.
		assertEquals("T01", server.getNextEventTasksNo(t2, "0").get(0).getNextTaskNo());
		assertEquals("T03", server.getNextEventTasksNo(t2, "1").get(0).getNextTaskNo());
	}

	@Test
	public void nextTaskOfAGroupWithNoMatterNumber() throws Exception {
		// A02 is assigned to a group and has no matter number, so its handler is null, and matter
		// lookups for it come back empty even with an empty department.
		String pid = server.startWorkFlow("F02", Collections.<String, String>emptyMap(), "u7",
				new HashMap<String, String>(), Collections.<String, String>emptyMap());
		String a1 = id(item("u7", pid));
		NextTaskInfo next = server.getNextEventTasksNo(a1).get(0);
		assertEquals("A02 null", next.getNextTaskNo() + " " + next.getHandler());
		assertNull(server.getNextEventTasksNo(a1, "1").get(0).getHandler());
		assertTrue(server.queryNextTaskInfoByCon(a1, "01", "02", "").isEmpty());
	}

	@Test
	public void completeTaskTakesTheBranchOfItsNodeResult() throws Exception {
		String pid = start("c1");
		server.completeTask(id(item("c1", pid)), "c1", PASS, Collections.singletonMap("T02", "材料"));
		BranchServer.Request r = await("completeTask", "condition", PASS);
		assertEquals("材料", r.fields.get("data"));
		// The BACK result sends the token to T01 at u1, the node's default handler, not at c1 who
		// started the instance.
		server.completeTask(id(item("u2", pid)), "u2", BACK, Collections.<String, String>emptyMap(), null);
		assertEquals("T01", item("u1", pid).getTaskNo());
		// The extra map gives T02 to c2, overriding u2. c2 then passes, and T03 goes to its
		// default handler u3.
		server.completeTask(id(item("u1", pid)), "u1", PASS, Collections.<String, String>emptyMap(), null,
				Collections.singletonMap("T02", "c2"));
		server.completeTask(id(item("c2", pid)), "c2", PASS, Collections.<String, String>emptyMap(), null);
		assertEquals("T03", item("u3", pid).getTaskNo());
	}

	@Test
	public void userWorkItems() throws Exception {
		String pid = start("w1");
		// T01 carries M001 and step HJ01, so filtering by either finds the item; M002 belongs to
		// T02 and finds nothing.
		List<WorkFlowItemInfo> list = server.getUserWorkitemList("w1", "M001");
		assertEquals(1, list.size());
		assertEquals(pid + " T01 受理 M001 0", list.get(0).getInstanceid() + " " + list.get(0).getTaskNo() + " "
				+ list.get(0).getTaskName() + " " + list.get(0).getEventNo() + " " + list.get(0).getIsDone());
		assertEquals(1, server.getUserWorkitemList("w1", "HJ01").size());
		assertTrue(server.getUserWorkitemList("w1", "M002").isEmpty());
		assertEquals(1, server.getUserWorkItemListWithParam("w1", "", Collections.singletonMap("acceptResult", "1")).size());
		assertTrue(server.getUserWorkItemListWithParam("w1", "", Collections.singletonMap("acceptResult", "0")).isEmpty());
	}

	@Test
	public void handAWorkItemToAnotherUser() throws Exception {
		String pid = start("h1");
		String t1 = id(item("h1", pid));
		// The item keeps its task id while it moves from h1 to h9.
		server.setWorkitemToUser(t1, "h9", "h1");
		assertTrue(server.getUserWorkItemListWithParam("h1", pid, null).isEmpty());
		assertEquals(t1, id(item("h9", pid)));
	}

	@Test
	public void suspendResumeAndEndAnInstance() throws Exception {
		String pid = start("s1");
		server.suspendInstance(pid);
		// A suspended item is still returned by getUserWorkItemListWithParam, with state 1, but
		// getUserWorkitemList leaves it out.
		assertEquals(1, item("s1", pid).getState());
		assertTrue(server.getUserWorkitemList("s1", "").isEmpty());
		server.resumeInstance(pid);
		assertEquals(1, server.getUserWorkitemList("s1", "").size());
		server.endInstance(pid);
		assertTrue(server.getUserWorkItemListWithParam("s1", pid, null).isEmpty());
		// After endInstance the instance has an end time and no open items.
		assertNotNull(server.getWorkFlowInstanceInfoByPid(pid).getEndtime());
	}

	@Test
	public void deleteAnInstance() throws Exception {
		String pid = start("x1");
		service.deleteInstance(pid);
		assertTrue(service.getUserWorkItemListWithParam("x1", "", null).isEmpty());
		try {
			// Once the instance is deleted, asking for its info throws a RuntimeException instead
			// of returning an empty record.
			service.getWorkFlowInstanceInfoByPid(pid);
			fail();
		} catch (RuntimeException e) {
		}
	}

	@Test
	public void doneWorkItemsOfAUser() throws Exception {
		Map<String, String> none = Collections.emptyMap();
		String p1 = start("d1");
		Map<String, String> vars = new HashMap<String, String>();
		vars.put("slbh", "SL2024090001");
		// p2 alone is started with the slbh variable, so filtering d1's done items by vars keeps
		// only p2's T01 item, out of the two d1 completed.
		String p2 = service.startWorkFlow("F01", none, "d1", vars, Collections.singletonMap("T01", "d1"));
		String p3 = start("d2");
		service.completeTask(id(item("d1", p1)), "d1", PASS, none);
		service.completeTask(id(item("d1", p2)), "d1", PASS, none);
		service.completeTask(id(item("d2", p3)), "d2", PASS, none);
		assertEquals(2, service.getUserDoneWorkItemListWithParam("d1", none).size());
		List<WorkFlowItemInfo> done = service.getUserDoneWorkItemListWithParam("d1", vars);
		assertEquals(1, done.size());
		assertEquals(p2 + " T01 1", done.get(0).getInstanceid() + " " + done.get(0).getTaskNo() + " "
				+ done.get(0).getIsDone());
		assertEquals(p3, service.getUserDoneWorkItemListWithParam("d2", none).get(0).getInstanceid());
	}

	@Test
	public void setAndGetAnInstanceVariable() throws Exception {
		Map<String, String> vars = new HashMap<String, String>();
		vars.put("slbh", "SL2024090002");
		String pid = service.startCooperateEventProcess("01", "02", "<c/>", Collections.singletonMap("T01", "d"),
				"u0", vars);
		assertEquals("SL2024090002", service.getInstanceVariable(pid, "slbh"));
		// The value is set as the int 0 and read back as the string "0".
		service.setInstanceVariable(pid, "acceptResult", 0);
		assertEquals("0", service.getInstanceVariable(pid, "acceptResult"));
	}

	@Test
	public void suspendAndResumeATask() throws Exception {
		String pid = start("k1");
		String t1 = id(item("k1", pid));
		server.suspendTask(t1);
		assertEquals(1, item("k1", pid).getState());
		// A suspended task is left out of getUserWorkitemList even with a null filter; after
		// resume it is listed again with state 0.
		assertTrue(server.getUserWorkitemList("k1", null).isEmpty());
		server.resumeTask(t1);
		assertEquals(0, server.getUserWorkitemList("k1", null).get(0).getState());
	}

	@Test
	public void workTimeOfATaskAndAnInstance() throws Exception {
		String pid = start("t1");
		String t1 = id(item("t1", pid));
		Thread.sleep(20);
		server.completeTask(t1, "t1", PASS, Collections.<String, String>emptyMap());
		// Work time is measured in days: 20 ms is 20/86400000 of a day, and 0.001 day is 86.4 s.
		// The value reads the same 20 ms later because the clock stops when the task completes.
		double task = server.getTokenWorkTime(t1);
		assertTrue(task >= 20 / 86400000.0 && task < 0.001);
		Thread.sleep(20);
		assertEquals(task, server.getTokenWorkTime(t1), 0);
		// The instance is still running, so its work time keeps growing past that of the finished
		// task.
		assertTrue(server.getInstanceWorkTime(pid) > task);
	}

	@Test
	public void workingDaysOverTheCalendar() throws Exception {
		// Wed 05-08 .. Tue 05-14: working days 08, 11, 13, 14
		assertEquals(4, server.getWorkDays(day(8), day(14)));
		// Counting day(8) as the first of five working days gives day(8), day(11), day(13),
		// day(14) and day(15), so the start day is counted.
		assertEquals(day(15), server.ToWorkDate(day(8), 5));
	}

	@Test
	public void mattersAndRoutesOfATask() throws Exception {
		String pid = start("m1");
		String t1 = id(item("m1", pid));
		// T01's matter M001 has no mms_matter_available row, so the task has no matter info.
		assertTrue(server.getMatterInfoByTaskId(t1).isEmpty());
		assertTrue(server.queryNextTaskInfoByCon(t1, "01", "02", "D9").isEmpty());
		// The lookup reads T02's matters filtered by department: D9 matches none, and D1 matches
		// only M002 (id2), which has two routes.
		List<MatterInfo> next = server.queryNextTaskInfoByCon(t1, "01", "02", "D1");
		assertEquals(1, next.size());
		assertEquals("id2 事项二 D1 2", next.get(0).getMatterId() + " " + next.get(0).getMatterName() + " "
				+ next.get(0).getMatterDept() + " " + next.get(0).getRouteList().size());

		server.completeTask(t1, "m1", PASS, Collections.<String, String>emptyMap());
		Map<String, MatterInfo> matters = new HashMap<String, MatterInfo>();
		for (MatterInfo m : server.getMatterInfoByTaskId(id(item("u2", pid)))) {
			matters.put(m.getMatterNo(), m);
		}
		assertEquals(2, matters.size());
		assertEquals("路线乙 K2 2", matters.get("M002").getRouteList().get(1).getRouteName() + " "
				+ matters.get("M002").getRouteList().get(1).getRouteKey() + " "
				+ matters.get("M002").getRouteList().get(1).getRouteType());
		// M003 has no route rows, and its route list is null rather than empty.
		assertNull(matters.get("M003").getRouteList());
	}

	@Test
	public void instanceInfo() throws Exception {
		long before = System.currentTimeMillis();
		String pid = start("i1");
		WorkFlowInstanceInfo info = server.getWorkFlowInstanceInfoByPid(pid);
		// The pid is the instance id in decimal form; the start time is no earlier than the moment
		// taken just before the start.
		assertEquals(Long.parseLong(pid), info.getId());
		assertTrue(info.getStarttime().getTime() >= before);
		assertNull(info.getEndtime());
	}

	@Test
	public void timeLimitOfAFlow() throws Exception {
		// Module 01, event 02 and topic 05 lead to F01, whose time limit is "10D"; an unmapped
		// event throws PlatformWorkFlowException.
		assertEquals("10D", server.getTimeLimit("01", "02", "05"));
		try {
			server.getTimeLimit("01", "99", "05");
			fail();
		} catch (PlatformWorkFlowException e) {
		}
	}
}
