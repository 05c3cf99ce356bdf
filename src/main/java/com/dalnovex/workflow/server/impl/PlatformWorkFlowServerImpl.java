/*
 * Wraps one workflow engine connection (WorkflowServer) behind the PlatformWorkFlowServer
 * interface as a lazily created singleton, and turns platform calls into engine calls. The start
 * and complete methods wrap each business value in an XML envelope and pass it as a "_taskRequest"
 * task variable keyed by task id. They set the "acceptResult" instance variable, call the engine,
 * then hand the result to a CooperateEventProcessServiceThread. Flow template ids are read from
 * MMS_MODULE_EVENT_FLOW by getWorkFLowId, while matter, route, handler and calendar data come from
 * other tables through DBUtil connections. Most methods build an XML record with setLogInfoParam
 * and start a BusiInterFaceLogServiceThread to write it, often from a finally block so failed
 * calls are recorded too.
 */
package com.dalnovex.workflow.server.impl;

import com.dalnovex.business.log.thread.BusiInterFaceLogServiceThread;
import com.dalnovex.util.DBUtil;
import com.dalnovex.util.ServiceUtil;
import com.dalnovex.workflow.dto.MatterInfo;
import com.dalnovex.workflow.dto.MatterRoute;
import com.dalnovex.workflow.dto.NextTaskInfo;
import com.dalnovex.workflow.dto.WorkFlowInstanceInfo;
import com.dalnovex.workflow.dto.WorkFlowItemInfo;
import com.dalnovex.workflow.exception.PlatformWorkFlowException;
import com.dalnovex.workflow.server.PlatformWorkFlowServer;
import com.dalnovex.workflow.util.CooperateEventProcessServiceThread;
import com.dalnovex.workflow.util.WorkFlowUtil;
import com.digitalchina.dcflexwork.model.instance.InstanceInfo;
import com.digitalchina.dcflexwork.model.processdefinition.ProcessDefinitionInfo;
import com.digitalchina.dcflexwork.model.workitem.WorkItemInfo;
import com.digitalchina.workflow.server.TaskInfo;
import com.digitalchina.workflow.server.VariableInfo;
import com.digitalchina.workflow.server.WorkflowServer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.joda.time.DateTime;

/**
 * The engine handle in server is set once by the private constructor and shared by every call. The
 * start and complete methods are synchronized on the singleton, so only one of them runs at a
 * time; the query, transfer and lifecycle methods are not synchronized.
 */
public class PlatformWorkFlowServerImpl implements PlatformWorkFlowServer {

	/**
	 * 服务接口名称
	 */
	private static final String serviceInterFaceName = "PlatformWorkFlowServer";

	/**
	 * 底层工作流中间件实例
	 */
	private WorkflowServer server = null;

	/**
	 * 本实例的唯一实例
	 */
	private static PlatformWorkFlowServerImpl pserver = null;

	private Logger log = Logger.getLogger(this.getClass());
	
	/**
	 * Only forces creation of the singleton, which obtains the engine through WorkFlowUtil; any
	 * failure is printed rather than rethrown.
	 */
	public static void main(String[] args) {
		try{
			getPlatformWorkFlowServerInstance();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Runs the start path end to end with fixed module, event and topic codes and returns the new
	 * process id, or "" after printing any exception.
	 */
	public String testStart(){
		
		try{
			PlatformWorkFlowServerImpl platformWorkFlowServer = getPlatformWorkFlowServerInstance();
			// Calls the four-argument overload (moduleCode, eventCode, var, topicName) with a null
			// var, so the engine picks first tasks without extra variables.
			List<NextTaskInfo> nextList = platformWorkFlowServer.getFristEventTasksNo("01", "04",null,"05");
			Map<String, Object> map = new HashMap<String, Object>();
			Map<String,String> varmap = new HashMap<String,String>();
			Document document = DocumentHelper.createDocument();
			String rootname = "businessInfo";
			Element root = document.addElement(rootname);
			Element business = root.addElement("Business");
			Element baseData = root.addElement("baseData");
			Element materials = root.addElement("materials");
			Element material = null;
			Map<String,String> nextUserMap = new HashMap<String,String>();
			for (NextTaskInfo nextTaskInfo : nextList) {
				// Every first task id maps to the same serialized businessInfo document;
				// startCooperateEventProcess later nests this text as escaped character data
				// inside its own envelope.
				varmap.put(nextTaskInfo.getNextTaskNo(), document.asXML());
				// Each first task is given the same fixed handler string.
				nextUserMap.put(nextTaskInfo.getNextTaskNo(), "ROOT,2578689b-f42d-4761-8f18-fbb915ed924f");
			}
			// Resolves to the seven-argument overload: varmap is buisVar, "" is userId, the new
			// HashMap is variableMap and "05" is topicName. variableMap must be mutable because
			// that overload writes acceptResult into it.
			String pid = platformWorkFlowServer.startCooperateEventProcess("01", "02", "", varmap, "",new HashMap<String,String>(),"05");
			System.out.println("pid->"+pid);
			return pid;
		}catch(Exception e){
			e.printStackTrace();
			return "";
		}
	}
	/**
	 * 本实例的构造方法，私有的，禁止外部直接创建实例
	 * 
	 * @throws PlatformWorkFlowException
	 */
	private PlatformWorkFlowServerImpl() throws PlatformWorkFlowException {
		// The engine is fetched once here. If the fetch fails, the exception leaves the
		// constructor, pserver stays null, and the next getPlatformWorkFlowServerInstance call
		// tries again.
		WorkFlowUtil util = new WorkFlowUtil();
		try {
			server = util.getWorkFlowServer();
		} catch (PlatformWorkFlowException e) {
			throw e;
		}
	}

	/**
	 * 本实例的唯一实例获取方法
	 * 
	 * @return 本实例的唯一实例
	 * @throws PlatformWorkFlowException
	 */
	public static synchronized PlatformWorkFlowServerImpl getPlatformWorkFlowServerInstance()
			throws PlatformWorkFlowException {
		// Because the method is static synchronized, the null check and the assignment happen
		// atomically, so racing threads still build only one instance.
		if (pserver == null) {
			pserver = new PlatformWorkFlowServerImpl();
		}
		return pserver;
	}

	@Deprecated
	private String instantiateWorkflowSetUser(String initiator,
			String templateName, Map<?, ?> map, String firstTaskUser)
			throws PlatformWorkFlowException {
		// Passes the arguments straight to the four-argument engine overload. Values are not
		// wrapped in an envelope, nothing is logged and no cooperate-event thread is started.
		return server.instantiateWorkflow(initiator, templateName, map,
				firstTaskUser);
	}

	/**
	 * 用于协同事务启动协同流程，按照模块编号，事件编号找出对应的流程定义实例，作为该部分业务的流程实例
	 * 然后将协同流程相关信息进行设置 儿返回该协同事务的流程编号便于其他模块在流程启动期间传递数据的操作
	 * 注：仅用于协同事务流程启动，因为该部分业务无特殊意义所以我们讲按照业务编号与用户编号与启动流程
	 * 
	 * @param moduleCode
	 *            String 模块编号
	 * @param eventCode
	 *            String 事件编号
	 * @param xml
	 *            String 发送参数
	 * @param var
	 *            Map<String,String> 业务数据
	 * @param userId
	 *            String 用户ID
	 * @return String 返回流程编号
	 */
	@Override
	public synchronized String startCooperateEventProcess(String moduleCode,
			String eventCode, String xml, Map<String, String> var, String userId)
			throws PlatformWorkFlowException {
		
		// Only acceptResult, set to "1", goes into the instance variables for this overload;
		// callers cannot add others here.
		Map<String, String> map = new HashMap<String, String>();
		String pid = null;
		// 协同事件流程里面的acceptResult一开始为1
		map.put("acceptResult", "1");
		// Keys of var are task ids. Each key becomes one entry in varMap, which is the
		// task-variable argument of instantiateWorkflow.
		Set<String> varKey = var.keySet();
		// 因为流程引擎接口,第一个参数是流程实例变量，第二个参数是任务变量
		Map<String, List<VariableInfo>> varMap = new HashMap<String, List<VariableInfo>>();
		List<VariableInfo> varList = new ArrayList<VariableInfo>();
		// isException, responseParam and consumeTime feed the log record written in finally;
		// consumeTime is never measured and stays "0".
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		// Built before the try so the finally block can still log the request when the template
		// lookup or engine call fails.
		String requestParams = "模块code:" + moduleCode + ";事件code:" + eventCode + ";" + xml
				+ ";用户id:" + userId;
		// Holds only the value of the last key iterated. With several keys the choice follows
		// HashMap iteration order, and that value is what the cooperate-event thread receives.
		String varValue = "";
		// Ends up pointing at the envelope of the last key. If var is empty it stays null, and the
		// log then records the text "null" in its place.
		Element docRoot = null;
		
		try {
			Document document = null;
			// 构造形如<xmlmessages>业务数据</xmlmessages>的XML

			for (String key : varKey) {
				// A new list for each key, so every task id owns a separate one-element list and
				// no list is shared between keys.
				varList = new ArrayList<VariableInfo>();
				document = DocumentHelper.createDocument();
				// This overload alone uses a single "xmlmessages" root with the value as its
				// direct text. For example, value a<b becomes <xmlmessages>a&lt;b</xmlmessages>,
				// because dom4j escapes text when serializing.
				docRoot = document.addElement("xmlmessages");
				varValue = var.get(key);
				docRoot.addText(var.get(key));
				// The engine receives each value as one variable named "_taskRequest" of type
				// "string" whose content is the full serialized envelope, including the XML
				// declaration.
				varList.add(new VariableInfo("_taskRequest", "string", document
						.asXML()));
				varMap.put(key, varList);
			}
			// 用于获取对应的发版
			String flowId = getWorkFLowId(moduleCode, eventCode);
			System.out.println(flowId);
			System.out.println("===>>>" + varMap);
			// Initiator is empty, instance variables are map, task variables are varMap, and the
			// last argument is an empty next-handler map, so the engine chooses handlers itself.
			pid = server.instantiateWorkflow("", flowId, map, varMap,
					new HashMap());

			// 为该流程实例构建协同事件相关属性
			CooperateEventProcessServiceThread t = new CooperateEventProcessServiceThread();
			t.setParamsXML(pid, xml, varValue);
			t.start();
			responseParam = pid;
		} catch (Exception e) {
			// Records the failure for the finally-block log before wrapping it. The log therefore
			// carries the message while the caller gets a PlatformWorkFlowException.
			isException = "1";
			responseParam = e.getMessage();
			log.error("启动流程异常", e);
			System.out.println("------------------------------------------------------启动流程异常");
			throw new PlatformWorkFlowException(e);
		}finally{
			// The envelope is appended in finally, so both success and failure records include the
			// last XML built, or null.
			requestParams = requestParams + ";" + (docRoot == null ? null : docRoot.asXML());
			// The log thread starts on every path, including after the catch has thrown; the
			// rethrown exception still propagates once finally completes.
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "startCooperateEventProcess", requestParams,
					responseParam, consumeTime, isException));
			bs.start();
		}
		return pid;
	}

	/**
	 * Behaves like the five-argument version, except that the envelope is xmlmessage/xml and the
	 * template lookup also matches topicName against the itemNO column.
	 */
	@Override
	public synchronized String startCooperateEventProcess(String moduleCode,
			String eventCode, String xml, Map<String, String> var,
			String userId, String topicName) throws PlatformWorkFlowException {
		Map<String, String> map = new HashMap<String, String>();
		String pid = null;
		// 协同事件流程里面的acceptResult一开始为1
		map.put("acceptResult", "1");
		Set<String> varKey = var.keySet();
		// 因为流程引擎接口,第一个参数是流程实例变量，第二个参数是任务变量
		Map<String, List<VariableInfo>> varMap = new HashMap<String, List<VariableInfo>>();
		List<VariableInfo> varList = new ArrayList<VariableInfo>();
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "模块code:" + moduleCode + ";事件code:" + eventCode + ";" + xml
				+ ";用户id:" + userId;
		String varValue = "";
		Element docRoot = null;

		try {
			Document document = null;
			// 构造形如<xmlmessage><xml>业务数据</xml></xmlmessage>的XML

			for (String key : varKey) {
				varList = new ArrayList<VariableInfo>();
				document = DocumentHelper.createDocument();
				// The outer element is created first and docRoot is then moved to the inner "xml"
				// child. The text therefore lands inside <xmlmessage><xml>…</xml></xmlmessage>,
				// and the log later records only the inner element.
				docRoot = document.addElement("xmlmessage");
				docRoot = docRoot.addElement("xml");
				varValue = var.get(key);
				docRoot.addText(var.get(key));
				varList.add(new VariableInfo("_taskRequest", "string", document
						.asXML()));
				varMap.put(key, varList);
			}
			// 用于获取对应的发版
			String flowId = getWorkFLowId(moduleCode, eventCode, topicName);
			System.out.println(flowId);
			pid = server.instantiateWorkflow("", flowId, map, varMap,
					new HashMap());

			// 为该流程实例构建协同事件相关属性
			CooperateEventProcessServiceThread t = new CooperateEventProcessServiceThread();
			t.setParamsXML(pid, xml, varValue);
			t.start();
			responseParam = pid;
		} catch (Exception e) {
			isException = "1";
			responseParam = e.getMessage();
			log.error("启动流程异常", e);
			throw new PlatformWorkFlowException(e);
		} finally {
			// Same logging as the five-argument version, but docRoot here is the inner xml
			// element, so the log shows <xml>value</xml> without the outer wrapper.
			requestParams = requestParams + ";" + (docRoot == null ? null : docRoot.asXML());
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "startCooperateEventProcess", requestParams,
					responseParam, consumeTime, isException));
			bs.start();
		}
		return pid;
	}

	/**
	 * Here the caller supplies the instance variables. Their map is changed in place: any
	 * acceptResult already in it is overwritten with "1". A null variableMap or buisVar throws
	 * NullPointerException before the try block, so nothing is logged.
	 */
	@Override
	public synchronized String startCooperateEventProcess(String moduleCode,
			String eventCode, String xml, Map<String, String> buisVar,
			String userId, Map<String, String> variableMap)
			throws PlatformWorkFlowException {

		String pid = null;
		// 协同事件流程里面的acceptResult一开始为1
		variableMap.put("acceptResult", "1");
		Set<String> varKey = buisVar.keySet();
		// 因为流程引擎接口,第一个参数是流程实例变量，第二个参数是任务变量
		Map<String, List<VariableInfo>> varMap = new HashMap<String, List<VariableInfo>>();
		List<VariableInfo> varList = new ArrayList<VariableInfo>();
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		// The request text uses full-width colons and ends with ";" so the envelope XML and the
		// two JSON blobs can be appended directly.
		String requestParams = "模块code：" + moduleCode + ";事件code：" + eventCode + ";" + xml
				+ ";用户id：" + userId + ";";
		Element docRoot = null;
		String buisVarValue = "";

		try {
			Document document = null;
			// 构造形如<xmlmessage><xml>业务数据</xml></xmlmessage>的XML

			for (String key : varKey) {
				varList = new ArrayList<VariableInfo>();
				document = DocumentHelper.createDocument();
				docRoot = document.addElement("xmlmessage");
				docRoot = docRoot.addElement("xml");
				buisVarValue = buisVar.get(key);
				docRoot.addText(buisVar.get(key));
				varList.add(new VariableInfo("_taskRequest", "string", document
						.asXML()));
				varMap.put(key, varList);
			}
			// 用于获取对应的发版
			String flowId = getWorkFLowId(moduleCode, eventCode);
			// Passes the caller's variableMap, now holding acceptResult "1", as the instance
			// variables.
			pid = server.instantiateWorkflow("", flowId, variableMap, varMap,
					new HashMap());

			// 为该流程实例构建协同事件相关属性
			CooperateEventProcessServiceThread t = new CooperateEventProcessServiceThread();
			t.setParamsXML(pid, xml, buisVarValue);
			t.start();
			responseParam = pid;
			// The JSON of both maps is appended only after the engine call and thread start
			// succeed. A failed call logs only the base request text.
			ObjectMapper objectMapper = new ObjectMapper();
			String param = objectMapper.writeValueAsString(variableMap);
			String param1 = objectMapper.writeValueAsString(buisVar);
			// Example: with buisVar {t1=v} and variableMap {} the text ends
			// "…;<xml>v</xml>;{"acceptResult":"1"};{"t1":"v"}".
			requestParams = requestParams + (docRoot == null ? null : docRoot.asXML()) + ";" + param + ";" + param1;

		} catch (Exception e) {
			isException = "1";
			responseParam = e.getMessage();
			log.error("启动流程异常", e);
			throw new PlatformWorkFlowException(e);
		} finally {
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "startCooperateEventProcess", requestParams,
					responseParam, consumeTime, isException));
			bs.start();
		}

		return pid;
	}

	/**
	 * variable:用于设置启动流程是流程实例的变量，key是任务id value是形如 <xmlmessage><xml><
	 * par><key></key><value></value></par></xml></xmlmessage> buisVar：
	 * 用于设置流程实例的业务变量，key是任务id value是形如 <xmlmessage><xml><
	 * par><key></key><value></value></par></xml></xmlmessage>
	 **/
	@Override
	public synchronized String startCooperateEventProcess(String moduleCode,
			String eventCode, String xml, Map<String, String> buisVar,
			String userId, Map<String, String> variableMap, String topicName)
			throws PlatformWorkFlowException {

		// Combines the caller-supplied instance variables of the six-argument version with the
		// topic-aware template lookup. variableMap is changed in place in the same way.
		String pid = null;
		// 协同事件流程里面的acceptResult一开始为1
		variableMap.put("acceptResult", "1");
		Set<String> varKey = buisVar.keySet();
		// 因为流程引擎接口,第一个参数是流程实例变量，第二个参数是任务变量
		Map<String, List<VariableInfo>> varMap = new HashMap<String, List<VariableInfo>>();
		List<VariableInfo> varList = new ArrayList<VariableInfo>();
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "模块code：" + moduleCode + ";事件code：" + eventCode + ";" + xml
				+ ";用户id：" + userId + ";";
		Element docRoot = null;
		String buisVarValue = "";

		try {
			Document document = null;
			// 构造形如<xmlmessage><xml>业务数据</xml></xmlmessage>的XML

			for (String key : varKey) {
				varList = new ArrayList<VariableInfo>();
				document = DocumentHelper.createDocument();
				docRoot = document.addElement("xmlmessage");
				docRoot = docRoot.addElement("xml");
				buisVarValue = buisVar.get(key);
				docRoot.addText(buisVar.get(key));
				varList.add(new VariableInfo("_taskRequest", "string", document
						.asXML()));
				varMap.put(key, varList);
			}
			// 用于获取对应的发版
			String flowId = getWorkFLowId(moduleCode, eventCode, topicName);
			pid = server.instantiateWorkflow("", flowId, variableMap, varMap,
					new HashMap());

			// 为该流程实例构建协同事件相关属性
			CooperateEventProcessServiceThread t = new CooperateEventProcessServiceThread();
			t.setParamsXML(pid, xml, buisVarValue);
			t.start();
			responseParam = pid;
			ObjectMapper objectMapper = new ObjectMapper();
			String param = objectMapper.writeValueAsString(variableMap);
			String param1 = objectMapper.writeValueAsString(buisVar);
			// Same log content as the six-argument version, but with labels in front of the two
			// JSON blobs.
			requestParams = requestParams + (docRoot == null ? null : docRoot.asXML()) + ";variableMap值：" + param
					+ ";buisVarMapz值：" + param1;

		} catch (Exception e) {
			isException = "1";
			responseParam = e.getMessage();
			log.error("启动流程异常", e);
			throw new PlatformWorkFlowException(e);
		} catch (Throwable e) {
			e.printStackTrace();
			isException = "1";
			throw e;
		} finally {
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "startCooperateEventProcess", requestParams,
					responseParam, consumeTime, isException));
			bs.start();
		}

		return pid;
	}

	/**
	 * 根据模块编号和事件编号，查询相应的流程版本Id
	 * 
	 * @param moduleCode
	 *            模块编号
	 * @param eventCode
	 *            事件编号
	 * @return flowId 流程版本Id
	 * @throws PlatformWorkFlowException
	 */
	private String getWorkFLowId(String moduleCode, String eventCode)
			throws PlatformWorkFlowException {

		// Opens its own connection for each call and closes it in finally, so no connection is
		// shared between lookups.
		Connection con = null;
		String flowId = "";

		try {
			con = DBUtil.getConnection();
			// The statement is a single read, and the connection is closed without a commit.
			con.setAutoCommit(false);
			// 获取流程版本Id
			String sql = "select flowId from MMS_MODULE_EVENT_FLOW where moduleNo=? and eventNo=?";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, moduleCode);
			ps.setString(2, eventCode);
			ResultSet rs = ps.executeQuery();
			// Thrown inside the try, so the generic catch below wraps it. Callers therefore
			// receive a PlatformWorkFlowException whose cause is this one.
			if (!rs.next()) {
				throw new PlatformWorkFlowException("找不到对应的流程模板，模块CODE："
						+ moduleCode + "事件CODE：" + eventCode);
			}
			// Only the first matching row is used when several match. A NULL flowId column is
			// returned as null rather than rejected.
			flowId = rs.getString("flowId");

		} catch (SQLException e) {
			log.error("获取流程模板异常", e);
			throw new PlatformWorkFlowException(e);
		} catch (Exception e) {
			log.error("获取流程模板异常", e);
			throw new PlatformWorkFlowException(e);
		} finally {
			// An exception from close replaces any exception already leaving the try block.
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				throw new PlatformWorkFlowException(e);
			}
		}

		return flowId;
	}

	/**
	 * Same as the two-key lookup, with a third equality on itemNO. The not-found message still
	 * names only the module and event codes.
	 */
	private String getWorkFLowId(String moduleCode, String eventCode,
			String topicName) throws PlatformWorkFlowException {
		Connection con = null;
		String flowId = "";

		try {
			con = DBUtil.getConnection();
			con.setAutoCommit(false);
			// 获取流程版本Id
			String sql = "select flowId from MMS_MODULE_EVENT_FLOW where moduleNo=? and eventNo=? and itemNO=?";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setString(1, moduleCode);
			ps.setString(2, eventCode);
			ps.setString(3, topicName);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				throw new PlatformWorkFlowException("找不到对应的流程模板，模块CODE："
						+ moduleCode + "事件CODE：" + eventCode);
			}
			flowId = rs.getString("flowId");

		} catch (SQLException e) {
			log.error("获取流程模板异常", e);
			throw new PlatformWorkFlowException(e);
		} catch (Exception e) {
			log.error("获取流程模板异常", e);
			throw new PlatformWorkFlowException(e);
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				throw new PlatformWorkFlowException(e);
			}
		}

		return flowId;
	}

	/**
	 * 返回某人的待办任务变量 xml为：userID por deptID DEPT// 用户的行政部门编号
	 * DEPTALL//用户的行政部门编号列表 DEVICE//用户的设备编号 GROUP// 用户组的ID值 PERSON// 用户的名字
	 * POST//用户的岗位编号 POSTALL//用户的岗位编号列表 READMANAGE//用户的读权限管理信任列表 USER//
	 * 用户ID
	 * 
	 * @see com.dalnovex.workflow.server.PlatformWorkFlowServer#getUserWorkitemList
	 *      (java.lang.String, java.lang.String)
	 */
	@Override
	public List<WorkFlowItemInfo> getUserWorkitemList(String user, String ywhj)
			throws PlatformWorkFlowException {
		
		// Appears as the method name in each log record written by this method.
		final String METHODNAME = "getUserWorkitemList";
		
		List<WorkFlowItemInfo> newlist = new ArrayList<WorkFlowItemInfo>();
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "用户信息：" + user+";ywhj:"+ywhj;
		try {

			// The engine receives ywhj as its second argument, null as the third and an empty map
			// as options. Each returned WorkItemInfo is wrapped one-to-one in WorkFlowItemInfo,
			// keeping the engine's order.
			List<WorkItemInfo> list = server.getUserWorkItemListWithParam(user,
					ywhj, null, new HashMap());
			WorkFlowItemInfo wfi = null;
			for (WorkItemInfo workItemInfo : list) {
				wfi = new WorkFlowItemInfo(workItemInfo);
				newlist.add(wfi);
			}
			ObjectMapper objectMapper = new ObjectMapper();
			responseParam = objectMapper.writeValueAsString(newlist);
		} catch (Exception e) {
			isException = "1";
			responseParam = e.getMessage();
			throw new PlatformWorkFlowException();
		} finally {
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, METHODNAME, requestParams,
					responseParam, consumeTime, isException));
			bs.start();
		}
		return newlist;
	}

	/*
	 * (非 Javadoc) <p>Title: completeTask</p> <p>Description: 完成任务</p>
	 * 
	 * @param taskId 任务ID
	 * 
	 * @param userId用户ID
	 * 
	 * @param xml 用户自行填写的数据，用于执行异常分支的条件判断，如：
	 * <nodes><node><noderesult></noderesult></node></nodes>
	 * 
	 * @param varMap 用于填充的业务数据，流程引擎中作为变量使用，供业务流程和异常条件 判断使用，其中key：任务id号
	 * 
	 * @throws PlatformWorkFlowException
	 * 
	 * @see com.digitalchina.workflow.server.WorkflowServer#executeToken()
	 */
	@Override
	public synchronized void completeTask(String taskId, String userId,
			String xml, Map<String, String> varMap)
			throws PlatformWorkFlowException {
		
		// Appears as the method name in each log record, shared by all three completeTask
		// overloads.
		final String METHODNAME = "completeTask";
		
		System.out.println("-------------------------------------------调用完成方法1");
		log.info("-------------------------------------------调用完成方法1");
		Map<String, String> map = new HashMap<String, String>();
		Set<String> varKey = varMap.keySet();
		Map<String, List<VariableInfo>> newvarMap = new HashMap<String, List<VariableInfo>>();
		List<VariableInfo> varList = new ArrayList<VariableInfo>();
		Element docRoot = null;
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "任务id："+taskId+";用户id："+userId+";"+xml+";";		
		System.out.println("-------------------------------------------------------请求参数1"+requestParams);
		log.info("-------------------------------------------------------请求参数1"+requestParams);
		try {
			Document document1 = DocumentHelper.parseText(xml);
			Element root = document1.getRootElement();
			// The xml argument must parse as XML; its root's "node" children carry the result that
			// drives branching. Unparseable text raises DocumentException, which is caught below
			// and wrapped.
			Iterator it = root.elementIterator("node");
			String acceptResult = null;
			// Each node overwrites acceptResult, so the last node wins. For example, noderesult 2
			// then noderesult 3 gives "3". With no node elements the map stays empty and the
			// engine gets no acceptResult.
			while (it.hasNext()) {
				Element element = (Element) it.next();
				// elementTextTrim returns null when a node has no noderesult child, and that null
				// is then stored as acceptResult.
				acceptResult = element.elementTextTrim("noderesult");
				// 协同事件流程里面的acceptResult
				map.put("acceptResult", acceptResult);
			}
			Document document = null;
			// 构造形如<xmlmessage><xml>业务数据</xml></xmlmessage>的XML

			String varMapValue = "";
			for (String key : varKey) {
				varList = new ArrayList<VariableInfo>();
				document = DocumentHelper.createDocument();
				docRoot = document.addElement("xmlmessage");
				docRoot = docRoot.addElement("xml");
				varMapValue = varMap.get(key);
				docRoot.addText(varMap.get(key));
				varList.add(new VariableInfo("_taskRequest", "string", document
						.asXML()));
				newvarMap.put(key, varList);
			}
			// Completes the task: instance variables come from the parsed result, task variables
			// come from the envelopes, and an empty map is passed for next handlers.
			server.executeToken(taskId, userId, map, newvarMap, new HashMap<String, String>());
			ObjectMapper objectMapper = new ObjectMapper();
			// Appended only after executeToken succeeds, so a failed completion logs the request
			// without the business map.
			requestParams = requestParams + objectMapper.writeValueAsString(varMap);
			CooperateEventProcessServiceThread t = new CooperateEventProcessServiceThread();
			// The thread receives no instance id (""), the raw xml, and the value of the last key
			// iterated.
			t.setParamsXML("", xml, varMapValue);
			t.start();
		} catch (DocumentException e1) {
			System.out
					.println("-------------------------------------------------------异常啦1!");
			log.info("-------------------------------------------------------异常啦1!");
			isException = "1";
			responseParam = e1.getMessage();
			throw new PlatformWorkFlowException(e1);
		} catch (Exception e) {
			System.out
					.println("-------------------------------------------------------异常啦1!");
			log.info("-------------------------------------------------------异常啦1!");
			isException = "1";
			responseParam = e.getMessage();
			throw new PlatformWorkFlowException(e);
		} finally {

			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, METHODNAME, requestParams, responseParam,
					consumeTime, isException));
			bs.start();

		}

	}

	@Override
	public synchronized void completeTask(String taskId, String userId,
			String xml, Map<String, String> buisMap,
			Map<String, String> variableMap) throws PlatformWorkFlowException {
	
		// Differs from the first completeTask in that the caller's variableMap becomes the
		// instance variables and gets acceptResult written into it.
		final String METHODNAME = "completeTask";
		
		System.out.println("-------------------------------------------调用完成方法2");
		log.info("-------------------------------------------调用完成方法2");
		// A null variableMap is replaced by a fresh map, so parsed results still reach the engine.
		// A non-null map is changed in place and the caller sees acceptResult afterwards.
		if (variableMap == null)
			variableMap = new HashMap<String, String>();
		Set<String> varKey = buisMap.keySet();
		Map<String, List<VariableInfo>> newvarMap = new HashMap<String, List<VariableInfo>>();
		List<VariableInfo> varList = new ArrayList<VariableInfo>();
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "任务id："+taskId+";用户id："+userId+";"+xml+";";	
		System.out.println("-------------------------------------------------------请求参数2"+requestParams);
		log.info("-------------------------------------------------------请求参数2"+requestParams);
		
		try {
			// A null buisMap fails earlier at keySet, outside the try, so that case is not logged.
			Document document1 = DocumentHelper.parseText(xml);
			Element root = document1.getRootElement();
			Iterator it = root.elementIterator("node");
			String acceptResult = null;
			while (it.hasNext()) {
				Element element = (Element) it.next();
				// As in the first overload, the last node's trimmed noderesult overwrites any
				// acceptResult already in variableMap, including one supplied by the caller.
				acceptResult = element.elementTextTrim("noderesult");
				// 协同事件流程里面的Variable
				variableMap.put("acceptResult", acceptResult);
			}
			// 构造形如<xmlmessage><xml>业务数据</xml></xmlmessage>的XML
			Document document = null;
			Element docRoot = null;
			String buisMapValue = "";
			for (String key : varKey) {
				varList = new ArrayList<VariableInfo>();
				document = DocumentHelper.createDocument();
				docRoot = document.addElement("xmlmessage");
				docRoot = docRoot.addElement("xml");
				buisMapValue = buisMap.get(key);
				docRoot.addText(buisMap.get(key));
				varList.add(new VariableInfo("_taskRequest", "string", document
						.asXML()));
				newvarMap.put(key, varList);
			}
			// The next-handler argument is an empty map here; only the six-argument overload
			// passes handlers through.
			server
					.executeToken(taskId, userId, variableMap, newvarMap,
							new HashMap<String, String>());
			ObjectMapper objectMapper = new ObjectMapper();
			requestParams = requestParams + objectMapper.writeValueAsString(buisMap);
			requestParams = requestParams + objectMapper.writeValueAsString(variableMap);
			CooperateEventProcessServiceThread t = new CooperateEventProcessServiceThread();
			// 构造出来的事件
			t.setParamsXML("", xml, buisMapValue);
			t.start();
		} catch (DocumentException e1) {
			System.out
					.println("-------------------------------------------------------异常啦2!");
			log.info("-------------------------------------------------------异常啦2!");
			isException = "1";
			responseParam = e1.getMessage();
			throw new PlatformWorkFlowException(e1);
		} catch (Exception e) {
			System.out
					.println("-------------------------------------------------------异常啦2!");
			log.info("-------------------------------------------------------异常啦2!");
			isException = "1";
			responseParam = e.getMessage();
			throw new PlatformWorkFlowException(e);
		} finally {
			
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, METHODNAME, requestParams, responseParam,
					consumeTime, isException));
			bs.start();
		}

	}

	@Override
	public synchronized void completeTask(String taskId, String userId,
			String xml, Map<String, String> buisMap,
			Map<String, String> variableMap, Map<String, String> userMap)
			throws PlatformWorkFlowException {
		
		// Same as the five-argument completeTask, except that userMap reaches the engine unchanged
		// as the next-handler argument.
		final String METHODNAME = "completeTask";
		
		System.out.println("-------------------------------------------调用完成方法3");
		log.info("-------------------------------------------调用完成方法3");
		if (variableMap == null)
			variableMap = new HashMap<String, String>();
		Set<String> varKey = buisMap.keySet();
		Map<String, List<VariableInfo>> newvarMap = new HashMap<String, List<VariableInfo>>();
		List<VariableInfo> varList = new ArrayList<VariableInfo>();
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "任务id："+taskId+";用户id："+userId+";"+xml+";";	
		System.out.println("-------------------------------------------------------请求参数3"+requestParams);
		log.info("-------------------------------------------------------请求参数3"+requestParams);
		
		try {
			Document document1 = DocumentHelper.parseText(xml);
			Element root = document1.getRootElement();
			Iterator it = root.elementIterator("node");
			String acceptResult = null;
			while (it.hasNext()) {
				Element element = (Element) it.next();
				acceptResult = element.elementTextTrim("noderesult");
				// 协同事件流程里面的Variable
				variableMap.put("acceptResult", acceptResult);
			}
			// 构造形如<xmlmessage><xml>业务数据</xml></xmlmessage>的XML
			Document document = null;
			Element docRoot = null;
			String buisMapValue = "";
			for (String key : varKey) {
				varList = new ArrayList<VariableInfo>();
				document = DocumentHelper.createDocument();
				docRoot = document.addElement("xmlmessage");
				docRoot = docRoot.addElement("xml");
				buisMapValue = buisMap.get(key);
				docRoot.addText(buisMap.get(key));
				varList.add(new VariableInfo("_taskRequest", "string", document
						.asXML()));
				newvarMap.put(key, varList);
			}
			// userMap is passed as given, including null, with no check in this method.
			server.executeToken(taskId, userId, variableMap, newvarMap, userMap);
			ObjectMapper objectMapper = new ObjectMapper();
			requestParams = requestParams + objectMapper.writeValueAsString(buisMap);
			requestParams = requestParams + objectMapper.writeValueAsString(variableMap);

			CooperateEventProcessServiceThread t = new CooperateEventProcessServiceThread();
			// 构造出来的事件
			t.setParamsXML("", xml, buisMapValue);
			t.start();
		} catch (DocumentException e1) {
			System.out
					.println("-------------------------------------------------------异常啦3!");
			log.info("-------------------------------------------------------异常啦3!");
			isException = "1";
			responseParam = e1.getMessage();
			throw new PlatformWorkFlowException(e1);
		} catch (Exception e) {
			System.out
					.println("-------------------------------------------------------异常啦3!");
			log.info("-------------------------------------------------------异常啦3!");
			isException = "1";
			responseParam = e.getMessage();
			throw new PlatformWorkFlowException(e);
		} finally {

			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, METHODNAME, requestParams, responseParam,
					consumeTime, isException));
			bs.start();
		}

	}

	/*
	 * (非 Javadoc) <p>Title: setWorkitemToUser</p> <p>Description: 任务转办
	 * </p>
	 * 
	 * @param taskId 任务ID
	 * 
	 * @param m_touser要转办给指定用户
	 * 
	 * @param m_fromuser转办人
	 * 
	 * @throws PlatformWorkFlowException
	 * 
	 * @see com.dalnovex.workflow.server.PlatformWorkFlowServer#setWorkitemToUser(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public void setWorkitemToUser(String taskId, String m_touser,
			String m_fromuser) throws PlatformWorkFlowException {
		// Forwards directly to the engine with no validation and no interface log record.
		server.setWorkitemToUser(taskId, m_touser, m_fromuser);
	}

	/**
	 * p>Title: getNextTasksList</p> 根据当前的任务ID查询下一流转任务表及基本信息
	 * 
	 * @param taskId
	 *            任务编号
	 * @return List<NextTaskInfo> 返回list of 下一流转任务表
	 */
	@Override
	public List<NextTaskInfo> getNextEventTasksNo(String taskId) {
		// Converts each next task the engine reports for taskId into a NextTaskInfo. Nothing is
		// logged and no instance variables are changed first.
		List<NextTaskInfo> list = new ArrayList<NextTaskInfo>();
		List<TaskInfo> nextTasklist = server.getNextTasksList(taskId);
		NextTaskInfo task = null;
		for (TaskInfo taskInfo : nextTasklist) {
			task = new NextTaskInfo();
			// The event number is copied only when "_taskYwbh" is non-empty; otherwise eventNo is
			// left unset on the result.
			String eventCode = taskInfo.getTaskVar("_taskYwbh");
			task.setNodeName(taskInfo.getName());
			if (eventCode != null && !"".equals(eventCode)) {
				task.setEventNo(eventCode);
			}
			task.setTimeLimit(taskInfo.getTimeLimitString());
			task.setNextTaskNo(taskInfo.getTaskId());
			String assignee = taskInfo.getAssignee();
			// The handler is the text between the first "POST(" and the next ")". For example,
			// assignee "x,POST(P1),y" gives "P1". A null assignee throws NullPointerException, and
			// a "POST(" with no later ")" makes substring throw.
			int idx = assignee.indexOf("POST(");
			if (idx >= 0) {
				String post = assignee.substring(idx + 5, assignee.indexOf(")",
						idx + 5));
				task.setHandler(post);
			}
			list.add(task);
		}
		return list;
	}

	/**
	 * p>Title: getFristTasksNo</p> 获取协同事件下的第一个执行节点的任务ID
	 * 
	 * @param moduleCode
	 *            模块编号
	 * @param eventCode
	 *            事件编号
	 * @return List<NextTaskInfo> 流程节点任务列表
	 */
	@Override
	public List<NextTaskInfo> getFristEventTasksNo(String moduleCode,
			String eventCode) throws PlatformWorkFlowException {
		// Looks up the template and returns its first tasks without a handler. Errors from the
		// lookup propagate unchanged.
		List<NextTaskInfo> list = new ArrayList<NextTaskInfo>();
		String flowId = null;
		try {
			flowId = getWorkFLowId(moduleCode, eventCode);
		} catch (PlatformWorkFlowException e) {
			throw e;
		}
		System.out.println("flowId:" + flowId);
		// The engine picks first tasks from the template alone; the var-taking overloads pass
		// variables that can influence this.
		List<TaskInfo> nextTasklist = server.getFirstTasks(flowId);

		NextTaskInfo task = null;
		for (TaskInfo taskInfo : nextTasklist) {
			task = new NextTaskInfo();
			String eventNo = taskInfo.getTaskVar("_taskYwbh");
			if (eventNo != null && !"".equals(eventNo)) {
				task.setEventNo(eventNo);
			}
			task.setTimeLimit(taskInfo.getTimeLimitString());
			task.setNodeName(taskInfo.getName());
			task.setNextTaskNo(taskInfo.getTaskId());
			list.add(task);
		}
		return list;

	}

	/**
	 * Same as the two-argument version but with the topic-aware lookup; the fields are set in a
	 * different order with the same values.
	 */
	@Override
	public List<NextTaskInfo> getFristEventTasksNo(String moduleCode,
			String eventCode, String topicName) throws PlatformWorkFlowException {
		List<NextTaskInfo> list = new ArrayList<NextTaskInfo>();
		String flowId = null;
		try {
			flowId = getWorkFLowId(moduleCode, eventCode, topicName);
		} catch (PlatformWorkFlowException e) {
			throw e;
		}
		System.out
				.println("getFristEventTasksNo(moduleCode,eventCode,topicName)获取流程模块Id:"
						+ flowId);
		List<TaskInfo> nextTasklist = server.getFirstTasks(flowId);

		NextTaskInfo task = null;
		for (TaskInfo taskInfo : nextTasklist) {
			task = new NextTaskInfo();
			String eventNo = taskInfo.getTaskVar("_taskYwbh");
			if (eventNo != null && !"".equals(eventNo)) {
				task.setEventNo(eventNo);
			}
			task.setTimeLimit(taskInfo.getTimeLimitString());
			task.setNextTaskNo(taskInfo.getTaskId());
			task.setNodeName(taskInfo.getName());
			list.add(task);
		}
		return list;
	}

	/**
	 * p>Title: suspendInstance</p> 暂停流程实例
	 * 
	 * @param instanceID
	 *            流程实例id
	 * @throws PlatformWorkFlowException
	 *             平台异常
	 */
	@Override
	public void suspendInstance(String instanceID)
			throws PlatformWorkFlowException {
		// The lifecycle methods below forward straight to the engine with the instance id and
		// write no interface log.
		server.suspendInstance(instanceID);
	}

	/** 恢复暂停的流程实例 */
	@Override
	public void resumeInstance(String instanceID)
			throws PlatformWorkFlowException {
		server.resumeInstance(instanceID);

	}

	/** 结束流程实例 */
	@Override
	public void endInstance(String instanceID) throws PlatformWorkFlowException {
		server.endInstance(instanceID);
	}

	@Override
	public void deleteInstance(String instanceID)
			throws PlatformWorkFlowException {
		server.deleteInstance(instanceID);
	}

	@Override
	public List<WorkFlowItemInfo> getUserWorkItemListWithParam(String userId,
			String instanceId, Map<String, String> mapParam)
			throws PlatformWorkFlowException {
		// Rejects a null or empty userId before touching the engine; instanceId and mapParam are
		// passed through unchecked.
		List<WorkFlowItemInfo> list = new ArrayList<WorkFlowItemInfo>();
		if (userId == null || "".equals(userId)) {
			throw new PlatformWorkFlowException("用户ID不能为空");
		}
		List<WorkItemInfo> WorkItemInfoList = server
				.getUserWorkItemListWithParam(userId, instanceId, mapParam);
		WorkFlowItemInfo info = null;
		for (WorkItemInfo workItemInfo : WorkItemInfoList) {
			info = new WorkFlowItemInfo(workItemInfo);
			list.add(info);
		}
		return list;
	}

	@Override
	public List<WorkFlowItemInfo> getUserDoneWorkItemListWithParam(
			String userId, Map<String, String> mapParam)
			throws PlatformWorkFlowException {
		List<WorkFlowItemInfo> list = new ArrayList<WorkFlowItemInfo>();
		// No validation of userId; engine results are wrapped one-to-one in the engine's order.
		for (WorkItemInfo workItemInfo : server.getUserDoneWorkItemListWithParam(
				userId, mapParam)) {
			list.add(new WorkFlowItemInfo(workItemInfo));
		}
		return list;
	}

	@Override
	public void setInstanceVariable(String instanceId, String variableName,
			Object variableValue) throws PlatformWorkFlowException {
		Map<String, String> map = new HashMap<String, String>();
		// The value is stored as its String.valueOf text, so a null value becomes the string
		// "null" and numbers become their decimal text.
		map.put(variableName, String.valueOf(variableValue));
		server.setInstanceVariables(instanceId, map);
	}

	@Override
	public Object getInstanceVariable(String instanceId, String variableName)
			throws PlatformWorkFlowException {
		return server.getInstanceVariable(instanceId, variableName);
	}

	@Override
	public List<NextTaskInfo> getNextEventTasksNo(String taskId, String conds) {
		// When conds is given it is written as acceptResult on the task's instance before next
		// tasks are computed, so conditional transitions are evaluated against it. That order must
		// be kept.
		List<NextTaskInfo> list = new ArrayList<NextTaskInfo>();
		List<TaskInfo> nextTasklist = null;
		Map<String, String> map = new HashMap<String, String>();
		// A null or empty conds leaves the instance variables untouched and returns the routes as
		// they stand.
		if (conds != null && !"".equals(conds)) {
			map.put("acceptResult", conds);
			WorkItemInfo wi = server.getWorkitemInfoByID(taskId);
			String pid = String.valueOf(wi.getInstanceid());
			// The instance id comes from the work item's getInstanceid, converted with
			// String.valueOf.
			server.setInstanceVariables(pid, map);
		}
		// Results are mapped like the one-argument version, including the POST( handler extraction
		// and its failure cases.
		nextTasklist = server.getNextTasksList(taskId);
		NextTaskInfo task = null;
		for (TaskInfo taskInfo : nextTasklist) {
			task = new NextTaskInfo();
			String eventCode = taskInfo.getTaskVar("_taskYwbh");
			if (eventCode != null && !"".equals(eventCode)) {
				task.setEventNo(eventCode);
			}
			task.setNodeName(taskInfo.getName());
			task.setNextTaskNo(taskInfo.getTaskId());
			task.setTimeLimit(taskInfo.getTimeLimitString());
			String assignee = taskInfo.getAssignee();
			int idx = assignee.indexOf("POST(");
			if (idx >= 0) {
				String post = assignee.substring(idx + 5, assignee.indexOf(")",
						idx + 5));
				task.setHandler(post);
			}
			list.add(task);
		}

		
		// Logging happens after the work rather than in a finally block. If an engine call throws,
		// the call is not logged at all.
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "任务id："+taskId+";"+conds;	

		// A serialization failure is only printed; the log record is still written with an empty
		// response.
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			responseParam = objectMapper.writeValueAsString(list);
		} catch (Exception e) {
			e.printStackTrace();

		}
		BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
		bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "getNextEventTasksNo", requestParams, responseParam,
				consumeTime, isException));
		bs.start();

		return list;
	}

	@Override
	public List<NextTaskInfo> getFristEventTasksNo(String moduleCode,
			String eventCode, Map<String, String> var)
			throws PlatformWorkFlowException {
		// Like the two-argument version, except that var is forwarded to the engine's first-task
		// query, and the request and result are logged as JSON.
		List<NextTaskInfo> list = new ArrayList<NextTaskInfo>();
		String flowId = null;
		try {
			flowId = getWorkFLowId(moduleCode, eventCode);
		} catch (PlatformWorkFlowException e) {
			throw e;
		}

		// The engine receives var as is, including null.
		List<TaskInfo> nextTasklist = server.getFirstTasks(flowId, var);
		NextTaskInfo task = null;
		for (TaskInfo taskInfo : nextTasklist) {
			task = new NextTaskInfo();
			String eventNo = taskInfo.getTaskVar("_taskYwbh");
			if (eventNo != null && !"".equals(eventNo)) {
				task.setEventNo(eventNo);
			}
			task.setTimeLimit(taskInfo.getTimeLimitString());
			task.setNodeName(taskInfo.getName());
			task.setNextTaskNo(taskInfo.getTaskId());
			list.add(task);
		}
		
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "模块code："+moduleCode+";事件code:"+eventCode+";";	

		try {
			ObjectMapper objectMapper = new ObjectMapper();
			responseParam = objectMapper.writeValueAsString(list);
			// A null var serializes as the text null, so the log still gets a value.
			requestParams += objectMapper.writeValueAsString(var);
		} catch (Exception e) {
			e.printStackTrace();

		}
		BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
		bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "getFristEventTasksNo", requestParams, responseParam,
				consumeTime, isException));
		bs.start();
		return list;
	}

	@Override
	public List<NextTaskInfo> getFristEventTasksNo(String moduleCode,
			String eventCode, Map<String, String> var, String topicName)
			throws PlatformWorkFlowException {
		List<NextTaskInfo> list = new ArrayList<NextTaskInfo>();
		String flowId = null;
		try {
			flowId = getWorkFLowId(moduleCode, eventCode, topicName);
		} catch (PlatformWorkFlowException e) {
			throw e;
		}

		List<TaskInfo> nextTasklist = server.getFirstTasks(flowId, var);
		NextTaskInfo task = null;
		for (TaskInfo taskInfo : nextTasklist) {
			task = new NextTaskInfo();
			String eventNo = taskInfo.getTaskVar("_taskYwbh");
			if (eventNo != null && !"".equals(eventNo)) {
				task.setEventNo(eventNo);
			}
			task.setTimeLimit(taskInfo.getTimeLimitString());
			task.setNextTaskNo(taskInfo.getTaskId());
			task.setNodeName(taskInfo.getName());
			list.add(task);
		}
		
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "模块code："+moduleCode+";事件code:"+eventCode+";";	

		try {
			ObjectMapper objectMapper = new ObjectMapper();
			responseParam = objectMapper.writeValueAsString(list);
			requestParams += objectMapper.writeValueAsString(var);
		} catch (Exception e) {
			e.printStackTrace();

		}
		BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
		bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "getFristEventTasksNo", requestParams, responseParam,
				consumeTime, isException));
		bs.start();
		return list;
	}

	/**
	 * Title: queryNextTaskInfoByCon Description: 接受平台信息参数， 返回出符合平台的任务信息
	 * 
	 * @param moduleCode
	 *            模块编号
	 * @param eventCode
	 *            事件编号
	 * @return List<MatterInfo> 返回list of 本地平台服务
	 */
	@Override
	@Deprecated
	public List<MatterInfo> queryNextTaskInfoByCon(String taskId,
			String moduleCode, String eventCode, String deptId)
			throws PlatformWorkFlowException {
		// Works in two modes. With a null or empty taskId it resolves the template itself and
		// starts from its first tasks; otherwise it starts from the engine's next tasks after
		// taskId. Both modes then map "_taskYwbh" numbers to matters and their routes.
		List<MatterInfo> list = new ArrayList<MatterInfo>();
		Connection con = null;
		
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "模块code："+moduleCode+";事件code:"+eventCode+";机构id："+deptId;	
		
		try {
			con = DBUtil.getConnection();
			con.setAutoCommit(false);
			List<TaskInfo> nextTasklist = null;
			String sql = null;
			ResultSet rs = null;
			PreparedStatement ps = null;
			// "".equals is evaluated first and is null-safe, so a null taskId also takes the
			// first-task branch.
			if ("".equals(taskId) || taskId == null) {
				String flowId = null;
				// 获取流程版本Id
				sql = "select flowId from MMS_MODULE_EVENT_FLOW where moduleNo=? and eventNo=?";
				ps = con.prepareStatement(sql);
				ps.setString(1, moduleCode);
				ps.setString(2, eventCode);
				rs = ps.executeQuery();
				if (!rs.next()) {
					throw new PlatformWorkFlowException("查询流程模板异常，模块CODE："
							+ moduleCode + "事件CODE：" + eventCode);
				}
				flowId = rs.getString("flowId");
				if (flowId == null || "".equals(flowId)) {
					throw new PlatformWorkFlowException("找不到流程模板，模块CODE："
							+ moduleCode + "事件CODE：" + eventCode);
				}
				// Repeats getWorkFLowId's query inline on the same connection, and additionally
				// rejects a row whose flowId is null or empty.
				nextTasklist = server.getFirstTasks(flowId);
			} else {
				nextTasklist = server.getNextTasksList(taskId);
			}

			// Builds a "(?,?,…)" list with one placeholder per event number. For example, tasks
			// with "M1,M2" and "M3" give "(?,?,?)" with parameters M1, M2, M3.
			StringBuilder sqlCon = new StringBuilder("(");
			List<String> inParams = new ArrayList<String>();
			String eventNo = null;
			String[] eventNoArr = null;
			// 获取业务事件编号
			for (TaskInfo taskInfo : nextTasklist) {
				eventNo = taskInfo.getTaskVar("_taskYwbh");
				if (eventNo == null) {
					continue;
				}
				// A value may hold several comma-separated numbers. Tasks without the variable are
				// skipped, but an empty value still contributes one empty-string parameter.
				eventNoArr = eventNo.split(",");
				for (String eventNoStr : eventNoArr) {
					sqlCon.append("?,");
					inParams.add(eventNoStr);
				}
			}
			// If no task carried "_taskYwbh", no matter query runs and an empty list is returned
			// and logged as "[]".
			if (!inParams.isEmpty()) {
				// Drops the trailing comma left by the last "?," before closing the parenthesis.
				sqlCon.deleteCharAt(sqlCon.length() - 1);
				sqlCon.append(")");
				sql = "select m.id,m.name,m.no,m.entrust_dept from mms_matter_available m where m.no in "
						+ sqlCon;
				// The optional department filter follows the IN list, so its parameter index is
				// one past the last event number.
				if (deptId != null && !"".equals(deptId)) {
					sql += " and m.entrust_dept = ?";
				}
				ps = con.prepareStatement(sql);
				int paramIndex = 1;
				for (String inParam : inParams) {
					ps.setString(paramIndex++, inParam);
				}
				if (deptId != null && !"".equals(deptId)) {
					// paramIndex already points just past the IN parameters, matching where the
					// department placeholder was appended.
					ps.setString(paramIndex, deptId);
				}
				rs = ps.executeQuery();
				MatterInfo matterInfo = null;
				// The builders are reused to collect the matter numbers actually found, and these
				// drive the route query.
				sqlCon = new StringBuilder("(");
				inParams = new ArrayList<String>();
				while (rs.next()) {
					matterInfo = new MatterInfo();
					matterInfo.setMatterId(rs.getString("id"));
					matterInfo.setMatterDept(rs.getString("entrust_dept"));
					sqlCon.append("?,");
					inParams.add(rs.getString("no"));
					matterInfo.setMatterNo(rs.getString("no"));
					matterInfo.setMatterName(rs.getString("name"));
					list.add(matterInfo);
				}
				// 没有匹配的事项时不再查询路线
				if (list.isEmpty()) {
					// Returning here still runs finally, which logs with an empty response and
					// closes the connection.
					return list;
				}
				sqlCon.deleteCharAt(sqlCon.length() - 1);
				sqlCon.append(")");
				sql = "select MatterNo,RouteName,RouteKey,RouteType from mms_matter_route mr where mr.matterno in"
						+ sqlCon.toString();
				ps = con.prepareStatement(sql);
				paramIndex = 1;
				for (String inParam : inParams) {
					ps.setString(paramIndex++, inParam);
				}
				rs = ps.executeQuery();
				// Groups route rows by matter number so each MatterInfo gets all of its routes in
				// one list.
				Map<String, List<MatterRoute>> routeMap = new HashMap<String, List<MatterRoute>>();
				String matterCode = null;
				List<MatterRoute> routeList = null;
				MatterRoute route = null;
				while (rs.next()) {
					matterCode = rs.getString("MatterNo");
					// The first row for a matter creates its list; later rows append to the same
					// list, and the repeated put stores the same reference.
					if (routeMap.containsKey(matterCode)) {
						routeList = routeMap.get(matterCode);
					} else {
						routeList = new ArrayList<MatterRoute>();
					}
					route = new MatterRoute();
					route.setMatterNo(matterCode);
					route.setRouteKey(rs.getString("RouteKey"));
					route.setRouteName(rs.getString("RouteName"));
					route.setRouteType(rs.getString("RouteType"));
					routeList.add(route);
					routeMap.put(matterCode, routeList);
				}
				for (MatterInfo matter : list) {
					// A matter with no route rows gets a null route list, not an empty one.
					routeList = routeMap.get(matter.getMatterNo());
					matter.setRouteList(routeList);
				}
			}
				
			ObjectMapper objectMapper = new ObjectMapper();
				
			responseParam = objectMapper.writeValueAsString(list);
		} catch (SQLException e) {
			isException = "1";
			responseParam = e.getMessage();
			log.error("查询下一个任务信息异常", e);
			throw new PlatformWorkFlowException(e);
		} catch (Exception e) {
			isException = "1";
			responseParam = e.getMessage();
			log.error("查询下一个任务信息异常", e);
			throw new PlatformWorkFlowException(e);
		} finally {
			
			// Logs on every path, then closes the connection. A close failure replaces any
			// exception already leaving the method.
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "queryNextTaskInfoByCon", requestParams,
					responseParam, consumeTime, isException));
			bs.start();
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				throw new PlatformWorkFlowException(e);
			}
		}
		return list;
	}

	@Override
	public Double getTokenWorkTime(String taskId) {
		// Forwards to the engine with the fixed second argument "D". The result, including null,
		// is logged via String.valueOf.
		Double worktime = server.getTokenWorkTime(taskId, "D");
		
		String isException = "0";
		String responseParam = String.valueOf(worktime);
		String consumeTime = "0";
		String requestParams = "任务id："+taskId;	
		BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
		bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "getTokenWorkTime", requestParams, responseParam,
				consumeTime, isException));
		bs.start();
		
		return worktime;
	}

	@Override
	public Double getInstanceWorkTime(String pid) {
		Double worktime = server.getInstanceWorkTime(pid, "D");
		
		
		String isException = "0";
		String responseParam = String.valueOf(worktime);
		String consumeTime = "0";
		String requestParams = "pid："+pid;	
		BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
		bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "getInstanceWorkTime", requestParams, responseParam,
				consumeTime, isException));
		bs.start();
		
		return worktime;
	}

	@Override
	public void suspendTask(String taskId) {
		// taskId must be a decimal long; otherwise Long.parseLong throws NumberFormatException
		// before the engine call and before logging.
		server.suspendToken(Long.parseLong(taskId));
		
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "任务id："+taskId;	
		BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
		bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "suspendTask", requestParams, responseParam,
				consumeTime, isException));
		bs.start();
		
	}

	@Override
	public void resumeTask(String taskId) {
		// Same numeric requirement as suspendTask, and likewise logged only when the engine call
		// returns.
		server.resumeToken(Long.parseLong(taskId));
		
		
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "任务id："+taskId;	
		BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
		bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "resumeTask", requestParams, responseParam,
				consumeTime, isException));
		bs.start();
		
	}

	/** 根据日期与工作日，得到日期 */
	@Override
	public Date ToWorkDate(Date start, int workdays)
			throws PlatformWorkFlowException {
		// Moves a date by a count of working days. Saturdays and Sundays (Joda ISO days 6 and 7)
		// are skipped first, then the result is corrected with SYS_CALENDAR rows in the spanned
		// range.
		DateTime startDate = new DateTime(start);
		Long startTime = startDate.getMillis();
		int givenWorkdays = workdays;
		// Counting forward, the start date is working day 1. Friday with 3 gives Sat (skipped),
		// Sun (skipped), Mon, Tue, so the result is Tuesday. With 1 the date does not move.
		if (workdays > 0) {
			while (workdays-- > 1) {
				startDate = startDate.plusDays(1);
				if (startDate.dayOfWeek().get() == 6
						|| startDate.dayOfWeek().get() == 7) {
					workdays++;
				}
			}
		} else {
			// Counting backward, the start is not counted. Monday with -2 gives Sun (skipped), Sat
			// (skipped), Fri, Thu, so the result is Thursday. Zero moves neither way.
			while (workdays++ < 0) {
				startDate = startDate.plusDays(-1);
				// 周末不计入工作日，需多退一天
				if (startDate.dayOfWeek().get() == 6
						|| startDate.dayOfWeek().get() == 7) {
					workdays--;
				}
			}
		}
		
		// The calendar range runs from the start to the weekend-adjusted end, ordered by min and
		// max so it also works when moving backward.
		Long endTime = startDate.getMillis();
		DateTime tempDate = null;
		String type = null;
		// 往前推算时日历取[结果日, 开始日]，节假日与调休反向移动
		int step = givenWorkdays < 0 ? -1 : 1;
		// step is -1 when counting backward, so each calendar correction moves the result toward
		// the start date in that direction as well.
		List<Map<String, Object>> sysCalendarList = getSysCalendar(Math.min(startTime,
				endTime), Math.max(startTime, endTime));
		if (!sysCalendarList.isEmpty()) {
			for (Map<String, Object> sysCalendarMap : sysCalendarList) {
				// num_date is bound against epoch milliseconds, so the table must store each date
				// as a millisecond value comparable to DateTime.getMillis.
				tempDate = new DateTime((Long) sysCalendarMap.get("date"));
				// A calendar row with a null type throws NullPointerException here, and that
				// failure is not logged.
				type = sysCalendarMap.get("type").toString();
				if ((tempDate.dayOfWeek().get() == 6 || tempDate.dayOfWeek()
						.get() == 7)
						&& type.equals("1")) {

					// A weekend row of type "1" pulls the result back by one step.
					startDate = startDate.plusDays(-step);
				} else if (!(tempDate.dayOfWeek().get() == 6 || tempDate
						.dayOfWeek().get() == 7)
						&& type.equals("2")) {
					// A weekday row of type "2" pushes the result on by one step. For example, a
					// forward span containing one such row ends a day later.
					startDate = startDate.plusDays(step);
				}
			}
		}
		
		// Used only to format the log text; the returned Date keeps the start's time of day.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		
		String isException = "0";
		String responseParam = dateFormat.format(startDate.toDate());
		String consumeTime = "0";
		String requestParams = "日期："+dateFormat.format(start)+";星期："+givenWorkdays;	
		BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
		bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "ToWorkDate", requestParams, responseParam,
				consumeTime, isException));
		bs.start();

		return startDate.toDate();
	}

	/** 根据开始与结束日期，得到工作日 */
	@Override
	public int getWorkDays(Date start, Date end)
			throws PlatformWorkFlowException {
		// The start day counts as 1 whatever weekday it is. Each further weekday reached while
		// stepping toward end adds one, in either direction.
		int works = 1;
		DateTime startDate = new DateTime(start);
		DateTime endDate = new DateTime(end);
		// Friday to the next Monday at the same time steps Sat, Sun and Mon and counts only Mon,
		// so the result is 2.
		if (startDate.isBefore(endDate)) {
			while (endDate.compareTo(startDate) > 0) {
				startDate = startDate.plusDays(1);
				if ((startDate.dayOfWeek().get() != 6)
						&& (startDate.dayOfWeek().get() != 7)) {
					works++;
				}
			}
		} else if (startDate.isEqual(endDate)) {
			// Identical instants always give 1.
			works = 1;
		} else {
			// When end is before start the count begins at -1 and each weekday stepped back adds
			// -1. For example, Monday back to Friday passes Sun, Sat, Fri and gives -2.
			works = -1;
			while (startDate.compareTo(endDate) > 0) {
				startDate = startDate.plusDays(-1);
				if ((startDate.dayOfWeek().get() != 6)
						&& (startDate.dayOfWeek().get() != 7)) {
					works--;
				}
			}
		}
		// The calendar range runs from the original start to end, in that order.
		List<Map<String, Object>> sysCalendarList = getSysCalendar(start
				.getTime(), endDate.getMillis());
		if (!sysCalendarList.isEmpty()) {
			DateTime tempDate = null;
			String type = null;
			for (Map<String, Object> sysCalendarMap : sysCalendarList) {
				tempDate = new DateTime((Long) sysCalendarMap.get("date"));
				type = sysCalendarMap.get("type").toString();
				// A weekend row of type "1" adds one to the count, and a weekday row of type "2"
				// subtracts one, whichever direction was counted.
				if ((tempDate.dayOfWeek().get() == 6 || tempDate.dayOfWeek()
						.get() == 7)
						&& type.equals("1")) {
					works++;
				} else if (!(tempDate.dayOfWeek().get() == 6 || tempDate
						.dayOfWeek().get() == 7)
						&& type.equals("2")) {
					works--;
				}
			}
		}
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		
		String isException = "0";
		String responseParam = String.valueOf(works);
		String consumeTime = "0";
		String requestParams = "开始日期："+dateFormat.format(start)+";结束日期："+dateFormat.format(end);	
		BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
		bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "getWorkDays", requestParams, responseParam,
				consumeTime, isException));
		bs.start();

		return works;
	}

	/** 从SYS_CALENDAR表中得到一份日历的集合 */
	private List<Map<String, Object>> getSysCalendar(Long startTime,
			Long endTime) throws PlatformWorkFlowException {
		// Each row becomes a map with "date" as a Long and "type" as a String. The ToWorkDate and
		// getWorkDays loops read exactly these keys.
		Connection con = null;
		ResultSet rs = null;
		List<Map<String, Object>> sysCalendarList = new ArrayList<Map<String, Object>>();
		try {
			con = DBUtil.getConnection();
			con.setAutoCommit(false);
			// BETWEEN includes both ends, so rows on the start or end instant are included.
			String sql = "select num_date,type from SYS_CALENDAR where num_date between ? and ?";
			PreparedStatement ps = con.prepareStatement(sql);
			ps.setLong(1, startTime);
			ps.setLong(2, endTime);
			rs = ps.executeQuery();
			Map<String, Object> sysCalendarMap = null;
			// Rows keep database order; the callers only sum their effects, so the order does not
			// change results.
			while (rs.next()) {
				sysCalendarMap = new HashMap<String, Object>();
				sysCalendarMap.put("date", rs.getLong("num_date"));
				sysCalendarMap.put("type", rs.getString("type"));
				sysCalendarList.add(sysCalendarMap);
			}
		} catch (SQLException e) {
			log.error("获取日历信息异常", e);
			throw new PlatformWorkFlowException(e);
		} catch (Exception e) {
			log.error("获取日历信息异常", e);
			throw new PlatformWorkFlowException(e);
		} finally {
			// The result set and the connection are closed here; a failure while closing raises
			// PlatformWorkFlowException.
			try {
				if (rs != null)
					rs.close();
				if (con != null)
					con.close();
			} catch (Exception e) {
				throw new PlatformWorkFlowException(e);
			}
		}
		return sysCalendarList;
	}

	@Override
	public List<MatterInfo> getMatterInfoByTaskId(String taskId)
			throws PlatformWorkFlowException {
		// Resolves the task's "_taskYwbh" numbers to available matters and their routes, using the
		// same two-query steps as queryNextTaskInfoByCon but without a department filter.
		Connection con = null;
		List<MatterInfo> list = new ArrayList<MatterInfo>();
		String eventNo = "";
		String[] eventNoArr = null;
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "任务id："+taskId;	
		try {
			// getTaskById must return a task; a null one throws NullPointerException here, which
			// the catch wraps.
			String taskYwbh = server.getTaskById(taskId).getTaskVar("_taskYwbh");
			if (taskYwbh != null) {
				eventNo = taskYwbh;
			}
			// With no "_taskYwbh", eventNo stays "" and split gives one empty string. The IN list
			// is then "(?)" bound to "", so the query remains well-formed.
			eventNoArr = eventNo.split(",");
			con = DBUtil.getConnection();
			con.setAutoCommit(false);
			ResultSet rs = null;
			PreparedStatement ps = null;
			StringBuilder sqlCon = new StringBuilder("(");
			List<String> inParams = new ArrayList<String>();
			for (String eventNoTemp : eventNoArr) {
				sqlCon.append("?,");
				inParams.add(eventNoTemp);
			}
			// Removes the last comma; the loop above always adds at least one placeholder.
			sqlCon.deleteCharAt(sqlCon.length() - 1);
			sqlCon.append(")");
			String sql = "select m.id,m.name,m.no,m.entrust_dept from mms_matter_available m where m.no in "
					+ sqlCon;
			ps = con.prepareStatement(sql);
			int paramIndex = 1;
			for (String inParam : inParams) {
				ps.setString(paramIndex++, inParam);
			}
			rs = ps.executeQuery();
			MatterInfo matterInfo = null;
			sqlCon = new StringBuilder("(");
			inParams = new ArrayList<String>();
			while (rs.next()) {
				matterInfo = new MatterInfo();
				matterInfo.setMatterId(rs.getString("id"));
				matterInfo.setMatterDept(rs.getString("entrust_dept"));
				sqlCon.append("?,");
				inParams.add(rs.getString("no"));
				matterInfo.setMatterNo(rs.getString("no"));
				matterInfo.setMatterName(rs.getString("name"));
				list.add(matterInfo);
			}
			// 没有匹配的事项时不再查询路线
			if (list.isEmpty()) {
				// Returning from inside the try still logs with an empty response and closes the
				// connection in finally.
				return list;
			}
			sqlCon.deleteCharAt(sqlCon.length() - 1);
			sqlCon.append(")");
			sql = "select MatterNo,RouteName,RouteKey,RouteType from mms_matter_route mr where mr.matterno in"
					+ sqlCon.toString();
			ps = con.prepareStatement(sql);
			paramIndex = 1;
			for (String inParam : inParams) {
				ps.setString(paramIndex++, inParam);
			}
			rs = ps.executeQuery();
			Map<String, List<MatterRoute>> routeMap = new HashMap<String, List<MatterRoute>>();
			String matterCode = null;
			List<MatterRoute> routeList = null;
			MatterRoute route = null;
			while (rs.next()) {
				matterCode = rs.getString("MatterNo");
				if (routeMap.containsKey(matterCode)) {
					routeList = routeMap.get(matterCode);
				} else {
					routeList = new ArrayList<MatterRoute>();
				}
				route = new MatterRoute();
				route.setMatterNo(matterCode);
				route.setRouteKey(rs.getString("RouteKey"));
				route.setRouteName(rs.getString("RouteName"));
				route.setRouteType(rs.getString("RouteType"));
				routeList.add(route);
				routeMap.put(matterCode, routeList);
			}
			// Matters without route rows get a null route list.
			for (MatterInfo matter : list) {
				routeList = routeMap.get(matter.getMatterNo());
				matter.setRouteList(routeList);
			}
			
			ObjectMapper objectMapper = new ObjectMapper();
			
			responseParam = objectMapper.writeValueAsString(list);
		} catch (SQLException e) {
			isException = "1";
			responseParam = e.getMessage();
			
			throw new PlatformWorkFlowException(e);
		} catch (Exception e) {
			isException = "1";
			responseParam = e.getMessage();
			
			throw new PlatformWorkFlowException(e);
		} finally {

			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "getMatterInfoByTaskId", requestParams,
					responseParam, consumeTime, isException));
			bs.start();

			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				throw new PlatformWorkFlowException(e);
			}
		}
		return list;
	}
	
	/**
	 * Builds a <logInfo> document with seven children in a fixed order and returns its XML text
	 * for the log thread. Values are stored as text, so XML inside requestParams is escaped.
	 */
	private String setLogInfoParam(String serviceInterFaceName, String serviceMethod, String requestParams, String outData, 
			String consumeTime, String isException) {
		// customerNo comes from the ServiceUtil singleton's service id and is the only field not
		// supplied by the caller.
		ServiceUtil su = ServiceUtil.getServiceUtilInstance();
		String customerNo = su.getServiceId();
		Document document = DocumentHelper.createDocument();
		Element logInfo = document.addElement("logInfo");
		Element el = logInfo.addElement("serviceInterFaceName");
		el.addText(serviceInterFaceName);
		el = logInfo.addElement("serviceMethod");
		el.addText(serviceMethod);
		el = logInfo.addElement("requestParams");
		el.addText(requestParams);
		el = logInfo.addElement("customerNo");
		el.addText(customerNo);
		el = logInfo.addElement("outData");
		el.addText(outData);
		el = logInfo.addElement("consumeTime");
		el.addText(consumeTime);
		el = logInfo.addElement("isException");
		el.addText(isException);
		// The returned string includes dom4j's XML declaration.
		return document.asXML();
		
	}

	

	@Override
	public String startWorkFlow(String flowId, Map<String, String> buisVar,
			String userId, Map<String, String> variableMap,
			Map<String, String> nextUserMap) throws PlatformWorkFlowException {
		// Starts an instance directly from a known flowId, with no template lookup, no
		// cooperate-event thread and no interface log. It is not synchronized, unlike the other
		// start methods.
		String pid = null;
		
		// Writes acceptResult "1" into the caller's map in place; a null variableMap throws
		// NullPointerException before the try.
		variableMap.put("acceptResult", "1");
		Set<String> varKey = buisVar.keySet();
		
		Map<String, List<VariableInfo>> varMap = new HashMap<String, List<VariableInfo>>();
		List<VariableInfo> varList = new ArrayList<VariableInfo>();

		Element docRoot = null;
		try {
			Document document = null;
			
			for (String key : varKey) {
				varList = new ArrayList<VariableInfo>();
				document = DocumentHelper.createDocument();
				docRoot = document.addElement("xmlmessage");
				docRoot = docRoot.addElement("xml");
				docRoot.addText(buisVar.get(key));
				varList.add(new VariableInfo("_taskRequest", "string", document
						.asXML()));
				varMap.put(key, varList);
			}
			
			// nextUserMap reaches the engine unchanged as the next-handler argument.
			pid = server.instantiateWorkflow("", flowId, variableMap, varMap,
					nextUserMap);

			return pid;

		} catch (Exception e) {
			log.error("启动流程异常", e);
			
			throw new PlatformWorkFlowException(e);
		}
	}

	@Override
	public List<NextTaskInfo> getFristEventTasksNo(String flowId,
			Map<String, String> var, String matterNo)
			throws PlatformWorkFlowException {
		// Reads first tasks straight from a flowId, then fills each task's handler and step limit
		// from the matter-step tables keyed by matterNo and the task's lcywhj value.
		List<NextTaskInfo> list = new ArrayList<NextTaskInfo>();
		try {
			// var is passed through so the engine can use it when choosing first tasks.
			List<TaskInfo> nextTasklist = server.getFirstTasks(flowId, var);
			NextTaskInfo task = null;
			List<String> lcywhjList = new ArrayList<String>();
			for (TaskInfo taskInfo : nextTasklist) {
				task = new NextTaskInfo();
				String eventNo = taskInfo.getTaskVar("_taskYwbh");
				if (eventNo != null && !"".equals(eventNo)) {
					task.setEventNo(eventNo);
				} else {
					// A task without "_taskYwbh" takes matterNo as its event number.
					task.setEventNo(matterNo);
				}
				task.setTimeLimit(taskInfo.getTimeLimitString());
				task.setNodeName(taskInfo.getName());
				task.setNextTaskNo(taskInfo.getTaskId());
				task.setLcywhj(taskInfo.getLcywhj());
				// Every task's lcywhj is collected, including null or empty ones, which are then
				// bound as query parameters.
				lcywhjList.add(taskInfo.getLcywhj());
				list.add(task);
			}
			// The list is non-empty whenever the engine returns at least one task, which keeps
			// getTaskHandlerByLcywhj's IN list from being empty.
			if (!lcywhjList.isEmpty()) {
				Map<String,Map<String,String>> lcywhjMap = getTaskHandlerByLcywhj(lcywhjList, matterNo);
				Map<String,String> limitMap = lcywhjMap.get("limit");
				Map<String,String>userMap = lcywhjMap.get("user");
				for (NextTaskInfo nextTaskInfo : list) {
					// The handler is the comma-joined list of user ids for that step. A task whose
					// step has no matching row keeps no handler or limit.
					if (userMap.containsKey(nextTaskInfo.getLcywhj())) {
						nextTaskInfo.setHandler(userMap.get(nextTaskInfo.getLcywhj()));
					}
					if(limitMap.containsKey(nextTaskInfo.getLcywhj())){
						nextTaskInfo.setLimit(limitMap.get(nextTaskInfo.getLcywhj()));
					}
				}
			}
			return list;
		} catch (Exception e) {
			throw new PlatformWorkFlowException(e);
		}
	}
	
	@Override
	public List<NextTaskInfo> getNextEventTasksNo(String taskId,
			Map<String, String> var, String matterNo)throws PlatformWorkFlowException {
		// Like the flowId version, but it starts from the next tasks of taskId and can first write
		// var into the task's instance.
		List<NextTaskInfo> list = new ArrayList<NextTaskInfo>();
		try {
			List<TaskInfo> nextTasklist = null;
			// A non-empty var is written to the owning instance before next tasks are computed, so
			// conditional routes see the new values.
			if (var != null && !var.isEmpty()) {
				WorkItemInfo wi = server.getWorkitemInfoByID(taskId);
				String pid = String.valueOf(wi.getInstanceid());
				server.setInstanceVariables(pid,var);
			} 
			nextTasklist = server.getNextTasksList(taskId);
			NextTaskInfo task = null;
			List<String> lcywhjList = new ArrayList<String>();
			for (TaskInfo taskInfo : nextTasklist) {
				task = new NextTaskInfo();
				String eventCode = taskInfo.getTaskVar("_taskYwbh");
				if (eventCode != null && !"".equals(eventCode)) {
					task.setEventNo(eventCode);
				}else{
					task.setEventNo(matterNo);
				}
				task.setNodeName(taskInfo.getName());
				task.setNextTaskNo(taskInfo.getTaskId());
				task.setTimeLimit(taskInfo.getTimeLimitString());
				// Both branches add the task; only tasks with a non-empty lcywhj take part in the
				// handler lookup.
				if(taskInfo.getLcywhj()!=null&&!"".equals(taskInfo.getLcywhj())){
					task.setLcywhj(taskInfo.getLcywhj());
					lcywhjList.add(taskInfo.getLcywhj());
					list.add(task);
				}else{
				
					list.add(task);
				}
			}
			// The lookup runs only when some step number was collected and matterNo is non-empty;
			// otherwise tasks are returned without handler or limit.
			if(!lcywhjList.isEmpty()&&matterNo!=null&&!"".equals(matterNo)){
				Map<String,Map<String,String>> lcywhjMap = getTaskHandlerByLcywhj(lcywhjList, matterNo);
				Map<String,String> limitMap = lcywhjMap.get("limit");
				Map<String,String>userMap = lcywhjMap.get("user");
				for (NextTaskInfo nextTaskInfo : list) {
					if (userMap.containsKey(nextTaskInfo.getLcywhj())) {
						nextTaskInfo.setHandler(userMap.get(nextTaskInfo.getLcywhj()));
					}
					if(limitMap.containsKey(nextTaskInfo.getLcywhj())){
						nextTaskInfo.setLimit(limitMap.get(nextTaskInfo.getLcywhj()));
					}
				}
			}
			return list;
		} catch (Exception e) {
			throw new PlatformWorkFlowException(e);
		}
	}
	
	
	/**
	 * Returns two maps keyed by step number: "user" holds the comma-joined user ids and "limit"
	 * holds the step limit. lcywhjList must be non-empty; both callers check this before calling.
	 */
	private Map<String,Map<String,String>> getTaskHandlerByLcywhj(List<String>lcywhjList,String matterNo) throws Exception {
		Map<String,String> map = new HashMap<String,String>();
		Map<String,String> limitMap = new HashMap<String,String>();
		Map<String,Map<String,String>> reMap = new HashMap<String, Map<String,String>>();
		Connection con = null;
		try {
			con = DBUtil.getConnection();
			// The WHERE condition on ms filters out rows without a matching step, so only users
			// whose post is linked to one of the listed steps of this matter remain.
			StringBuilder sql = new StringBuilder();
			sql
					.append("select u.user_id, ms.stepno,ms.steplimit from user_info u left join user_post_info_table up on u.user_id = up.user_id left join post_info_table p on up.post_id = p.post_id ") 
					.append(" left join F_MatterStep_Post mp on p.post_id= mp.postid ") 
					.append(" left join F_Matter_Step ms on mp.stepid = ms.sysid") 
					.append(" where ms.matterid=?")
					.append(" and ms.stepno in(");
			// One placeholder per step number, with duplicates kept; the trailing comma is removed
			// next.
			for (int i = 0; i < lcywhjList.size(); i++) {
				sql.append("?,");
			}
			sql.deleteCharAt(sql.length() - 1);
			sql.append(")");
			PreparedStatement ps = con.prepareStatement(sql.toString());
			// Parameter 1 is the matter id; step numbers are bound from index 2 onward in list
			// order.
			ps.setString(1, matterNo);
			int i = 2;
			for (String lcywhj : lcywhjList) {
				ps.setString(i, lcywhj);
				i++;
			}
			ResultSet rs = ps.executeQuery();
			String stepNo = null;
			while (rs.next()) {
				stepNo = rs.getString("stepno");
				// Rows (u1,S1), (u2,S1) and (u3,S2) give user {S1="u1,u2", S2="u3"}. A user
				// reached through two posts appears twice.
				if(map.containsKey(stepNo)){
					map.put(stepNo, map.get(stepNo)+","+rs.getString("user_id"));
				}else{
					map.put(stepNo, rs.getString("user_id"));
				}
				// The limit is overwritten per row, so the last row seen for a step decides that
				// step's limit.
				limitMap.put(stepNo, rs.getString("steplimit"));
			}
			reMap.put("user", map);
			reMap.put("limit", limitMap);
		} catch (Exception ex) {
			// Query errors propagate to the caller, while errors while closing are only printed.
			throw ex;
		} finally {
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return reMap;
	}
	
	@Override
	public String getTimeLimit(String moduleCode,
			String eventCode, String topicName) throws PlatformWorkFlowException {
		// Resolves the template from module, event and topic, then returns the time limit of the
		// first process definition the engine reports for it, or "" when there is none.
		String timeLimit = "";
		String flowId = null;
		String isException = "0";
		String responseParam = "";
		String consumeTime = "0";
		String requestParams = "方法:getTimeLimit();模块code:"+moduleCode+";事件code:"+eventCode+"; 主题编号："+topicName;			
		// Only the template lookup is inside the logged try, so the log records the lookup's
		// outcome with an empty response even on success.
		try {
			flowId = getWorkFLowId(moduleCode, eventCode, topicName);
		} catch (Exception e) {
			isException = "1";
			responseParam = e.getMessage();
			log.error("获取流程模版ID异常", e);
			throw e;
		} finally {
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(setLogInfoParam(serviceInterFaceName, "getTimeLimit", requestParams, responseParam,
					consumeTime, isException));
			bs.start();

		}
		// Asks the engine for definitions with empty strings around flowId; only the first entry
		// of the result is used.
		List list = server.getProcessDefinitions("", flowId, "");
		if(list.size()>0){
			ProcessDefinitionInfo pdinfo = (ProcessDefinitionInfo) list.get(0);
			timeLimit = pdinfo.getTimeLimit();
		}
		return timeLimit;
	}
	@Override
	public WorkFlowInstanceInfo getWorkFlowInstanceInfoByPid(String pid) {
		// Wraps the engine's instance info as is.
		InstanceInfo info = server.getInstanceInfoByID(pid);
		return new WorkFlowInstanceInfo(info);
	}
	
}
