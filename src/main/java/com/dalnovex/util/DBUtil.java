package com.dalnovex.util;

import java.sql.Connection;
import java.sql.DriverManager;

public class DBUtil {

	public static Connection getConnection() throws Exception {
		Connection con;
		try {
			Class.forName(ServiceUtil.driver).newInstance();
			con = DriverManager.getConnection(ServiceUtil.dataBaseUrl,ServiceUtil.dataBaseUser ,ServiceUtil.dataBasePW);
			return con;
		} catch (Exception e) {
			throw e;
		}
	}
	
}
