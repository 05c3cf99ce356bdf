/*
 * Declares one operation that submits achievement data as an XML string and returns the reply
 * string.
 */
package com.dalnovex.business.achievements;

public interface AchievementsService {
	
	/**
	 * 插入成果信息
	 */
	String excuteBusinessAchievementsInsert(String xml) throws Exception;
}
