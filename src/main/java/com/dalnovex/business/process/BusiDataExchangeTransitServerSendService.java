/*
 * Declares three calls, each taking a payload and a target interface name and returning reply
 * text.
 */
package com.dalnovex.business.process;

public interface BusiDataExchangeTransitServerSendService {	
	public String sendBusinessData(String data,String targetInterfaceName)throws Exception;
	public String getBusinessData(String data,String targetInterfaceName)throws Exception;
	public String getBusinessInfoByGS(String data,String targetInterfaceName)throws Exception;
}
