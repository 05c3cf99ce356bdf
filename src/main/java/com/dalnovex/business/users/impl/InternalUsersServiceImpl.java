/*
 * Wraps each user, institution, position, role and resource query in a small XML fragment and
 * hands it to a shared service handler. Each public method first screens its arguments and returns
 * the string "2001" instead of calling the handler when required values are missing. It then
 * escapes every value into a data element holding a field of type string, length 100 and scale 0.
 * The fragment and a fixed serviceId go into a map, and callHander passes that map with the
 * service name BusiInternalUsersServiceImpl to the handler from HandlerFactory, returning its
 * string reply unchanged. Callers reach the methods through the single instance from
 * getInternalUsersServiceInstance.
 */
package com.dalnovex.business.users.impl;

import com.dalnovex.business.users.InternalUsersService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class InternalUsersServiceImpl implements InternalUsersService{

	/**
	 * Holds the one instance; it stays null until the first call to
	 * getInternalUsersServiceInstance creates it.
	 */
	private static InternalUsersServiceImpl internalUsersServiceImpl=null;

	/**
	 * Private, so instances come only from getInternalUsersServiceInstance.
	 */
	private InternalUsersServiceImpl(){

	}

	/**
	 * Every query in this class goes through here with the same service name, so the serviceId
	 * entry in the map is what tells the operations apart. Exceptions from the factory or the
	 * handler propagate to the caller.
	 */
	private String callHander(Map<String,Object> params)throws Exception{
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String serviceName = "BusiInternalUsersServiceImpl";
		String reData =  hander.handlerService(params, serviceName);
		return reData;
	}

	/**
	 * Creates the instance on first use and returns that same object on every later call.
	 */
	public static InternalUsersServiceImpl getInternalUsersServiceInstance(){
		if (internalUsersServiceImpl==null){
			internalUsersServiceImpl = new InternalUsersServiceImpl();
		}
		return internalUsersServiceImpl;
	}

	/**
	 * 根据userid,institutionId查询用户信息
	 * @param systemId
	 * @param userId
	 * @param institutionId
	 * @return
	 */
	@Override
	public String queryUserInfo(String systemId,String userId,String institutionId) throws Exception{
		// A request is refused only when both identifiers are missing, where missing means null,
		// empty or the literal text null. For example, userId "null" with institutionId "" returns
		// "2001". With userId "u1" and institutionId null the request goes on; escapeXml returns
		// null for null, so after concatenation the institutionId field holds the text null.
		if((StringUtils.isEmpty(userId)||"null".equals(userId))&&(StringUtils.isEmpty(institutionId)||"null".equals(institutionId))){
			// "2001" is returned as an ordinary result, not thrown, so to the caller a refused
			// request looks like any other string reply.
			return "2001";
		}

		// escapeXml keeps markup characters in the values from breaking the fragment. For example,
		// "A&B" is sent as "A&amp;B" and "<x>" as "&lt;x&gt;".
		String data = "<data name=\"systemId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(systemId)
				+ "</field>" + "</data>"
				+ "<data name=\"userId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(userId)
				+ "</field>" + "</data>"
				+ "<data name=\"institutionId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(institutionId)
				+ "</field>" + "</data>";
		String serviceId = "queryUserInfo";
		// Raw map: both entries are Strings, which fits the Map<String,Object> that callHander
		// takes.
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 *根据机构id查询机构下的所有子点机构
	 * @param institutionId
	 * @return
	 */
	@Override
	public String queryInstitutionList(String institutionId) throws Exception{
		// No argument check here, so a null or empty institutionId is still sent; null becomes the
		// text null in the field.
		String data = "<data name=\"institutionId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(institutionId)
				+ "</field>" + "</data>";
		String serviceId = "queryInstitutionList";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据机构id查询机构信息
	 * @param institutionId
	 * @return
	 */
	@Override
	public String queryInstitutionInfo(String institutionId) throws Exception{
		// Only null and the empty string are refused; unlike queryUserInfo, the literal text null
		// and blank strings pass through.
		if(null==institutionId || "".equals(institutionId)){
			return "2001";
		}
		String data = "<data name=\"institutionId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(institutionId)
				+ "</field>" + "</data>";
		String serviceId = "queryInstitutionInfo";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据userId查询用户权限
	 * @param userId
	 * @return
	 */
	@Override
	public 	String queryAuthorityByUserId(String userId,String systemId) throws Exception{
		// Both values are required: userId "u1" with systemId "" returns "2001", as does a null
		// userId with any systemId.
		if ((null==userId || "".equals(userId))||(null==systemId || "".equals(systemId))){
			return "2001";
		}
		String data = "<data name=\"userId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(userId)
				+ "</field>" + "</data>"
				+ "<data name=\"systemId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(systemId)
				+ "</field>" + "</data>";

		String serviceId = "queryAuthorityByUserId";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据 机构id查询机构下的所有岗位code
	 * @param institutionId
	 * @param systemId
	 * @return
	 */
	@Override
	public 	String queryPositionByInstitutionId(String institutionId,String systemId)throws Exception{
		// institutionId and systemId must both be non-empty, the same rule as
		// queryAuthorityByUserId.
		if ((null==institutionId || "".equals(institutionId))||(null==systemId || "".equals(systemId))){
			return "2001";
		}

		String data = "<data name=\"institutionId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(institutionId)
				+ "</field>" + "</data>"
				+ "<data name=\"systemId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(systemId)
				+ "</field>" + "</data>";

		String serviceId = "queryPositionByInstitutionId";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}


	/**
	 * 根据 岗位id查询其详细绑定信息
	 * @param positionId
	 * @return
	 */
	@Override
	public 	String queryPositionById(String positionId)throws Exception{
		if ((null==positionId) || ("".equals(positionId))){
			return "2001";
		}

		String data = "<data name=\"positionId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(positionId)
				+ "</field>" + "</data>";

		String serviceId = "queryPositionById";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据 岗位id查询用户信息
	 * @param positionId
	 * @return
	 */
	@Override
	public 	String queryUserInfoByPositionId(String positionId)throws Exception{
		if ((null==positionId) || ("".equals(positionId))){
			return "2001";
		}
		String data = "<data name=\"positionId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(positionId)
				+ "</field>" + "</data>";

		String serviceId = "queryUserInfoByPositionId";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}


	/**
	 * 全量获取角色信息
	 * @param roleId
	 * @param systemId
	 * @return
	 */
	@Override
	public String queryRoleInfos(String roleId, String systemId)throws Exception{
		// Uses && rather than ||, so only the case where both roleId and systemId are missing is
		// refused. For example, roleId "" with systemId "S" is sent with an empty roleId field.
		if ((null==roleId || "".equals(roleId))&&(null==systemId || "".equals(systemId))){
			return "2001";
		}
		String data = "<data name=\"roleId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(roleId)
				+ "</field>" + "</data>"+
				"<data name=\"systemId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(systemId)
				+ "</field>" + "</data>";
		String serviceId = "queryRoleInfos";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}


	/**
	 * 根据角色id查询角色下用户详细信息
	 * @param roleId
	 * @return
	 */
	@Override
	public String queryUserInfoByRoleId(String roleId,String begin,String count)throws Exception{
		// Only roleId is checked; begin and count are sent as given, under the names beginPage and
		// countPage.
		if((null==roleId || "".equals(roleId))){
			return "2001";
		}
		String data = "<data name=\"roleId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(roleId)
				+ "</field>" + "</data>" +
				"<data name=\"beginPage\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(begin)
				+ "</field>" + "</data>" +
				"<data name=\"countPage\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(count)
				+ "</field>" + "</data>";
		String serviceId = "queryUserInfoByRoleId";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据角色id查询资源信息
	 * @param roleId
	 * @return
	 */
	@Override
	public 	String queryResourceByRoleId(String roleId)throws Exception{
		if((null==roleId || "".equals(roleId))){
			return "2001";
		}
		String data = "<data name=\"roleId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(roleId)
				+ "</field>" + "</data>";
		String serviceId = "queryResourceByRoleId";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据systemId全量获取所有用户信息  分页提取
	 * @param systemId
	 * @param begin
	 * @param count
	 * @return
	 */
	@Override
	public 	String queryAllUserInfo(String systemId,String begin,String count)throws Exception{
		// systemId is the only required value; the paging values are not checked.
		if((null==systemId || "".equals(systemId))){
			return "2001";
		}
		// The paging fields come before systemId here, while queryUserInfoByRoleId puts its key
		// field first.
		String data = "<data name=\"beginPage\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(begin)
				+ "</field>" + "</data>"+
				"<data name=\"countPage\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(count)
				+ "</field>" + "</data>"+
				"<data name=\"systemId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(systemId)
				+ "</field>" + "</data>";
		String serviceId = "queryAllUserInfo";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}


	/**
	 * 查看机构下部门的用户信息
	 * @param orgId
	 * @param dutId
	 * @return
	 */
	@Override
	public String getUserInfobyOrgId_dutId(String orgId, String dutId)throws Exception{

		// orgId is sent as institutionId and dutId as positionId, so the wire names differ from
		// the parameter names, and neither value is checked for being missing.
		String data="<data name=\"institutionId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(orgId)
				+ "</field>" + "</data>"+
				"<data name=\"positionId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(dutId)
				+ "</field>" + "</data>";
		String serviceId = "getUserInfobyOrgId_dutId";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}



	/**
	 *根据机构id查询机构下所有机构信息
	 * @param pid
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getOrgInfobyOrgPId(String pid)throws Exception{
		// pid goes out under the name institutionId, the same wire name queryInstitutionList uses,
		// but with its own serviceId.
		String data="<data name=\"institutionId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(pid)
				+ "</field>" + "</data>";
		String serviceId = "getOrgInfobyOrgPId";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据loginName、systemId查询用户基础信息
	 * @param loginName
	 * @param systemId
	 * @return
	 */
	@Override
	public String getUserInfoByLoginName(String loginName, String systemId) throws Exception {
		// Both loginName and systemId must be non-empty, or "2001" is returned.
		if((null==loginName || "".equals(loginName)) || (null==systemId || "".equals(systemId))){
			return "2001";
		}
		String data = "<data name=\"loginName\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(loginName)
				+ "</field>" + "</data>"+
				"<data name=\"systemId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(systemId)
				+ "</field>" + "</data>";
		String serviceId = "getUserInfoByLoginName";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据userId查询该用户权限下的按钮资源
	 * @param userId
	 * @return
	 */
	@Override
	public String getResourceButtonByUser(String userId,String resrouceId) throws Exception {
		// Both values are required; the second is sent under the wire name resrouceId, spelled
		// exactly as the parameter.
		if((null==userId || "".equals(userId)) || (null==resrouceId || "".equals(resrouceId))){
			return "2001";
		}
		String data = "<data name=\"userId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(userId)
				+ "</field>" + "</data>"+
				"<data name=\"resrouceId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(resrouceId)
				+ "</field>" + "</data>";
		String serviceId = "getResourceButtonByUser";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据userId查询该用户权限下数据权限
	 * @param userId
	 * @return
	 */
	@Override
	public String getResourceDataByUser(String userId,String resrouceId) throws Exception {
		// Same rule and fields as getResourceButtonByUser; only the serviceId differs.
		if((null==userId || "".equals(userId)) || (null==resrouceId || "".equals(resrouceId))){
			return "2001";
		}
		String data = "<data name=\"userId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(userId)
				+ "</field>" + "</data>"+
				"<data name=\"resrouceId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(resrouceId)
				+ "</field>" + "</data>";
		String serviceId = "getResourceDataByUser";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据userId查询该用户权限下资源及按钮、数据权限
	 * @param userId
	 * @param systemId
	 * @return
	 */
	@Override
	public String getResourceByUser(String userId,String systemId) throws Exception {
		// Together with the next check, this requires systemId while letting userId be empty.
		// userId "" with systemId "S" is sent, and userId "u1" with systemId "" is refused by the
		// second check.
		if(((null==userId || "".equals(userId)) && (null==systemId || "".equals(systemId)))){
			return "2001";
		}
		if(systemId==null||systemId.isEmpty()){
			return "2001";
		}
		String data = "<data name=\"userId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(userId)
				+ "</field>" + "</data>"+
				"<data name=\"systemId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(systemId)
				+ "</field>" + "</data>";
		String serviceId = "getResourceByUser";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 * 根据appId全量获取该systemId下所有岗位详情
	 * @param appId
	 * @return
	 */
	@Override
	public 	String queryPositionByAppId(String appId)throws Exception{
		if ((null==appId) || ("".equals(appId))){
			return "2001";
		}

		// appId is sent under the name systemId.
		String data = "<data name=\"systemId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(appId)
				+ "</field>" + "</data>";

		String serviceId = "queryPositionByAppId";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}
	/**
	 * 修改用户信息(flag标识)
	 * @param userInfo
	 * @return
	 */
	@Override
	public String modifiyUserInfoByUserId(String userInfo)throws Exception{
		// Only null and empty input are refused; the content of userInfo is not inspected here.
		if ((null==userInfo) || ("".equals(userInfo))){
			return "2001";
		}
		// userInfo goes into a CDATA section rather than through escapeXml, so its markup reaches
		// the handler as written, under the name userId. Any "]]>" inside it would end the section
		// early, so it is split: the section closes after "]]" and a new one opens before ">". For
		// example, "a]]>b" becomes <![CDATA[a]]]]><![CDATA[>b]]>, which still reads back as a]]>b.
		String data = "<data name=\"userId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + "<![CDATA["+userInfo.replace("]]>", "]]]]><![CDATA[>")+"]]>" + "</field>"
				+ "</data>";

		String serviceId = "modifiyUserInfoByUserId";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 *查询所有用户
	 * @return
	 */
	@Override
	public String queryAllUsers() throws Exception{
		// There are no parameters, so the data entry is an empty string and the serviceId alone
		// selects the operation.
		String data = "";
		String serviceId = "queryAllUsers";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

}
