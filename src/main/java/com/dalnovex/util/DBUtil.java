/*
 * Opens a new JDBC connection from the driver class, URL, user and password in ServiceUtil's
 * static fields; the caller must close it.
 */
package com.dalnovex.util;

import java.sql.Connection;
import java.sql.DriverManager;

public class DBUtil {

	public static Connection getConnection() throws Exception {
		try {
			Class.forName(ServiceUtil.driver).newInstance();
			return DriverManager.getConnection(ServiceUtil.dataBaseUrl,ServiceUtil.dataBaseUser ,ServiceUtil.dataBasePW);
		} catch (Exception e) {
			throw e;
		}
	}
	
}
