/*
 * Declares the messaging operations: SMS and WeChat sends, chat log queries, and system messages
 * sent by department or to a named user, each returning a string result or throwing.
 */
package com.dalnovex.business.chat;

public interface ChatService {
	

	// 发送短信
	public abstract String sendSMS(String telphone, String content)
			throws Exception;

	// 查询聊天记录
	public abstract String[] queryChatLog(String condition) throws Exception;

	// 发送系统消息
	public abstract String sendSystemMsgByDept(String condition)
			throws Exception;

	// 按联系人和内容发送消息
	public abstract String sendSystemMessage(String domainName,
			String userName, String title, String content, String level,
			String type) throws Exception;

	// 发送微信消息
	public abstract String sendWechatMessage(String wechatId, String context,
			String accessToken) throws Exception;
}
