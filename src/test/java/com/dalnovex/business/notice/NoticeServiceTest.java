/*
 * Checks that the notice service sends its title and content as separate fields and returns a bean
 * built from the reply.
 */
package com.dalnovex.business.notice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.notice.impl.NoticeServiceImpl;

public class NoticeServiceTest extends BranchTestSupport {

	@Test
	public void addNoticeSendsTitleAndContentAndReturnsTheReplyBean() {
		// A title holding the CDATA terminator reaches the title field unchanged, and the reply
		// holds two parameter beans.
		assertEquals(2, new NoticeServiceImpl().addNotice("a]]>b", "text").getParameterBean().size());
		assertEquals("a]]>b", sent().fields.get("title"));
		assertEquals("text", sent().fields.get("content"));
	}
}
