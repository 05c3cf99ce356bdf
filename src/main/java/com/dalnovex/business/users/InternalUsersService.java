package com.dalnovex.business.users;

/**
 * <p>内网用户权限服务接口</p> 
 *
 */
public interface InternalUsersService {
 
	// 根据机构代码、财务单元、角色ID查询用户信息
	String queryUserInfo(String orgId, String dutId, String roleId) throws Exception;
	// 查询省级机构
	String queryInstitutionList(String orgId) throws Exception;
	// 查询机构信息
	String queryInstitutionInfo(String orgId) throws Exception;
	// 查询系统用户信息
	String queryAuthorityByUserId(String userId, String sysKey) throws Exception;
	// 通过机构代码、系统名称查询系统角色
	String queryPositionByInstitutionId(String orgId, String sysKey) throws Exception;
	// 查询角色信息
	String queryPositionById(String positionId) throws Exception;
	// 根据角色Id查询用户信息
	String queryUserInfoByPositionId(String positionId) throws Exception;
	// 查询角色数据
	String queryRoleInfos(String appId, String dutId) throws Exception;
	// 根据角色Id查询用户信息
	String queryUserInfoByRoleId(String roleId, String orgId, String dutId) throws Exception;
	// 查询角色下绑定的所有资源信息
	String queryResourceByRoleId(String roleId) throws Exception;
	// 根据机构号,姓名,状态查询用户信息
	String queryAllUserInfo(String orgId, String userName, String status) throws Exception;
	// 查询所有用户信息
	String queryAllUsers() throws Exception;
	// 根据用户机构Id,小组级称查询用户
	String getUserInfobyOrgId_dutId(String orgId, String dutId) throws Exception;
	// 从机构树某一级查询组织信息
	String getOrgInfobyOrgPId(String orgId) throws Exception;
	// 根据登录名查询用户信息
	String getUserInfoByLoginName(String loginName, String sysId) throws Exception;
	// 获取用户资源按钮
	String getResourceButtonByUser(String accnt, String appId) throws Exception;
	// 获取单位资源
	String getResourceDataByUser(String accnt, String appId) throws Exception;
	// 获取用户全部资源
	String getResourceByUser(String accnt, String appId) throws Exception;
	// 查询系统下角色信息
	String queryPositionByAppId(String appId) throws Exception;
	// 修改用户信息
	String modifiyUserInfoByUserId(String userId) throws Exception;
}
