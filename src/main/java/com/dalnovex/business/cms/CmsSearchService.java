/*
 * Declares a content search that turns an IndexSearchBean into a string result.
 */
package com.dalnovex.business.cms;

import com.dalnovex.business.cms.search.IndexSearchBean;

public interface CmsSearchService {
	/**
	 * 内容检索
	 * 
	 * @param indexSearchBean
	 * @return
	 */
	public String search(IndexSearchBean indexSearchBean) throws Exception;

}
