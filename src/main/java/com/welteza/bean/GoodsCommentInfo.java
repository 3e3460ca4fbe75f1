/*
 * Holds a goods comment with its text, score, send time and user account, together with good,
 * middle, low and total counts.
 */
package com.welteza.bean;

import java.io.Serializable;

public class GoodsCommentInfo implements Serializable {
	private String content;
	private int good;
	private int low;
	private int middle;
	/**
	 * score has no range check.
	 */
	private int score;
	private String sendTime;
	/**
	 * total is stored on its own. Nothing here makes it equal good + middle + low; counts of 5, 2
	 * and 1 give a total of 8 only if it was set that way.
	 */
	private int total;
	private String userAccount;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getGood() {
		return good;
	}

	public void setGood(int good) {
		this.good = good;
	}

	public int getLow() {
		return low;
	}

	public void setLow(int low) {
		this.low = low;
	}

	public int getMiddle() {
		return middle;
	}

	public void setMiddle(int middle) {
		this.middle = middle;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
}
