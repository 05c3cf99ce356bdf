/*
 * Declares one operation that publishes a notice from a title and its content.
 */
package com.dalnovex.business.notice;

import com.dalnovex.common.transmission.bean.nub.NewRootInfoBean;

public interface NoticeService {

	public NewRootInfoBean addNotice(String title,String content);
}
