/*
 * Checks the knowledge-base service, which sends a bean or a plain string in the
 * knowledgeBaseParam field and turns the reply into a result. The second argument picks the reply.
 * With kbToken the result message is the token itself, and with kbList the reply parses as a
 * correction list. A separate guide service sends tags in its own field.
 */
package com.dalnovex.business.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.knowledge.impl.KnowledgeBaseServiceImpl;
import com.dalnovex.business.knowledge.impl.KnowledgeGuideServiceImpl;
import com.dalnovex.common.transmission.bean.knowledge.CollectionBean;
import com.dalnovex.common.transmission.bean.knowledge.FaqBean;

public class KnowledgeServiceTest extends BranchTestSupport {

	private final KnowledgeBaseService service = KnowledgeBaseServiceImpl.getSysConfigServiceImpl();

	@Test
	public void doImportFAQSendsTheBeanAndReturnsTheReply() {
		assertEquals("knowledgeBaseService_doImportFAQ", service.doImportFAQ(new FaqBean()).getResultMessage());
		// A default FaqBean serializes to an empty root element, which the field must end with.
		assertTrue(sent().fields.get("knowledgeBaseParam").endsWith("?><faqBean/>"));
	}

	@Test
	public void doCollectionGoesToTheTokenService() {
		// A message equal to the token shows the token argument reached the branch along with the
		// bean.
		assertEquals("kbToken", service.doCollection(new CollectionBean(), "kbToken").getResultMessage());
		assertTrue(sent().fields.get("knowledgeBaseParam").endsWith("?><collectionBean/>"));
	}

	@Test
	public void doCancelCollectionSendsTheIdWhole() {
		// The id holds the CDATA terminator. The next assertion shows it is sent as given, neither
		// split nor escaped.
		assertEquals("kbToken", service.doCancelCollection("a]]>b", "kbToken").getResultMessage());
		assertEquals("a]]>b", sent().fields.get("knowledgeBaseParam"));
	}

	@Test
	public void getMyCorrectionListSendsTheUserAndIsNullForAReplyThatIsNotAList() {
		// With kbList the reply parses into a list, so the result is non-null and the user id is
		// sent as plain text.
		assertNotNull(service.getMyCorrectionList("u1", "kbList"));
		assertEquals("u1", sent().fields.get("knowledgeBaseParam"));
		// kbToken's reply is a resultInfo, not a correctionResultBean
		assertNull(service.getMyCorrectionList("u1", "kbToken"));
	}

	@Test
	public void nextSendsTheTags() {
		// The guide service has its own factory and reply, and sends the tags string unchanged in
		// knowledgeGuideTags.
		KnowledgeGuideServiceImpl.getSysConfigServiceImpl().next("a,b");
		assertEquals("knowledgeGuideServiceImpl_next", sent().serviceName);
		assertEquals("a,b", sent().fields.get("knowledgeGuideTags"));
	}
}
