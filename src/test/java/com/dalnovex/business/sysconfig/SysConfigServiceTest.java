/*
 * Checks that the system-config service sends work-time queries with their numbers as text, and
 * parses the replies into a number of hours and into a date.
 */
package com.dalnovex.business.sysconfig;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.sysconfig.impl.SysConfigServiceImpl;

public class SysConfigServiceTest extends BranchTestSupport {

	private final SysConfigService service = SysConfigServiceImpl.getSysConfigServiceImpl();

	@Test
	public void countWorkTime() throws Exception {
		// A null org id is sent as an empty string and the int end time as "2". The reply parses
		// to exactly 7.5, since the delta is zero.
		assertEquals(7.5, service.countWorkTime(null, 1, 2), 0);
		assertEquals("", sent().fields.get("orgId"));
		assertEquals("2", sent().fields.get("endTime"));
	}

	@Test
	public void findWorkTimeEnd() throws Exception {
		// The reply is parsed into a Date at the default time zone, so the expected value is built
		// the same way.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2020-01-02 09:30"),
				service.findWorkTimeEnd("o1", 1, 1.5));
		// The double 1.5 is sent as the text 1.5.
		assertEquals("1.5", sent().fields.get("hours"));
	}
}
