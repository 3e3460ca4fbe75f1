/*
 * One reply in a repair thread, kept as content, time and type strings. MyRepairDetailsInfo holds
 * a list of these, and this class is Serializable so that the list can be serialized along with
 * it.
 */
package com.welteza.bean;

import java.io.Serializable;

public class RepairReplyInfo implements Serializable {
	private String content;
	private String replyTime;
	private String replyType;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public String getReplyType() {
		return replyType;
	}

	public void setReplyType(String replyType) {
		this.replyType = replyType;
	}
}
