package com.dalnovex.workflow.util;

/**
 * 工作流Token的常量类
 *
 */

public class TokenConstants {
	
	/**
	 * 工作流Token的状态，活动状态
	 */
	public static final int STATE_ACTIVE=0;
	/**
	 * 工作流Token的状态，离开当前节点状态（子流程中）
	 */
	public static final int STATE_SUSPENDED=1;
	/**
	 * 工作流Token的状态，归档状态
	 */
	public static final int STATE_COMPLETED=2;
	/**
	 * TASK完成状态
	 */
	public static final int ISDONE=1;
	
	/**
	 * TASK未完成状态
	 */
	public static final int ISNOTDONE=0;

}
