/*
 * Fetches the next guide result by sending a tags string to the default service handler under a
 * fixed service id and binding the XML reply to KnowledgeGuideResultBean. The tags go raw into a
 * CDATA field, with any ]]> split the same way as in the knowledge base service. The handler is
 * looked up through HandlerFactory on every call.
 */
package com.dalnovex.business.knowledge.impl;

import com.dalnovex.business.knowledge.KnowledgeGuideService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.knowledge.KnowledgeGuideResultBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 知识库指引
 *
 */
public class KnowledgeGuideServiceImpl implements KnowledgeGuideService{

	
	/**
	 * Holds the instance handed out by getSysConfigServiceImpl; nothing else in the class uses it.
	 */
	private static KnowledgeGuideServiceImpl knowledgeGuideServiceImpl;
	

	/**
	 * Creates the instance when the field is null and returns the stored object on later calls.
	 */
	public static KnowledgeGuideServiceImpl getSysConfigServiceImpl() {
		if(knowledgeGuideServiceImpl == null){
			knowledgeGuideServiceImpl = new KnowledgeGuideServiceImpl();
		}
		return knowledgeGuideServiceImpl;
	}
	
	/**
	 * 查询下一指引
	 */
	@Override
	public KnowledgeGuideResultBean next(String tags) {
		
		String serviceId = "knowledgeGuideServiceImpl_next";
		
		String resultInfo ="";
		
		// Starts as an empty bean, so a failure returns this empty KnowledgeGuideResultBean rather
		// than null, and no error code is set on it.
		KnowledgeGuideResultBean knowledgeGuideResultBean = new KnowledgeGuideResultBean();
		
		try {
		    StringBuilder data = new StringBuilder();
			// Tags are sent raw, any "]]>" split across two sections, under the name
			// knowledgeGuideTags, not the knowledgeBaseParam used by the knowledge base service.
			data.append("<data name=\"knowledgeGuideTags\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ String.valueOf(tags).replace("]]>", "]]]]><![CDATA[>") + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			knowledgeGuideResultBean = MyJaxbUtil.converyToJavaBean(resultInfo, KnowledgeGuideResultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return knowledgeGuideResultBean;
	}
	
	
	/**
	 * 调用工厂
	 * @param params
	 * @param serviceName
	 * @return
	 * @throws Exception
	 */
	private String callHander(Map<String, Object> params,String serviceName) throws Exception {
		// Looked up on each call, so a change in what the factory returns for defaultHander takes
		// effect on the next request.
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params,serviceName);
		return reData;
	}

}
