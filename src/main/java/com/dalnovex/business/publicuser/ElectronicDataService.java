package com.dalnovex.business.publicuser;

import java.util.Collection;

/**
 * 电子文件、数据分享
 * 
 *
 */
public interface ElectronicDataService {

	/**
	 * 生成共享
	 * 
	 * @param userId
	 * @param targetUserIds
	 * @param paperNos
	 * @return
	 * @throws Exception
	 */
	public String makeShare(String userId, Collection<String> targetUserIds,
			Collection<String> paperNos) throws Exception;

	/**
	 * 取消共享
	 * 
	 * @param userId
	 * @param targetUserIds
	 * @param paperNos
	 * @return
	 * @throws Exception
	 */
	public String removeShare(String userId, Collection<String> targetUserIds,
			Collection<String> paperNos) throws Exception;

	/**
	 * 我共享的
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public String listMyShare(String userId) throws Exception;

	/**
	 * 共享我的
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public String listShareMe(String userId) throws Exception;

	/**
	 * 共享目录
	 * 
	 * @param userId
	 * @param path
	 * @param create
	 * @return
	 */
	public String shareDirectory(String userId, String path, boolean create)
			throws Exception;

	/**
	 * 通过key和random生成共享
	 * 
	 * @param userId
	 * @param key
	 * @param random
	 * @return
	 * @throws Exception
	 */
	public String makeShareByKeyRandom(String userId, String key, String random)
			throws Exception;
}
