/*
 * Reports which tables in the asset schema have a primary key whose values also appear as view
 * ids, data element ids or business ids in the three base tables. main runs only joinColumn, which
 * walks the table list from DatabaseMetaData, finds each table's key and runs three COUNT joins on
 * it, printing those above zero. getColumnName gathers each table's column names into a map and
 * prints them. Both methods share the static conn field, which each replaces with a fresh
 * connection.
 */
package com.dalnovex.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans every table in the asset schema for key values shared with the three base tables. The
 * system properties asset.user, asset.password and asset.jdbcurl override the settings below.
 */
public class MyUtilForGetMetaData {

	private static Connection conn = null;  
	  
	private static String user = System.getProperty("asset.user", "root");
	
	private static String password = System.getProperty("asset.password", "password");

	private static String jdbcDriver = "com.mysql.jdbc.Driver";

	private static String jdbcUrl = System.getProperty("asset.jdbcurl", "jdbc:mysql://10.165.168.52:3306/asset?useUnicode=true&characterEncoding=utf8");

	public static void main(String[] args) throws Exception {
		joinColumn();
	}
	
	private static void joinColumn() throws Exception {
		Class.forName(jdbcDriver); 
		conn = DriverManager.getConnection(jdbcUrl, user, password); 
		PreparedStatement pst = null;
		String primaryKey = "";
		ResultSet tableRet = null;
		ResultSet pkRSet = null;
		ResultSet rsd = null;
		int count =0;
		
        try {  
            DatabaseMetaData metaData = conn.getMetaData();  
            tableRet = metaData.getTables(null, "%", "%", new String[] { "TABLE" });  
            while(tableRet.next()){  
        		primaryKey="";
        		String tableName = tableRet.getString("TABLE_NAME");
                pkRSet = metaData.getPrimaryKeys(null, null, tableName);  
                // Column 4 is COLUMN_NAME. JDBC orders these rows by column name, so for a
                // composite key only the last name is kept and the joins below use that single
                // column.
                while(pkRSet.next()){
                	primaryKey = (String)pkRSet.getObject(4);
                }
                pkRSet.close();
                // Tables without a primary key are skipped because there is no column to join on.
                if(!(primaryKey!=null&&primaryKey.length()>0)){
                	continue;
                }
                if(!tableName.equals("arch_busi_uview") && !tableName.equals("dataele") && !tableName.equals("arch_busi")){ //跳过三张基表本身
                	// The table and key names come from the metadata and are concatenated into the
                	// SQL, since identifiers cannot be bound as parameters. A nonzero count means
                	// some key value equals a view id, and the count is printed with the query.
                	String sql = "select COUNT(*) from arch_busi_uview inner join "+tableName+" on arch_busi_uview.UVIEW_ID = "+tableName+"."+primaryKey;
                	pst = conn.prepareStatement(sql);
                	rsd = pst.executeQuery();
                	if(!rsd.isLast()){
                		if(rsd.next()){
                			count = rsd.getInt(1);
                			if(count>0){
                				System.out.println("count(*):["+count+"]条,"+sql);
                			}
                		}
                	}
                	pst.close();
                	// Same check against data element ids; count is overwritten for each of the
                	// three queries.
                	sql = "select COUNT(*) from dataele inner join "+tableName+" on dataele.ELE_ID = "+tableName+"."+primaryKey;
                    pst = conn.prepareStatement(sql);
                    rsd = pst.executeQuery();
                    if(!rsd.isLast()){
                    	if(rsd.next()){
                    		count = rsd.getInt(1);
                    		if(count>0){
                				System.out.println("count(*):["+count+"]条,"+sql);
                    		}
                    	}
                    }
                    pst.close();
                    sql = "select COUNT(*) from arch_busi inner join "+tableName+" on arch_busi.BUSI_ID = "+tableName+"."+primaryKey;
                    pst = conn.prepareStatement(sql);
                    rsd = pst.executeQuery();
                    if(!rsd.isLast()){
                    	if(rsd.next()){
                    		count = rsd.getInt(1);
                    		if(count>0){
                				System.out.println("count(*):["+count+"]条,"+sql);
                    		}
                    	}
                    }
                    pst.close();
                }
                
            }
        } catch (SQLException e) {  
            e.printStackTrace();  
        }finally {
           try { 
	           tableRet.close();
	           conn.close();  
	           if(pst!=null) pst.close();
	           if(rsd!=null) rsd.close();
	           if(pkRSet!=null) pkRSet.close();
           } catch (SQLException e) {
                throw new RuntimeException(e);
           }
        }  
		
	}

	/**
	 * Reads columns without fetching data: the 1=2 filter returns no rows, yet the result set
	 * metadata still lists every column. It also prints each key column found. The map is a
	 * HashMap, so tables print in no set order.
	 */
	private static void getColumnName() throws Exception{  
		Class.forName(jdbcDriver); 
		conn = DriverManager.getConnection(jdbcUrl, user, password); 
		PreparedStatement pst = null;
		Map<String,List<String>> maps = new HashMap<String,List<String>>();
        try {  
            DatabaseMetaData metaData = conn.getMetaData();  
            ResultSet tableRet = metaData.getTables(null, "%", "%", new String[] { "TABLE" });  
            while(tableRet.next()){  
            	List<String> lists = new ArrayList<String>();
        		String tableName = tableRet.getString("TABLE_NAME");
                ResultSet pkRSet = metaData.getPrimaryKeys(null, null, tableName);  
                String primaryKey = "";
                while(pkRSet.next()){
                	primaryKey = (String)pkRSet.getObject(4);
                	System.out.println("表名"+tableName+",主键："+primaryKey);
                }
                pkRSet.close();
                pst = conn.prepareStatement("select * from "+tableName+" where 1=2");
                ResultSetMetaData rsd = pst.executeQuery().getMetaData();
                // Metadata column indexes start at 1, hence i+1.
                for(int i=0;i<rsd.getColumnCount();i++){
                	lists.add(rsd.getColumnName(i+1));
                }
                pst.close();
                maps.put(tableName, lists);
            }
           tableRet.close();
           for(Map.Entry<String, List<String>> entry : maps.entrySet()){
        	   System.out.println(entry.getKey());
        	   System.out.println(entry.getValue());
        	   System.out.println();
           }
           
       } catch (SQLException e) {  
           throw new RuntimeException(e); 
       }finally {
            try {  
                if(pst!=null) pst.close();
                pst = null;  
           } catch (SQLException e) {  
                throw new RuntimeException(e);  
           }
       }
	}

}
