/*
 * Checks that the default handler passes through a reply without resultInfo unchanged, and throws
 * dom4j's DocumentException for a reply that is not XML.
 */
package com.dalnovex.common.handlerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.dom4j.DocumentException;
import org.junit.Test;

public class DefaultHandlerTest {

	private final DefaultHandler handler = DefaultHandler.getDefaultHandlerInstance();

	@Test
	public void replyWithoutResultInfoComesBackWhole() throws Exception {
		// With no resultInfo element, afterHandler returns the input string as it was given.
		assertEquals("<service><body/></service>", handler.afterHandler("<service><body/></service>"));
	}

	@Test
	public void replyThatIsNotXmlThrows() {
		// The DocumentException's message is the unparsable text itself.
		assertEquals("oops", assertThrows(DocumentException.class, () -> handler.afterHandler("oops")).getMessage());
	}
}
