package com.dalnovex.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ImportDataTest extends LocalMariaDbSupport {

	/**
	 * P1 has the children C1 and C2; P3 is older than 2015. G1..G501 are parents without children,
	 * each with its own flow, paper, paper field and field, so every paged import runs two pages
	 * and importMatter flushes three times.
	 */
	@Test
	public void mainFillsEveryMattercardingTable() throws Exception {
		clear("asset");
		clear("mattercarding");
		exec("asset",
				"insert into arch_org values ('O1','组织一'),('O2','组织二')",
				"insert into arch_busi values ('P1','事项一','10001','2016-01-01','EoyLkLJhEeSfmLEA4yLRzg','0'),('C1','情形一','1000101','2016-01-01','EoyLkLJhEeSfmLEA4yLRzg','P1'),"
						+ "('C2','情形二','1000102','2016-01-01','EoyLkLJhEeSfmLEA4yLRzg','P1'),('P3','旧事项','10003','2014-01-01','EoyLkLJhEeSfmLEA4yLRzg','0')",
				"insert into arch_busidomn_org values ('P1','O1'),('C1','O1'),('C2','O1'),('P3','O2')",
				// P1's flow X1 leads to V1, which C1 relates to; its flow X2 has FLOWDIRCT '2' and leads to V2
				"insert into arch_busi_outer values ('X1','P1','1',null),('X2','P1','2','O2')",
				"insert into arch_busi_dataflow values ('X1','R1'),('X2','R2')",
				"insert into arch_busi_relat_uview values ('R1','V1','C1'),('R2','V2','P1')",
				"insert into arch_busi_uview values ('V1','凭证一'),('V2','凭证二')",
				"insert into arch_busi select concat('G',seq),concat('事项',seq),lpad(seq,5,'0'),'2016-01-01','EoyLkLJhEeSfmLEA4yLRzg','0' from seq_1_to_501",
				"insert into arch_busidomn_org select concat('G',seq),'O2' from seq_1_to_501",
				"insert into arch_busi_outer select concat('XG',seq),concat('G',seq),'1',null from seq_1_to_501",
				"insert into arch_busi_dataflow select concat('XG',seq),concat('RG',seq) from seq_1_to_501",
				"insert into arch_busi_relat_uview select concat('RG',seq),concat('VG',seq),concat('G',seq) from seq_1_to_501",
				"insert into arch_busi_uview select concat('VG',seq),concat('凭证',seq) from seq_1_to_501",
				"insert into arch_busi_uview_str select concat('SG',seq),concat('VG',seq),concat('EG',seq) from seq_1_to_501",
				"insert into dataele select concat('EG',seq),concat('字段',seq) from seq_1_to_501");

		assertEquals("importMatterPaper\ni->0\ni->1\nimportPaperDataele\ni->0\ni->1\nimportMatter2\n--150--\n--150--\n--150--\n--end--\n",
				printed(() -> ImportData.main(new String[0])));

		assertEquals(rows("asset", "select ORG_ID,ORG_NM from arch_org"), rows("mattercarding", "select id,name from MC_ENTRUST_DEPT"));
		assertEquals(rows("asset", "select ELE_ID,ELE_NM from dataele"), rows("mattercarding", "select id,name from MC_FIELD"));
		assertEquals(rows("asset", "select UVIEW_ID,UVIEW_NM from arch_busi_uview"), rows("mattercarding", "select id,name from MC_PAPER"));
		assertEquals(rows("asset", "select UVIEWSTR_ID,ELE_ID,UVIEW_ID from arch_busi_uview_str"),
				rows("mattercarding", "select id,FIELD_ID,Paper_ID from MC_PAPER_FIELD"));

		// one matter per parent; a childless parent is its own situation
		List<String> situations = new ArrayList<String>(), papers = new ArrayList<String>();
		Collections.addAll(situations, "C1|情形一|事项一|O1", "C2|情形二|事项一|O1");
		// importMatterPaper's rows for every flow, then importMatter's for the children
		Collections.addAll(papers, "1|V1|P1", "2|V2|P1", "1|V1|C1", "2|V2|C1", "2|V2|C2");
		for (int i = 1; i <= 501; i++) {
			situations.add("G" + i + "|事项" + i + "|事项" + i + "|O2");
			papers.add("1|VG" + i + "|G" + i);
		}
		Collections.sort(situations);
		Collections.sort(papers);
		assertEquals(situations, rows("mattercarding", "select s.ID,s.NAME,m.NAME,m.ENTRUST_DEPT_ID from MC_SITUATION s join MC_MATTER m on m.ID=s.MATTER_ID"));
		assertEquals(rows("mattercarding", "select 502,502"), rows("mattercarding", "select count(*),count(distinct ID) from MC_MATTER where length(ID)=36"));
		assertEquals(papers, rows("mattercarding", "select TYPE,PAPER_ID,SITUATION_ID from MC_SITUATION_PAPER"));
	}
}
