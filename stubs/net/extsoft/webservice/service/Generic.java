/*
 * Stand-in for the interface of the outside instant-messaging server's Hessian service, with
 * the three methods as ChatServiceImpl calls them. Served here by standin.MessagingServer.
 */
package net.extsoft.webservice.service;

public interface Generic {

	// 查询聊天记录: condition JSON; returns { total, content JSON }
	public String[] queryChatLog(String condition);

	// 按部门发送系统消息: message JSON
	public String sendSystemMsgByDept(String condition);

	// 向用户发送系统消息
	public void sendSystemMessage(String domainName, String userName,
			String title, String content, String level, String type);
}
