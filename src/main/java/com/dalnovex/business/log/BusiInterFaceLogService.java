/*
 * Contract for submitting one log entry string and getting a reply string back.
 */
package com.dalnovex.business.log;

public interface BusiInterFaceLogService {

    String addLogInfo(String logInfo) throws Exception;

}
