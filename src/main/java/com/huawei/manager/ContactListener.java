/*
 * Callbacks for batched contact additions, modifications and removals and for finished enterprise
 * contact analysis; the nested listener brackets an enterprise update with before and after hooks.
 */
package com.huawei.manager;

import com.huawei.common.PersonalContact;

import java.util.List;

public interface ContactListener {

	void onContactAdded(List<PersonalContact> contacts);

	void onContactModified(List<PersonalContact> contact);

	void onContactRemoved(List<PersonalContact> contacts);
	void onEnterpriseContactAnalyDone(List<PersonalContact> contact);
	public interface EnterpriseUpdateListener {
		void beforeEnterpriseUpdate();
		void afterEnterpriseUpdate();
	}
}
