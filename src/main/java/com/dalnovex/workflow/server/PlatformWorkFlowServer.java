package com.dalnovex.workflow.server;

import com.dalnovex.workflow.dto.MatterInfo;
import com.dalnovex.workflow.dto.NextTaskInfo;
import com.dalnovex.workflow.dto.WorkFlowInstanceInfo;
import com.dalnovex.workflow.dto.WorkFlowItemInfo;
import com.dalnovex.workflow.exception.PlatformWorkFlowException;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <b>功能描述：</b> <br>
 * 平台流程统一接口
 * 
 */
public interface PlatformWorkFlowServer {
	

	/**
	 * 启动流程实例，（联办）
	 * 
	 * @param eventNo
	 *            流程编号
	 * @param taskNo
	 *            首节点编号
	 * @param userId
	 *            首节点待办人员
	 * @param variables
	 *            流程变量
	 * @param deptNo
	 *            分发流程建立群组
	 * @return 流程实例ID
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public String startCooperateEventProcess(String eventNo, String taskNo,
			String userId, Map<String, String> variables, String deptNo)
			throws PlatformWorkFlowException;

	/**
	 * 启动流程实例，（联办）
	 * 
	 * @param eventNo
	 *            分发流程编号
	 * @param taskNo
	 *            分发流程节点
	 * @param userId
	 *            分发流程人员
	 * @param variables
	 *            分发流程变量
	 * @param deptNo
	 *            建立群组
	 * @param orgNo
	 *            所在机构编号
	 * @return 流程实例ID
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public String startCooperateEventProcess(String eventNo, String taskNo,
			String userId, Map<String, String> variables, String deptNo,
			String orgNo) throws PlatformWorkFlowException;
  
	/**
	 * 根据节点任务id完成任务，推进流程
	 * 
	 * @param pid
	 *            流程实例ID
	 * @param taskNo
	 *            当前执行任务编码
	 * @param userId
	 *            本环节待办人员
	 * @param var
	 *            流程变量
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public void completeTask(String pid, String taskNo, String userId,
			Map<String, String> var) throws PlatformWorkFlowException;

	/**
	 * 将工作项转给指定用户
	 * 
	 * @param taskId
	 *            工作项ID
	 * @param userId
	 *            待办的id
	 * @param operator
	 *            经办人
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public void setWorkitemToUser(String taskId, String userId, String operator)
			throws PlatformWorkFlowException;

	/**
	 * 根据事项编号查询其后续的节点
	 * 
	 * @param eventNo
	 *            事项编号
	 * @return 流程实体信息集合
	 */
	public List<NextTaskInfo> getNextEventTasksNo(String eventNo);

	/**
	 * 根据事项编号查询其第一个流程节点的待办人员编码
	 * 
	 * @param eventNo
	 *            事项编号
	 * @param orgNo
	 *            节点所属部门编码根据部门找角色,部门自定义到人员上
	 * @return 流程实体信息集合
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<NextTaskInfo> getFristEventTasksNo(String eventNo, String orgNo)
			throws PlatformWorkFlowException;

	/**
	 * 根据事项编号查询其第一个流程节点的待办人员编码
	 * 
	 * @param eventNo
	 *            事项编号
	 * @param orgNo
	 *            节点所属部门编码
	 * @param operator
	 *            经办人
	 * @return 流程实体信息集合
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<NextTaskInfo> getFristEventTasksNo(String eventNo, String orgNo,
			String operator) throws PlatformWorkFlowException;

	/**
	 * 根据流程实例ID 挂起流程实例
	 * 
	 * @param pid
	 *            流程ID
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public void suspendInstance(String pid) throws PlatformWorkFlowException;

	/**
	 * Counterpart to suspendInstance. Takes the instance ID string returned by the
	 * startCooperateEventProcess and startWorkFlow overloads. Failures surface as the checked
	 * PlatformWorkFlowException, so callers must catch or declare it.
	 */
	public void resumeInstance(String pid) throws PlatformWorkFlowException;

	/**
	 * Ends the instance identified by pid. The per-work-item suspendTask and resumeTask take a
	 * work item ID instead, and declare no checked exception.
	 */
	public void endInstance(String pid) throws PlatformWorkFlowException;

	/**
	 * Read anything still needed from the instance, such as variables, work time or instance info,
	 * before deleting it by pid.
	 */
	public void deleteInstance(String pid) throws PlatformWorkFlowException; 

	/**
	 * 查询某用户未处理的工作项
	 * 
	 * @param userId
	 *            用户id
	 * @param eventNo
	 *            事项号
	 * @param var
	 *            变量集合查询条件生成
	 * @return WorkFolowItem实体
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<WorkFlowItemInfo> getUserWorkItemListWithParam(String userId,
			String eventNo, Map<String, String> var)
			throws PlatformWorkFlowException;

	/**
	 * 查询某用户已处理的工作项
	 * 
	 * @param userId
	 *            用户id
	 * @param var
	 *            变量集合查询条件生成
	 * @return WorkFolowItem实体
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<WorkFlowItemInfo> getUserDoneWorkItemListWithParam(
			String userId, Map<String, String> var)
			throws PlatformWorkFlowException;

	/**
	 * 设置流程实例变量
	 * 
	 * @param pid
	 *            实例id
	 * @param var
	 *            变量名
	 * @param obj
	 *            参数
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public void setInstanceVariable(String pid, String var, Object obj)
			throws PlatformWorkFlowException;

	/**
	 * 获取流程实例变量
	 * 
	 * @param pid
	 *            实例id
	 * @param var
	 *            变量名
	 * @return 参数
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public Object getInstanceVariable(String pid, String var)
			throws PlatformWorkFlowException;

	/**
	 * 查询某用户未处理的工作项
	 * 
	 * @param userId
	 *            用户id
	 * @param eventNo
	 *            事项号
	 * @return List<WorkFlowItemInfo>实体
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<WorkFlowItemInfo> getUserWorkitemList(String userId,
			String eventNo) throws PlatformWorkFlowException;

	/**
	 * 根据事项编号查询其后续的节点
	 * 
	 * @param eventNo
	 *            事项编号
	 * @param taskNo
	 *            节点编号
	 * @return 流程实体信息集合
	 */
	public List<NextTaskInfo> getNextEventTasksNo(String eventNo, String taskNo);

	/**
	 * 
	 * 获取首节点信息
	 * 
	 * @param eventNo
	 *            事项编号
	 * @param deptNo
	 *            所属部门
	 * @param variables
	 *            流程参数
	 * @return NextTaskInfo实体集合
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<NextTaskInfo> getFristEventTasksNo(String eventNo, String deptNo,
			Map<String, String> variables) throws PlatformWorkFlowException;

	/**
	 * 
	 * 获取首节点信息
	 * 
	 * @param eventNo
	 *            事项编号
	 * @param deptNo
	 *            所属部门
	 * @param variables
	 *            流程参数
	 * @param operator
	 *            经办人
	 * @return NextTaskInfo实体集合
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<NextTaskInfo> getFristEventTasksNo(String eventNo, String deptNo,
			Map<String, String> variables, String operator)
			throws PlatformWorkFlowException;

	/**
	 * 启动流程实例，（联办）
	 * 
	 * @param eventNo
	 *            事项编号
	 * @param taskNo
	 *            首节点编号
	 * @param userId
	 *            待办用户
	 * @param variables
	 *            流程变量
	 * @param deptNo
	 *            建立群组
	 * @param extraVariables
	 *            自定义流程变量
	 * @return 流程实例ID
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public String startCooperateEventProcess(String eventNo, String taskNo,
			String userId, Map<String, String> variables, String deptNo,
			Map<String, String> extraVariables) throws PlatformWorkFlowException;

	/**
	 * 启动流程
	 * 
	 * @param eventNo
	 *            事项编号
	 * @param taskNo
	 *            节点编号
	 * @param userId
	 *            待办用户
	 * @param variables
	 *            流程变量
	 * @param deptNo
	 *            建立群组
	 * @param extraVariables
	 *            自定义流程变量
	 * @param orgNo
	 *            机构编号
	 * @return 流程实例ID
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public String startCooperateEventProcess(String eventNo, String taskNo,
			String userId, Map<String, String> variables, String deptNo,
			Map<String, String> extraVariables, String orgNo)
			throws PlatformWorkFlowException;

	/**
	 * 根据流程编号，节点编号查询下一节点信息
	 * 
	 * @param eventNo
	 *            流程编号
	 * @param taskNo
	 *            节点编号
	 * @param userId
	 *            用户ID
	 * @param orgNo
	 *            审批环节机构
	 * @return 节点信息集合
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	@Deprecated
	public List<MatterInfo> queryNextTaskInfoByCon(String eventNo,
			String taskNo, String userId, String orgNo)
			throws PlatformWorkFlowException;

	/**
	 * 根据流程taskid  获取节点运行时间  工作时间
	 * 
	 * @param taskId
	 *            流程ID
	 * @return d 工作时间
	 */
	public Double getTokenWorkTime(String taskId);

	/**
	 * 获取流程历史时间
	 * 
	 * @param pid
	 *            流程实例ID
	 * @return 工作时间
	 */
	public Double getInstanceWorkTime(String pid);

	/**
	 * 挂起流程TOKEN
	 * 
	 * @param taskId
	 *            工作项ID
	 */
	public void suspendTask(String taskId);

	/**
	 * 恢复流程token
	 * 
	 * @param taskId
	 *            工作项ID
	 */
	public void resumeTask(String taskId);

	/**
	 * 计算两个日期之间的 工作日差值[返回小于等于0的无意义。] 适用流程节点办理限期比较
	 * 
	 * @param startData
	 *            系统日期
	 * @param endData
	 *            令牌到达某一环节工作的截止时间
	 * @return int 返回两个日期间的工作日
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public int getWorkDays(Date startData, Date endData)
			throws PlatformWorkFlowException;

	/**
	 * 截至日期 = 当前日期 + 限期天数
	 * 
	 * @param date
	 *            当前时间
	 * @param days
	 *            限期天数
	 * @return Date
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public Date ToWorkDate(Date date, int days) throws PlatformWorkFlowException;

	/**
	 * 根据流程实例Id完成任务
	 * 
	 * @param pid
	 *            流程实例ID
	 * @param taskNo
	 *            节点编号
	 * @param userId
	 *            用户ID
	 * @param var
	 *            流程变量
	 * @param extraVariables
	 *            扩展变量
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public void completeTask(String pid, String taskNo, String userId,
			Map<String, String> var, Map<String, String> extraVariables)
			throws PlatformWorkFlowException;

	/**
	 * 根据taskId/工作项ID 获取与该工作项关联的流程图
	 * 
	 * @param taskId
	 *            工作项ID
	 * @return List<MatterInfo>matterInfo 实体集合
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<MatterInfo> getMatterInfoByTaskId(String taskId)
			throws PlatformWorkFlowException;

	/**
	 * 启动流程
	 * 
	 * @param eName
	 *            事项编号
	 * @param var
	 *            流程变量
	 * @param userId
	 *            用户ID
	 * @param properties
	 *            私有数据
	 * @param extraVariables
	 *            扩展流程变量
	 * @return 流程实例ID
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public String startWorkFlow(String eName, Map<String, String> var,
			String userId, Map<String, String> properties,
			Map<String, String> extraVariables)
			throws PlatformWorkFlowException;

	/**
	 * 根据事项编号查询其第一个流程节点的待办人员编码
	 * 
	 * @param eventNo
	 *            事项编号
	 * @param deptNo
	 *            节点所属部门编码根据部门找角色,部门自定义到人员上
	 * @param var
	 *            流程变量
	 * 
	 * @return 流程实体信息集合
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<NextTaskInfo> getFristEventTasksNo(String eventNo,
			Map<String, String> var, String deptNo)
			throws PlatformWorkFlowException;

	/**
	 * 根据taskID，将流程推进
	 * 
	 * @param pid
	 *            流程实例ID
	 * @param taskNo
	 *            节点编号
	 * @param userId
	 *            用户ID
	 * @param var
	 *            流程变量
	 * @param extraVariables
	 *            扩展流程变量
	 * @param properties
	 *            节点私有属性变量
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public void completeTask(String pid, String taskNo, String userId,
			Map<String, String> var, Map<String, String> extraVariables,
			Map<String, String> properties) throws PlatformWorkFlowException;

	/**
	 * 根据事项编号 和 流程运行时参数。拿到下一环节
	 * 
	 * @param eventNo
	 *            事项编号
	 * @param taskNo
	 *            节点ID
	 * @param var
	 *            流程变量
	 * @return NextTaskInfo实体集合
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public List<NextTaskInfo> getNextEventTasksNo(String eventNo,
			Map<String, String> var, String taskNo)
			throws PlatformWorkFlowException;

	/**
	 * 获取流程环节限期
	 * 
	 * @param eventNo
	 *            流程编号
	 * @param taskNo
	 *            节点编号
	 * @param orgNo
	 *            执行机构
	 * @return 限期 (N天、M月、x年)
	 * @throws PlatformWorkFlowException 自定义异常
	 */
	public String getTimeLimit(String eventNo, String taskNo, String orgNo)
			throws PlatformWorkFlowException;

	/**
	 * 获取流程实例
	 * 
	 * @param pid
	 *            流程实例
	 * @return WorkFlowInstanceInfo
	 */
	public WorkFlowInstanceInfo getWorkFlowInstanceInfoByPid(String pid);

}
