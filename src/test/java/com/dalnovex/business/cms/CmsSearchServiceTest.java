/*
 * Checks that search sends each SearchParamerter as a JSON array of field, text and analysis
 * inside condition, passes the keyword as plain text, and answers 2000 when limit is below start.
 */
package com.dalnovex.business.cms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dalnovex.BranchTestSupport;
import com.dalnovex.business.cms.impl.CmsSearchServiceImpl;
import com.dalnovex.business.cms.search.IndexSearchBean;
import com.dalnovex.business.cms.search.SearchParamerter;

public class CmsSearchServiceTest extends BranchTestSupport {

	private final CmsSearchService service = CmsSearchServiceImpl.getInstance();

	private static IndexSearchBean bean(int start, int limit) {
		IndexSearchBean bean = new IndexSearchBean();
		bean.setStart(start);
		bean.setLimit(limit);
		return bean;
	}

	@Test
	public void searchSendsTheConditionAndReturnsTheResultInfo() throws Exception {
		IndexSearchBean bean = bean(0, 10);
		bean.setKeyword("tax & fee");
		SearchParamerter param = new SearchParamerter();
		param.setField("title");
		param.setText("a\"b");
		param.setAnalysis(true);
		bean.setParamerters(new IndexSearchBean.Paramerters());
		bean.getParamerters().getParamerter().add(param);
		assertEquals("hits 0-10", service.search(bean));
		// The quote in the text is JSON-escaped, and the boolean analysis becomes the string
		// "true".
		assertEquals("[[\"title\",\"a\\\"b\",\"true\"]]", sent().fields.get("condition"));
		assertEquals("tax & fee", sent().fields.get("keyword"));
	}

	@Test
	public void limitBelowStartIsAnswered2000() throws Exception {
		// Start 10 with limit 5 is refused, while 0 and 10 above pass and come back as hits 0-10.
		assertEquals("2000", service.search(bean(10, 5)));
	}
}
