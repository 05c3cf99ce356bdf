/*
 * Forwards project-code requests to an intermediate platform as wrapped XML and turns the
 * platform's XML reply back into result beans. Each interface method checks its bean, serializes
 * it with MyJaxbUtil, picks a fixed serviceId and passes the text to one of the two callHander
 * overloads. Those overloads wrap the text in data elements and send it through the default
 * handler under one service name. Rejected input never reaches the handler and gets a result with
 * code 2000 and an empty-parameter message instead. The private constructor means callers obtain
 * the shared instance through the static getter.
 */
package com.dalnovex.business.process.impl;

import com.dalnovex.business.process.DataExchangeTransitService_FGW;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.fgw_exchange.FGW_ResultInfoBean;
import com.dalnovex.common.transmission.bean.fgw_exchange.ProjectCodeBean;
import com.dalnovex.common.transmission.bean.fgw_exchange.ProjectListBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 财平台发改委数据交换接口实现类
 *
 */
public class DataExchangeTransitServerImpl_FGW implements DataExchangeTransitService_FGW {
	
	
	/**
	 * Shared instance, null until the getter first runs.
	 */
	private static DataExchangeTransitServerImpl_FGW dataExchangeTransitServerImpl_FGW = null;// 数据对外接口实例


	private DataExchangeTransitServerImpl_FGW() {
		
	}

	/**
	 * 获取数据对外接口实例
	 */
	public static DataExchangeTransitServerImpl_FGW getInitDataExchangeTransitServerImpl_FGW() {
		// Created on the first call; every later call returns that same object.
		if (dataExchangeTransitServerImpl_FGW == null) {
			dataExchangeTransitServerImpl_FGW = new DataExchangeTransitServerImpl_FGW();
		}
		return dataExchangeTransitServerImpl_FGW;
	}
	/**
	 * Standalone demo with no link to the service methods.
	 */
	public static void main(String args[]){
		String arg[] = new String[2];
		arg[0] = "abc";
		arg[1] = "accc";
		    // Arrays.toString gives "[abc, accc]"; stripping both brackets prints "abc, accc".
		    System.out.println(Arrays.toString(arg).replace("[", "").replace("]", ""));
	}
	
	/**
	 * 项目赋码
	 */
	@Override
	public FGW_ResultInfoBean genProjectCode(ProjectCodeBean bean) throws Exception {
		// Only a null bean is rejected here; unlike the other project-code methods, an empty
		// project code is still sent.
		if(bean==null){
			return checkParam();
		}else{
			String xmlInfo=MyJaxbUtil.convertToXml(bean);
			// A bean that cannot be serialized gets the same empty-parameter result as a missing
			// bean.
			if(xmlInfo==null){
				return checkParam();
			}
			String serviceId="genProjectCode";
			// The two-argument overload sends only the data element, with no path.
			String xml=callHander(xmlInfo, serviceId);
			// The handler's reply is unmarshalled as-is; the result depends on that reply being
			// XML for FGW_ResultInfoBean.
			FGW_ResultInfoBean rs=MyJaxbUtil.converyToJavaBean(xml, FGW_ResultInfoBean.class);
			return rs;
		}
	}
	/**
	 * 项目代码变更
	 */
	@Override
	public FGW_ResultInfoBean alterProjectCode(ProjectCodeBean bean)
			throws Exception {
		// Besides a null bean, a missing or empty project code is rejected before anything is
		// serialized.
		if(bean==null || StringUtils.isEmpty(bean.getProjectCode())){
			return checkParam();
		}else{
			String xmlInfo=MyJaxbUtil.convertToXml(bean);
			if(xmlInfo==null){
				return checkParam();
			}
			String serviceId="alterProjectCode";
			String xml=callHander(xmlInfo, serviceId);
			FGW_ResultInfoBean rs=MyJaxbUtil.converyToJavaBean(xml, FGW_ResultInfoBean.class);
			return rs;
		}
		
	}
	/**
	 *  项目代码取消
	 */
	@Override
	public FGW_ResultInfoBean cancelProjectCode(ProjectCodeBean bean)
			throws Exception{
		// Same checks and flow as alterProjectCode; only the serviceId differs.
		if(bean==null || StringUtils.isEmpty(bean.getProjectCode())){
			return checkParam();
		}else{
			String xmlInfo=MyJaxbUtil.convertToXml(bean);
			if(xmlInfo==null){
				return checkParam();
			}
			String serviceId="cancelProjectCode";
			String xml=callHander(xmlInfo, serviceId);
			FGW_ResultInfoBean rs=MyJaxbUtil.converyToJavaBean(xml, FGW_ResultInfoBean.class);
			return rs;
		}
		
	}
	/**
	 * 项目代码返填：根据项目代码查询项目信息
	 */
	@Override
	public FGW_ResultInfoBean queryPrjCodeInfoByCode(ProjectCodeBean bean)
			throws Exception{
		if(bean==null || StringUtils.isEmpty(bean.getProjectCode())){
			return checkParam();
		}else{
			String xmlInfo=MyJaxbUtil.convertToXml(bean);
			if(xmlInfo==null){
				return checkParam();
			}
			String serviceId="queryPrjCodeInfoByCode";
			String xml=callHander(xmlInfo, serviceId);
			FGW_ResultInfoBean rs=MyJaxbUtil.converyToJavaBean(xml, FGW_ResultInfoBean.class);
			return rs;
		}
		
	}
	/**
	 * 上传项目代码办理元数据信息
	 */
	@Override
	public FGW_ResultInfoBean uploadPrjCodeInfo(ProjectCodeBean bean)
			throws Exception {
		if(bean==null || StringUtils.isEmpty(bean.getProjectCode())){
			return checkParam();
		}else{
			String xmlInfo=MyJaxbUtil.convertToXml(bean);
			if(xmlInfo==null){
				return checkParam();
			}
			String serviceId="uploadPrjCodeInfo";
			String xml=callHander(xmlInfo, serviceId);
			FGW_ResultInfoBean rs=MyJaxbUtil.converyToJavaBean(xml, FGW_ResultInfoBean.class);
			return rs;
		}
	}

	
	/**
	 * univs项目发送到前置平台
	 * 
	 */
	@Override
	public ResultInfo sendProListQx(ProjectListBean beans,String path)
			throws Exception {
		// Only the first list element's project code is checked; later elements are sent without
		// that check.
		if(beans==null || beans.getList().size()==0 || StringUtils.isEmpty(beans.getList().get(0).getProjectCode())){
			ResultInfo res=new ResultInfo();
			// Returns a plain ResultInfo, not the FGW wrapper that checkParam builds, because this
			// method's return type is ResultInfo.
			res.setResultCode("2000");
			res.setResultMessage("参数不能为空");
			return res;
		}else{
			String xmlInfo=MyJaxbUtil.convertToXml(beans);
			if(xmlInfo==null){
				ResultInfo res=new ResultInfo();
				res.setResultCode("2000");
				res.setResultMessage("参数不能为空");
				return res;
			}
			
			String serviceId="sendProListQx";
			// Uses the three-argument overload so the target path travels as a second data
			// element.
			String xml=callHander(xmlInfo,path, serviceId);
			ResultInfo rs=MyJaxbUtil.converyToJavaBean(xml, ResultInfo.class);
			return rs;
		}
		
	}
	/**
	 * 调用Handler类
	 * @return 返回数据
	 */
	private String callHander(String xmlData,String path, String serviceId) throws Exception {
		// The payload goes inside CDATA after splitting any "]]>" in it; the path goes in as
		// escaped element text. For example, path "a<b" is sent as "a&lt;b".
		String datas="<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+cdataContent(xmlData)+"]]></field></data>"+
		"<data name=\"path\"><field type=\"string\" length=\"1000\" scale=\"0\">"+escapeText(path)+"</field></data>";
		// 新建参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", datas);
		params.put("serviceId", serviceId);
		// 获取handler
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String serviceName = "BusiDataExchangeTransitServer_FGW";
		// The handler's return string is passed back unchanged for the caller to unmarshal.
		String reData = hander.handlerService(params, serviceName);// 发送至中间平台
		return reData;
	}
	/**
	 * 调用Handler类
	 * @return 返回数据
	 */
	private String callHander(String xmlData, String serviceId) throws Exception {
		String datas="<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+cdataContent(xmlData)+"]]></field></data>";
		// 新建参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", datas);
		params.put("serviceId", serviceId);
		// 获取handler
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String serviceName = "BusiDataExchangeTransitServer_FGW";
		String reData = hander.handlerService(params, serviceName);// 发送至中间平台
		return reData;
	}
	/**
	 * 构造参数为空的错误结果
	 * @return 错误结果
	 */
	private static String cdataContent(String value) {
		// Breaks each "]]>" across two CDATA sections so the text survives wrapping. "a]]>b"
		// becomes "a]]]]><![CDATA[>b", which a parser reads back as "a]]" followed by ">b", giving
		// "a]]>b".
		return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
	}

	private static String escapeText(String value) {
		if (value == null) {
			return null;
		}
		// "&" must be replaced first; otherwise the "&" in "&lt;" would be escaped again. "x<y&z"
		// becomes "x&lt;y&amp;z".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Builds the FGW result holding a ResultInfo with code 2000 and the empty-parameter message.
	 */
	private FGW_ResultInfoBean checkParam(){
		FGW_ResultInfoBean info=new FGW_ResultInfoBean();
		ResultInfo res=new ResultInfo();
		res.setResultCode("2000");
		res.setResultMessage("参数不能为空");
		info.setResultInfo(res);
		return info;
	}
	
	
	
}
