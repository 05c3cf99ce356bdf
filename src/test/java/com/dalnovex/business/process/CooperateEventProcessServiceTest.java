/*
 * Checks that starting a cooperate-event process sends all three arguments to the branch and
 * returns the reply. Empty input to completeTask is thrown, with the code as the message.
 */
package com.dalnovex.business.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.process.impl.CooperateEventProcessServiceImpl;

public class CooperateEventProcessServiceTest extends BranchTestSupport {

	private final CooperateEventProcessService service = CooperateEventProcessServiceImpl.getCooperateEventProcessServiceInstance();

	@Test
	public void startProcess() throws Exception {
		// The reply echoes the process id and then both XML arguments in the order they were
		// passed.
		assertEquals("started p1 <m/> <b/>", service.startCooperateEventProcess("p1", "<m/>", "<b/>"));
		assertEquals("BusiCooperateEventProcessServiceImpl", sent().serviceName);
	}

	@Test
	public void emptyInfoIsRefused() {
		// Here the code 2000 is the thrown exception's message, not a returned value.
		assertEquals("2000", assertThrows(Exception.class, () -> service.completeTask("", "x")).getMessage());
	}
}
