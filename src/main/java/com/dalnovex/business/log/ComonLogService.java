/*
 * A second contract with the same single method for submitting a log entry string.
 */
package com.dalnovex.business.log;

public interface ComonLogService {

    String addLogInfo(String logInfo) throws Exception;
}
