/*
 * Implements the consultation operations as one round trip each to a remote service: the add and
 * both list queries serialize a UaBaseInfoBean with JAXB, while the sync update sends only the
 * uaId. Every method builds a two-entry map of data and serviceId and passes it through
 * callHander, the only place the handler is reached. The handler's XML reply is then turned back
 * into a ResultInfo or UaBaseInfoListResultBean. The only shared state is the lazily created
 * instance, and no call order is required between methods.
 */
package com.dalnovex.business.advisory.impl;

import com.dalnovex.business.advisory.AdvisoryService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.advisory.UaBaseInfoBean;
import com.dalnovex.common.transmission.bean.advisory.UaBaseInfoListResultBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;
import com.dalnovex.common.transmission.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method validates its input, wraps the bean's XML in a CDATA field, and calls the default
 * handler. It then unmarshals the reply. Exceptions are printed, and callers then receive a
 * ResultInfo with code "5000" (in the list bean for the list queries) instead of an exception.
 */
public class AdvisoryServiceImpl implements AdvisoryService{
	
	/**
	 * Shared instance, created on the first call of getSysConfigServiceImpl and returned
	 * afterwards; the class declares no constructor, so the implicit public one still lets callers
	 * create their own.
	 */
	private static AdvisoryServiceImpl advisoryServiceImpl = null;
	public static AdvisoryServiceImpl getSysConfigServiceImpl() {
		if(advisoryServiceImpl==null){
			advisoryServiceImpl = new AdvisoryServiceImpl();
		}
		return advisoryServiceImpl;
	}
	/**
	 * 添加咨询
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ResultInfo doAdvisory(UaBaseInfoBean uaBaseInfoBean) {
		// Checks run in a fixed order, and the first that fails returns code "2000" with a message
		// naming that field, so the handler is not called for rejected input. The order is the
		// common OpenAPI check, then length limits and allowed values field by field. A null
		// string passes every length check.
		ResultInfo resultInfoBean = new ResultInfo();
		// A null bean makes the first getter throw inside this try, so the caller gets code "5000"
		// instead of a NullPointerException.
		try {
			//公共校验
			String resultValidate = ValidateUtils.commonCheckForOpenAPI("AdvisoryServiceImpl", "doAdvisory", uaBaseInfoBean.getDoAdvisoryUaBaseInfoBeanMap());
			// A non-null result is a failure message that is spliced into the reply text, so a
			// message "x" becomes "添加咨询失败,x!".
			if(resultValidate != null){
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,"+resultValidate+"!");
				return resultInfoBean;
			}
			
			//PID
			if(uaBaseInfoBean.getPid() != null && uaBaseInfoBean.getPid().length() > 36){
				// Limits count String.length() units, so a 36-character pid passes and a
				// 37-character one is rejected here.
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,pId格式不正确!");
				return resultInfoBean;
			}
			//类型
			if(uaBaseInfoBean.getType() != null && uaBaseInfoBean.getType().length() > 2){
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,type格式不正确!");
				return resultInfoBean;
			}
			//记录者ID
			if(uaBaseInfoBean.getRecorderId() != null && uaBaseInfoBean.getRecorderId().length() > 36){
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,recorderId格式不正确!");
				return resultInfoBean;
			}
			//记录者名称
			if(uaBaseInfoBean.getRecorderName() != null && uaBaseInfoBean.getRecorderName().length() > 100){
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,recorderName格式不正确!");
				return resultInfoBean;
			}
			//联系人名称
			if(uaBaseInfoBean.getContactorName() != null && uaBaseInfoBean.getContactorName().length() > 100){
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,contactorName格式不正确!");
				return resultInfoBean;
			}
			//是否人工回复
			if(uaBaseInfoBean.getIsManualReply() != 0 && uaBaseInfoBean.getIsManualReply() != 1){
				// Only 0 and 1 are accepted for isManualReply; a value such as 2 or -1 stops here.
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,isManualReply格式不正确!");
				return resultInfoBean;
			}
			//应用ID
			if(uaBaseInfoBean.getAppId() != null && uaBaseInfoBean.getAppId().length() > 36){
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,appId格式不正确!");
				return resultInfoBean;
			}
			//状态 
			if(!"0".equals(uaBaseInfoBean.getState()) && !"1".equals(uaBaseInfoBean.getState())&& !"2".equals(uaBaseInfoBean.getState())){
				// The state must be exactly "0", "1" or "2"; with the literals on the left of
				// equals, a null state is rejected here rather than throwing.
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,state格式不正确!");
				return resultInfoBean;
			}
			// The title allows up to 200 characters, the largest limit among these checks.
			if(uaBaseInfoBean.getTitle() != null && uaBaseInfoBean.getTitle().length() > 200){
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,title格式不正确!");
				return resultInfoBean;
			}
			//filegroupId
			if(uaBaseInfoBean.getFilegroupId() != null && uaBaseInfoBean.getFilegroupId().length() > 36){
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,filegroupId格式不正确!");
				return resultInfoBean;
			}
			//关键字
			if(uaBaseInfoBean.getKeyWord() != null && uaBaseInfoBean.getKeyWord().length() > 100){
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("添加咨询失败,keyWord格式不正确!");
				return resultInfoBean;
			}
			String serviceId = "advisoryService_doAdvisory";
			String resultInfo = "";
			// The whole bean is serialized, including fields no check above looked at, and placed
			// in the advisoryParam field.
			String str = MyJaxbUtil.convertToXml(uaBaseInfoBean);

			StringBuilder data = new StringBuilder();
			data.append("<data name=\"advisoryParam\">"
							+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + str
							+ "]]></field></data>");
			// The map carries exactly two entries, data and serviceId, and callHander hands it to
			// the handler unchanged.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			
			params.put("serviceId", serviceId);
			
			// The same string is both the serviceId entry in params and the service name the
			// handler dispatches on.
			resultInfo = callHander(params, serviceId);
			// If the call or unmarshalling throws, the method returns the ResultInfo made at its
			// start with code "5000".
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("添加咨询失败");
		}
		return resultInfoBean;
	}

	/**
	 * Only validation failures and exceptions set a ResultInfo locally. On success the returned
	 * bean, its ResultInfo included, is whatever the reply unmarshals to. Validation uses
	 * getTaskListAdvisoryUaBaseInfoBeanMap, a different field map from the one doAdvisory checks.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public UaBaseInfoListResultBean taskListAdvisory(UaBaseInfoBean uaBaseInfoBean) {
		UaBaseInfoListResultBean uaBaseInfoListResultBean = new UaBaseInfoListResultBean();
	try {
			String resultValidate = ValidateUtils.commonCheckForOpenAPI("AdvisoryServiceImpl", "taskListAdvisory", uaBaseInfoBean.getTaskListAdvisoryUaBaseInfoBeanMap());
			if(resultValidate != null){
				ResultInfo resultInfo = new ResultInfo();
				resultInfo.setResultCode("2000");
				resultInfo.setResultMessage("查询咨询失败,"+resultValidate+"!");
				uaBaseInfoListResultBean.setResultInfo(resultInfo);
				return uaBaseInfoListResultBean;
			}
			
			String serviceId = "advisoryService_taskListAdvisory";
			// serviceId and serviceName hold the same text: params carries the first, and the
			// handler dispatches on the second.
			String serviceName = "advisoryService_taskListAdvisory";
			String resultInfo = "";
			String str = MyJaxbUtil.convertToXml(uaBaseInfoBean);

			StringBuilder data = new StringBuilder();
			data.append("<data name=\"advisoryParam\">"
							+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + str
							+ "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			
			params.put("serviceId", serviceId);
			uaBaseInfoBean = new UaBaseInfoBean();
			resultInfo= callHander(params, serviceName);
			// If this throws, the caller receives the empty list bean created at the top, with a
			// ResultInfo of code "5000".
			uaBaseInfoListResultBean  = MyJaxbUtil.converyToJavaBean(resultInfo,
					UaBaseInfoListResultBean.class);
		
			// The success path returns here, so the return after the catch is reached only after
			// an exception.
			return uaBaseInfoListResultBean;
		} catch (Exception e) {
			e.printStackTrace();
			ResultInfo resultInfo = new ResultInfo();
			resultInfo.setResultCode("5000");
			resultInfo.setResultMessage("查询咨询失败");
			uaBaseInfoListResultBean.setResultInfo(resultInfo);
		}

		return uaBaseInfoListResultBean;
	}

	/**
	 * Follows the same flow as taskListAdvisory with its own service identifiers. It validates the
	 * same getTaskListAdvisoryUaBaseInfoBeanMap map but reports it to the common check under the
	 * method name "resultListAdvisory".
	 */
	@SuppressWarnings("unchecked")
	@Override
	public UaBaseInfoListResultBean resultListAdvisory(UaBaseInfoBean uaBaseInfoBean) {
		UaBaseInfoListResultBean uaBaseInfoListResultBean = new UaBaseInfoListResultBean();
		try {
			
			String resultValidate = ValidateUtils.commonCheckForOpenAPI("AdvisoryServiceImpl", "resultListAdvisory", uaBaseInfoBean.getTaskListAdvisoryUaBaseInfoBeanMap());
			if(resultValidate != null){
				ResultInfo resultInfo = new ResultInfo();
				resultInfo.setResultCode("2000");
				resultInfo.setResultMessage("查询咨询失败,"+resultValidate+"!");
				uaBaseInfoListResultBean.setResultInfo(resultInfo);
				return uaBaseInfoListResultBean;
			}
			
			
			String serviceId = "advisoryService_resultListAdvisory";
			String serviceName = "advisoryService_resultListAdvisory";
			String resultInfo = "";
			String str = MyJaxbUtil.convertToXml(uaBaseInfoBean);

			StringBuilder data = new StringBuilder();
			data.append("<data name=\"advisoryParam\">"
					+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + str
					+ "]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());

			params.put("serviceId", serviceId);
			resultInfo= callHander(params, serviceName);
			uaBaseInfoListResultBean  = MyJaxbUtil.converyToJavaBean(resultInfo,
					UaBaseInfoListResultBean.class);

			return uaBaseInfoListResultBean;
		} catch (Exception e) {
			e.printStackTrace();
			ResultInfo resultInfo = new ResultInfo();
			resultInfo.setResultCode("5000");
			resultInfo.setResultMessage("查询咨询失败");
			uaBaseInfoListResultBean.setResultInfo(resultInfo);
		}

		return uaBaseInfoListResultBean;
	}

	/**
	 * 调用dcits底层服务
	 * @param params
	 * @param serviceName 
	 * @return
	 * @throws Exception
	 */
	private String callHander(Map<String, Object> params, String serviceName) throws Exception {
		// The handler is looked up from HandlerFactory on every call rather than kept. Anything
		// handlerService throws reaches the calling method's catch block.
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

	/**
	 * Sends only the uaId, in a field named ua_id, with no local checks, so unlike the other three
	 * methods it never produces code "2000" itself. A blank or unknown id is left for the remote
	 * service to judge.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ResultInfo updateSyncTypeByUaId(String uaId) {
		ResultInfo resultInfoBean = new ResultInfo();
		String serviceId = "advisoryService_updateSyncTypeByUaId";
		String resultInfo = "";
		StringBuilder data = new StringBuilder();
		// A null uaId becomes the literal text "null" inside the ua_id field; a "]]>" in it is
		// split so that it cannot end the CDATA section.
		data.append("<data name=\"ua_id\">"
						+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA[" + String.valueOf(uaId).replace("]]>", "]]]]><![CDATA[>")
						+ "]]></field></data>");
		// The message is built before the try because String.valueOf and replace cannot throw,
		// even for a null uaId.
		try {


			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
			
			resultInfo = callHander(params, serviceId);
			// On success the unmarshalled reply replaces the ResultInfo created above; on failure
			// that earlier object is the one given code "5000".
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("更新咨询同步状态失败");
		}
		return resultInfoBean;
	}


}
