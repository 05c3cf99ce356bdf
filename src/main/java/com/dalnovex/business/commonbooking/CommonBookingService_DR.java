package com.dalnovex.business.commonbooking;

/**
 * 定义公共预约模块之间数据同步的异步方法
 * 
 * 
 */
public interface CommonBookingService_DR {
	/**
	 * 同步预约记录
	 */
	public String syncReseveRecord(String data);
}
