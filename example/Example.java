/*
 * The library's example. It starts nothing itself: start the branch stand-in (with the reply
 * files in example/branch) and the messaging stand-in as README says, then run it from the
 * project root. It takes services from SupportSystemFactoryBean and prints what they return.
 */
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Collections;

import com.dalnovex.business.chat.ChatService;
import com.dalnovex.business.spring.SupportSystemFactoryBean;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.WindowInfo;
import com.dalnovex.util.DBUtil;
import com.dalnovex.workflow.dto.WorkFlowItemInfo;
import com.dalnovex.workflow.server.PlatformWorkFlowServer;

public class Example {

	public static void main(String[] args) throws Exception {
		SupportSystemFactoryBean factory = new SupportSystemFactoryBean();

		// a branch-service query
		System.out.println("queryUserInfo: "
				+ factory.getInternalUsersService().queryUserInfo("sys01", "user1", "org01"));

		// a window-business write
		WindowInfo window = new WindowInfo();
		window.setWindowid("W01");
		window.setWindowName("综合窗口一");
		ResultInfo result = factory.getWindowsBusinessInfo().addOrModifyWindowInfos(Arrays.asList(window));
		System.out.println("addOrModifyWindowInfos: " + result.getResultCode() + " " + result.getResultMessage());

		// a workflow start and its first work item: module 01, event 02 flow through F01 (stubs/flows.properties)
		try (Connection con = DBUtil.getConnection();
				PreparedStatement ps = con.prepareStatement("insert into MMS_MODULE_EVENT_FLOW values (?,?,?,?)")) {
			ps.setString(1, "01");
			ps.setString(2, "02");
			ps.setString(3, "05");
			ps.setString(4, "F01");
			ps.executeUpdate();
		}
		PlatformWorkFlowServer workflow = factory.getCooperateEventProcessService();
		String pid = workflow.startCooperateEventProcess("01", "02", "<condition/>",
				Collections.singletonMap("T01", "<data/>"), "user1");
		WorkFlowItemInfo item = workflow.getUserWorkItemListWithParam("u1", pid, null).get(0);
		System.out.println("workflow " + pid + ", first work item of u1: " + item.getTaskNo() + " "
				+ item.getTaskName() + " " + item.getEventNo());

		// a system message and the chat log
		ChatService chat = factory.getChatService();
		System.out.println("sendSystemMessage: "
				+ chat.sendSystemMessage("北京市海淀区", "user1", "通知", "请到一号窗口办理", "1", "1"));
		String[] log = chat.queryChatLog("<condition><userNameTo>user1</userNameTo></condition>");
		System.out.println("queryChatLog: " + log[0] + " " + log[1]);
	}
}
