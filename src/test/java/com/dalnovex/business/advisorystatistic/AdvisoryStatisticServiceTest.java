/*
 * Checks that anlysisInCycle marshals an AdvisoryHourCountBean into advisoryStatisticParam and
 * returns a bean parsed from the branch reply, and that an out-of-range cycle raises a
 * ValidateException whose message names cycle.
 */
package com.dalnovex.business.advisorystatistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.advisorystatistic.impl.AdvisoryStatisticServiceImpl;
import com.dalnovex.common.transmission.bean.advisorystatistic.AdvisoryHourCountBean;
import com.dalnovex.common.transmission.exception.ValidateException;

public class AdvisoryStatisticServiceTest extends BranchTestSupport {

	private final AdvisoryStatisticService service = AdvisoryStatisticServiceImpl.getSysConfigServiceImpl();

	private static AdvisoryHourCountBean inCycle(int cycle) {
		AdvisoryHourCountBean bean = new AdvisoryHourCountBean();
		bean.setRequest(new AdvisoryHourCountBean.Request());
		bean.getRequest().setCycle(cycle);
		bean.getRequest().setLimit(10);
		return bean;
	}

	@Test
	public void anlysisInCycleSendsTheRequestAndParsesTheReply() throws Exception {
		AdvisoryHourCountBean reply = service.anlysisInCycle(inCycle(2));
		// The reply holds cycle 3 and limit 5, not the 2 and 10 that were sent, so matching them
		// proves the result is parsed from the reply rather than echoed from the request.
		assertEquals(3, reply.getRequest().getCycle());
		assertEquals(5, reply.getRequest().getLimit());
		String xml = sent().fields.get("advisoryStatisticParam");
		assertTrue(xml, xml.contains("<advisoryHourCountBean><request>") && xml.contains("<cycle>2</cycle>")
				&& xml.contains("<limit>10</limit>"));
	}

	@Test
	public void aCycleOutside1To4IsRefused() {
		try {
			// Cycle 5 must throw, while cycle 2 above is accepted.
			service.anlysisInCycle(inCycle(5));
			fail();
		} catch (ValidateException e) {
			assertEquals("参数不正确,cycle不正确!", e.getMessage());
		}
	}
}
