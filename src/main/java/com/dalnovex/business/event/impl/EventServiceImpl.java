/*
 * Builds requests for a remote service dealing with events, matters and papers, and forwards them
 * through a handler obtained from HandlerFactory. Most string query methods first check their
 * required arguments and return "2001" when one is null or empty. They then escape the values and
 * join them into <data name=...><field ...> elements, put that text under "data" with a
 * "serviceId" naming the operation, and pass the map to callHander with the service name
 * "BusiEventServiceImpl". The handler's reply is returned as the result. The paper methods instead
 * serialize a bean to XML, wrap it in CDATA, send it to "BusiEventServiceSubOneImpl" and parse the
 * reply back into a bean, reporting bad input through a ResultInfo on the returned bean.
 */
package com.dalnovex.business.event.impl;

import com.dalnovex.business.event.EventService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.matterMaper.MatterPaperBean;
import com.dalnovex.common.transmission.bean.matterMaper.PaperBean;
import com.dalnovex.common.transmission.bean.matterMaper.PaperListBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.dom4j.io.SAXReader;

/**
 * The class has no instance fields. Its only state is the static eventService reference, so calls
 * on the shared instance cannot affect each other through fields of this class.
 */
public class EventServiceImpl implements EventService{
	
	/**
	 * Public and static, so code outside the class can read or reassign it.
	 * getEventServiceImplInstance fills it on the first call that finds it null and returns the
	 * same object after that.
	 */
	public static EventServiceImpl eventService = null;
	
	/**
	 * Private, so instances come only from getEventServiceImplInstance.
	 */
	private EventServiceImpl(){}
	
	/**
	 * Every request path ends here. The handler is looked up from HandlerFactory under its
	 * defaultHander key on each call, not cached. serviceName selects the remote implementation:
	 * the string queries pass "BusiEventServiceImpl" and the paper methods pass
	 * "BusiEventServiceSubOneImpl". An exception from the lookup or from the call reaches the
	 * caller, since nothing here catches it.
	 */
	private String callHander(Map<String, Object> params,String serviceName) throws Exception {
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}
	
	/**
	 * Escapes the five XML special characters so a value can sit inside a field element as text;
	 * for example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null is returned as null. Because
	 * callers concatenate the result, a null argument appears in the request as the four
	 * characters null.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// The ampersand must be replaced first. Otherwise the entities made by the later
		// replacements would be escaped again, for example "<" -> "&lt;" -> "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * Wraps a value in a CDATA section so that XML markup inside it travels as text. A CDATA
	 * section cannot contain ]]>, so each occurrence is split across two sections: x]]>y becomes
	 * <![CDATA[x]]]]><![CDATA[>y]]>, which an XML parser reads back as x]]>y. String.valueOf turns
	 * null into the text null.
	 */
	private static String cdata(String value) {
		return "<![CDATA[" + String.valueOf(value).replace("]]>", "]]]]><![CDATA[>") + "]]>";
	}
	
	public static EventServiceImpl getEventServiceImplInstance(){
		// Created lazily: the first call constructs the instance and later calls return the stored
		// one, unless the public field has been reassigned.
		if(eventService == null){
			eventService = new EventServiceImpl();
		}
		return eventService;
	}
	
	//	根据工单编号和展示类型查询工单信息queryEventInfoForShow
	public String queryEventInfoForShow(String eventCode, String showType) throws Exception {
		
		// Both arguments are required; a null or empty value returns "2001" without contacting the
		// handler. A value made only of spaces passes this check.
		if(eventCode==null||"".equals(eventCode)
			||showType==null||"".equals(showType)){
			return "2001";
		}
		// Each request parameter becomes one data element holding a single string-typed field. The
		// name attribute, not the Java parameter name, is the key that is sent. The length and
		// scale attributes are the same fixed text for every value, whatever its real length.
		// Values go through escapeXml so that characters such as < or & cannot break the element
		// structure.
		String data="<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventCode)+"</field></data>" +
				"<data name=\"showType\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(showType)+"</field></data>";
		String serviceId = "queryEventInfoForShow";
		// The map carries exactly two entries, the XML text under "data" and the operation name
		// under "serviceId". Both go to the handler together with the service name.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
	
	//  查询工单信息queryEventInfo
	public String queryEventInfo(String eventCode) throws Exception{
		
		// Only eventCode is needed; a null or empty value returns "2001" before any XML is built.
		if(eventCode==null||"".equals(eventCode)){
			return "2001";
		}
		String data="<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventCode)+"</field></data>";
		String serviceId = "queryEventInfo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");

	}

	//  根据工单编号查询相关材料queryEventMaterialListByEventCode
	public String queryEventMaterialListByEventCode(String eventCode, String situatioId) throws Exception{

		// Only eventCode is validated. situatioId is optional and is sent under the name
		// matterSituatioId, so a null value goes out as the text null.
		if(eventCode==null||"".equals(eventCode)){
			return "2001";
		}
		String data="<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventCode)+"</field></data>" +
				"<data name=\"matterSituatioId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(situatioId)+"</field></data>";
		String serviceId = "queryEventMaterialListByEventCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据userId查询工单列表queryEventListByUserId
	public String queryEventListByUserId(String userId) throws Exception{
		
		// userId must be non-null and non-empty, otherwise "2001" is returned.
		if(userId==null||"".equals(userId)){
			return "2001";
		}
		String data="<data name=\"userId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(userId)+"</field></data>";
		String serviceId = "queryEventListByUserId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	/**
	 * 工单列表查询queryEventListByType
	 * condition 查询条件(XML格式)
	 * systemId 应用编号
	 * begin 开始页
	 * count 分页条目
	 */
	public String queryEventListByType(String condition, String systemId, String begin, String count) throws Exception {
		
		// A missing condition becomes the empty string, so the request still contains an empty
		// condition field and no parsing is attempted.
		if(condition==null||"".equals(condition)){
			condition="";
		}else{
			try{
				// The parse result is discarded. Parsing only confirms that the condition is
				// well-formed XML before it is embedded; a DOCTYPE is refused, so no entity is
				// resolved.
				SAXReader reader = new SAXReader();
				reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				reader.read(new StringReader(condition));
				// Unlike the other parameters, the condition is not entity-escaped. Its markup is
				// kept intact inside a CDATA section, so the receiving side gets the original XML
				// text.
				condition = cdata(condition);
			}catch(Exception e){
				// "2002" is returned only here and means the condition did not parse as XML or
				// declared a DOCTYPE, which is different from "2001" for a missing argument.
				return "2002";
			}
		}
		// condition is concatenated as it stands because it is already either empty or a CDATA
		// section. systemId, begin and count are neither validated nor converted to numbers; they
		// travel as strings, and a null one is sent as the text null. begin and count are sent
		// under the names beginPage and countPage.
		String data="<data name=\"condition\"><field type=\"string\" length=\"100\" scale=\"0\">"+condition+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>" +
				"<data name=\"beginPage\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(begin)+"</field></data>"+
				"<data name=\"countPage\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(count)+"</field></data>";
		String serviceId = "queryEventListByType";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
	
	//  获取所有的主题信息getSubjectList
	public String getSubjectList(String subjectId) throws Exception{
		
		// There is no argument check here, so a null subjectId still produces a request whose
		// field holds the text null. The Java parameter is subjectId, but it is sent under the
		// name subjectCode.
		String data="<data name=\"subjectCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(subjectId)+"</field></data>";
		String serviceId = "getSubjectList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");

	}
	
	//  根据主题编码或者ID获取子模块信息getModuleListByCode
	public String getModuleListByCode(String subjectCode, String subjectId) throws Exception{
		
		// Either identifier is enough; "2001" is returned only when both are null or empty. For
		// example, subjectCode "S1" with subjectId null passes, and the request carries S1 plus a
		// subjectId field containing null.
		if((subjectCode==null||"".equals(subjectCode))&&(subjectId==null||"".equals(subjectId))){
			return "2001";
		}
		String data="<data name=\"subjectCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(subjectCode)+"</field></data>" +
				"<data name=\"subjectId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(subjectId)+"</field></data>";
		String serviceId = "getModuleListByCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
	
	//  根据主题编码或者ID获取事项信息getServiceEventListByCode
	public String getServiceEventListByCode(String subjectCode, String subjectId) throws Exception{
		// Uses the same either-or rule as getModuleListByCode; the request differs only in its
		// serviceId.
		if((subjectCode==null||"".equals(subjectCode))&&(subjectId==null||"".equals(subjectId))){
			return "2001";
		}
		String data="<data name=\"subjectCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(subjectCode)+"</field></data>" +
				"<data name=\"subjectId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(subjectId)+"</field></data>";
		String serviceId = "getServiceEventListByCode";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");

	}
	
	//  根据管理机构id查出此机构能协办的事项ID集合getEventListByEntrustDeptId
	public String getEventListByEntrustDeptId(String entrustDeptId, String systemId) throws Exception{
		
		// Only entrustDeptId is required; systemId may be missing.
		if(entrustDeptId==null||"".equals(entrustDeptId)){
			return "2001";
		}
		// entrustDeptId is sent under the name organizationId.
		String data="<data name=\"organizationId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(entrustDeptId)+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>";
		String serviceId = "getEventListByEntrustDeptId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
	
	//  根据受理人ID、管理机构ID， 模块类型 取所有与自己相关的工单getEventListByUserId_TypeId
	public String getEventListByUserId_TypeId(String userId, String entrustDeptId, String systemId)
			throws Exception {
		
		// All three arguments are required; any one that is null or empty returns "2001".
		if(userId==null||"".equals(userId)||entrustDeptId==null||"".equals(entrustDeptId)
				||systemId==null||"".equals(systemId)){
			return "2001";
		}
		String data="<data name=\"userId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(userId)+"</field></data>" +
				"<data name=\"organizationId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(entrustDeptId)+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>";
		String serviceId = "getEventListByUserId_TypeId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据事项type查询事项getMattersByMatterType
	public String getMattersByMatterType(String eventType) throws Exception {
		
		// eventType is required and is the only parameter sent.
		if(eventType==null||"".equals(eventType)){
			return "2001";
		}
		String data="<data name=\"eventType\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventType)+"</field></data>";
		String serviceId = "getMattersByMatterType";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//   根据userId去查询所有的事件种类getEventTypeListById
	public String getEventTypeListById(String userId, String systemId)
			throws Exception {
		
		// userId is required. systemId is optional and is sent even when null.
		if(userId==null||"".equals(userId)){
			return "2001";
		}
		String data="<data name=\"userId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(userId)+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>";
		String serviceId = "getEventTypeListById";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据流程类型ID去查询此流程类型中所有的工单	getEventListByTpId
	public String getEventListByTpId(String eventType, String systemId)
			throws Exception {

		// Both eventType and systemId must be present.
		if(eventType==null||"".equals(eventType)
				||systemId==null||"".equals(systemId)){
			return "2001";
		}
		String data="<data name=\"eventType\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventType)+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>";
		String serviceId = "getEventListByTpId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//获取指定userId，流程类型下的工单信息	getEventListBySomeId
	public String getEventListBySomeId(String userId, String eventType,
			String systemId) throws Exception {
		// All three values are required. The rule matches getEventListByUserId_TypeId, with
		// eventType in place of the organization.
		if(userId==null||"".equals(userId)||eventType==null||"".equals(eventType)
				||systemId==null||"".equals(systemId)){
			return "2001";
		}
		String data="<data name=\"userId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(userId)+"</field></data>" +
				"<data name=\"eventType\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventType)+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>";
		String serviceId = "getEventListBySomeId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
	
	//  查询相关材料	getMatterPaperList
	public String getMatterPaperList(String eventCode, String situationId,String paperType) throws Exception {
		
		// eventCode and situationId are required; paperType is optional and sent as given.
		if(eventCode==null||"".equals(eventCode)
				||situationId==null||"".equals(situationId)){
			return "2001";
		}
		// situationId is sent under the name matterSituatioId, the same spelling
		// queryEventMaterialListByEventCode and getDutyList use.
		String data="<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventCode)+"</field></data>" +
				"<data name=\"matterSituatioId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(situationId)+"</field></data>" +
				"<data name=\"paperType\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(paperType)+"</field></data>";
		String serviceId = "getMatterPaperList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据材料编码或者工单ID获取材料表格信息	getMatterPaperByPaperNo
	public String getMatterPaperByPaperNo(String paperNo, String eventCode)
			throws Exception {
		
		// Only paperNo is checked; eventCode is sent even when null or empty.
		if(paperNo==null||"".equals(paperNo)){
			return "2001";
		}
		String data="<data name=\"paperNo\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(paperNo)+"</field></data>" +
				"<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventCode)+"</field></data>";
		String serviceId = "getMatterPaperByPaperNo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据事件情形表ID主键,查询办理人表dutyId主键,查询表中的信息	getDutyList
	public String getDutyList(String eventCode, String situationId, String dutyId)
					throws Exception {

		// All three identifiers are required.
		if(eventCode==null||"".equals(eventCode)
				||situationId==null||"".equals(situationId)
				||dutyId==null||"".equals(dutyId)){
			return "2001";
		}
		String data="<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventCode)+"</field></data>" +
				"<data name=\"matterSituatioId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(situationId)+"</field></data>" +
				"<data name=\"dutyId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(dutyId)+"</field></data>";
		String serviceId = "getDutyList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");

	}

	//  根据工单ID查询限时配置表中的方案 getMatterLimit
	public String getMatterLimit(String eventCode) throws Exception {
		
		// eventCode is required and is the only parameter sent.
		if(eventCode==null||"".equals(eventCode)){
			return "2001";
		}
		String data="<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventCode)+"</field></data>";
		String serviceId = "getMatterLimit";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据模块id，事项id	获取模块下受理事项信息	getmatterBymId_eId
	public String getmatterBymId_eId(String modelId, String eventId,
			String entrustDeptId) throws Exception {
		
		// Only modelId is checked; eventId and entrustDeptId are optional.
		if(modelId==null||"".equals(modelId)){
			return "2001";
		}
		// modelId is sent as modelId, eventId as serviceEventId and entrustDeptId as
		// organizationId. getMatterByEventIdAndModuleIdAndItemId and getmatterBytId_eId reuse
		// these element names.
		String data="<data name=\"modelId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(modelId)+"</field></data>" +
				"<data name=\"serviceEventId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventId)+"</field></data>" +
				"<data name=\"organizationId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(entrustDeptId)+"</field></data>";
		String serviceId = "getmatterBymId_eId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据系统编号&用户ID查询相关事项
	public String getItemListBySystemId_UserId(String systemId, String userId)
			throws Exception {
		
		// Either systemId or userId is enough; "2001" comes back only when both are missing.
		if((systemId==null||"".equals(systemId))&&(userId==null||"".equals(userId))){
			return "2001";
		}
		// The userId element comes before systemId, the reverse of the argument order.
		String data="<data name=\"userId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(userId)+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>";
		String serviceId = "getItemListBySystemId_UserId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据角色ID & 管理机构ID & 系统ID查询事项ID列表
	public String getEventListByRoleId_EntrustDeptId_SysId(String roleId,
			String entrustDeptId, String systemId) throws Exception {
		
		// roleId, entrustDeptId and systemId are all required; entrustDeptId is sent as
		// organizationId.
		if(roleId==null||"".equals(roleId)||entrustDeptId==null||"".equals(entrustDeptId)
				||systemId==null||"".equals(systemId)){
			return "2001";
		}
		String data="<data name=\"roleId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(roleId)+"</field></data>" +
				"<data name=\"organizationId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(entrustDeptId)+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>";
		String serviceId = "getEventListByRoleId_EntrustDeptId_SysId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据系统类型&角色ID获取管理机构列表信息
	public String getOrgListBySysId_RoleId(String systemId, String roleId)
			throws Exception {
		
		// Either argument is enough, and roleId is written before systemId in the request.
		if((systemId==null||"".equals(systemId))&&(roleId==null||"".equals(roleId))){
			return "2001";
		}
		String data="<data name=\"roleId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(roleId)+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>";
		String serviceId = "getOrgListBySysId_RoleId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  获取指定工单的相关事项的情形列表	getMatterSituationListByEventNo
	public String getMatterSituationListByEventNo(String eventCode)
			throws Exception {

		// eventCode is required; this one-argument form sends no showType element.
		if(eventCode==null||"".equals(eventCode)){
			return "2001";
		}
		String data="<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventCode)+"</field></data>";
		String serviceId = "getMatterSituationListByEventNo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  获取指定工单的相关事项的情形列表	getMatterSituationListByEventNo
	//  tempId表示模板的id
	public String getMatterSituationListByEventNo(String eventCode, String tempId)
			throws Exception {
		
		// Only eventCode is required. This overload shares its serviceId with the one-argument
		// form, so the two requests differ only by the extra showType element.
		if(eventCode==null||"".equals(eventCode)){
			return "2001";
		}
		// tempId is sent under the name showType, the same name queryEventInfoForShow uses for its
		// display type.
		String data="<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventCode)+"</field></data>"+
				"<data name=\"showType\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(tempId)+"</field></data>";
		String serviceId = "getMatterSituationListByEventNo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据模块ID和事项ID获取管理机构信息	getEntrustDeptByEventIdAndModuleId
	public String getEntrustDeptByEventIdAndModuleId(String eventId,
			String moduleId) throws Exception {
		
		// Both identifiers are required.
		if(eventId==null||"".equals(eventId)||moduleId==null||"".equals(moduleId)){
			return "2001";
		}
		// moduleId is written first as modelId, followed by eventId as serviceEventId, the reverse
		// of the argument order.
		String data="<data name=\"modelId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(moduleId)+"</field></data>" +
				"<data name=\"serviceEventId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventId)+"</field></data>";
		String serviceId = "getEntrustDeptByEventIdAndModuleId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据模块ID、事项ID、管理机构ID获取事项信息	getMatterByEventIdAndModuleIdAndItemId
	public String getMatterByEventIdAndModuleIdAndItemId(String eventId,
			String moduleId, String itemId) throws Exception {
		
		// All three arguments are required.
		if(eventId==null||"".equals(eventId)||moduleId==null||"".equals(moduleId)
				||itemId==null||"".equals(itemId)){
			return "2001";
		}
		// itemId is sent under the name organizationId.
		String data="<data name=\"serviceEventId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventId)+"</field></data>" +
				"<data name=\"modelId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(moduleId)+"</field></data>" +
				"<data name=\"organizationId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(itemId)+"</field></data>";
		String serviceId = "getMatterByEventIdAndModuleIdAndItemId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  根据事件情形的ID查询相关的材料信息	getSituationPaperBySituationId
	public String getSituationPaperBySituationId(String situationId,
			String situationId2) throws Exception {
		
		// Both arguments are required.
		if(situationId==null||"".equals(situationId)||situationId2==null||"".equals(situationId2)){
			return "2001";
		}
		// situationId2 is sent under the name condition. Here it is escaped text, not the
		// CDATA-wrapped XML that queryEventListByType sends under that name.
		String data="<data name=\"matterSituatioId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(situationId)+"</field></data>" +
				"<data name=\"condition\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(situationId2)+"</field></data>";
		String serviceId = "getSituationPaperBySituationId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}

	//  获取受理机构信息	getEntrustDeptList
	public String getEntrustDeptList() throws Exception {
		
		// Takes no arguments, so the map holds only serviceId and has no data entry at all.
		String serviceId = "getEntrustDeptList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
	
	//  根据主题编码或者主题ID获取受理机构 	getEntrustDeptByModuleNoOrModuleId
	public String getEntrustDeptByModuleNoOrModuleId(String subjectCode,
			String subjectId) throws Exception {
		
		// Either argument is enough. Using isEmpty after the null check gives the same result as
		// the "".equals tests used elsewhere.
		if((subjectCode==null||subjectCode.isEmpty())&&(subjectId==null||subjectId.isEmpty())){
			return "2001";
		}
		String data="<data name=\"subjectCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(subjectCode)+"</field></data>" +
				"<data name=\"subjectId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(subjectId)+"</field></data>";
		String serviceId = "getEntrustDeptByModuleNoOrModuleId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
			
//	根据subjectNo，moduleNo，eventNo查询事项	getMatterBySubjectNoAndModuleNoAndEventNo
	public String getMatterBySubjectNoAndModuleNoAndEventNo(String subjectNo,
			String moduleNo, String eventNo) throws Exception {
		
		// Only null is rejected here: empty strings pass and are sent as empty fields. Most other
		// methods in this class reject empty values as well.
		if(subjectNo==null||moduleNo==null||eventNo==null){
			return "2001";
		}
		// subjectNo, moduleNo and eventNo are sent as subjectCode, moduleCode and eventCode.
		String data="<data name=\"subjectCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(subjectNo)+"</field></data>" +
				"<data name=\"moduleCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(moduleNo)+"</field></data>" +
				"<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(eventNo)+"</field></data>";
		String serviceId = "getMatterBySubjectNoAndModuleNoAndEventNo";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
	
	//	查询所有事项根据URL返回的字段showType来区分是否可用	queryMatterInfoAllList
	public String queryMatterInfoAllList(String url_enable) throws Exception {
		
		// There is no check: url_enable is sent under the name showType whatever its value, and
		// null goes out as the text null.
		String serviceId = "queryMatterInfoAllList";
		String data="<data name=\"showType\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(url_enable)+"</field></data>";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
	
	//	新增材料
	public PaperBean andPaper(PaperBean paperBean) throws Exception{
		// Input errors are reported inside the returned bean, not as a string code. A null
		// argument yields a new PaperBean whose ResultInfo carries code "2000" and a message that
		// the parameter must not be empty.
		ResultInfo resultInfo = new ResultInfo();
		if(paperBean == null){
			paperBean = new PaperBean();
			resultInfo.setResultCode("2000");
			resultInfo.setResultMessage("参数不能为空");
			paperBean.setResultInfo(resultInfo);
			return paperBean;
		}
		String serviceId = "andPaper";
		// MyJaxbUtil serializes the whole bean, and cdata wraps the result. Its XML therefore
		// travels as one text value in a data element named data, not split into separate fields.
		String xmlInfo=MyJaxbUtil.convertToXml(paperBean);
		String data="<data name=\"data\"><field type=\"string\" length=\"100\" scale=\"0\">"+cdata(xmlInfo)+"</field></data>";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		// Paper operations go to "BusiEventServiceSubOneImpl" instead of "BusiEventServiceImpl".
		// The reply is parsed back into a PaperBean instead of being returned as a string.
		String xml =  callHander(params,"BusiEventServiceSubOneImpl");
		PaperBean rs = MyJaxbUtil.converyToJavaBean(xml, PaperBean.class);
		return rs;
	}
	
	//	查询材料
	public PaperListBean queryPaper(PaperBean paperBean) throws Exception {
		// Handles null the same way as andPaper, but puts the error on a new PaperListBean, the
		// type this method returns.
		ResultInfo resultInfo = new ResultInfo();
		if(paperBean == null){
			PaperListBean listBean = new PaperListBean();
			resultInfo.setResultCode("2000");
			resultInfo.setResultMessage("参数不能为空");
			listBean.setResultInfo(resultInfo);
			return listBean;
		}
		String serviceId = "queryPaper";
		String xmlInfo=MyJaxbUtil.convertToXml(paperBean);
		String data="<data name=\"data\"><field type=\"string\" length=\"100\" scale=\"0\">"+cdata(xmlInfo)+"</field></data>";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		String xml =  callHander(params,"BusiEventServiceSubOneImpl");
		// The reply is parsed as a PaperListBean, so a single bean goes out and a list bean comes
		// back.
		PaperListBean rs = MyJaxbUtil.converyToJavaBean(xml, PaperListBean.class);
		return rs;
	}
	
	//	修改事项中的材料
	public MatterPaperBean modfiyMatterPaper(MatterPaperBean paperBean)
			throws Exception {
		// checkBean returns null when the bean passes and an error bean otherwise. A non-null
		// result is returned as it stands and no request is sent.
		MatterPaperBean _bean = checkBean(paperBean);
		if(_bean != null){
			return _bean;
		}
		// Modification also needs the record id. This check runs after checkBean, so a bean
		// missing both paperId and id reports the paperId error first.
		if(StringUtils.isEmpty(paperBean.getId())){
			ResultInfo resultInfo = new ResultInfo();
			resultInfo.setResultCode("2000");
			resultInfo.setResultMessage("事项材料id参数不能为空");
			// The error is written onto the caller's own bean, which is then returned.
			paperBean.setResultInfo(resultInfo);
			return paperBean;
		}
		String serviceId = "modfiyMatterPaper";
		String xmlInfo=MyJaxbUtil.convertToXml(paperBean);
		String data="<data name=\"data\"><field type=\"string\" length=\"100\" scale=\"0\">"+cdata(xmlInfo)+"</field></data>";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		String xml =  callHander(params,"BusiEventServiceSubOneImpl");
		MatterPaperBean rs = MyJaxbUtil.converyToJavaBean(xml, MatterPaperBean.class);
		return rs;
	}

	//	在事项中添加材料
	public MatterPaperBean addMatterPaper(MatterPaperBean paperBean)
			throws Exception {
		// Adding applies only the checkBean rules; unlike modfiyMatterPaper, it does not require
		// id.
		MatterPaperBean _bean = checkBean(paperBean);
		if(_bean != null){
			return _bean;
		}
		String serviceId = "addMatterPaper";
		String xmlInfo=MyJaxbUtil.convertToXml(paperBean);
		String data="<data name=\"data\"><field type=\"string\" length=\"100\" scale=\"0\">"+cdata(xmlInfo)+"</field></data>";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		String xml =  callHander(params,"BusiEventServiceSubOneImpl");
		MatterPaperBean rs = MyJaxbUtil.converyToJavaBean(xml, MatterPaperBean.class);
		return rs;
	}
	
	/**
	 * Validates a MatterPaperBean before it is sent. The checks run in the order paperId, paperNo,
	 * matterId, matterNo and stop at the first failure, each setting code "2000" with a message
	 * naming that field. StringUtils.isEmpty treats null and "" as empty but not " ". For example,
	 * paperId "P1" with paperNo "" returns the paperNo error without looking at matterId. On
	 * failure the bean that was passed in is modified and returned.
	 */
	private MatterPaperBean checkBean(MatterPaperBean paperBean){
		ResultInfo resultInfo = new ResultInfo();
		if(paperBean == null){
			// A null argument gets a new bean so that there is an object to carry the ResultInfo.
			paperBean = new MatterPaperBean();
			resultInfo.setResultCode("2000");
			resultInfo.setResultMessage("参数不能为空");
			paperBean.setResultInfo(resultInfo);
			return paperBean;
		}
		if(StringUtils.isEmpty(paperBean.getPaperId())){
			resultInfo.setResultCode("2000");
			resultInfo.setResultMessage("材料paperId不能为空");
			paperBean.setResultInfo(resultInfo);
			return paperBean;
		}
		if(StringUtils.isEmpty(paperBean.getPaperNo())){
			resultInfo.setResultCode("2000");
			resultInfo.setResultMessage("材料编号paperNo不能为空");
			paperBean.setResultInfo(resultInfo);
			return paperBean;
		}
		if(StringUtils.isEmpty(paperBean.getMatterId())){
			resultInfo.setResultCode("2000");
			resultInfo.setResultMessage("事项matterId不能为空");
			paperBean.setResultInfo(resultInfo);
			return paperBean;
		}
		if(StringUtils.isEmpty(paperBean.getMatterNo())){
			resultInfo.setResultCode("2000");
			resultInfo.setResultMessage("事项编号matterNo不能为空");
			paperBean.setResultInfo(resultInfo);
			return paperBean;
		}
			
		// null is the success signal that both callers test for.
		return null;
	}

//	根据主题编号或者主题id获取事项信息	getmatterBytId_eId
	public String getmatterBytId_eId(String topicNo, String modelNo,
			String entrustDeptId) throws Exception{
		
		// Only topicNo is required; modelNo and entrustDeptId are optional.
		if(topicNo==null||"".equals(topicNo)){
			return "2001";
		}
		// Uses the element names of getmatterBymId_eId: modelNo goes out as modelId, topicNo as
		// serviceEventId and entrustDeptId as organizationId.
		String data="<data name=\"modelId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(modelNo)+"</field></data>" +
				"<data name=\"serviceEventId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(topicNo)+"</field></data>" +
				"<data name=\"organizationId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(entrustDeptId)+"</field></data>";
		String serviceId = "getmatterBytId_eId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
	
	//	 根据管理机构id查询事项列表(微信)	getEventListByEntrustDeptIdForWECHAT
	public String getEventListByEntrustDeptIdForWECHAT(String entrustDeptId,String systemId)
			throws Exception{
		
		// The validation and the request body match getEventListByEntrustDeptId; only the
		// serviceId differs.
		if(entrustDeptId==null||"".equals(entrustDeptId)){
			return "2001";
		}
		String data="<data name=\"organizationId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(entrustDeptId)+"</field></data>" +
				"<data name=\"systemId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(systemId)+"</field></data>";
		String serviceId = "getEventListByEntrustDeptIdForWECHAT";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params,"BusiEventServiceImpl");
	}
}
