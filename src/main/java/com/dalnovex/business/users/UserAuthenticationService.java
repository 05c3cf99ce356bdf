package com.dalnovex.business.users;

/**
 * <p>统一认证服务接口</p> 
 *
 */
public interface UserAuthenticationService {
 
	// 外网用户登录认证
	String externalUserAuthentication(String userId, String userLoginName,String authenMode) throws Exception;

	// 内网用户登录认证
	String internalUsersAuthentication(String userId, String password) throws Exception;
}
