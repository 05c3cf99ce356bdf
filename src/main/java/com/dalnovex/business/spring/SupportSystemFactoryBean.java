/*
 * Gives callers one object through which to reach the business services. Each getter calls a
 * static accessor on an implementation class and returns the result typed as the service
 * interface, so callers depend only on the interfaces. The class keeps no state, and no getter
 * relies on another, so they can be called in any order. For the two accessors whose code appears
 * here, system configuration and external users, the result is one lazily created instance that
 * every caller shares; the other implementation classes decide for themselves what their accessors
 * return.
 */
package com.dalnovex.business.spring;

import com.dalnovex.business.chat.ChatService;
import com.dalnovex.business.chat.impl.ChatServiceImpl;
import com.dalnovex.business.electronicdata.ElectronicDataService;
import com.dalnovex.business.electronicdata.UpLoadElectronicDataService;
import com.dalnovex.business.electronicdata.impl.ElectronicDataServiceImpl;
import com.dalnovex.business.electronicdata.impl.UpLoadElectronicDataServiceImpl;
import com.dalnovex.business.event.EventService;
import com.dalnovex.business.event.impl.EventServiceImpl;
import com.dalnovex.business.log.BusiInterFaceLogService;
import com.dalnovex.business.log.ComonLogService;
import com.dalnovex.business.log.impl.BusiInterFaceLogServiceImpl;
import com.dalnovex.business.log.impl.ComonLogServiceImpl;
import com.dalnovex.business.people.PeopleService;
import com.dalnovex.business.people.impl.PeopleServiceImpl;
import com.dalnovex.business.portal.HallIntegratedPortalService;
import com.dalnovex.business.portal.impl.HallIntegratedPortalServiceImpl;
import com.dalnovex.business.process.BusiDataExchangeTransitServerSendService;
import com.dalnovex.business.process.DataService;
import com.dalnovex.business.process.EventProcessService;
import com.dalnovex.business.process.impl.BusiDataExchangeTransitServerSendServiceImpl;
import com.dalnovex.business.process.impl.DataServiceImpl;
import com.dalnovex.business.process.impl.EventProcessServiceImpl;
import com.dalnovex.business.sysconfig.SysConfigService;
import com.dalnovex.business.sysconfig.impl.SysConfigServiceImpl;
import com.dalnovex.business.users.ExternalUsersService;
import com.dalnovex.business.users.InternalUsersService;
import com.dalnovex.business.users.UserAuthenticationService;
import com.dalnovex.business.users.impl.ExternalUsersServiceImpl;
import com.dalnovex.business.users.impl.InternalUsersServiceImpl;
import com.dalnovex.business.users.impl.UserAuthenticationServiceImpl;
import com.dalnovex.business.windowsBusinessInfo.WindowsBusinessInfo;
import com.dalnovex.business.windowsBusinessInfo.impl.WindowsBusinessInfoImpl;
import com.dalnovex.workflow.exception.PlatformWorkFlowException;
import com.dalnovex.workflow.server.PlatformWorkFlowServer;
import com.dalnovex.workflow.server.impl.PlatformWorkFlowServerImpl;

/**
 * 工厂类
 */
public class SupportSystemFactoryBean{
	
	/**
	 * 重复数据处理Service接口
	 */
	public EventService getEventService(){
		// Every getter below has this shape: take the value from the implementation's static
		// accessor and widen it to the interface type. There is no null check, so whatever the
		// accessor yields reaches the caller unchanged.
		EventService eventS = EventServiceImpl.getEventServiceImplInstance();
		return eventS;
	}

	/**
	 * 获取电子证明文件服务Service接口
	 */
	public ElectronicDataService getElectronicDataService(){
		ElectronicDataService edService = ElectronicDataServiceImpl.getElectronicDataServiceInstance();
		return edService;
	}
	
	/**
	 * 上传电子证明文件服务Service接口
	 */
	public UpLoadElectronicDataService getUpLoadElectronicDataService(){
		UpLoadElectronicDataService uploadEdService = UpLoadElectronicDataServiceImpl.getUpLoadElectronicDataServiceImpl();
		return uploadEdService;
	}
	
	/**
	 * 日志服务Service接口
	 */
	public ComonLogService getComonLogService(){
		ComonLogService comonLogS = ComonLogServiceImpl.getComonLogServiceInstance();
		return comonLogS;
	}
	
	/**
	 * 协作服务Service接口
	 * @throws PlatformWorkFlowException 
	 */
	public PlatformWorkFlowServer getCooperateEventProcessService() throws PlatformWorkFlowException{
		// This is the only getter that declares a checked exception. A PlatformWorkFlowException
		// from the workflow server accessor is passed straight to the caller and is not handled
		// here.
		PlatformWorkFlowServer pwfService = PlatformWorkFlowServerImpl.getPlatformWorkFlowServerInstance();
		return pwfService;
	}
	
	/**
	 * 事件处理状态Service接口
	 */
	public EventProcessService getEventProcessService(){
		EventProcessService eventPService = EventProcessServiceImpl.getEventProcessServiceInstance();
		return eventPService;
	}
	
	/**
	 * 外网权限服务Service接口
	 */
	public ExternalUsersService getExternalUsersService(){
		// Returns the instance held in ExternalUsersServiceImpl's static field. That instance is
		// created on the first call and reused on every later call, because the implementation's
		// constructor is private.
		ExternalUsersService externalUsersS = ExternalUsersServiceImpl.getExternalUsersServiceInstance();
		return externalUsersS;
	}
	
	/**
	 * 内网权限服务Service接口
	 */
	public InternalUsersService getInternalUsersService(){
		InternalUsersService internalUserS = InternalUsersServiceImpl.getInternalUsersServiceInstance();
		return internalUserS;
	}
	
	/**
	 * 统一认证服务Service接口
	 */
	public UserAuthenticationService getUserAuthenticationService(){
		UserAuthenticationService userAuthenS = UserAuthenticationServiceImpl.getUserAuthenticationServiceInstance();
		return userAuthenS;
	}
	
	/**
	 * 获取生命期个人信息Service接口
	 */
	public PeopleService getPeopleService(){
		PeopleService peopleS = PeopleServiceImpl.getPeopleServiceImplInstance();
		return peopleS;
	}
	
	/**
	 * 数据公共接口
	 */
	public DataService getDataService(){
		DataService data = DataServiceImpl.getDataServiceImpl();
		return data;
	}
	
	/**
	 * 接口日志服务
	 */
	public BusiInterFaceLogService getInterFaceLogService(){
		// The getter's name is shorter than the interface it returns. Callers reach
		// BusiInterFaceLogService through getInterFaceLogService, and the accessor it calls
		// carries the interface's name.
		BusiInterFaceLogService interS = BusiInterFaceLogServiceImpl.getBusiInterFaceLogService();
		return interS;
	}
	
	/**
	 * 窗口聊天
	 */
	public ChatService getChatService(){
		ChatService chatS = ChatServiceImpl.getChatServiceImpl();
		return chatS;
	}
	
	/**
	 * 数据交互传输接口发送消息服务
	 */
	public BusiDataExchangeTransitServerSendService getBusiDataExchangeTransitServerSendService(){
		// The accessor's name begins with getInit, unlike most of the others. It is still a plain
		// static call, and its result is returned unchanged.
		BusiDataExchangeTransitServerSendService exchangeS = BusiDataExchangeTransitServerSendServiceImpl
		.getInitBusiDataExchangeTransitServerSendServiceImpl();
		return exchangeS;
	}
	
	/**
	 * 系统配置接口
	 */
	public SysConfigService getSysConfigService(){	
		// Returns the single SysConfigServiceImpl instance. It is created the first time any
		// caller asks for it and kept in a static field after that.
		SysConfigService sysConfigS = SysConfigServiceImpl.getSysConfigServiceImpl();
		return sysConfigS;
	}
	
	/**
	 * 门户集成接口
	 */
	public HallIntegratedPortalService getHallIntegratedPortalService(){
		HallIntegratedPortalService hipService = HallIntegratedPortalServiceImpl.getHallIntegratedPortalServiceImpl();
		return hipService;
	}
	
	/**
	 * 综合服务窗口业务信息系统接口
	 */
	public WindowsBusinessInfo getWindowsBusinessInfo(){
		// Like getBusiDataExchangeTransitServerSendService, this getter uses a getInit-named
		// accessor. Nothing else is done with the result.
		WindowsBusinessInfo wbInfo = WindowsBusinessInfoImpl.getInitWindowsBusinessInfoImpl();
		return wbInfo;
	}
}
