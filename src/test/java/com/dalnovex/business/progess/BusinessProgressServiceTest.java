/*
 * Checks that a progress query by card number returns a result bean parsed from the reply. An
 * empty or null card number gives code 2000 and a message.
 */
package com.dalnovex.business.progess;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.progess.impl.BusinessProgressServiceImpl;

public class BusinessProgressServiceTest extends BranchTestSupport {

	private final BusinessProgressService service = BusinessProgressServiceImpl.getSysConfigServiceImpl();

	@Test
	public void queryProgressByPersonalSendsTheCardNoAndParsesTheReply() {
		// the reply file echoes progressCardNo
		assertEquals("11010519491231002X",
				service.queryProgressByPersonal("11010519491231002X").getResultInfo().getResultMessage());
	}

	@Test
	public void anEmptyCardNoIsAnswered2000() {
		// An empty number gives this message, and a null one gives code 2000. Each assertion
		// checks one field of the result.
		assertEquals("身份证号不能为空！", service.queryProgressByPersonal("").getResultInfo().getResultMessage());
		assertEquals("2000", service.queryProgressByPersonal(null).getResultInfo().getResultCode());
	}
}
