package com.dalnovex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyUtilForGetMetaDataTest extends LocalMariaDbSupport {

	/**
	 * Only tables with a primary key other than the three base tables are joined; each nonzero
	 * count is printed with its SQL.
	 */
	@Test
	public void printsTheTablesWhoseKeysMatchTheBaseTables() throws Exception {
		clear("asset");
		exec("asset",
				"insert into arch_busi values ('B1','b1','10001',null,null,null),('B2','b2','10002',null,null,null)",
				"insert into arch_busi_uview values ('V1','v1')",
				"insert into dataele values ('E1','e1')",
				"insert into arch_busi_outer values ('B1','B1','1',null),('B2','B1','1',null),('X3','B2','1',null)",
				"insert into arch_busi_relat_uview values ('V1','V1','B1')",
				"insert into arch_busi_uview_str values ('E1','V1','E1')",
				// no primary key: never joined, though BUSI_ID matches
				"insert into arch_busidomn_org values ('B1','O1')",
				"insert into arch_org values ('O1','o1')");
		assertEquals("count(*):[2]条,select COUNT(*) from arch_busi inner join arch_busi_outer on arch_busi.BUSI_ID = arch_busi_outer.OUTER_ID\n"
				+ "count(*):[1]条,select COUNT(*) from arch_busi_uview inner join arch_busi_relat_uview on arch_busi_uview.UVIEW_ID = arch_busi_relat_uview.RELATE_UVIEW_ID\n"
				+ "count(*):[1]条,select COUNT(*) from dataele inner join arch_busi_uview_str on dataele.ELE_ID = arch_busi_uview_str.UVIEWSTR_ID\n",
				printed(() -> MyUtilForGetMetaData.main(new String[0])));
	}
}
