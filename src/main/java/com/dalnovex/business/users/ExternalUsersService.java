package com.dalnovex.business.users;

/**
 * <p>外网用户权限服务接口</p> 
 *
 */
public interface ExternalUsersService {
 
	// 查询用户信息
	String queryUserInfo(String params) throws Exception;

	// 修改用户信息
	String editUserInfo(String params) throws Exception;

	// 修改用户密码
	String editUserPassword(String params,String oldPassword,String newPassword) throws Exception;

	// 忘记用户密码
	String forgetUserPassword(String params) throws Exception;
	
	// 用户注册
	String registeredUsers(String params) throws Exception;
}
