/*
 * Acts as a client for a remote window-business service. Each write method first checks its list.
 * It then puts the list into one field of a new RootBean, marshals that with MyJaxbUtil, sends it
 * through callHander, and reads the ResultInfo out of the RootBean that comes back. The two
 * queries build their own data fragment and go through myCallHander, then unmarshal the reply into
 * their own list bean. Both helpers take the default handler from HandlerFactory and address the
 * service BusiWindowsBusinessInfo. One instance is created lazily and shared.
 */
package com.dalnovex.business.windowsBusinessInfo.impl;

import com.dalnovex.business.windowsBusinessInfo.WindowsBusinessInfo;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.MatterType;
import com.dalnovex.common.transmission.bean.MatterTypeAndMMSMatter;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.RootBean;
import com.dalnovex.common.transmission.bean.WindowInfo;
import com.dalnovex.common.transmission.bean.WindowInfo_MatterType;
import com.dalnovex.common.transmission.bean.Window_Person;
import com.dalnovex.common.transmission.bean.window.MatterInfoListResultBean;
import com.dalnovex.common.transmission.bean.window.MatterTypeInfoListResultBean;
import com.dalnovex.common.transmission.bean.window.SearchMatterTypeInfoParamBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class WindowsBusinessInfoImpl  implements WindowsBusinessInfo{
	
	/**
	 * The single shared instance handed out by getInitWindowsBusinessInfoImpl.
	 */
	private static WindowsBusinessInfoImpl windowsBusinessInfoImpl = null;
	
	/**
	 * Private, so getInitWindowsBusinessInfoImpl is the only way to get an instance.
	 */
	private WindowsBusinessInfoImpl()
	{
	}
	
	
	
	
	/**
	 * Wraps already-marshalled XML as the data parameter and sends it with the operation's
	 * serviceId. It returns the handler's raw reply string, which each write method unmarshals as
	 * a RootBean.
	 */
	private String callHander(String xmlData, String serviceId) throws Exception {
		// The XML sits inside a CDATA section, so the handler carries it as one string field named
		// data.
		String datas = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" + xmlData + "]]></field></data>";
		
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("data", datas);
		params.put("serviceId", serviceId);
		
		/** *********call hander********* */
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		
		
		// The service name is fixed, and the serviceId parameter alone picks the operation on the
		// remote side.
		String serviceName = "BusiWindowsBusinessInfo";
		
		String reData = hander.handlerService(params, serviceName);
		
		
		return reData;
	}
	
	/**
	 * Creates the instance on first use and returns the same object after that.
	 */
	public static WindowsBusinessInfoImpl getInitWindowsBusinessInfoImpl()
	{
		
		if(windowsBusinessInfoImpl == null)
		{
			windowsBusinessInfoImpl = new WindowsBusinessInfoImpl();
		}
		
		
		
		return windowsBusinessInfoImpl;
	}
	
	
	
	/**
	 * 修改窗口人员数据
	 * @param windwoPersons
	 * @return
	 */
	@Override
	public ResultInfo modifyWindows_persons(List<Window_Person> windwoPersons) throws Exception
	{
		
		// A null or empty list returns the checkParam result without any remote call.
		if(windwoPersons == null || windwoPersons.size() == 0)
		{
			return checkParam();
		}else
		{
			// Every entry is checked before anything is sent, so one bad entry rejects the whole
			// batch. StringUtils.isEmpty treats null and "" as empty but lets " " through, and a
			// null element fails with a NullPointerException.
			for(Window_Person bean : windwoPersons)
			{
				if(StringUtils.isEmpty(bean.getWindowid()) || StringUtils.isEmpty(bean.getPersonid()))
				{
					throw new Exception("参数不能为空");
				}
			}
		}
		
		
		// RootBean is used both as the request envelope and as the reply type; here only its
		// person list is filled.
		RootBean rootBean = new RootBean();
		rootBean.setWindow_persons(windwoPersons);
		
		String xmlInfo = MyJaxbUtil.convertToXml(rootBean);
		String serviceId = "modifyWindows_persons";
		
		String xml = callHander(xmlInfo,
				"modifyWindows_persons");
		
		// Only the ResultInfo part of the reply is returned; any other fields of the reply
		// RootBean are dropped.
		ResultInfo rs =  MyJaxbUtil.converyToJavaBean(xml, RootBean.class).getResultInfo();
		
		return rs;
	}
	
	/**
	 * 增加物理窗口和业务类型记录
	 * @param windows
	 * @return
	 */
	@Override
	public ResultInfo addWindowInfo_MatterType(List<WindowInfo_MatterType> windows) throws Exception
	{
		
		if(windows == null || windows.size() == 0)
		{
			return checkParam();
		}else
		{
			// Only windowid is required here; other fields of each entry are sent as given.
			for(WindowInfo_MatterType bean : windows)
			{
				if(StringUtils.isEmpty(bean.getWindowid()))
				{
					throw new Exception("windowsId不能为空");
				}
			}
		}
		
		
		RootBean rootBean = new RootBean();
		rootBean.setWindowInfo_MatterType(windows);
		
		String xmlInfo = MyJaxbUtil.convertToXml(rootBean);
		String serviceId = "addWindowInfo_MatterType";
		
		String xml = callHander(xmlInfo,
				"addWindowInfo_MatterType");
		
		ResultInfo rs =  MyJaxbUtil.converyToJavaBean(xml, RootBean.class).getResultInfo();
		
		return rs;
	}
	
	
	/**
	 * 删除物理窗口和业务类型记录
	 * @param windows
	 * @return
	 */
	@Override
	public ResultInfo delWindowInfo_MatterType(List<WindowInfo_MatterType> windows) throws Exception
	{
		
		// Deletion reuses the same RootBean field as addWindowInfo_MatterType, and only the
		// service id tells the two requests apart.
		if(windows == null || windows.size() == 0)
		{
			return checkParam();
		}else
		{
			for(WindowInfo_MatterType bean : windows)
			{
				if(StringUtils.isEmpty(bean.getWindowid()))
				{
					throw new Exception("windowsId不能为空");
				}
			}
		}
		
		RootBean rootBean = new RootBean();
		rootBean.setWindowInfo_MatterType(windows);
		
		String xmlInfo = MyJaxbUtil.convertToXml(rootBean);
		String serviceId = "delWindowInfo_MatterType";
		
		String xml = callHander(xmlInfo,
				"delWindowInfo_MatterType");
		
		ResultInfo rs =  MyJaxbUtil.converyToJavaBean(xml, RootBean.class).getResultInfo();
		
		return rs;
	}
	
	/**
	 * 增加或者修改窗口信息
	 * @param windows
	 * @return
	 */
	@Override
	public ResultInfo addOrModifyWindowInfos(List<WindowInfo> windows) throws Exception
	{
		
		if(windows == null || windows.size() == 0)
		{
			return checkParam();
		}else
		{
			for(WindowInfo bean : windows)
			{
				if(StringUtils.isEmpty(bean.getWindowid()))
				{
					throw new Exception("windowsId不能为空");
				}
				
				// The id is checked before the name, so an entry missing both is reported as
				// missing windowsId.
				if(StringUtils.isEmpty(bean.getWindowName()))
				{
					throw new Exception("WindowName不能为空");
				}
			}
		}
		
		String serviceId = "addOrModifyWindowInfos";
		RootBean rootBean = new RootBean();
		rootBean.setWindowInfos(windows);
		
		String xmlInfo = MyJaxbUtil.convertToXml(rootBean);
		
		String xml = callHander(xmlInfo,
				"addOrModifyWindowInfos");
		
		ResultInfo rs =  MyJaxbUtil.converyToJavaBean(xml, RootBean.class).getResultInfo();
		
		return rs;
	}
	
	/**
	 * 增加窗口类型和事项数据
	 * @param matters
	 * @return
	 */
	@Override
	public ResultInfo addMatterTypeAndMMSMatters(List<MatterTypeAndMMSMatter> matters) throws Exception
	{
		
		if(matters == null || matters.size() == 0)
		{
			return checkParam();
		}else
		{
			for(MatterTypeAndMMSMatter bean : matters)
			{
				// Only WindowTypeId is required for each entry.
				if(StringUtils.isEmpty(bean.getWindowTypeId()))
				{
					throw new Exception("WindowTypeId不能为空");
				}
			}
		}
		
		String serviceId = "addMatterTypeAndMMSMatters";
		
		RootBean rootBean = new RootBean();
		rootBean.setMatterTypeAndMMSMatters(matters);
		
		String xmlInfo = MyJaxbUtil.convertToXml(rootBean);
		
		String xml = callHander(xmlInfo,
				"addMatterTypeAndMMSMatters");
		
		ResultInfo rs =  MyJaxbUtil.converyToJavaBean(xml, RootBean.class).getResultInfo();
		
		return rs;
	}
	
	
	/**
	 * 删除窗口类型和事项数据
	 * @param matters
	 * @return
	 */
	@Override
	public ResultInfo delMatterTypeAndMMSMatters(List<MatterTypeAndMMSMatter> matters) throws Exception
	{
		
		if(matters == null || matters.size() == 0)
		{
			return checkParam();
		}else
		{
			for(MatterTypeAndMMSMatter bean : matters)
			{
				// Same check as for adding, and deletion differs from adding only in the service
				// id.
				if(StringUtils.isEmpty(bean.getWindowTypeId()))
				{
					throw new Exception("WindowTypeId不能为空");
				}
			}
		}
		
		String serviceId = "delMatterTypeAndMMSMatters";
		
		RootBean rootBean = new RootBean();
		rootBean.setMatterTypeAndMMSMatters(matters);
		
		String xmlInfo = MyJaxbUtil.convertToXml(rootBean);
		
		String xml = callHander(xmlInfo,
				"delMatterTypeAndMMSMatters");
		
		ResultInfo rs =  MyJaxbUtil.converyToJavaBean(xml, RootBean.class).getResultInfo();
		
		return rs;
	}
	
	/**
	 * 增加或者修改窗口类型
	 * @param matterTypes
	 * @return
	 */
	@Override
	public ResultInfo addOrModifyMatterType(List<MatterType> matterTypes) throws Exception
	{
		
		if(matterTypes == null || matterTypes.size() == 0)
		{
			return checkParam();
		}else
		{
			for(MatterType bean : matterTypes)
			{
				// WindowTypeNo is checked before WindowTypeid, so an entry missing both reports
				// WindowTypeNo.
				if(StringUtils.isEmpty(bean.getWindowTypeNo()))
				{
					throw new Exception("WindowTypeNo不能为空");
				}
				
				if(StringUtils.isEmpty(bean.getWindowTypeid()))
				{
					throw new Exception("WindowTypeId不能为空");
				}
			}
		}
		
		String serviceId = "addOrModifyMatterType";
		
		RootBean rootBean = new RootBean();
		rootBean.setMatterTypes(matterTypes);
		
		String xmlInfo = MyJaxbUtil.convertToXml(rootBean);
		
		String xml = callHander(xmlInfo,
				"addOrModifyMatterType");
		
		ResultInfo rs =  MyJaxbUtil.converyToJavaBean(xml, RootBean.class).getResultInfo();
		
		return rs;
	}
	
	
	/**
	 * Builds a new ResultInfo for every call, with code 2001 and a message saying the parameter
	 * cannot be empty, so a caller can change the returned object freely.
	 */
	private ResultInfo checkParam()
	{

		ResultInfo resultInfo = new ResultInfo();
		resultInfo.setResultCode("2001");
		resultInfo.setResultMessage("参数不能为空");
		return resultInfo;
	}




	@Override
	public MatterTypeInfoListResultBean getMatterTypeInfo(SearchMatterTypeInfoParamBean searchMatterTypeInfoParamBean) {
		String serviceId = "getMatterTypeInfo";
		
		String resultInfo = "";
		
		// The whole search bean is marshalled and sent as the data field, with no check of its
		// contents.
		String str = MyJaxbUtil.convertToXml(searchMatterTypeInfoParamBean);
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+ str+ "]]></field></data>");
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data",data.toString());
		params.put("serviceId",serviceId);
		
		// Transport failures are printed and thrown with their cause, instead of handing an
		// empty string to the unmarshaller below.
		try
		{
			// myCallHander takes ready-made params and the explicit service name, unlike
			// callHander, which builds them itself.
			resultInfo = myCallHander(params, "BusiWindowsBusinessInfo");
		}catch(Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		// The reply is unmarshalled straight into the list result bean rather than through
		// RootBean.
		MatterTypeInfoListResultBean matterTypeInfoListResultBean = MyJaxbUtil.converyToJavaBean(resultInfo,MatterTypeInfoListResultBean.class);
		
		return matterTypeInfoListResultBean;
	}




	@Override
	public MatterInfoListResultBean getMatterInfoByTypeNo(String matterTypeNo) {
		
		String serviceId = "getMatterInfoByTypeId";
		
		String resultInfo = "";
		// For example, the number A]]>B is written as A]]]]><![CDATA[>B, which an XML parser reads
		// back as A]]>B.
		StringBuilder data = new StringBuilder();
		// The number goes in raw, any "]]>" split across two sections, under the field name
		// windowMatterNo; a null value is sent as the text null.
		data.append("<data name=\"windowMatterNo\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+  String.valueOf(matterTypeNo).replace("]]>", "]]]]><![CDATA[>") + "]]></field></data>");
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data",data.toString());
		params.put("serviceId",serviceId);
		
		try
		{
			resultInfo = myCallHander(params, "BusiWindowsBusinessInfo");
		}catch(Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		// The reply is unmarshalled directly into the matter list bean.
		MatterInfoListResultBean matterInfoListResultBean = MyJaxbUtil.converyToJavaBean(resultInfo,MatterInfoListResultBean.class);
		
		return matterInfoListResultBean;
	}
	
	/**
	 * Looks up the default handler and sends the given params to the named service, returning the
	 * reply string unchanged; the caller must supply both data and serviceId in params.
	 */
	private String myCallHander(Map<String,Object> params,String serviceName)  throws Exception{
		
		
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		
		return reData;
	}
	
}
