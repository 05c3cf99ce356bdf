/*
 * Exposes one shared instance with two entry points, query for reading rows and update for
 * writing, both routed through prepare for binding.
 */
package com.dalnovex.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 数据库操作：每次调用从 DBUtil.getConnection() 取连接，用完即关；参数按顺序绑定。
 * 查询结果每行一个 Map，列名不分大小写；SQLException 包成 RuntimeException 抛出。
 */
public class DBTool {

	private static DBTool dbTool = new DBTool();

	public static DBTool getDBTool() {
		return dbTool;
	}

	public List<Map<String, Object>> query(String sql, List<Object> params) {
		// The resources close in reverse order (result set, statement, then connection), even when
		// reading fails.
		try (Connection con = DBUtil.getConnection(); PreparedStatement ps = prepare(con, sql, params);
				ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData meta = rs.getMetaData();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			while (rs.next()) {
				// Two labels that differ only by case collapse into one key, the later column
				// winning, and keys iterate in sorted order rather than column order.
				Map<String, Object> row = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					// getColumnLabel returns the SQL alias when there is one, so "select a AS x"
					// stores the value under x.
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
			return rows;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public int update(String sql, List<Object> params) {
		try (Connection con = DBUtil.getConnection(); PreparedStatement ps = prepare(con, sql, params)) {
			return ps.executeUpdate();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private PreparedStatement prepare(Connection con, String sql, List<Object> params) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		// JDBC indexes start at 1, hence i + 1; an empty list binds nothing.
		for (int i = 0; i < params.size(); i++) {
			Object param = params.get(i);
			// java.util.Date 按时间戳绑定
			if (param != null && param.getClass() == Date.class) {
				// The exact class test leaves subclasses such as java.sql.Date or Timestamp as
				// passed; only a plain Date is widened, keeping its time of day.
				param = new Timestamp(((Date) param).getTime());
			}
			ps.setObject(i + 1, param);
		}
		return ps;
	}
}
