/*
 * Defines the knowledge base operations: five imports, correction, collecting and following
 * content and cancelling each, per-user lists of corrections, collections and follows, content
 * lookups, and a category tree. In the implementation shown alongside, each call becomes one
 * handler request. Every method that takes importToken uses it as that request's service id.
 * Methods that return ResultInfo report failure through code 5000, while those that return the
 * result beans come back null when the request or parsing fails.
 */
package com.dalnovex.business.knowledge;

import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.knowledge.AttentionBean;
import com.dalnovex.common.transmission.bean.knowledge.AttentionResultBean;
import com.dalnovex.common.transmission.bean.knowledge.CollectionBean;
import com.dalnovex.common.transmission.bean.knowledge.CollectionResultBean;
import com.dalnovex.common.transmission.bean.knowledge.ComplaintBean;
import com.dalnovex.common.transmission.bean.knowledge.CorrectionBean;
import com.dalnovex.common.transmission.bean.knowledge.CorrectionResultBean;
import com.dalnovex.common.transmission.bean.knowledge.FaqBean;
import com.dalnovex.common.transmission.bean.knowledge.GuideBean;
import com.dalnovex.common.transmission.bean.knowledge.KnowledgeContentResultBean;
import com.dalnovex.common.transmission.bean.knowledge.ManualBookBean;
import com.dalnovex.common.transmission.bean.knowledge.PolicyBean;

/**
 * 知识库服务接口
 */
public interface KnowledgeBaseService {
	
	/**
	 * None of the five imports takes a token; the implementation sends each one under a fixed
	 * service id of its own.
	 */
	public ResultInfo doImportFAQ(FaqBean faqBean);
	
	public ResultInfo doImportManualBook(ManualBookBean manualBookBean);
	
	public ResultInfo doImportPolicy(PolicyBean policyBean);

	public ResultInfo doImportGuide(GuideBean guideBean);
	
	public ResultInfo doImportComplaint(ComplaintBean complaintBean);
	
	/**
	 * 知识纠错
	 * @param correctionBean
	 * @return
	 */
	public ResultInfo doCorrection(CorrectionBean correctionBean);
	
	/**
	 * 知识收藏
	 * @param collectionBean
	 * @return
	 */
	public ResultInfo doCollection(CollectionBean collectionBean, String importToken);
	
	/**
	 * 取消收藏
	 * @param collectionId
	 * @return
	 */
	public ResultInfo doCancelCollection(String collectionId, String importToken);
	
	/**
	 * 知识关注
	 * @param attentionBean
	 * @return
	 */
	public ResultInfo doAttention(AttentionBean attentionBean, String importToken);
	
	/**
	 * The implementation sends attentionId as a bare string rather than a marshalled bean, the
	 * same as the id in the collection cancel.
	 */
	public ResultInfo doCancelAttention(String attentionId, String importToken);
	
	/**
	 * Returns null rather than an error bean when the request or parsing fails, as do the other
	 * three list and content queries below.
	 */
	public CorrectionResultBean getMyCorrectionList(String userId, String importToken);

	public CollectionResultBean getMyCollectionList(String userId, String importToken);

	public AttentionResultBean getMyAttentionList(String userId, String importToken);

	public KnowledgeContentResultBean getContentDetailById(String contentId, String importToken);
	
	public KnowledgeContentResultBean getContentsByCategoryId(String categoryId, String importToken);
	
	/**
	 * percList is sent as plain text. The result is a ResultInfo, which carries code 5000 rather
	 * than being null on failure.
	 */
	public ResultInfo getCategorysTree(String percList, String importToken);
}
