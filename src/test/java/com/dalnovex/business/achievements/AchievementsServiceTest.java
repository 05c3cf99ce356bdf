/*
 * Checks that the achievements insert passes its XML argument to the branch server untouched, with
 * the ampersand still unescaped in the data field, and returns the branch reply, which prefixes
 * that XML.
 */
package com.dalnovex.business.achievements;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.achievements.impl.AchievementsServiceImpl;

public class AchievementsServiceTest extends BranchTestSupport {

	@Test
	public void insertSendsTheXmlAsIs() throws Exception {
		assertEquals("saved <a>1&2</a>", AchievementsServiceImpl.getAchievementsServiceInstance()
				.excuteBusinessAchievementsInsert("<a>1&2</a>"));
		assertEquals("BusiAchievementsServiceImpl", sent().serviceName);
		assertEquals("<a>1&2</a>", sent().fields.get("data"));
	}
}
