/*
 * Copies reference data from one MySQL schema to another over plain JDBC, in the fixed sequence
 * run by main: organisations, fields, papers, paper links, paper fields, then matters with their
 * situations. Each import reads source rows, fills a batch on one or more target insert statements
 * and executes it. Most imports keep the source key as the target id, so later rows can point at
 * rows written earlier. Only matters and situation-paper links get fresh random UUIDs.
 */
package com.dalnovex.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

/**
 * Copies reference data from the asset schema into the mattercarding schema. Each import method
 * opens and closes its own source and target connections. The system properties asset.user,
 * asset.password and asset.jdbcurl (source) and mattercarding.user, mattercarding.password and
 * mattercarding.jdbcurl (target) override the settings below.
 */
public class ImportData {
	private static String source_user=System.getProperty("asset.user", "root");

	private static String source_password= System.getProperty("asset.password", "password");

	/**
	 * Loaded by Class.forName at the start of every import method; the same driver serves both the
	 * source and the target URL.
	 */
	private static String source_jdbcdriver = "com.mysql.jdbc.Driver";

	private static String source_jdbcurl = System.getProperty("asset.jdbcurl", "jdbc:mysql://10.165.168.52:3306/asset?useUnicode=true&characterEncoding=utf8");
	
	private static String target_user=System.getProperty("mattercarding.user", "root");

	private static String target_password= System.getProperty("mattercarding.password", "password");

	private static String target_jdbcurl =  System.getProperty("mattercarding.jdbcurl", "jdbc:mysql://10.165.168.52:3306/mattercarding?useUnicode=true&characterEncoding=gbk");

	/**
	 * Runs the imports in order and stops at the first exception, since each method rethrows it.
	 * Connections stay in JDBC's default auto-commit mode, so rows from batches already executed
	 * remain in the target.
	 */
	public static void main(String[] args) throws Exception {
		importOrg();//组织，导入
		importDataele();//字段，导入
		importPaper();//凭证导入
		importMatterPaper();
		importPaperDataele();//凭证字段
		importMatter();//事项导入
	}
	
	/**
	 * Builds matters from source businesses whose BUSI_NO has length 5 and that have a parent, and
	 * turns their 7-length children into situations, each child also getting paper links. A
	 * matter's id is a new UUID, which is why the situation inserts reuse the local uuid variable
	 * as MATTER_ID.
	 */
	public static void importMatter() throws Exception, ClassNotFoundException{
		Class.forName( source_jdbcdriver);
		Connection source_conn = DriverManager.getConnection(source_jdbcurl, source_user, source_password);
		Connection target_conn = DriverManager.getConnection(target_jdbcurl, target_user, target_password);
		System.out.println("importMatter2");
		PreparedStatement ps1 = null,ps2=null,ps3=null,ps4=null,ps5=null,ps6=null;
		ResultSet rs1 = null,rs2=null,rs3=null;
		String sql = "",sql2="",targetsql = "",targetsql3="";
		try {
			// ORG_ID comes through the org link table and is stored unchanged as ENTRUST_DEPT_ID,
			// matching the ids importOrg copied into MC_ENTRUST_DEPT. A business linked to two
			// orgs yields two rows and so two matters.
			sql="select b.BUSI_ID,b.BUSI_NM,o.ORG_ID from arch_busi b  INNER JOIN arch_busidomn_org bo ON b.BUSI_ID = bo.BUSI_ID INNER JOIN arch_org o ON o.ORG_ID = bo.ORG_ID where   LENGTH(b.BUSI_NO) =5 and b.CRT_DT > '2015-01-01 00:00:00' and b.PROJ_ID = 'EoyLkLJhEeSfmLEA4yLRzg' and b.PAR_BUSI_ID is not null";
			sql2="select b.BUSI_ID,b.BUSI_NM,o.ORG_ID from arch_busi b  INNER JOIN arch_busidomn_org bo ON b.BUSI_ID = bo.BUSI_ID INNER JOIN arch_org o ON o.ORG_ID = bo.ORG_ID where   LENGTH(b.BUSI_NO) =7 and b.CRT_DT > '2015-01-01 00:00:00' and b.PROJ_ID = 'EoyLkLJhEeSfmLEA4yLRzg' and b.PAR_BUSI_ID=?";
			targetsql = "insert into MC_MATTER(ID,NAME,ENTRUST_DEPT_ID) values(?,?,?)";
			String targetsql2 ="insert into MC_SITUATION(ID,NAME,MATTER_ID) values(?,?,?)";
			// For a matter id and a child id, returns the matter's outward flows whose view is
			// also related to the child, plus any flow whose FLOWDIRCT is '2'. FLOWDIRCT becomes
			// the link TYPE and UVIEW_ID the PAPER_ID.
			String paperSql="SELECT"+
			"\tbv.UVIEW_ID,"+
			"\to.FLOWDIRCT"+
			" FROM"+
			"\tarch_busi b INNER JOIN arch_busi_outer o ON b.BUSI_ID = o.BUSI_ID "+
			" INNER JOIN arch_busi_dataflow f ON o.OUTER_ID = f.OUTER_ID "+
			" INNER JOIN arch_busi_relat_uview r ON r.RELATE_UVIEW_ID = f.RELATE_UVIEW_ID "+
			" INNER JOIN arch_busi_uview bv ON bv.UVIEW_ID = r.UVIEW_ID "+
			" WHERE"+
			"\tb.BUSI_ID =? AND (bv.UVIEW_ID IN ("+
			"\tSELECT"+
			"\t\trr.UVIEW_ID"+
			"\tFROM"+
			"\t\tarch_busi_relat_uview rr"+
			"\tWHERE"+
			"\t\trr.BUSI_ID =?) or o.FLOWDIRCT = '2')";
			targetsql3 = "insert into MC_SITUATION_PAPER(ID,TYPE,PAPER_ID,SITUATION_ID) values(?,?,?,?)";
			ps1 = source_conn.prepareStatement(sql);
			ps4 =source_conn.prepareStatement(sql2);
			ps2 = target_conn.prepareStatement(targetsql);
			ps3 = target_conn.prepareStatement(targetsql2);
			ps5 = source_conn.prepareStatement(paperSql);
			ps6 = target_conn.prepareStatement(targetsql3);
			rs1 = ps1.executeQuery();
			String uuid ="";
			int i=0;
			while(rs1.next()){
				 uuid = UUID.randomUUID().toString();
				ps2.setString(1, uuid);
				ps2.setString(2, rs1.getString("BUSI_NM"));
				ps2.setString(3, rs1.getString("ORG_ID"));
				ps2.addBatch(); 
				ps4.setString(1, rs1.getString("BUSI_ID"));
				rs2=ps4.executeQuery();
				// The first child is read here so that a matter with no children can be told
				// apart. The inner while loop then picks up the second and later children from the
				// same cursor.
				if(rs2.next()){
					ps5.setString(1, rs1.getString("BUSI_ID"));
					ps5.setString(2, rs2.getString("BUSI_ID"));
					rs3 = ps5.executeQuery();
					while(rs3.next()){
						ps6.setString(1,UUID.randomUUID().toString());
						ps6.setString(2, rs3.getString("FLOWDIRCT"));
						ps6.setString(3, rs3.getString("UVIEW_ID"));
						// SITUATION_ID is the child's BUSI_ID, the same value written as the
						// situation's ID just below.
						ps6.setString(4, rs2.getString("BUSI_ID"));
						ps6.addBatch();
					}
					ps3.setString(1,rs2.getString("BUSI_ID"));
					ps3.setString(2, rs2.getString("BUSI_NM"));
					ps3.setString(3,uuid);
					ps3.addBatch();
					while(rs2.next()){
						ps3.setString(1,rs2.getString("BUSI_ID"));
						ps3.setString(2, rs2.getString("BUSI_NM"));
						ps3.setString(3,uuid);
						ps3.addBatch();
						ps5.setString(1, rs1.getString("BUSI_ID"));
						ps5.setString(2, rs2.getString("BUSI_ID"));
						rs3 = ps5.executeQuery();
						while(rs3.next()){
							ps6.setString(1,UUID.randomUUID().toString());
							ps6.setString(2, rs3.getString("FLOWDIRCT"));
							ps6.setString(3, rs3.getString("UVIEW_ID"));
							ps6.setString(4, rs2.getString("BUSI_ID"));
							ps6.addBatch();
						}
					}
					
				}else{
					// A matter without children still gets one situation, keyed by the matter's
					// own BUSI_ID and named after it, but no paper links are added for it.
					ps3.setString(1,rs1.getString("BUSI_ID"));
					ps3.setString(2, rs1.getString("BUSI_NM"));
					ps3.setString(3,uuid);
					ps3.addBatch();
				}
				
				// i counts matter rows, not inserts, so one flush may carry far more than 150
				// situation and paper rows. With 320 matters the batches run after 150 and 300,
				// and the last 20 go in the final flush below. Matters execute before situations
				// and situations before papers, following the MATTER_ID and SITUATION_ID values.
				if((++i)==150){
					ps2.executeBatch();
					ps3.executeBatch();
					ps6.executeBatch();
					System.out.println("--150--");
					i=0;
				}
			}
			//提交剩余不足150条的批次
			ps2.executeBatch();
			ps3.executeBatch();
			ps6.executeBatch();
			System.out.println("--end--");
		} catch (Exception e) {
			throw e;
		}finally{
			if(source_conn!=null){
				source_conn.close();
			}
			if(target_conn!=null){
				target_conn.close();
			}
		}
	}
	
	
	/**
	 * Copies every paper-to-business link in pages of 500, with FLOWDIRCT as TYPE, UVIEW_ID as
	 * PAPER_ID and BUSI_ID as SITUATION_ID. It writes into the same table as importMatter, so
	 * after main both sets of rows are there.
	 */
	public static void importMatterPaper() throws Exception, ClassNotFoundException{
		Class.forName( source_jdbcdriver);
		Connection source_conn = DriverManager.getConnection(source_jdbcurl, source_user, source_password);
		Connection target_conn = DriverManager.getConnection(target_jdbcurl, target_user, target_password);
		PreparedStatement ps1 = null,ps2 = null;
		ResultSet rs1 = null;
		String sql = "",targetsql = "";
		System.out.println("importMatterPaper");
		try {
			int count=0;
			sql="SELECT count(*) "+
				"from "+
				"arch_busi b "+
				"INNER JOIN arch_busi_outer o ON b.BUSI_ID = o.BUSI_ID "+
				"INNER JOIN arch_busi_dataflow f ON o.OUTER_ID = f.OUTER_ID "+
				"INNER JOIN arch_busi_relat_uview r on r.RELATE_UVIEW_ID = f.RELATE_UVIEW_ID "+
				"INNER JOIN arch_busi_uview bv on bv.UVIEW_ID = r.UVIEW_ID "+
				"left JOIN arch_org org on o.DEST_ID = org.ORG_ID";
			ps1 = source_conn.prepareStatement(sql);
			rs1 = ps1.executeQuery();
			if(!rs1.isLast()){
				if(rs1.next()){
					count=rs1.getInt(1);
				}
			}
			// Pages run from 0 to count/500 inclusive. For example, 1200 rows give pages at
			// offsets 0, 500 and 1000, the last holding 200. A count that is an exact multiple of
			// 500 ends with a page that returns nothing.
			int pagesize = count/500;
			int page=1,limit=500;
			targetsql="insert into MC_SITUATION_PAPER(ID,TYPE,PAPER_ID,SITUATION_ID) values(?,?,?,?)";
			ps2 = target_conn.prepareStatement(targetsql);
			for(int i=0;i<=pagesize;i++){
				page=i*limit;
				// This uses the same joins as the count query, so the number of pages is derived
				// from the same row set. A business id repeats over its rows, so the flow and the
				// related view complete the order, and each row falls on one page only.
				sql = "SELECT b.BUSI_ID,bv.UVIEW_ID,o.FLOWDIRCT,r.RELATE_UVIEW_ID FROM arch_busi b INNER JOIN arch_busi_outer o ON b.BUSI_ID = o.BUSI_ID INNER JOIN arch_busi_dataflow f ON o.OUTER_ID = f.OUTER_ID INNER JOIN arch_busi_relat_uview r on r.RELATE_UVIEW_ID = f.RELATE_UVIEW_ID INNER JOIN arch_busi_uview bv on bv.UVIEW_ID = r.UVIEW_ID left JOIN arch_org org on o.DEST_ID = org.ORG_ID order by b.BUSI_ID,o.OUTER_ID,r.RELATE_UVIEW_ID limit ?,?";
				ps1 = source_conn.prepareStatement(sql);
				ps1.setInt(1, page);
				ps1.setInt(2, limit);
				rs1 = ps1.executeQuery();
				while(rs1.next()){
					ps2.setString(1, UUID.randomUUID().toString());
					ps2.setString(2, rs1.getString("FLOWDIRCT"));
					ps2.setString(3,rs1.getString("UVIEW_ID"));
					ps2.setString(4,rs1.getString("BUSI_ID"));
					ps2.addBatch();
				}
				// Each page's batch executes before the next page is read, so at most 500 inserts
				// wait in memory.
				ps2.executeBatch();
				System.out.println("i->"+i);
			}
		} catch (Exception e) {
			throw e;
		}finally{
			if(source_conn!=null){
				source_conn.close();
			}
			if(target_conn!=null){
				target_conn.close();
			}
		}
	}
	
	/**
	 * Copies view-structure rows into MC_PAPER_FIELD, keeping UVIEWSTR_ID as the id and linking
	 * ELE_ID, a field id from importDataele, to UVIEW_ID, a paper id from importPaper.
	 */
	public static void importPaperDataele() throws Exception, ClassNotFoundException{
		Class.forName( source_jdbcdriver);
		Connection source_conn = DriverManager.getConnection(source_jdbcurl, source_user, source_password);
		Connection target_conn = DriverManager.getConnection(target_jdbcurl, target_user, target_password);
		System.out.println("importPaperDataele");
		PreparedStatement ps1 = null,ps2 = null;
		ResultSet rs1 = null;
		String sql = "",targetsql = "";
		try {
			int count=0;
			sql="select count(*) from arch_busi_uview_str o";
			ps1 = source_conn.prepareStatement(sql);
			rs1 = ps1.executeQuery();
			if(!rs1.isLast()){
				if(rs1.next()){
					count=rs1.getInt(1);
				}
			}
			int pagesize = count/500;
			int page=1,limit=500;
			targetsql="insert into MC_PAPER_FIELD(id,FIELD_ID,Paper_ID) values(?,?,?)";
			ps2 = target_conn.prepareStatement(targetsql);
			for(int i=0;i<=pagesize;i++){
				page=i*limit;
				// Ordering by the key keeps the LIMIT offsets stable between page queries, so
				// while the table does not change no row is skipped or read twice.
				sql = "select o.UVIEWSTR_ID,o.UVIEW_ID,o.ELE_ID from arch_busi_uview_str o order by o.UVIEWSTR_ID limit ?,?";
				ps1 = source_conn.prepareStatement(sql);
				ps1.setInt(1, page);
				ps1.setInt(2, limit);
				rs1 = ps1.executeQuery();
				while(rs1.next()){
					ps2.setString(1, rs1.getString("UVIEWSTR_ID"));
					ps2.setString(2, rs1.getString("ELE_ID"));
					ps2.setString(3, rs1.getString("UVIEW_ID"));
					ps2.addBatch();
				}
				ps2.executeBatch();
				System.out.println("i->"+i);
			}
		} catch (Exception e) {
			throw e;
		}finally{
			if(source_conn!=null){
				source_conn.close();
			}
			if(target_conn!=null){
				target_conn.close();
			}
		}
	}
	
	/**
	 * Copies each view as a paper with id and name unchanged, paged by 500 the same way as
	 * importMatterPaper.
	 */
	public static void importPaper() throws Exception, ClassNotFoundException{
		Class.forName( source_jdbcdriver);
		Connection source_conn = DriverManager.getConnection(source_jdbcurl, source_user, source_password);
		Connection target_conn = DriverManager.getConnection(target_jdbcurl, target_user, target_password);
		PreparedStatement ps1 = null,ps2 = null;
		ResultSet rs1 = null;
		String sql = "",targetsql = "";
		try {
			int count=0;
			sql="select count(*) from arch_busi_uview";
			ps1 = source_conn.prepareStatement(sql);
			rs1 = ps1.executeQuery();
			if(!rs1.isLast()){
				if(rs1.next()){
					count=rs1.getInt(1);
				}
			}
			int pagesize = count/500;
			int page=1,limit=500;
			targetsql="insert into MC_PAPER(id,name) values(?,?)";
			ps2 = target_conn.prepareStatement(targetsql);
			for(int i=0;i<=pagesize;i++){
				page=i*limit;
				sql = "select o.UVIEW_ID,o.UVIEW_NM from arch_busi_uview o order by o.UVIEW_ID limit ?,?";
				ps1 = source_conn.prepareStatement(sql);
				ps1.setInt(1, page);
				ps1.setInt(2, limit);
				rs1 = ps1.executeQuery();
				while(rs1.next()){
					ps2.setString(1, rs1.getString("UVIEW_ID"));
					ps2.setString(2, rs1.getString("UVIEW_NM"));
					ps2.addBatch();
				}
				ps2.executeBatch();
				
			}
		} catch (Exception e) {
			throw e;
		}finally{
			if(source_conn!=null){
				source_conn.close();
			}
			if(target_conn!=null){
				target_conn.close();
			}
		}
		
	}
	
	/**
	 * Copies data elements into MC_FIELD the same way, keyed by ELE_ID, in pages of 500.
	 */
	public static void importDataele() throws Exception, ClassNotFoundException{
		Class.forName( source_jdbcdriver);
		Connection source_conn = DriverManager.getConnection(source_jdbcurl, source_user, source_password);
		Connection target_conn = DriverManager.getConnection(target_jdbcurl, target_user, target_password);
		PreparedStatement ps1 = null,ps2 = null;
		ResultSet rs1 = null;
		String sql = "",targetsql = "";
		try {
			int count=0;
			sql="select count(*) from dataele";
			ps1 = source_conn.prepareStatement(sql);
			rs1 = ps1.executeQuery();
			if(!rs1.isLast()){
				if(rs1.next()){
					count=rs1.getInt(1);
				}
			}
			int pagesize = count/500;
			int page=1,limit=500;
			targetsql="insert into MC_FIELD(id,name) values(?,?)";
			ps2 = target_conn.prepareStatement(targetsql);
			for(int i=0;i<=pagesize;i++){
				page=i*limit;
				sql = "select o.ELE_ID,o.ELE_NM from dataele o order by o.ELE_ID limit ?,?";
				ps1 = source_conn.prepareStatement(sql);
				ps1.setInt(1, page);
				ps1.setInt(2, limit);
				rs1 = ps1.executeQuery();
				while(rs1.next()){
					ps2.setString(1, rs1.getString("ELE_ID"));
					ps2.setString(2, rs1.getString("ELE_NM"));
					ps2.addBatch();
				}
				ps2.executeBatch();
				
			}
		} catch (Exception e) {
			throw e;
		}finally{
			if(source_conn!=null){
				source_conn.close();
			}
			if(target_conn!=null){
				target_conn.close();
			}
		}
		
	}
	
	/**
	 * Copies all orgs with one query and one batch, without paging, keeping ORG_ID as the
	 * department id that importMatter refers to.
	 */
	public static void importOrg() throws Exception, ClassNotFoundException{
		Class.forName( source_jdbcdriver);
		Connection source_conn = DriverManager.getConnection(source_jdbcurl, source_user, source_password);
		Connection target_conn = DriverManager.getConnection(target_jdbcurl, target_user, target_password);
		PreparedStatement ps1 = null,ps2 = null;
		ResultSet rs1 = null;
		String sql = "",targetsql = "";
		try {
			sql="select o.ORG_ID,o.ORG_NM from arch_org o";
			targetsql = "insert into MC_ENTRUST_DEPT(id,name) values(?,?)";
			ps1 = source_conn.prepareStatement(sql);
			ps2 = target_conn.prepareStatement(targetsql);
			rs1 = ps1.executeQuery();
			while(rs1.next()){
				ps2.setString(1, rs1.getString("ORG_ID"));
				ps2.setString(2, rs1.getString("ORG_NM"));
				ps2.addBatch(); 
			}
			ps2.executeBatch();
		} catch (Exception e) {
			throw e;
		}finally{
			if(source_conn!=null){
				source_conn.close();
			}
			if(target_conn!=null){
				target_conn.close();
			}
		}
		
	}

}
