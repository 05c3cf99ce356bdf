/*
 * Checks that the data-exchange send service passes the data and target to its branch service and
 * returns the reply. An empty or null argument is answered 2000.
 */
package com.dalnovex.business.process;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.process.impl.BusiDataExchangeTransitServerSendServiceImpl;

public class BusiDataExchangeTransitServerSendServiceTest extends BranchTestSupport {

	private final BusiDataExchangeTransitServerSendService service = BusiDataExchangeTransitServerSendServiceImpl
			.getInitBusiDataExchangeTransitServerSendServiceImpl();

	@Test
	public void sendBusinessData() throws Exception {
		// The reply echoes both arguments, so the target with an ampersand arrives unchanged.
		assertEquals("sent <x/> to gs&1", service.sendBusinessData("<x/>", "gs&1"));
		assertEquals("BusiDataExchangeTransitServerSendServiceImpl", sent().serviceName);
	}

	@Test
	public void emptyArgumentAnswers2000() throws Exception {
		assertEquals("2000", service.sendBusinessData("<x/>", ""));
		// getBusinessInfoByGS gives 2000 for a null first argument, just as sendBusinessData does
		// for an empty second one.
		assertEquals("2000", service.getBusinessInfoByGS(null, "gs"));
	}
}
