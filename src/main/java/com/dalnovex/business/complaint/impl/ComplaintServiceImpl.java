/*
 * Handles complaint requests by checking the input, wrapping it in an XML data fragment and
 * passing it to a service handler, then turning the handler's reply string into a result bean with
 * MyJaxbUtil. Each public method builds a params map holding "data" and a per-operation
 * "serviceId", and sends it under the service name "BusiComplaintService" through callHander,
 * which gets the default handler from HandlerFactory. Failed input checks return code "2000"
 * without calling the handler. Exceptions caught in the try blocks become code "5000". The only
 * state kept is one lazily created shared instance.
 */
package com.dalnovex.business.complaint.impl;

import com.dalnovex.business.complaint.ComplaintService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.complaint.BusinessMatterListResultBean;
import com.dalnovex.common.transmission.bean.complaint.ComplaintBean;
import com.dalnovex.common.transmission.bean.complaint.ComplaintListResultBean;
import com.dalnovex.common.transmission.bean.complaint.UcBaseinfoBean;
import com.dalnovex.common.transmission.bean.complaint.UcComplaintedUsersBean;
import com.dalnovex.common.transmission.bean.complaint.UcDepsBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;
import com.dalnovex.common.transmission.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComplaintServiceImpl implements ComplaintService {

	/**
	 * Shared instance, null until getSysConfigServiceImpl first runs; the class keeps no other
	 * fields.
	 */
	private static ComplaintServiceImpl complaintServiceImpl = null;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ComplaintServiceImpl getSysConfigServiceImpl(){
		if(complaintServiceImpl==null){
			complaintServiceImpl= new ComplaintServiceImpl();
		}
		return complaintServiceImpl;
	}
	
	@Override
	public ResultInfo doComplaint(ComplaintBean complaintBean) {
		ResultInfo resultInfoBean=new ResultInfo();
		try {
         //投诉主体基础信息
        String resultValidate = ValidateUtils.commonCheckForOpenAPI("ComplaintServiceImpl","doComplaint",complaintBean.getuBaseuinfoBean().getDoComplaintUcBaseinfoBeanMap());
		// A non-null result from commonCheckForOpenAPI is the failure text, and it is placed
		// inside the returned message.
		if (resultValidate != null) {
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败," + resultValidate + "!");
			return resulrInfo;
		}
		//增加添加投诉信息验证
		//投诉人信息
		for(UcComplaintedUsersBean ucComplaintedUsersBean :complaintBean.getUcComplaintedUsersBean()){
			// Each listed user needs both an id (at most 36 characters) and a name (at most 100).
			// The null checks come first in the ||, so length() is only reached on non-null
			// values.
			if((ucComplaintedUsersBean.getUcUserId()==null||ucComplaintedUsersBean.getUcUserName()==null)||(ucComplaintedUsersBean.getUcUserId().length()>36||ucComplaintedUsersBean.getUcUserName().length()>100)){
				ResultInfo resulrInfo = new ResultInfo();
				resulrInfo.setResultCode("2000");
				resulrInfo.setResultMessage("添加投诉失败,UcComplaintedUsersBean参数不完整!");
				return resulrInfo;
			}
		}
		//投诉部门信息
		for(UcDepsBean ucDepsBean : complaintBean.getUcDepsBeanList()){
			// Each department needs a name, an id and a depType. Name is capped at 200 and id at
			// 36; depType is only checked for null.
			if((ucDepsBean.getUcDepName()==null||ucDepsBean.getUcDepId()==null||ucDepsBean.getDepType()==null)||(ucDepsBean.getUcDepName().length()>200||ucDepsBean.getUcDepId().length()>36)){
				ResultInfo resulrInfo = new ResultInfo();
				resulrInfo.setResultCode("2000");
				resulrInfo.setResultMessage("添加投诉失败,UcDepsBean参数不完整!");
				return resulrInfo;
			}
		}
		//一级分类表Id//主体类表Id
		if(complaintBean.getuBaseuinfoBean().getPucid() != null &&complaintBean.getuBaseuinfoBean().getPucid().length()>36){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,pucid格式不正确!");
			return resulrInfo;
		}
		//投诉来源
		if(!(complaintBean.getuBaseuinfoBean().getUcSourceType().equals("0")||complaintBean.getuBaseuinfoBean().getUcSourceType().equals("1"))){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucSourceType格式不正确!");
			return resulrInfo;
		}
		//appId
		if(complaintBean.getuBaseuinfoBean().getAppid() != null && complaintBean.getuBaseuinfoBean().getAppid().length()>36){
			// Writes to the bean declared at the top rather than a new one; the caller gets the
			// same code and message either way.
			resultInfoBean.setResultCode("2000");
			resultInfoBean.setResultMessage("添加投诉失败,appId格式不正确!");
			return resultInfoBean;
		}
		//是否回执
		if(!(complaintBean.getuBaseuinfoBean().getBdreictLaunched().equals("0")||complaintBean.getuBaseuinfoBean().getBdreictLaunched().equals("1"))){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,bdreictLaunched格式不正确!");
			return resulrInfo;
		}
		//投诉人类别
		if(!(complaintBean.getuBaseuinfoBean().getUcType().equals("0")||complaintBean.getuBaseuinfoBean().getUcType().equals("1")||complaintBean.getuBaseuinfoBean().getUcType().equals("2"))){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucType格式不正确!");
			return resulrInfo;
		}
		//投诉人名称
		if(complaintBean.getuBaseuinfoBean().getUcpersonName()!=null && complaintBean.getuBaseuinfoBean().getUcpersonName().length()>36){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucpersonName格式不正确!");
			return resulrInfo;
		}
		//投诉人证件号
		if(complaintBean.getuBaseuinfoBean().getUcpersonCardNo() != null){
			// The length is checked first, then the pattern. matches() needs the whole string to
			// fit one alternative: 17 digits followed by a digit or an uppercase X, or exactly 15
			// digits. For example, "12345678901234567X" passes, while 16 digits or a lowercase x
			// fails.
			if(complaintBean.getuBaseuinfoBean().getUcpersonCardNo().length()>18){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucpersonCardNo格式不正确!");
			return resulrInfo;
			}
			Pattern p=Pattern.compile("[0-9]{17}([0-9]|X)|([0-9]{15})");
			 Matcher m=p.matcher(complaintBean.getuBaseuinfoBean().getUcpersonCardNo());
			   if(!m.matches()){
					ResultInfo resulrInfo = new ResultInfo();
					resulrInfo.setResultCode("2000");
					resulrInfo.setResultMessage("添加投诉失败,ucpersonCardNo格式不正确!");
					return resulrInfo;
			   }
			}
		//用户Id
		if(complaintBean.getuBaseuinfoBean().getUcLoginId() != null && complaintBean.getuBaseuinfoBean().getUcLoginId().length()>36){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucLoginId格式不正确!");
			return resulrInfo;
		}
		//登陆名
		if(complaintBean.getuBaseuinfoBean().getUcLoginName() != null && complaintBean.getuBaseuinfoBean().getUcLoginName().length()>36){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucLoginName格式不正确!");
			return resulrInfo;		
		}
		//投诉单状态!
		if(!(complaintBean.getuBaseuinfoBean().getUcState().equals("0")
			||complaintBean.getuBaseuinfoBean().getUcState().equals("1")
			||complaintBean.getuBaseuinfoBean().getUcState().equals("2")
				)){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucState格式不正确!");
			return resulrInfo;	
		}
		//关联订单ID或关联单ID
		if(complaintBean.getuBaseuinfoBean().getUcEventOrModuleId() != null &&  complaintBean.getuBaseuinfoBean().getUcEventOrModuleId().length()>36){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucEventOrModuleId格式不正确!");
			return resulrInfo;	
		}
		//三方名称
		if(complaintBean.getuBaseuinfoBean().getThirdName() != null && complaintBean.getuBaseuinfoBean().getThirdName().length()>255){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,thirdName格式不正确!");
			return resulrInfo;	
		}
		//投诉主题
		if(complaintBean.getuBaseuinfoBean().getUcSubjectName() != null  && complaintBean.getuBaseuinfoBean().getUcSubjectName().length()>60){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucSubjectName格式不正确!");
			return resulrInfo;	
		}
		//投诉主题内容
		if(complaintBean.getuBaseuinfoBean().getUcSubjectContent() != null &&complaintBean.getuBaseuinfoBean().getUcSubjectContent().length()>60){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucSubjectContent格式不正确!");
			return resulrInfo;	
		}
		//关联订单名称
		if(complaintBean.getuBaseuinfoBean().getUcEventOrModuleName() != null &&complaintBean.getuBaseuinfoBean().getUcEventOrModuleName().length()>200){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,ucEventOrModuleName格式不正确!");
			return resulrInfo;	
		}
		//单据编号
		if(complaintBean.getuBaseuinfoBean().getItemSerialNumber() != null &&complaintBean.getuBaseuinfoBean().getItemSerialNumber().length()>36){
			ResultInfo resulrInfo = new ResultInfo();
			resulrInfo.setResultCode("2000");
			resulrInfo.setResultMessage("添加投诉失败,itemSerialNumber格式不正确!");
			return resulrInfo;	
		}
		
		// Reached only after every check passes. The whole bean becomes XML inside a CDATA section
		// in a single field named complaintParam, whose length attribute is written as "100".
		String resultInfo = "";
		String serviceId = "complaintService_doComplaint";
		String serviceName = "BusiComplaintService";
		String str = MyJaxbUtil.convertToXml(complaintBean);
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"complaintParam\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["+str+"]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
	
			// Returns the handler's raw reply; the next line maps it into a ResultInfo that
			// replaces the local bean.
			resultInfo = this.callHander(params, serviceName);
		
		
		resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo,ResultInfo.class);
		
		} catch (Exception e1) {
			e1.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("添加投诉失败");
		}
		return resultInfoBean;
	}

	@Override
	public ResultInfo delComplaint(Map<String, String> map) {
		String resultInfo = "";
		ResultInfo resultInfoBean=new ResultInfo();
		try {
			String serviceId = "complaintService_delComplaint";
			String serviceName = "BusiComplaintService";
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"ucId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(map.get("ucId"))+"</field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
		
				resultInfo = this.callHander(params, serviceName);
			
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class); 
		
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("撤销投诉失败");
		} 
				
		return resultInfoBean;
	}
	
	@Override
	public ResultInfo updateSyncTypeByUcId(String ucId) {
		String resultInfo = "";
		ResultInfo resultInfoBean=new ResultInfo();
		try {
			String serviceId = "complaintService_updateSyncTypeByUcId";
			String serviceName = "BusiComplaintService";
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"ucId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(ucId)+"</field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
		
				resultInfo = this.callHander(params, serviceName);
			
			
			resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class); 
		
		} catch (Exception e) {
			e.printStackTrace();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("修改投诉同步状态失败");
		} 
				
		return resultInfoBean;
	}

	@Override
	public ComplaintListResultBean listComplaint(UcBaseinfoBean ucBaseinfoBean) {
		ComplaintListResultBean complaintListResultBean=new ComplaintListResultBean();
		try {
			String resultInfo = "";
			String resultValidate = ValidateUtils.commonCheckForOpenAPI("ComplaintServiceImpl","listComplaint",ucBaseinfoBean.getListComplaintUcBaseinfoBeanMap());
			if (resultValidate != null) {
				ResultInfo resultInfoBean=new ResultInfo();
				resultInfoBean.setResultCode("2000");
				resultInfoBean.setResultMessage("查询投诉失败," + resultValidate + "!");
				complaintListResultBean.setResultInfo(resultInfoBean);
				return complaintListResultBean;
			}
			String serviceId = "complaintService_listComplaint";
			String serviceName = "BusiComplaintService";
			StringBuilder data = new StringBuilder();
			String str = MyJaxbUtil.convertToXml(ucBaseinfoBean);
			data.append("<data name=\"complaintParam\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+str+"]]></field></data>");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data.toString());
			params.put("serviceId", serviceId);
		
				resultInfo = this.callHander(params, serviceName);
			complaintListResultBean = MyJaxbUtil.converyToJavaBean(resultInfo,ComplaintListResultBean.class);			
		} catch (Exception e) {
			e.printStackTrace();
			// The list bean returned here is whichever one was held when the exception was thrown;
			// it gets a "5000" ResultInfo.
			ResultInfo resultInfoBean=new ResultInfo();
			resultInfoBean.setResultCode("5000");
			resultInfoBean.setResultMessage("查询投诉失败");
			complaintListResultBean.setResultInfo(resultInfoBean);
		}
		return complaintListResultBean;
	}
	
	/**
	 * 调hander
	 * 
	 * @param params
	 * @param serviceName
	 * @return
	 * @throws Exception
	 */
	private String callHander(Map<String, Object> params, String serviceName)
			throws Exception {
		// The handler is looked up on each call using HandlerFactory.defaultHander. params must
		// already hold "data" and "serviceId", and any exception from the handler propagates to
		// the caller.
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

	/**
	 * "&" is replaced first so the entities added by later replacements are not escaped again. For
	 * example, "a<b&c" becomes "a&lt;b&amp;c". String.valueOf turns null into "null".
	 */
	private static String escapeXml(String value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Splits each "]]>" so it cannot close the surrounding CDATA early. For example, "x]]>y"
	 * becomes "x]]]]><![CDATA[>y", which parses back as the two sections "x]]" and ">y", giving
	 * "x]]>y".
	 */
	private static String cdataContent(String value) {
		return String.valueOf(value).replace("]]>", "]]]]><![CDATA[>");
	}

	@Override
	public BusinessMatterListResultBean getMatterInfoByCardId(
			String complaintCardId) {
		// The request is built outside the try. A handler exception is only printed, so resultInfo
		// stays "" and is still passed to converyToJavaBean, whose return replaces this freshly
		// created bean.
		BusinessMatterListResultBean businessMatterListResultBean = new BusinessMatterListResultBean();
        String serviceId = "complaintService_getMatterInfoByCardId";
		String serviceName = "BusiComplaintService";
		StringBuilder data = new StringBuilder();
		String resultInfo = "";
		// The card id is passed through cdataContent before it is wrapped in CDATA.
		data.append("<data name=\"complaintCardId\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+cdataContent(complaintCardId)+"]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		try{
			resultInfo = this.callHander(params, serviceName);
		}catch(Exception e){
			e.printStackTrace();
		}
		businessMatterListResultBean = MyJaxbUtil
				.converyToJavaBean(resultInfo,
						BusinessMatterListResultBean.class);
		return businessMatterListResultBean;
	}

	@Override
	public BusinessMatterListResultBean getMatterInfoByBusinessNo(
			String businessNo) {
		// Works the same way as getMatterInfoByCardId, sending the same field name,
		// complaintCardId, and swallowing handler exceptions the same way; the two requests differ
		// only in serviceId.
		BusinessMatterListResultBean businessMatterListResultBean = new BusinessMatterListResultBean();
        String serviceId = "complaintService_getMatterInfoByBusinessNo";
		String serviceName = "BusiComplaintService";
		StringBuilder data = new StringBuilder();
		String resultInfo = "";
		data.append("<data name=\"complaintCardId\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+cdataContent(businessNo)+"]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		try{
			resultInfo = this.callHander(params, serviceName);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Whatever converyToJavaBean returns is passed straight back, with no result code added by
		// this method.
		businessMatterListResultBean = MyJaxbUtil
				.converyToJavaBean(resultInfo,
						BusinessMatterListResultBean.class);
		return businessMatterListResultBean;
	}
}
