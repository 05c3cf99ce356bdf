/*
 * Declares one operation that turns a data string into a result string.
 */
package com.dalnovex.business.electronicdata;

public interface UserDataService {
	
	String data(String data) throws Exception ;
}
