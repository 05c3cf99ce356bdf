/*
 * Tests IWindowsConfig, as implemented by WindowsConfigImpl, against the window tables. Each test
 * seeds rows, either with raw SQL through DBTool or with the config's own insert methods, then
 * reads them back through the config and checks fields, filters and the boolean results of updates
 * and deletes. After each test, clean deletes every row from the six tables the tests write, so no
 * test sees another's rows and the tests can run in any order. Results are put into a TreeMap and
 * compared as one string, so the assertions do not depend on the order in which the database
 * returns rows.
 */
package com.dalnovex.windowset.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;

import com.dalnovex.util.DBTool;
import com.dalnovex.windowset.bean.WindowDeptInfoBean;
import com.dalnovex.windowset.bean.WindowPartitionBean;
import com.dalnovex.windowset.bean.WindowsBaseInfoBean;
import com.dalnovex.windowset.bean.WindowsBussInfoBean;
import com.dalnovex.windowset.bean.WindowsCategoryInfoBean;
import com.dalnovex.windowset.bean.WindowsUsersInfoBean;
import com.dalnovex.windowset.config.impl.WindowsConfigImpl;

/** 窗口配置，对着 schema.sql 建的 H2 库 */
public class WindowsConfigTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own
	 * WindowsConfigImpl and shares only the database with the others.
	 */
	private final IWindowsConfig config = new WindowsConfigImpl();
	/**
	 * Two different times let an assertion tell which row's time came back; tests compare
	 * getTime() milliseconds, so it does not matter whether the bean returns a Timestamp or a
	 * plain Date.
	 */
	private static final Timestamp T1 = Timestamp.valueOf("2024-01-02 03:04:05"), T2 = Timestamp.valueOf("2024-06-07 08:09:10");

	/**
	 * The varargs become DBTool's positional parameter list, in the order of the ? marks in sql.
	 */
	private static void exec(String sql, Object... params) {
		DBTool.getDBTool().update(sql, Arrays.asList(params));
	}

	/**
	 * The hall name is always "name-" + id, so window("w2", ...) stores "name-w2", which the
	 * assertions rebuild. WINDOW_NO is bound as an int so the range filter can be checked as a
	 * numeric comparison.
	 */
	private static void window(String id, int no, String hall, String status, Timestamp created) throws Exception {
		exec("insert into WINDOWS_BASE_INFO (WINDOW_ID,WINDOW_NO,THE_HALL_ID,HALL_NAME,CURRENT_STATUS,CREATE_TIME) values(?,?,?,?,?,?)",
				id, no, hall, "name-" + id, status, created);
	}

	/**
	 * Runs after every test, even one that fails, so the next test starts from empty tables; rows
	 * are deleted and the schema is kept.
	 */
	@After
	public void clean() throws Exception {
		for (String t : new String[] { "WINDOWS_BASE_INFO", "WINDOWS_CATEGORY_INFO", "WINDOW_PARTITION", "WINDOWS_BUSS_INFO",
				"WINDOW_DEP_INFO", "WINDWOS_USERS_INFO" }) {
			exec("delete from " + t);
		}
	}

	/**
	 * All three windows start at status "0". Only w1 and w2 appear in the id list, so w3 keeping
	 * "0" shows that windows not listed are left alone.
	 */
	@Test
	public void statusAndDetailsOfWindows() throws Exception {
		window("w1", 1, "H", "0", T1);
		window("w2", 2, "H", "0", T2);
		window("w3", 3, "H", "0", T2);
		// 空项与空格被跳过；"0" 存为 "1"
		config.updateWindowsStatus(" w1, ,w2", "0");
		WindowsBaseInfoBean w2 = config.getWinBeanById("w2");
		assertEquals("w2", w2.getWindowId());
		assertEquals(2, w2.getWindowNo());
		assertEquals("name-w2", w2.getHallName());
		assertEquals(T2.getTime(), w2.getCreateTime().getTime());
		assertEquals("1", w2.getCurrentStatus());
		assertEquals("1", config.getWinBeanById("w1").getCurrentStatus());
		assertEquals("0", config.getWinBeanById("w3").getCurrentStatus());
		// An unknown id gives a bean whose fields are null, not a null reference, so callers must
		// check getWindowId().
		assertNull(config.getWinBeanById("none").getWindowId());

		// The change sets only id, number, hall name and update time. w1 still reads status "1"
		// afterwards, which shows the update leaves CURRENT_STATUS alone, and w2's unchanged name
		// shows the update is limited to w1.
		WindowsBaseInfoBean change = new WindowsBaseInfoBean();
		change.setWindowId("w1");
		change.setWindowNo(7);
		change.setHallName("B");
		change.setUpdateTime(T2);
		assertTrue(config.updateWinBeanById(change));
		WindowsBaseInfoBean w1 = config.getWinBeanById("w1");
		assertEquals(7, w1.getWindowNo());
		assertEquals("B", w1.getHallName());
		assertEquals(T2.getTime(), w1.getUpdateTime().getTime());
		assertEquals("1", w1.getCurrentStatus());
		assertEquals("name-w2", config.getWinBeanById("w2").getHallName());
		// 没有窗口编号：不更新，不会改到所有窗口
		change.setWindowId(null);
		change.setHallName("all");
		assertFalse(config.updateWinBeanById(change));
		assertEquals("name-w2", config.getWinBeanById("w2").getHallName());
	}

	/**
	 * TreeMap sorts keys as strings, so "w10" comes before "w2"; a missing or extra window changes
	 * the string and fails the equality check.
	 */
	private static String ids(List<WindowsBaseInfoBean> beans) {
		TreeMap<String, String> m = new TreeMap<String, String>();
		for (WindowsBaseInfoBean b : beans) {
			m.put(b.getWindowId(), b.getWindowNo() + " " + b.getHallName() + " " + b.getCreateTime().getTime());
		}
		return m.toString();
	}

	/**
	 * nodept is in hall H with no WINDOW_DEP_INFO row, x is in hall G, w10 belongs to D2, and w1
	 * has status "0".
	 */
	@Test
	public void windowsListedByFilters() throws Exception {
		window("w1", 1, "H", "0", T1);
		window("w2", 2, "H", "1", T2);
		window("w10", 10, "H", "1", T1);
		window("x", 5, "G", "1", T1);
		// nodept (number 4, hall H) lies between the bounds of the second query yet is absent from
		// its result. So windows without a department link are left out even when no department is
		// asked for.
		window("nodept", 4, "H", "1", T1);
		exec("insert into WINDOW_DEP_INFO (DEPT_NO,WINDOW_ID) values('D1','w1'),('D1','w2'),('D2','w10'),('D1','x')");
		// 空串的条件不起作用
		assertEquals("{w1=1 name-w1 " + T1.getTime() + ", w2=2 name-w2 " + T2.getTime() + "}",
				ids(config.queryAllWindows("H", "D1", "", "", null, "", null, "")));
		// 编号上下界都不含，且按数值比较
		assertEquals("{w10=10 name-w10 " + T1.getTime() + ", w2=2 name-w2 " + T2.getTime() + "}",
				ids(config.queryAllWindows("H", null, null, "1", "11", null, null, null)));
	}

	@Test
	public void categoriesOfAHall() throws Exception {
		// t3 belongs to hall H2, so the H1 lookup should return t1 and t2 only. Their SORT values
		// are 2 and 1, but the TreeMap removes any ordering.
		exec("insert into WINDOWS_CATEGORY_INFO (WINDOW_TYPE_ID,WINDOW_TYPE_NAME,HALL_ID,SORT,CREATE_TIME) values(?,?,?,?,?),(?,?,?,?,?),(?,?,?,?,?)",
				"t1", "type1", "H1", 2, T1, "t2", "type2", "H1", 1, T2, "t3", "type3", "H2", 3, T1);
		TreeMap<String, String> m = new TreeMap<String, String>();
		for (WindowsCategoryInfoBean b : config.getCategoryBeansByHallId("H1")) {
			m.put(b.getWindowTypeId(), b.getWindowTypeName() + " " + b.getHallId() + " " + b.getSort() + " " + b.getCreateTime().getTime());
		}
		assertEquals("{t1=type1 H1 2 " + T1.getTime() + ", t2=type2 H1 1 " + T2.getTime() + "}", m.toString());
		// 空的大厅编号：所有大厅的类别
		assertEquals(3, config.getCategoryBeansByHallId("").size());
	}

	@Test
	public void nextPartitionsOfAPartition() throws Exception {
		// p11's parent is p1, not P, so a lookup for P returns only the direct children p1 and p2.
		// DEL_TIME is never inserted, so it reads back null.
		exec("insert into WINDOW_PARTITION (PARTITION_ID,PARTITION_NAME,PARENT_ID,DEL_PERSON_NO,UPDATE_TIME) values(?,?,?,?,?),(?,?,?,?,?),(?,?,?,?,?)",
				"p1", "first", "P", "u1", T1, "p2", "second", "P", "u2", T2, "p11", "child", "p1", "u3", T1);
		TreeMap<String, String> m = new TreeMap<String, String>();
		for (WindowPartitionBean b : config.getNextWinParttionBeansByHallId("P")) {
			m.put(b.getPartitionId(), b.getPartitionName() + " " + b.getParentId() + " " + b.getDelPersonNo() + " " + b.getUpdateTime().getTime()
					+ " " + b.getDelTime());
		}
		assertEquals("{p1=first P u1 " + T1.getTime() + " null, p2=second P u2 " + T2.getTime() + " null}", m.toString());
		// 没有分区编号：所有分区
		assertEquals(3, config.getNextWinParttionBeansByHallId(null).size());
	}

	@Test
	public void businessLinksOfAWindow() throws Exception {
		// e2 has DEL_FLAG "1" and is still returned for w1, so the lookup by window does not
		// filter on that flag.
		exec("insert into WINDOWS_BUSS_INFO (EVENT_NO,WINDOW_ID,DEL_FLAG,CREATE_TIME) values(?,?,?,?),(?,?,?,?),(?,?,?,?)",
				"e1", "w1", "0", T1, "e2", "w1", "1", T2, "e3", "w2", "0", T1);
		TreeMap<String, String> m = new TreeMap<String, String>();
		for (WindowsBussInfoBean b : config.getWindowsBussInfoBeansByWindowId("w1")) {
			m.put(b.getEventNo(), b.getWindowId() + " " + b.getDelFlag() + " " + b.getCreateTime().getTime());
		}
		assertEquals("{e1=w1 0 " + T1.getTime() + ", e2=w1 1 " + T2.getTime() + "}", m.toString());
		assertEquals("1", config.getWindowsBussInfoBeanByWindowIdAndEventNo("w1", "e2").getDelFlag());
		// 删除不存在的业务：false，什么也不删
		assertFalse(config.deleteWindowsBussInfoBeanByWindowId("w1", "e3"));
		assertTrue(config.deleteWindowsBussInfoBeanByWindowId("w1", "e1"));
		// A second row for w1 (e4 beside e2) makes the bulk delete remove more than one row; e3
		// surviving under w2 shows that delete is limited to w1.
		exec("insert into WINDOWS_BUSS_INFO (EVENT_NO,WINDOW_ID) values('e4','w1')");
		// 删除窗口的多条业务：true
		assertTrue(config.deleteWindowsBussInfoBeansByWindowId("w1"));
		assertEquals(0, config.getWindowsBussInfoBeansByWindowId("w1").size());
		assertEquals("e3", config.getWindowsBussInfoBeansByWindowId("w2").get(0).getEventNo());
	}

	@Test
	public void departmentLinksOfAWindow() throws Exception {
		WindowDeptInfoBean d = new WindowDeptInfoBean();
		d.setDeptNo("d1");
		d.setWindowId("w1");
		d.setCreateTime(T1);
		d.setDelFlag("0");
		assertTrue(config.insertWindowDeptInfoBean(d));
		// 不给日期与标志：按空串绑定，存为空
		d = new WindowDeptInfoBean();
		d.setDeptNo("d2");
		d.setWindowId("w1");
		assertTrue(config.insertWindowDeptInfoBean(d));
		TreeMap<String, String> m = new TreeMap<String, String>();
		for (WindowDeptInfoBean b : config.getWindowDeptInfoBeansByWindowId("w1")) {
			m.put(b.getDeptNo(), b.getWindowId() + " " + b.getDelFlag() + " " + (b.getCreateTime() == null ? null : b.getCreateTime().getTime()));
		}
		// d2's row prints "null null" because its flag and time were never set.
		assertEquals("{d1=w1 0 " + T1.getTime() + ", d2=w1 null null}", m.toString());
		assertEquals("d2", config.getWindowDeptInfoBeanByWindowId("w1", "d2").getDeptNo());
		// The same delete run twice returns true, then false once the row is gone.
		assertTrue(config.deleteWindowDeptInfoBeanByWindowIdAnddeptNo("w1", "d1"));
		assertFalse(config.deleteWindowDeptInfoBeanByWindowIdAnddeptNo("w1", "d1"));
		// d3 gives w1 two links again (d2 and d3) before the bulk delete.
		exec("insert into WINDOW_DEP_INFO (DEPT_NO,WINDOW_ID) values('d3','w1')");
		assertTrue(config.deleteWindowDeptInfoBeansByWindowId("w1"));
		// Once all of w1's links are deleted, a lookup with a null department returns an empty
		// bean, not null.
		assertNull(config.getWindowDeptInfoBeanByWindowId("w1", null).getDeptNo());
	}

	@Test
	public void userLinksOfAWindow() throws Exception {
		for (String u : new String[] { "u1", "u2" }) {
			WindowsUsersInfoBean b = new WindowsUsersInfoBean();
			b.setUserId(u);
			b.setWindowId("w1");
			b.setWinWindowId("ww-" + u);
			b.setUserName("name-" + u);
			// Each user gets its own time, so the map string proves each row's time is read back
			// from that user's own row.
			b.setCreateTime("u1".equals(u) ? T1 : T2);
			assertTrue(config.insertWindowsUsersInfoBean(b));
		}
		TreeMap<String, String> m = new TreeMap<String, String>();
		for (WindowsUsersInfoBean b : config.getWindowsUsersInfoBeansByWindowId("w1")) {
			m.put(b.getUserId(), b.getWindowId() + " " + b.getWinWindowId() + " " + b.getUserName() + " " + b.getCreateTime().getTime());
		}
		assertEquals("{u1=w1 ww-u1 name-u1 " + T1.getTime() + ", u2=w1 ww-u2 name-u2 " + T2.getTime() + "}", m.toString());
		assertEquals("name-u2", config.getWindowsUsersInfoBeanByWindowId("w1", "u2").getUserName());
		// 不存在的用户：空的实体，不是 null
		assertNull(config.getWindowsUsersInfoBeanByWindowId("w1", "nobody").getUserId());
		// Deletes every user link of w1 at once; the empty list afterwards confirms that none
		// remain.
		assertTrue(config.deleteWindowsUsersInfoBeanByWindowId("w1"));
		assertEquals(0, config.getWindowsUsersInfoBeansByWindowId("w1").size());
	}
}
