/*
 * Reads and writes the rows behind service windows: base window records, their links to
 * departments, business events and users, window categories and a tree of partitions. Every method
 * builds a SQL string with ? placeholders and, beside it, a params list filled in the same order,
 * then runs it through DBTool.getDBTool() as a query or an update. Query methods turn each
 * returned row map into a bean, copying a column only when its value is non-null and its text is
 * non-empty. Single-row lookups always return a new bean, left blank when nothing matches. Write
 * methods turn the affected row count into a Boolean. The class keeps no state between calls, so
 * methods can be called in any order.
 */
package com.dalnovex.windowset.config.impl;

import com.dalnovex.util.DBTool;
import com.dalnovex.windowset.bean.WindowDeptInfoBean;
import com.dalnovex.windowset.bean.WindowPartitionBean;
import com.dalnovex.windowset.bean.WindowsBaseInfoBean;
import com.dalnovex.windowset.bean.WindowsBussInfoBean;
import com.dalnovex.windowset.bean.WindowsCategoryInfoBean;
import com.dalnovex.windowset.bean.WindowsUsersInfoBean;
import com.dalnovex.windowset.config.IWindowsConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Has no fields. Each method fetches DBTool itself, so calls share nothing but the database.
 */
public class WindowsConfigImpl implements IWindowsConfig{
	
	
	/**
	 * Does not store the status it is given but writes the opposite one, so callers pass the
	 * current value to toggle it. All listed windows get the same new value in one UPDATE.
	 */
	@Override
	public void updateWindowsStatus(String windowId, String status) {// windowId 用逗号隔开
		DBTool dbTool = DBTool.getDBTool();
		// "0" becomes "1"; any other value, including null or "1", becomes "0". For example,
		// status "1" with ids "5,6" sets both windows to "0".
		if("0".equals(status)){
			status = "1";
		}else{
			status = "0";
		}
		String sql = "update WINDOWS_BASE_INFO WBI set WBI.CURRENT_STATUS = ? ";
		List<Object> params = new ArrayList<Object>();
		params.add(status);
		StringBuilder placeholders = new StringBuilder();
		if(windowId != null){
			// Each id gets its own placeholder, so id text never enters the SQL. For example, " 7,
			// ,9" gives "?,?" and params [status, "7", "9"].
			for(String id : windowId.split(",")){
				String trimmed = id.trim();
				// Blank pieces from doubled, leading or trailing commas are dropped before they
				// can add an empty ? value.
				if("".equals(trimmed)){
					continue;
				}
				// A comma goes before every placeholder except the first, which keeps the IN list
				// well formed.
				if(placeholders.length() > 0){
					placeholders.append(",");
				}
				placeholders.append("?");
				params.add(trimmed);
			}
		}
		// The status parameter comes first in params, so it binds to the SET placeholder. The ids
		// follow in IN-list order.
		sql += " where WBI.WINDOW_ID in ("+placeholders+")";
		dbTool.update(sql, params);
	}

	/**
	 * The inner join with WINDOW_DEP_INFO returns only windows that have at least one department
	 * row. A window linked to several departments appears once per link unless deptNo narrows it
	 * to one. Every filter is optional and the filters are ANDed together.
	 */
	@Override
	public List<WindowsBaseInfoBean> queryAllWindows(String theHallId, String deptNo, String theFloor,
			String windowsNoFirst, String windowsNoLast, String windowsType, String windowsStatus,String hallNo) {
		String sql = "select WBI.WINDOW_ID,WBI.WINDOW_NO,WBI.HALL_NO,WBI.HALL_NAME,WBI.THE_FLOOR,WBI.THE_HALL_ID,WBI.WINDOW_TYPE_ID,WBI.WINDOW_SHOW_POSITION,"
				+ "WBI.CURRENT_POSITION,WBI.EQUIPMENT_ID,WBI.CURRENT_STATUS,WBI.SORT_VALUE,WBI.DEL_FLAG,WBI.CREATE_TIME,WBI.UPDATE_TIME,"
				+ "WBI.WINDOW_DESCRIPTION from WINDOWS_BASE_INFO WBI,WINDOW_DEP_INFO WDI where WBI.WINDOW_ID=WDI.WINDOW_ID ";
		List<Object> params = new ArrayList<Object>();
		List<WindowsBaseInfoBean> list = new ArrayList<WindowsBaseInfoBean>();
		// Each non-empty argument adds one " and ..." condition and pushes its value at the same
		// moment, so placeholders and params stay aligned. A null or empty argument leaves that
		// column unfiltered.
		if(theHallId!=null && !"".equals(theHallId)){
			sql += " and WBI.THE_HALL_ID=?";
			params.add(theHallId);
		}
		if(deptNo!=null && !"".equals(deptNo)){
			sql += " and WDI.DEPT_NO=?";
			params.add(deptNo);
		}
		if(theFloor!=null && !"".equals(theFloor)){
			sql += " and WBI.THE_FLOOR=?";
			params.add(theFloor);
		}
		// Both window-number bounds are strict. windowsNoFirst "3" with windowsNoLast "7" keeps
		// windows 4, 5 and 6 and drops 3 and 7. The bounds are bound as strings, so the database
		// decides how they compare with WINDOW_NO.
		if(windowsNoFirst!=null && !"".equals(windowsNoFirst)){
			sql += " and WBI.WINDOW_NO >?";
			params.add(windowsNoFirst);
		}
		if(windowsNoLast!=null && !"".equals(windowsNoLast)){
			sql += " and WBI.WINDOW_NO<?";
			params.add(windowsNoLast);
		}
		if(windowsType!=null && !"".equals(windowsType)){
			sql += " and WBI.window_type_id=?";
			params.add(windowsType);
		}
		if(windowsStatus!=null && !"".equals(windowsStatus)){
			sql += " and WBI.CURRENT_STATUS=?";
			params.add(windowsStatus);
		}
		if(hallNo!=null && !"".equals(hallNo)){
			sql += " and WBI.HALL_NO=?";
			params.add(hallNo);
		}
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		
		// Each row becomes its own bean. A column that is null or prints as empty text is skipped,
		// so that bean property keeps its default value.
		for(int i=0;i<res.size();i++){
			WindowsBaseInfoBean windowsBaseInfoBean = new WindowsBaseInfoBean();
			if(res.get(i).get("WINDOW_ID")!=null&&!"".equals(res.get(i).get("WINDOW_ID").toString())){
				windowsBaseInfoBean.setWindowId(res.get(i).get("WINDOW_ID").toString());
			}
			if(res.get(i).get("THE_HALL_ID")!=null&&!"".equals(res.get(i).get("THE_HALL_ID").toString())){
				windowsBaseInfoBean.setTheHallId(res.get(i).get("THE_HALL_ID").toString());
			}
			// The cast needs the driver's value to be a java.util.Date or a subclass such as
			// java.sql.Timestamp; any other type throws ClassCastException.
			if(res.get(i).get("CREATE_TIME")!=null&&!"".equals(res.get(i).get("CREATE_TIME").toString())){
				windowsBaseInfoBean.setCreateTime((Date) res.get(i).get("CREATE_TIME"));
			}
			// WINDOW_NO goes through its text form into Integer.parseInt, so it must print as a
			// plain integer. "12" works; a form like "12.0" throws NumberFormatException.
			if(res.get(i).get("WINDOW_NO")!=null&&!"".equals(res.get(i).get("WINDOW_NO").toString())){
				windowsBaseInfoBean.setWindowNo(Integer.parseInt(res.get(i).get("WINDOW_NO").toString()));
			}
			if(res.get(i).get("THE_FLOOR")!=null&&!"".equals(res.get(i).get("THE_FLOOR").toString())){
				windowsBaseInfoBean.setTheFloor(res.get(i).get("THE_FLOOR").toString());
			}
			if(res.get(i).get("WINDOW_SHOW_POSITION")!=null&&!"".equals(res.get(i).get("WINDOW_SHOW_POSITION").toString())){
				windowsBaseInfoBean.setWindowShowPosition(res.get(i).get("WINDOW_SHOW_POSITION").toString());
			}
			if(res.get(i).get("UPDATE_TIME")!=null&&!"".equals(res.get(i).get("UPDATE_TIME").toString())){
				windowsBaseInfoBean.setUpdateTime((Date) res.get(i).get("UPDATE_TIME"));
			}
			if(res.get(i).get("WINDOW_DESCRIPTION")!=null&&!"".equals(res.get(i).get("WINDOW_DESCRIPTION").toString())){
				windowsBaseInfoBean.setWindowDescription(res.get(i).get("WINDOW_DESCRIPTION").toString());
			}
			if(res.get(i).get("HALL_NO")!=null&&!"".equals(res.get(i).get("HALL_NO").toString())){
				windowsBaseInfoBean.setHallNo(res.get(i).get("HALL_NO").toString());
			}
			if(res.get(i).get("HALL_NAME")!=null&&!"".equals(res.get(i).get("HALL_NAME").toString())){
				windowsBaseInfoBean.setHallName(res.get(i).get("HALL_NAME").toString());
			}
			if(res.get(i).get("EQUIPMENT_ID")!=null&&!"".equals(res.get(i).get("EQUIPMENT_ID").toString())){
				windowsBaseInfoBean.setEquipmentId(res.get(i).get("EQUIPMENT_ID").toString());
			}
			if(res.get(i).get("CURRENT_POSITION")!=null&&!"".equals(res.get(i).get("CURRENT_POSITION").toString())){
				windowsBaseInfoBean.setCurrentPosition(res.get(i).get("CURRENT_POSITION").toString());
			}
			if(res.get(i).get("DEL_FLAG")!=null&&!"".equals(res.get(i).get("DEL_FLAG").toString())){
				windowsBaseInfoBean.setDelFlag(res.get(i).get("DEL_FLAG").toString());
			}
			if(res.get(i).get("SORT_VALUE")!=null&&!"".equals(res.get(i).get("SORT_VALUE").toString())){
				windowsBaseInfoBean.setSortValue(res.get(i).get("SORT_VALUE").toString());
			}
			if(res.get(i).get("CURRENT_STATUS")!=null&&!"".equals(res.get(i).get("CURRENT_STATUS").toString())){
				windowsBaseInfoBean.setCurrentStatus(res.get(i).get("CURRENT_STATUS").toString());
			}
			if(res.get(i).get("WINDOW_TYPE_ID")!=null&&!"".equals(res.get(i).get("WINDOW_TYPE_ID").toString())){
				windowsBaseInfoBean.setWindowTypeId(res.get(i).get("WINDOW_TYPE_ID").toString());
			}
			// Rows are added in the order the database returned them; the SQL has no ORDER BY.
			list.add(windowsBaseInfoBean);
		}
		return list;
	}

	/**
	 * Never returns null. When no row matches, the caller gets an empty bean whose fields were
	 * never set, so callers must check a field such as the window id to tell "not found" apart.
	 */
	@Override
	public WindowsBaseInfoBean getWinBeanById(String windowId) {
		String sql = "select * from WINDOWS_BASE_INFO WBI where WBI.WINDOW_ID=?";
		List<Object> params = new ArrayList<Object>();
		// String.valueOf turns a null id into the four-letter text "null", so a null argument
		// searches for that literal value instead of failing.
		params.add(String.valueOf(windowId));
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String, Object>> res = dbTool.query(sql, params);
		WindowsBaseInfoBean windowsBaseInfoBean = new WindowsBaseInfoBean();
		// Only the first row is read. WINDOW_ID is the only condition, so more rows would mean
		// duplicate ids.
		if (!res.isEmpty()) {
			if (res.get(0).get("WINDOW_ID") != null && !"".equals(res.get(0).get("WINDOW_ID").toString())) {
				windowsBaseInfoBean.setWindowId(res.get(0).get("WINDOW_ID").toString());
			}
			if (res.get(0).get("THE_HALL_ID") != null && !"".equals(res.get(0).get("THE_HALL_ID").toString())) {
				windowsBaseInfoBean.setTheHallId(res.get(0).get("THE_HALL_ID").toString());
			}
			if (res.get(0).get("CREATE_TIME") != null && !"".equals(res.get(0).get("CREATE_TIME").toString())) {
				windowsBaseInfoBean.setCreateTime((Date) res.get(0).get("CREATE_TIME"));
			}
			if (res.get(0).get("WINDOW_NO") != null && !"".equals(res.get(0).get("WINDOW_NO").toString())) {
				windowsBaseInfoBean.setWindowNo(Integer.parseInt(res.get(0).get("WINDOW_NO").toString()));
			}
			if (res.get(0).get("THE_FLOOR") != null && !"".equals(res.get(0).get("THE_FLOOR").toString())) {
				windowsBaseInfoBean.setTheFloor(res.get(0).get("THE_FLOOR").toString());
			}
			if (res.get(0).get("WINDOW_SHOW_POSITION") != null && !"".equals(res.get(0).get("WINDOW_SHOW_POSITION").toString())) {
				windowsBaseInfoBean.setWindowShowPosition(res.get(0).get("WINDOW_SHOW_POSITION").toString());
			}
			if (res.get(0).get("UPDATE_TIME") != null && !"".equals(res.get(0).get("UPDATE_TIME").toString())) {
				windowsBaseInfoBean.setUpdateTime((Date) res.get(0).get("UPDATE_TIME"));
			}
			if (res.get(0).get("WINDOW_DESCRIPTION") != null && !"".equals(res.get(0).get("WINDOW_DESCRIPTION").toString())) {
				windowsBaseInfoBean.setWindowDescription(res.get(0).get("WINDOW_DESCRIPTION").toString());
			}
			if (res.get(0).get("HALL_NO") != null && !"".equals(res.get(0).get("HALL_NO").toString())) {
				windowsBaseInfoBean.setHallNo(res.get(0).get("HALL_NO").toString());
			}
			if (res.get(0).get("HALL_NAME") != null && !"".equals(res.get(0).get("HALL_NAME").toString())) {
				windowsBaseInfoBean.setHallName(res.get(0).get("HALL_NAME").toString());
			}
			if (res.get(0).get("EQUIPMENT_ID") != null && !"".equals(res.get(0).get("EQUIPMENT_ID").toString())) {
				windowsBaseInfoBean.setEquipmentId(res.get(0).get("EQUIPMENT_ID").toString());
			}
			if (res.get(0).get("CURRENT_POSITION") != null && !"".equals(res.get(0).get("CURRENT_POSITION").toString())) {
				windowsBaseInfoBean.setCurrentPosition(res.get(0).get("CURRENT_POSITION").toString());
			}
			if (res.get(0).get("DEL_FLAG") != null && !"".equals(res.get(0).get("DEL_FLAG").toString())) {
				windowsBaseInfoBean.setDelFlag(res.get(0).get("DEL_FLAG").toString());
			}
			if (res.get(0).get("SORT_VALUE") != null && !"".equals(res.get(0).get("SORT_VALUE").toString())) {
				windowsBaseInfoBean.setSortValue(res.get(0).get("SORT_VALUE").toString());
			}
			if (res.get(0).get("CURRENT_STATUS") != null && !"".equals(res.get(0).get("CURRENT_STATUS").toString())) {
				windowsBaseInfoBean.setCurrentStatus(res.get(0).get("CURRENT_STATUS").toString());
			}
			if (res.get(0).get("WINDOW_TYPE_ID") != null && !"".equals(res.get(0).get("WINDOW_TYPE_ID").toString())) {
				windowsBaseInfoBean.setWindowTypeId(res.get(0).get("WINDOW_TYPE_ID").toString());
			}
		}
		return windowsBaseInfoBean;
	}

	/**
	 * Only bean fields that are non-null and non-empty go into the SET list, so this method cannot
	 * clear a column to null or an empty string. A null bean, or one without a window id, returns
	 * false without touching the database. Otherwise the result is true whatever the row count.
	 */
	@Override
	public Boolean updateWinBeanById(WindowsBaseInfoBean windowsBaseInfoBean) {
		if(windowsBaseInfoBean != null){
			// The SET list grows one "COLUMN = ?," at a time, and each value is pushed as its text
			// is added. That keeps the parameter order equal to the placeholder order whatever
			// subset of fields is present.
			String sql = "update WINDOWS_BASE_INFO WBI set ";
			List<Object> params = new ArrayList<Object>();
			
			
			if(windowsBaseInfoBean.getTheHallId() != null && !"".equals(windowsBaseInfoBean.getTheHallId())){
				sql +="THE_HALL_ID = ?,";
				params.add(windowsBaseInfoBean.getTheHallId());
			}
			if(windowsBaseInfoBean.getCreateTime() != null){
				sql +="CREATE_TIME = ?,";
				params.add(windowsBaseInfoBean.getCreateTime());
			}
			// A window number of 0 counts as "not set", so this method cannot write 0 into
			// WINDOW_NO.
			if(0 != windowsBaseInfoBean.getWindowNo() ){
				sql +="WINDOW_NO = ?,";
				params.add(windowsBaseInfoBean.getWindowNo());
			}
			if(windowsBaseInfoBean.getTheFloor() != null && !"".equals(windowsBaseInfoBean.getTheFloor())){
				sql +="THE_FLOOR = ?,";
				params.add(windowsBaseInfoBean.getTheFloor());
			}
			if(windowsBaseInfoBean.getWindowShowPosition() != null && !"".equals(windowsBaseInfoBean.getWindowShowPosition())){
				sql +="WINDOW_SHOW_POSITION = ?,";
				params.add(windowsBaseInfoBean.getWindowShowPosition());
			}
			// Date.toString() never returns empty text, so for UPDATE_TIME this condition acts as
			// a plain null check.
			if(windowsBaseInfoBean.getUpdateTime() != null && !"".equals(windowsBaseInfoBean.getUpdateTime().toString())){
				sql +="UPDATE_TIME = ?,";
				params.add(windowsBaseInfoBean.getUpdateTime());
			}
			if(windowsBaseInfoBean.getWindowDescription()!= null && !"".equals(windowsBaseInfoBean.getWindowDescription())){
				sql +="WINDOW_DESCRIPTION = ?,";
				params.add(windowsBaseInfoBean.getWindowDescription());
			}
			if(windowsBaseInfoBean.getHallNo() != null && !"".equals(windowsBaseInfoBean.getHallNo())){
				sql +="HALL_NO = ?,";
				params.add(windowsBaseInfoBean.getHallNo());
			}
			if(windowsBaseInfoBean.getHallName() != null && !"".equals(windowsBaseInfoBean.getHallName())){
				sql +="HALL_NAME = ?,";
				params.add(windowsBaseInfoBean.getHallName());
			}
			if(windowsBaseInfoBean.getEquipmentId() != null && !"".equals(windowsBaseInfoBean.getEquipmentId())){
				sql +="EQUIPMENT_ID = ?,";
				params.add(windowsBaseInfoBean.getEquipmentId());
			}
			if(windowsBaseInfoBean.getCurrentPosition() != null && !"".equals(windowsBaseInfoBean.getCurrentPosition())){
				sql +="CURRENT_POSITION = ?,";
				params.add(windowsBaseInfoBean.getCurrentPosition());
			}
			if(windowsBaseInfoBean.getDelFlag() != null && !"".equals(windowsBaseInfoBean.getDelFlag())){
				sql +="DEL_FLAG = ?,";
				params.add(windowsBaseInfoBean.getDelFlag());
			}
			if(windowsBaseInfoBean.getSortValue() != null && !"".equals(windowsBaseInfoBean.getSortValue())){
				sql +="SORT_VALUE = ?,";
				params.add(windowsBaseInfoBean.getSortValue());
			}
			if(windowsBaseInfoBean.getCurrentStatus() != null && !"".equals(windowsBaseInfoBean.getCurrentStatus())){
				sql +="CURRENT_STATUS = ?,";
				params.add(windowsBaseInfoBean.getCurrentStatus());
			}
			if(windowsBaseInfoBean.getWindowTypeId() != null && !"".equals(windowsBaseInfoBean.getWindowTypeId())){
				sql +="WINDOW_TYPE_ID = ?,";
				params.add(windowsBaseInfoBean.getWindowTypeId());
			}
			// drop the trailing comma of the SET list
			if(sql.endsWith(",")){
				sql = sql.substring(0, sql.length() - 1);
			}
			// The window id is pushed last because its placeholder comes after all SET
			// placeholders. For example, hall number "H1" and id "W9" give "update
			// WINDOWS_BASE_INFO WBI set HALL_NO = ? where WBI.WINDOW_ID=?" with params ["H1",
			// "W9"].
			if(windowsBaseInfoBean.getWindowId() != null && !"".equals(windowsBaseInfoBean.getWindowId())){
				sql +=" where WBI.WINDOW_ID=?";
				params.add(windowsBaseInfoBean.getWindowId());
			}else{
				return false;
			}
			DBTool dbTool = DBTool.getDBTool();
			dbTool.update(sql, params);
			return true;
		}
		return false;
	}

	/**
	 * With a hall id, returns only that hall's categories by exact match. With a null or empty id,
	 * returns every category row.
	 */
	@Override
	public List<WindowsCategoryInfoBean> getCategoryBeansByHallId(String hallId) {
		//WINDOWS_CATEGORY_INFO  WINDOW_TYPE_ID,WINDOW_TYPE_NAME,HALL_ID,sort,CREATE_TIME,
		String sql = "select * from WINDOWS_CATEGORY_INFO";
		List<Object> params = new ArrayList<Object>();
		if(hallId != null && !"".equals(hallId)){
			sql += " where HALL_ID = ?";
			params.add(hallId);
		}
		
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		List<WindowsCategoryInfoBean> list = new ArrayList<WindowsCategoryInfoBean>();
		// One bean per category row; null or empty columns stay unset.
		for(int i=0;i<res.size();i++){
			WindowsCategoryInfoBean windowsCategoryInfoBean = new WindowsCategoryInfoBean();
			if (res.get(i).get("WINDOW_TYPE_ID")!=null&&!"".equals(res.get(i).get("WINDOW_TYPE_ID").toString())) {
				windowsCategoryInfoBean.setWindowTypeId(res.get(i).get("WINDOW_TYPE_ID").toString());
			}
			if (res.get(i).get("WINDOW_TYPE_NAME")!=null&&!"".equals(res.get(i).get("WINDOW_TYPE_NAME").toString())) {
				windowsCategoryInfoBean.setWindowTypeName(res.get(i).get("WINDOW_TYPE_NAME").toString());
			}
			if (res.get(i).get("HALL_ID")!=null&&!"".equals(res.get(i).get("HALL_ID").toString())) {
				windowsCategoryInfoBean.setHallId(res.get(i).get("HALL_ID").toString());
			}
			if (res.get(i).get("sort")!=null&&!"".equals(res.get(i).get("sort").toString())) {
				// The sort value is read through its text into Integer.parseInt, so it must print
				// as a plain integer or NumberFormatException is thrown.
				windowsCategoryInfoBean.setSort(Integer.parseInt(res.get(i).get("sort").toString()));
			}
			if (res.get(i).get("CREATE_TIME")!=null&&!"".equals(res.get(i).get("CREATE_TIME").toString())) {
				windowsCategoryInfoBean.setCreateTime((Date) res.get(i).get("CREATE_TIME"));
			}
			list.add(windowsCategoryInfoBean);
		}
		return list;
	}

	/**
	 * The argument is used as a partition id. START WITH / CONNECT BY walks the tree downward: it
	 * returns the rows whose PARENT_ID is that id, then their children, and so on. The partition
	 * row itself is not included. A null or empty id gives an empty list.
	 */
	@Override
	public List<WindowPartitionBean> getWinParttionBeansByHallId(String partitionId) {
		//PARTITION_id,PARTITION_name,PARENT_ID,CREATE_TIME,PARTITION_TYPE,UPDATE_TIME,UPDATE_PERSON_ID,DEL_FLAG,DEL_TIME,DEL_PERSON_NO
		String sql = "select * from WINDOW_PARTITION WP start with WP.PARENT_ID=? connect by WP.parent_id=prior WP.partition_id";
		List<Object> params = new ArrayList<Object>();
		// The statement always contains one placeholder in START WITH, so a value must be bound.
		// An empty id therefore returns before the query runs instead of running it with no
		// parameter.
		if(partitionId != null && !"".equals(partitionId)){
			params.add(partitionId);
		}else{
			return new ArrayList<WindowPartitionBean>();
		}
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		List<WindowPartitionBean> list = new ArrayList<WindowPartitionBean>();
		// Rows come back in the hierarchical order the database produces for CONNECT BY, and they
		// are added in that order. Each column is copied only when present and non-empty.
		for(int i=0;i<res.size();i++){
			WindowPartitionBean windowPartitionBean = new WindowPartitionBean();
			if(res.get(i).get("PARTITION_id") != null && !"".equals(res.get(i).get("PARTITION_id").toString())){
				windowPartitionBean.setPartitionId(res.get(i).get("PARTITION_id").toString());
			}
			if(res.get(i).get("PARTITION_name") != null && !"".equals(res.get(i).get("PARTITION_name").toString())){
				windowPartitionBean.setPartitionName(res.get(i).get("PARTITION_name").toString());
			}
			if(res.get(i).get("PARENT_ID") != null && !"".equals(res.get(i).get("PARENT_ID").toString())){
				windowPartitionBean.setParentId(res.get(i).get("PARENT_ID").toString());
			}
			if(res.get(i).get("CREATE_TIME") != null && !"".equals(res.get(i).get("CREATE_TIME").toString())){
				windowPartitionBean.setCreateTime((Date) res.get(i).get("CREATE_TIME"));
			}
			if(res.get(i).get("PARTITION_TYPE") != null && !"".equals(res.get(i).get("PARTITION_TYPE").toString())){
				windowPartitionBean.setPartitionType(res.get(i).get("PARTITION_TYPE").toString());
			}
			if(res.get(i).get("UPDATE_TIME") != null && !"".equals(res.get(i).get("UPDATE_TIME").toString())){
				windowPartitionBean.setUpdateTime((Date) res.get(i).get("UPDATE_TIME"));
			}
			if(res.get(i).get("UPDATE_PERSON_ID") != null && !"".equals(res.get(i).get("UPDATE_PERSON_ID").toString())){
				windowPartitionBean.setUpdatePersonId(res.get(i).get("UPDATE_PERSON_ID").toString());
			}
			if(res.get(i).get("DEL_FLAG") != null && !"".equals(res.get(i).get("DEL_FLAG").toString())){
				windowPartitionBean.setDelFlag(res.get(i).get("DEL_FLAG").toString());
			}
			if(res.get(i).get("DEL_TIME") != null && !"".equals(res.get(i).get("DEL_TIME").toString())){
				// DEL_TIME, like the other time columns, must come back as a java.util.Date or a
				// subclass for this cast.
				windowPartitionBean.setDelTime((Date) res.get(i).get("DEL_TIME"));
			}
			if(res.get(i).get("DEL_PERSON_NO") != null && !"".equals(res.get(i).get("DEL_PERSON_NO").toString())){
				windowPartitionBean.setDelPersonNo(res.get(i).get("DEL_PERSON_NO").toString());
			}
			list.add(windowPartitionBean);	
		}
		return list;
	}

	/**
	 * Returns only the direct children of the given partition, one level deep, unlike the CONNECT
	 * BY lookup above. With a null or empty id there is no WHERE clause, so every partition at
	 * every level is returned.
	 */
	@Override
	public List<WindowPartitionBean> getNextWinParttionBeansByHallId(String partitionId) {
		//PARTITION_id,PARTITION_name,PARENT_ID,CREATE_TIME,PARTITION_TYPE,UPDATE_TIME,UPDATE_PERSON_ID,DEL_FLAG,DEL_TIME,DEL_PERSON_NO		
		String sql = "select * from WINDOW_PARTITION";
		List<Object> params = new ArrayList<Object>();
		if(partitionId != null && !"".equals(partitionId)){
			sql += " where PARENT_ID = ?";
			params.add(partitionId);
		}
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		List<WindowPartitionBean> list = new ArrayList<WindowPartitionBean>();
		for(int i=0;i<res.size();i++){
			WindowPartitionBean windowPartitionBean = new WindowPartitionBean();
			if(res.get(i).get("PARTITION_id") != null && !"".equals(res.get(i).get("PARTITION_id").toString())){
				windowPartitionBean.setPartitionId(res.get(i).get("PARTITION_id").toString());
			}
			if(res.get(i).get("PARTITION_name") != null && !"".equals(res.get(i).get("PARTITION_name").toString())){
				windowPartitionBean.setPartitionName(res.get(i).get("PARTITION_name").toString());
			}
			if(res.get(i).get("PARENT_ID") != null && !"".equals(res.get(i).get("PARENT_ID").toString())){
				windowPartitionBean.setParentId(res.get(i).get("PARENT_ID").toString());
			}
			if(res.get(i).get("CREATE_TIME") != null && !"".equals(res.get(i).get("CREATE_TIME").toString())){
				windowPartitionBean.setCreateTime((Date) res.get(i).get("CREATE_TIME"));
			}
			if(res.get(i).get("PARTITION_TYPE") != null && !"".equals(res.get(i).get("PARTITION_TYPE").toString())){
				windowPartitionBean.setPartitionType(res.get(i).get("PARTITION_TYPE").toString());
			}
			if(res.get(i).get("UPDATE_TIME") != null && !"".equals(res.get(i).get("UPDATE_TIME").toString())){
				windowPartitionBean.setUpdateTime((Date) res.get(i).get("UPDATE_TIME"));
			}
			if(res.get(i).get("UPDATE_PERSON_ID") != null && !"".equals(res.get(i).get("UPDATE_PERSON_ID").toString())){
				windowPartitionBean.setUpdatePersonId(res.get(i).get("UPDATE_PERSON_ID").toString());
			}
			if(res.get(i).get("DEL_FLAG") != null && !"".equals(res.get(i).get("DEL_FLAG").toString())){
				windowPartitionBean.setDelFlag(res.get(i).get("DEL_FLAG").toString());
			}
			if(res.get(i).get("DEL_TIME") != null && !"".equals(res.get(i).get("DEL_TIME").toString())){
				windowPartitionBean.setDelTime((Date) res.get(i).get("DEL_TIME"));
			}
			if(res.get(i).get("DEL_PERSON_NO") != null && !"".equals(res.get(i).get("DEL_PERSON_NO").toString())){
				windowPartitionBean.setDelPersonNo(res.get(i).get("DEL_PERSON_NO").toString());
			}
			list.add(windowPartitionBean);	
		}
		return list;
	}

	/**
	 * "where 1=1" lets the optional filter start with " and ". Without a window id, the query
	 * returns the business rows of all windows.
	 */
	@Override
	public List<WindowsBussInfoBean> getWindowsBussInfoBeansByWindowId(String windowId) {
		//EVENT_NO,WINDOW_ID,DEL_FLAG,CREATE_TIME,DEL_TIME
		String sql = "select * from WINDOWS_BUSS_INFO where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WINDOW_ID = ?";
			params.add(windowId);
		}
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		List<WindowsBussInfoBean> list = new ArrayList<WindowsBussInfoBean>();
		// This loop reads row i, so each result maps to its own bean.
		for(int i=0;i<res.size();i++){
			WindowsBussInfoBean windowsBussInfoBean = new WindowsBussInfoBean();
			if (res.get(i).get("EVENT_NO")!=null&&!"".equals(res.get(i).get("EVENT_NO").toString())) {
				windowsBussInfoBean.setEventNo(res.get(i).get("EVENT_NO").toString());
			}
			if(res.get(i).get("WINDOW_ID")!=null&&!"".equals(res.get(i).get("WINDOW_ID").toString())) {
				windowsBussInfoBean.setWindowId(res.get(i).get("WINDOW_ID").toString());
			}
			if (res.get(i).get("DEL_FLAG")!=null&&!"".equals(res.get(i).get("DEL_FLAG").toString())) {
				windowsBussInfoBean.setDelFlag(res.get(i).get("DEL_FLAG").toString());
			}
			if(res.get(i).get("CREATE_TIME")!=null&&!"".equals(res.get(i).get("CREATE_TIME").toString())) {
				windowsBussInfoBean.setCreateTime((Date) res.get(i).get("CREATE_TIME"));
			}
			if(res.get(i).get("DEL_TIME")!=null&&!"".equals(res.get(i).get("DEL_TIME").toString())) {
				windowsBussInfoBean.setDelTime((Date) res.get(i).get("DEL_TIME"));
			}
			list.add(windowsBussInfoBean);
		}
		return list;
	}

	/**
	 * Either filter may be left out. Only the first returned row is used, and with no ORDER BY the
	 * database decides which row that is when several match. When nothing matches, an empty bean
	 * comes back rather than null.
	 */
	@Override
	public WindowsBussInfoBean getWindowsBussInfoBeanByWindowIdAndEventNo(String windowId, String eventNo) {
		//EVENT_NO,WINDOW_ID,DEL_FLAG,CREATE_TIME,DEL_TIME
		String sql = "select * from WINDOWS_BUSS_INFO where 1=1";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WINDOW_ID = ?";
			params.add(windowId);
		}
		if(eventNo != null && !"".equals(eventNo)){
			sql += " and EVENT_NO = ?";
			params.add(eventNo);
		}
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		WindowsBussInfoBean windowsBussInfoBean = new WindowsBussInfoBean();
		// Checking for null as well as empty means a missing result list also yields the blank
		// bean.
		if(res!=null && res.size()!=0){
			if (res.get(0).get("EVENT_NO")!=null&&!"".equals(res.get(0).get("EVENT_NO").toString())) {
				windowsBussInfoBean.setEventNo(res.get(0).get("EVENT_NO").toString());
			}
			if(res.get(0).get("WINDOW_ID")!=null&&!"".equals(res.get(0).get("WINDOW_ID").toString())) {
				windowsBussInfoBean.setWindowId(res.get(0).get("WINDOW_ID").toString());
			}
			if (res.get(0).get("DEL_FLAG")!=null&&!"".equals(res.get(0).get("DEL_FLAG").toString())) {
				windowsBussInfoBean.setDelFlag(res.get(0).get("DEL_FLAG").toString());
			}
			if(res.get(0).get("CREATE_TIME")!=null&&!"".equals(res.get(0).get("CREATE_TIME").toString())) {
				windowsBussInfoBean.setCreateTime((Date) res.get(0).get("CREATE_TIME"));
			}
			if(res.get(0).get("DEL_TIME")!=null&&!"".equals(res.get(0).get("DEL_TIME").toString())) {
				windowsBussInfoBean.setDelTime((Date) res.get(0).get("DEL_TIME"));
			}
		}	
		return windowsBussInfoBean;
	}

	/**
	 * Returns true only when the DELETE affected exactly one row. Zero matches give false, and so
	 * do two or more, even though those rows are removed.
	 */
	@Override
	public Boolean deleteWindowsBussInfoBeanByWindowId(String windowId, String eventNo) {
		//EVENT_NO,WINDOW_ID,DEL_FLAG,CREATE_TIME,DEL_TIME
		String sql = "delete from WINDOWS_BUSS_INFO WBI where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WBI.WINDOW_ID=?";
			params.add(windowId);
		}
		if(eventNo != null && !"".equals(eventNo)){
			sql += " and WBI.EVENT_NO=?";
			params.add(eventNo);
		}
		DBTool dbTool = DBTool.getDBTool();
		int res = dbTool.update(sql, params);
		// The row count comes from dbTool.update, so the result reflects what the database reports
		// for this single statement.
		if(res == 1){
			return true;
		}
		return false;
	}

	/**
	 * Returns true when at least one business row was removed for the window. A window with no
	 * business rows gives false, so false here does not by itself mean the statement failed.
	 */
	@Override
	public Boolean deleteWindowsBussInfoBeansByWindowId(String windowId) {
		//EVENT_NO,WINDOW_ID,DEL_FLAG,CREATE_TIME,DEL_TIME
		String sql = "delete from WINDOWS_BUSS_INFO WBI where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WBI.WINDOW_ID=?";
			params.add(windowId);
		}
		
		DBTool dbTool = DBTool.getDBTool();
		int res = dbTool.update(sql, params);
		if(res > 0){
			return true;
		}
		return false;
	}

	/**
	 * The five placeholders are filled strictly in the listed column order: event number, window
	 * id, delete flag, create time, delete time. Each missing value is bound as an empty string
	 * instead of being left out, so the parameter count stays at five.
	 */
	@Override
	public Boolean insertWindowsBussInfoBean(WindowsBussInfoBean windowsBussInfoBean) {
		//EVENT_NO,WINDOW_ID,DEL_FLAG,CREATE_TIME,DEL_TIME
		String sql = "insert into WINDOWS_BUSS_INFO WBI (EVENT_NO,WINDOW_ID,DEL_FLAG,CREATE_TIME,DEL_TIME) values(?,?,?,?,?) ";
		List<Object> params = new ArrayList<Object>();
		if(windowsBussInfoBean != null ){
			if(windowsBussInfoBean.getEventNo() != null && !"".equals(windowsBussInfoBean.getEventNo()) ){
				params.add(windowsBussInfoBean.getEventNo());
			}else{
				params.add("");
			}
			if(windowsBussInfoBean.getWindowId() != null && !"".equals(windowsBussInfoBean.getWindowId()) ){
				params.add(windowsBussInfoBean.getWindowId());
			}else{
				params.add("");
			}
			if(windowsBussInfoBean.getDelFlag() != null && !"".equals(windowsBussInfoBean.getDelFlag()) ){
				params.add(windowsBussInfoBean.getDelFlag());
			}else{
				params.add("");
			}
			// The two time columns are only null-checked. A missing time is bound as an empty
			// string rather than a Date, so how it is stored depends on the database's conversion
			// of that text.
			if(windowsBussInfoBean.getCreateTime() != null ){
				params.add(windowsBussInfoBean.getCreateTime());
			}else{
				params.add("");
			}
			if(windowsBussInfoBean.getDelTime() != null ){
				params.add(windowsBussInfoBean.getDelTime());
			}else{
				params.add("");
			}
		}
		DBTool dbTool = DBTool.getDBTool();
		int res = dbTool.update(sql, params);
		// Success means exactly one row inserted.
		if(res == 1){
			return true;
		}
		return false;
	}

	/**
	 * Lists the department links of one window. A null or empty window id drops the condition and
	 * returns the links of every window.
	 */
	@Override
	public List<WindowDeptInfoBean> getWindowDeptInfoBeansByWindowId(String windowId) {
		//DEPT_NO,WINDOW_ID,CREATE_TIME,DEL_FLAG,DEL_TIME
		String sql = "select * from WINDOW_DEP_INFO where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WINDOW_ID=?";
			params.add(windowId);
		}
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		List<WindowDeptInfoBean> list = new ArrayList<WindowDeptInfoBean>();
		// One bean per link row, in database order; null or empty columns stay unset.
		for(int i=0;i<res.size();i++){
			WindowDeptInfoBean windowDeptInfoBean = new WindowDeptInfoBean();
			if(res.get(i).get("DEPT_NO") != null && !"".equals(res.get(i).get("DEPT_NO").toString())){
				windowDeptInfoBean.setDeptNo(res.get(i).get("DEPT_NO").toString());
			}
			if (res.get(i).get("WINDOW_ID")!=null&&!"".equals(res.get(i).get("WINDOW_ID").toString())) {
				windowDeptInfoBean.setWindowId(res.get(i).get("WINDOW_ID").toString());
			}
			if (res.get(i).get("CREATE_TIME")!=null&&!"".equals(res.get(i).get("CREATE_TIME").toString())) {
				windowDeptInfoBean.setCreateTime((Date) res.get(i).get("CREATE_TIME"));
			}
			if (res.get(i).get("DEL_FLAG")!=null&&!"".equals(res.get(i).get("DEL_FLAG").toString())) {
				windowDeptInfoBean.setDelFlag(res.get(i).get("DEL_FLAG").toString());
			}
			if (res.get(i).get("DEL_TIME")!=null&&!"".equals(res.get(i).get("DEL_TIME").toString())) {
				windowDeptInfoBean.setDelTime((Date) res.get(i).get("DEL_TIME"));
			}
			list.add(windowDeptInfoBean);
		}
		return list;
	}

	/**
	 * Looks up one window–department link. Either id may be omitted to widen the match, and only
	 * the first returned row fills the result. The bean is returned blank, never null, when
	 * nothing matches.
	 */
	@Override
	public WindowDeptInfoBean getWindowDeptInfoBeanByWindowId(String windowId, String deptNo) {
		//DEPT_NO,WINDOW_ID,CREATE_TIME,DEL_FLAG,DEL_TIME
		String sql = "select * from WINDOW_DEP_INFO where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WINDOW_ID=?";
			params.add(windowId);
		}
		if(deptNo != null && !"".equals(deptNo)){
			sql += " and DEPT_NO=?";
			params.add(deptNo);
		}
		
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		WindowDeptInfoBean windowDeptInfoBean = new WindowDeptInfoBean();
		if(res!=null && res.size()!=0){
			if(res.get(0).get("DEPT_NO") != null && !"".equals(res.get(0).get("DEPT_NO").toString())){
				windowDeptInfoBean.setDeptNo(res.get(0).get("DEPT_NO").toString());
			}
			if (res.get(0).get("WINDOW_ID")!=null&&!"".equals(res.get(0).get("WINDOW_ID").toString())) {
				windowDeptInfoBean.setWindowId(res.get(0).get("WINDOW_ID").toString());
			}
			if (res.get(0).get("CREATE_TIME")!=null&&!"".equals(res.get(0).get("CREATE_TIME").toString())) {
				windowDeptInfoBean.setCreateTime((Date) res.get(0).get("CREATE_TIME"));
			}
			if (res.get(0).get("DEL_FLAG")!=null&&!"".equals(res.get(0).get("DEL_FLAG").toString())) {
				windowDeptInfoBean.setDelFlag(res.get(0).get("DEL_FLAG").toString());
			}
			if (res.get(0).get("DEL_TIME")!=null&&!"".equals(res.get(0).get("DEL_TIME").toString())) {
				windowDeptInfoBean.setDelTime((Date) res.get(0).get("DEL_TIME"));
			}
		}
		return windowDeptInfoBean;
	}

	/**
	 * Removes the rows matching the given window and department. The result is true only when
	 * exactly one row was affected, so zero or several affected rows both give false.
	 */
	@Override
	public Boolean deleteWindowDeptInfoBeanByWindowIdAnddeptNo(String windowId, String deptNo) {
		//DEPT_NO,WINDOW_ID,CREATE_TIME,DEL_FLAG,DEL_TIME
		String sql = "delete from WINDOW_DEP_INFO WDI where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WDI.WINDOW_ID=?";
			params.add(windowId);
		}
		if(deptNo != null && !"".equals(deptNo)){
			sql += " and WDI.DEPT_NO=?";
			params.add(deptNo);
		}
		
		DBTool dbTool = DBTool.getDBTool();
		int res = dbTool.update(sql, params);
		if(res == 1){
			return true;
		}
		return false;
	}

	/**
	 * Removes every department link of the window. It returns true when one or more rows went, and
	 * false when the window had no links.
	 */
	@Override
	public Boolean deleteWindowDeptInfoBeansByWindowId(String windowId) {
		//DEPT_NO,WINDOW_ID,CREATE_TIME,DEL_FLAG,DEL_TIME
		String sql = "delete from WINDOW_DEP_INFO WDI where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WDI.WINDOW_ID=?";
			params.add(windowId);
		}
		DBTool dbTool = DBTool.getDBTool();
		int res = dbTool.update(sql, params);
		if(res > 0){
			return true;
		}
		return false;
	}

	/**
	 * Binds the five values in column order: department number, window id, create time, delete
	 * flag, delete time. Any missing value becomes an empty string so the parameter count always
	 * matches the five placeholders.
	 */
	@Override
	public Boolean insertWindowDeptInfoBean(WindowDeptInfoBean windowDeptInfoBean) {
		//DEPT_NO,WINDOW_ID,CREATE_TIME,DEL_FLAG,DEL_TIME
		String sql = "insert into WINDOW_DEP_INFO (DEPT_NO,WINDOW_ID,CREATE_TIME,DEL_FLAG,DEL_TIME) values(?,?,?,?,?) ";
		List<Object> params = new ArrayList<Object>();
		if(windowDeptInfoBean != null ){
			if(windowDeptInfoBean.getDeptNo() != null && !"".equals(windowDeptInfoBean.getDeptNo()) ){
				params.add(windowDeptInfoBean.getDeptNo());
			}else{
				params.add("");
			}
			if(windowDeptInfoBean.getWindowId() != null && !"".equals(windowDeptInfoBean.getWindowId()) ){
				params.add(windowDeptInfoBean.getWindowId());
			}else{
				params.add("");
			}
			// CREATE_TIME is only null-checked because a Date has no empty form.
			if(windowDeptInfoBean.getCreateTime() != null ){
				params.add(windowDeptInfoBean.getCreateTime());
			}else{
				params.add("");
			}
			if(windowDeptInfoBean.getDelFlag() != null && !"".equals(windowDeptInfoBean.getDelFlag()) ){
				params.add(windowDeptInfoBean.getDelFlag());
			}else{
				params.add("");
			}
			if(windowDeptInfoBean.getDelTime() != null ){
				params.add(windowDeptInfoBean.getDelTime());
			}else{
				params.add("");
			}
		}
		
		DBTool dbTool = DBTool.getDBTool();
		int res = dbTool.update(sql, params);
		if(res == 1){
			return true;
		}
		return false;
	}

	/**
	 * Lists the user rows linked to one window, in database order. Without a window id, the query
	 * returns the user rows of all windows.
	 */
	@Override
	public List<WindowsUsersInfoBean> getWindowsUsersInfoBeansByWindowId(String windowId) {
		//USER_ID,WINDOW_ID,WIN_WINDOW_ID,USER_NAME,CREATE_TIME
		String sql = "select * from WINDWOS_USERS_INFO where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WINDOW_ID=?";
			params.add(windowId);
		}
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		List<WindowsUsersInfoBean> list = new ArrayList<WindowsUsersInfoBean>();
		// One bean per user row; null or empty columns stay unset.
		for(int i=0;i<res.size();i++){
			WindowsUsersInfoBean windowsUsersInfoBean = new WindowsUsersInfoBean();
			if (res.get(i).get("USER_ID")!=null&&!"".equals(res.get(i).get("USER_ID").toString())) {
				windowsUsersInfoBean.setUserId(res.get(i).get("USER_ID").toString());
			}
			if (res.get(i).get("WINDOW_ID")!=null&&!"".equals(res.get(i).get("WINDOW_ID").toString())) {
				windowsUsersInfoBean.setWindowId(res.get(i).get("WINDOW_ID").toString());
			}
			if (res.get(i).get("WIN_WINDOW_ID")!=null&&!"".equals(res.get(i).get("WIN_WINDOW_ID").toString())) {
				windowsUsersInfoBean.setWinWindowId(res.get(i).get("WIN_WINDOW_ID").toString());
			}
			if (res.get(i).get("USER_NAME")!=null&&!"".equals(res.get(i).get("USER_NAME").toString())) {
				windowsUsersInfoBean.setUserName(res.get(i).get("USER_NAME").toString());
			}
			if (res.get(i).get("CREATE_TIME")!=null&&!"".equals(res.get(i).get("CREATE_TIME").toString())) {
				windowsUsersInfoBean.setCreateTime((Date) res.get(i).get("CREATE_TIME"));
			}
			list.add(windowsUsersInfoBean);
		}
		return list;
	}

	/**
	 * Finds one user row by window and user id; either filter may be omitted. Only the first
	 * returned row is used, and an empty bean comes back when there is none.
	 */
	@Override
	public WindowsUsersInfoBean getWindowsUsersInfoBeanByWindowId(String windowId, String userId) {
		//USER_ID,WINDOW_ID,WIN_WINDOW_ID,USER_NAME,CREATE_TIME
		String sql = "select * from WINDWOS_USERS_INFO where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WINDOW_ID=?";
			params.add(windowId);
		}
		if(userId != null && !"".equals(userId)){
			sql += " and USER_ID=?";
			params.add(userId);
		}
		
		DBTool dbTool = DBTool.getDBTool();
		List<Map<String,Object>> res = dbTool.query(sql, params);
		WindowsUsersInfoBean windowsUsersInfoBean = new WindowsUsersInfoBean();
		// The null check on the result list comes before reading index 0, so a missing or empty
		// result leaves the bean blank.
		if(res!=null && res.size()!=0){
			if (res.get(0).get("USER_ID")!=null&&!"".equals(res.get(0).get("USER_ID").toString())) {
				windowsUsersInfoBean.setUserId(res.get(0).get("USER_ID").toString());
			}
			if (res.get(0).get("WINDOW_ID")!=null&&!"".equals(res.get(0).get("WINDOW_ID").toString())) {
				windowsUsersInfoBean.setWindowId(res.get(0).get("WINDOW_ID").toString());
			}
			if (res.get(0).get("WIN_WINDOW_ID")!=null&&!"".equals(res.get(0).get("WIN_WINDOW_ID").toString())) {
				windowsUsersInfoBean.setWinWindowId(res.get(0).get("WIN_WINDOW_ID").toString());
			}
			if (res.get(0).get("USER_NAME")!=null&&!"".equals(res.get(0).get("USER_NAME").toString())) {
				windowsUsersInfoBean.setUserName(res.get(0).get("USER_NAME").toString());
			}
			if (res.get(0).get("CREATE_TIME")!=null&&!"".equals(res.get(0).get("CREATE_TIME").toString())) {
				windowsUsersInfoBean.setCreateTime((Date) res.get(0).get("CREATE_TIME"));
			}
		}
		return windowsUsersInfoBean;
	}

	/**
	 * The result is true when at least one user row was deleted.
	 */
	@Override
	public Boolean deleteWindowsUsersInfoBeanByWindowId(String windowId) {
		//USER_ID,WINDOW_ID,WIN_WINDOW_ID,USER_NAME,CREATE_TIME
		String sql = "delete from WINDWOS_USERS_INFO WUI where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if(windowId != null && !"".equals(windowId)){
			sql += " and WUI.WINDOW_ID=?";
			params.add(windowId);
		}
		DBTool dbTool = DBTool.getDBTool();
		int res = dbTool.update(sql, params);
		if(res > 0){
			return true;
		}
		return false;
	}

	/**
	 * Fills the placeholders in column order: user id, window id, WIN_WINDOW_ID, user name, create
	 * time. Missing values are bound as empty strings so all five stay present. Returns true only
	 * when exactly one row was inserted.
	 */
	@Override
	public Boolean insertWindowsUsersInfoBean(WindowsUsersInfoBean windowsUsersInfoBean) {
		//USER_ID,WINDOW_ID,WIN_WINDOW_ID,USER_NAME,CREATE_TIME
		String sql = "insert into WINDWOS_USERS_INFO (USER_ID,WINDOW_ID,WIN_WINDOW_ID,USER_NAME,CREATE_TIME) values(?,?,?,?,?) ";
		List<Object> params = new ArrayList<Object>();
		if(windowsUsersInfoBean != null ){
			if(windowsUsersInfoBean.getUserId() != null && !"".equals(windowsUsersInfoBean.getUserId()) ){
				params.add(windowsUsersInfoBean.getUserId());
			}else{
				params.add("");
			}
			if(windowsUsersInfoBean.getWindowId() != null && !"".equals(windowsUsersInfoBean.getWindowId()) ){
				params.add(windowsUsersInfoBean.getWindowId());
			}else{
				params.add("");
			}
			if(windowsUsersInfoBean.getWinWindowId() != null && !"".equals(windowsUsersInfoBean.getWinWindowId()) ){
				params.add(windowsUsersInfoBean.getWinWindowId());
			}else{
				params.add("");
			}
			if(windowsUsersInfoBean.getUserName() != null && !"".equals(windowsUsersInfoBean.getUserName()) ){
				params.add(windowsUsersInfoBean.getUserName());
			}else{
				params.add("");
			}
			// The create time is only null-checked. When it is missing, the empty string bound in
			// its place reaches a date column as text.
			if(windowsUsersInfoBean.getCreateTime() != null ){
				params.add(windowsUsersInfoBean.getCreateTime());
			}else{
				params.add("");
			}
		}
		DBTool dbTool = DBTool.getDBTool();
		int res = dbTool.update(sql, params);
		if(res == 1){
			return true;
		}
		return false;
	}

}
