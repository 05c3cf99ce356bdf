/*
 * Validates paging values, then serializes search parameters, limit, keyword and start into XML
 * data elements, hands them to a service handler from HandlerFactory, and parses the XML reply.
 * The trimmed resultInfo text of that reply becomes the search result. getInstance lazily creates
 * one shared instance.
 */
package com.dalnovex.business.cms.impl;

import com.dalnovex.business.cms.CmsSearchService;
import com.dalnovex.business.cms.search.IndexSearchBean;
import com.dalnovex.business.cms.search.SearchParamerter;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class CmsSearchServiceImpl implements CmsSearchService {

	private static CmsSearchServiceImpl cmsSearchServiceImpl = null;

	@Override
	public String search(IndexSearchBean indexSearchBean) throws Exception {
		// start和limit范围不合法
		if (indexSearchBean.getLimit() < indexSearchBean.getStart()) {
			// Fails with code strings, not exceptions; for example, start 10 with limit 5 gives
			// "2000".
			return "2000";
		}
		// limit值不合法
		if (indexSearchBean.getLimit() <= 0) {
			// Start 0 with limit 0 passes the first check, since 0 < 0 is false, and is rejected
			// here.
			return "2001";
		}
		// The condition stays empty when there are no parameters.
		String condition = "";
		if (indexSearchBean.getParamerters() != null
				&& indexSearchBean.getParamerters().getParamerter() != null) {
			condition += "[";
			for (SearchParamerter param : indexSearchBean.getParamerters()
					.getParamerter()) {
				// Each parameter becomes ["field","text","flag"], with a trailing comma; a null
				// field or text appears as null inside the quotes.
				condition += "[\"" + escapeJson(param.getField()) + "\",\""
						+ escapeJson(param.getText()) + "\",\"" + param.isAnalysis() + "\"],";
			}
			// An empty list leaves just "[", which becomes "[]"; otherwise the last comma is
			// dropped.
			if (condition.length() == 1) {
				condition += "]";
			} else {
				condition = condition.substring(0, condition.length() - 1)
						+ "]";
			}
		}
		// The condition is XML-escaped because its text may contain & or <; a null keyword is sent
		// as empty.
		String data = "<data name=\"condition\"><field>" + escapeXml(condition)
				+ "</field></data>"
				+ "<data name=\"limit\"><field>"+indexSearchBean.getLimit()+"</field></data>"
				+ "<data name=\"keyword\"><field>"+(indexSearchBean.getKeyword()==null?"":escapeXml(indexSearchBean.getKeyword()))+"</field></data>"
				+ "<data name=\"start\"><field>"+indexSearchBean.getStart()+"</field></data>";	
		String serviceId="BusiCmsSearchServiceImpl";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		String xml = this.callHander(params);
		Document doc = DocumentHelper.parseText(xml);
		Element rootElt = doc.getRootElement();
		// Returns null if the reply has no resultInfo element; malformed XML throws from
		// parseText.
		return rootElt.elementTextTrim("resultInfo");
	}

	private static String escapeXml(String value) {
		// Ampersand goes first so the entities added afterwards are not escaped again.
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}

	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the added escape backslashes stay
		// single.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 调用消息处理器
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	private String callHander(Map<String, Object> params) throws Exception {
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		// 获取服务名称
		String serviceName = "BusiCmsSearchServiceImpl";
		// 处理业务信息
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static CmsSearchServiceImpl getInstance() {
		if (cmsSearchServiceImpl == null) {
			cmsSearchServiceImpl = new CmsSearchServiceImpl();
		}
		return cmsSearchServiceImpl;
	}

}
