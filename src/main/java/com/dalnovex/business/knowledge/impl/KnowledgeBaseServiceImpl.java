/*
 * Implements the knowledge base operations by turning each call into one request to the default
 * service handler and unmarshalling its XML reply. Every method builds a data element named
 * knowledgeBaseParam that holds one CDATA field. The import, correction, collection and attention
 * methods marshal their bean to XML with MyJaxbUtil, while the cancel and query methods insert a
 * single string through cdata. That payload goes into a params map with the service id, and
 * callHander passes both to the handler chosen by HandlerFactory. Methods that return ResultInfo
 * fall back to a bean with code 5000 on any exception; the list and content queries return null
 * instead.
 */
package com.dalnovex.business.knowledge.impl;

import com.dalnovex.business.knowledge.KnowledgeBaseService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.knowledge.AttentionBean;
import com.dalnovex.common.transmission.bean.knowledge.AttentionResultBean;
import com.dalnovex.common.transmission.bean.knowledge.CollectionBean;
import com.dalnovex.common.transmission.bean.knowledge.CollectionResultBean;
import com.dalnovex.common.transmission.bean.knowledge.ComplaintBean;
import com.dalnovex.common.transmission.bean.knowledge.CorrectionBean;
import com.dalnovex.common.transmission.bean.knowledge.CorrectionResultBean;
import com.dalnovex.common.transmission.bean.knowledge.FaqBean;
import com.dalnovex.common.transmission.bean.knowledge.GuideBean;
import com.dalnovex.common.transmission.bean.knowledge.KnowledgeContentResultBean;
import com.dalnovex.common.transmission.bean.knowledge.ManualBookBean;
import com.dalnovex.common.transmission.bean.knowledge.PolicyBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 知识库服务接口
 *
 */
public class KnowledgeBaseServiceImpl implements KnowledgeBaseService{

	
	/**
	 * Holds the instance handed out by getSysConfigServiceImpl; no other member reads or writes
	 * it.
	 */
	private static KnowledgeBaseServiceImpl knowledgeBaseServiceImpl;
	

	/**
	 * Creates the instance on the first call, while the field is still null, and returns that same
	 * object on later calls; the implicit public constructor is still available, so new can make
	 * other instances.
	 */
	public static KnowledgeBaseServiceImpl getSysConfigServiceImpl() {
		if(knowledgeBaseServiceImpl == null){
			knowledgeBaseServiceImpl = new KnowledgeBaseServiceImpl();
		}
		return knowledgeBaseServiceImpl;
	}
	
	/** A null value is sent as the text null; "a]]>b" becomes "a]]]]><![CDATA[>b", which reads back as "a]]>b". */
	private static String cdata(String value) {
		// Ending the section right after ]] and opening a new one that starts with > keeps the
		// three characters out of any single section, so the payload cannot end the field early.
		return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
	}

	@Override
	public ResultInfo doImportFAQ(FaqBean faqBean) {
		// This fixed id is used twice, as the serviceId entry in params and as the service name
		// passed to the handler.
		String serviceId = "knowledgeBaseService_doImportFAQ";
		
		String resultInfo ="";
		
		// If anything below throws, this bean is returned with code "5000" rather than null.
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			// The whole bean is marshalled to XML and placed as the content of the CDATA field, so
			// the remote side gets a nested XML document inside the field.
			String xml = MyJaxbUtil.convertToXml(faqBean);
			StringBuilder data = new StringBuilder();
			// Length 10000 and scale 0 are fixed attribute values, written the same way by every
			// method in this class.
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ xml + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			// The handler gets the request through these two keys: data carries the payload, and
			// serviceId repeats the id that is also passed as the second argument.
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			// Waits for the handler's reply string, which must be XML that MyJaxbUtil can bind to
			// ResultInfo; a failure in the handler or in binding ends in the catch below.
			resultInfo = this.callHander(params, serviceId);
			
			// Replaces the default bean only on success, so the catch block still writes into the
			// empty bean created above.
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			// Exceptions are printed, and the caller sees code "5000" instead of a reply.
			e.printStackTrace();
			// Every failing ResultInfo method in this class sets the code 5000; only the message
			// text differs, here the import-failure one.
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("导入失败");
		}
		
		return resultInfoBean;  
	}

	
	@Override
	public ResultInfo doImportManualBook(ManualBookBean manualBookBean) {
		// Same flow as doImportFAQ, differing only in this service id and in the ManualBookBean
		// that is marshalled.
		String serviceId = "knowledgeBaseService_doImportManualBook";
		
		String resultInfo ="";
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			String xml = MyJaxbUtil.convertToXml(manualBookBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ xml + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("导入失败");
		}
		
		return resultInfoBean; 
	}


	@Override
	public ResultInfo doImportPolicy(PolicyBean policyBean) {
		// Policy import follows the same template, and its failure code and message match those of
		// the other imports.
		String serviceId = "knowledgeBaseService_doImportPolicy";
		
		String resultInfo ="";
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			String xml = MyJaxbUtil.convertToXml(policyBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ xml + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("导入失败");
		}
		
		return resultInfoBean; 
	}


	@Override
	public ResultInfo doImportGuide(GuideBean guideBean) {
		// Guide import uses the same template with its own fixed id; the request still names its
		// data element knowledgeBaseParam.
		String serviceId = "knowledgeBaseService_doImportGuide";
		
		String resultInfo ="";
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			String xml = MyJaxbUtil.convertToXml(guideBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ xml + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("导入失败");
		}
		
		return resultInfoBean; 
	}
	
	
	@Override
	public ResultInfo doImportComplaint(ComplaintBean complaintBean) {
		// Complaint import completes the five imports, each with its own fixed id and the same
		// failure handling.
		String serviceId = "knowledgeBaseService_doImportComplaint";
		
		String resultInfo ="";
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			String xml = MyJaxbUtil.convertToXml(complaintBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ xml + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("导入失败");
		}
		
		return resultInfoBean; 
	}

	/**
	 * 调用工厂
	 * @param params
	 * @param serviceName
	 * @return
	 * @throws Exception
	 */
	private String callHander(Map<String, Object> params,String serviceName) throws Exception {
		// Looks up the handler by HandlerFactory.defaultHander on every call rather than caching
		// it, so each request goes to whichever handler the factory returns at that moment.
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		// The reply is returned unchanged, and the caller's unmarshalling step is the first to
		// interpret it.
		String reData = hander.handlerService(params,serviceName);
		return reData;
	}

	/**
	 * 知识纠错
	 * @param correctionBean
	 * @return
	 */
	@Override
	public ResultInfo doCorrection(CorrectionBean correctionBean) {
		// Correction also uses a fixed service id and a marshalled bean, but it reports failure
		// with the correction message instead of the import one.
		String serviceId = "knowledgeBaseService_doCorrection";
		
		String resultInfo ="";
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			String xml = MyJaxbUtil.convertToXml(correctionBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ xml + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("纠错失败");
		}
		
		return resultInfoBean; 
	}

	@Override
	public ResultInfo doCollection(CollectionBean collectionBean, String importToken) {
		
		// From here on the service id is the caller's importToken, so the same method reaches
		// whichever remote service that token names; a null token is stored in params as a null
		// value.
		String serviceId = importToken;
		
		String resultInfo ="";
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			String xml = MyJaxbUtil.convertToXml(collectionBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ xml + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			// Reports the collection-failure message with the shared code 5000.
			resultInfoBean.setResultMessage("收藏失败");
		}
		
		return resultInfoBean; 
	}


	/**
	 * The id goes into CDATA as bare text, any "]]>" split across two sections, and is not
	 * marshalled. A null id is sent as the text null.
	 */
	@Override
	public ResultInfo doCancelCollection(String collectionId, String importToken) {
		
		// Cancelling a collection is routed by the caller's token, like the call that made it.
		String serviceId = importToken;
		
		String resultInfo ="";
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			StringBuilder data = new StringBuilder();
			// Example: collectionId c1 gives a field whose CDATA content is exactly c1, with no
			// surrounding XML element.
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ cdata(collectionId) + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("取消收藏失败");
		}
		
		return resultInfoBean; 
	}


	@Override
	public ResultInfo doAttention(AttentionBean attentionBean, String importToken) {
		
		// The attention request marshals its bean the same way as doCollection and is routed by
		// importToken.
		String serviceId = importToken;
		
		String resultInfo ="";
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			String xml = MyJaxbUtil.convertToXml(attentionBean);
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ xml + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("关注失败");
		}
		
		return resultInfoBean; 
	}

	@Override
	public ResultInfo doCancelAttention(String attentionId,String importToken) {
		
		// Mirrors doCancelCollection: a bare id, routing by token, and a cancel-specific failure
		// message.
		String serviceId = importToken;
		
		String resultInfo ="";
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		try {
			StringBuilder data = new StringBuilder();
			// Only the id goes into the payload; any user context has to come from the service the
			// token names.
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ cdata(attentionId) + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = this.callHander(params, serviceId);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("取消关注失败");
		}
		
		return resultInfoBean; 
	}

	@Override
	public CorrectionResultBean getMyCorrectionList(String userId,String importToken) {
		String resultInfo ="";
		
		// Starts as null and stays null if any step throws, so callers of this method and the
		// other three result-bean queries must check for null.
		CorrectionResultBean resultBean = null;
		try {
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ cdata(userId) + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			// importToken goes into params directly, without a serviceId local, but it plays the
			// same role as in the methods above.
			params.put("serviceId",importToken);
			
			resultInfo = this.callHander(params, importToken);
			
			resultBean = MyJaxbUtil.converyToJavaBean(resultInfo, CorrectionResultBean.class);
		} catch (Exception e) {
			// Only the printed stack trace records the failure; no code is set because there is no
			// bean to hold one.
			e.printStackTrace();
		}
		return resultBean;
	}
	
	
	@Override
	public KnowledgeContentResultBean getContentDetailById(String contentId,String importToken) {
		String resultInfo ="";
		
		// The content lookup follows the same null-on-failure pattern, with the reply bound to
		// KnowledgeContentResultBean.
		KnowledgeContentResultBean resultBean = null;
		try {
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ cdata(contentId) + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",importToken);
			
			resultInfo = this.callHander(params, importToken);
			
			resultBean = MyJaxbUtil.converyToJavaBean(resultInfo, KnowledgeContentResultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultBean;
	}
	
	
	@Override
	public KnowledgeContentResultBean getContentsByCategoryId(String categoryId,String importToken) {
		String resultInfo ="";
		
		// Shares KnowledgeContentResultBean with getContentDetailById, so the two differ only in
		// the id they send and the service the token names.
		KnowledgeContentResultBean resultBean = null;
		try {
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ cdata(categoryId) + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",importToken);
			
			resultInfo = this.callHander(params, importToken);
			
			resultBean = MyJaxbUtil.converyToJavaBean(resultInfo, KnowledgeContentResultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultBean;
	}

	@Override
	public CollectionResultBean getMyCollectionList(String userId, String importToken) {
		String resultInfo ="";
		
		// The collection list sends the user id raw and binds the reply to CollectionResultBean.
		CollectionResultBean resultBean = null;
		try {
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ cdata(userId) + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",importToken);
			
			resultInfo = this.callHander(params, importToken);
			
			resultBean = MyJaxbUtil.converyToJavaBean(resultInfo, CollectionResultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultBean;
	}


	@Override
	public AttentionResultBean getMyAttentionList(String userId, String importToken) {
		String resultInfo ="";
		
		// The attention list is the last of the four null-on-failure queries, binding to
		// AttentionResultBean.
		AttentionResultBean resultBean = null;
		try {
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ cdata(userId) + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",importToken);
			
			resultInfo = this.callHander(params, importToken);
			
			resultBean = MyJaxbUtil.converyToJavaBean(resultInfo, AttentionResultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultBean;
	}
	
	
	/**
	 * Unlike the other query methods, this starts from an empty ResultInfo, so failure returns a
	 * bean with code "5000" instead of null. The interface calls levelCode percList.
	 */
	@Override
	public ResultInfo getCategorysTree(String levelCode, String importToken) {
		
		ResultInfo resultInfoBean = new ResultInfo();
		
		String resultInfo ="";
		try {
			StringBuilder data = new StringBuilder();
			// levelCode goes in raw through cdata, like the other single-string queries.
			data.append("<data name=\"knowledgeBaseParam\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ cdata(levelCode) + "]]></field></data>");
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data",data.toString());
			params.put("serviceId",importToken);
			
			resultInfo = this.callHander(params, importToken);
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			// Uses the query-failure message, which differs from the import, correction,
			// collection and attention messages.
			resultInfoBean.setResultMessage("查询失败");
		}
		
		return resultInfoBean;
	}
	
	
	


}
