/*
 * Holds one repair request with its contact details, problem text, photos and its thread of
 * replies. The photos are a list of strings and the replies a list of RepairReplyInfo. Both lists
 * are stored and returned as the very objects the setter received, so changes made through a
 * getter also show in this instance. A list that was never set reads null, not empty.
 */
package com.welteza.bean;

import java.io.Serializable;
import java.util.List;

public class MyRepairDetailsInfo implements Serializable {
	/**
	 * answerStatus and repairType are int codes with no constants here, and both default to 0.
	 */
	private int answerStatus;
	private String complainPhone;
	private String complainUse;
	private String contactor;
	private String contactorPhone;
	private String id;
	/**
	 * For this instance to serialize, the list implementation passed in must itself be
	 * Serializable, and so must its elements; RepairReplyInfo is.
	 */
	private List<String> photo;
	private String repairDetailProblem;
	private List<RepairReplyInfo> repairReply;
	/**
	 * repairTime stays a String, and no format is enforced.
	 */
	private String repairTime;
	private String repairTitle;
	private int repairType;

	public int getAnswerStatus() {
		return answerStatus;
	}

	public void setAnswerStatus(int answerStatus) {
		this.answerStatus = answerStatus;
	}

	public String getComplainPhone() {
		return complainPhone;
	}

	public void setComplainPhone(String complainPhone) {
		this.complainPhone = complainPhone;
	}

	public String getComplainUse() {
		return complainUse;
	}

	public void setComplainUse(String complainUse) {
		this.complainUse = complainUse;
	}

	public String getContactor() {
		return contactor;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public String getContactorPhone() {
		return contactorPhone;
	}

	public void setContactorPhone(String contactorPhone) {
		this.contactorPhone = contactorPhone;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<String> getPhoto() {
		return photo;
	}

	public void setPhoto(List<String> photo) {
		this.photo = photo;
	}

	public String getRepairDetailProblem() {
		return repairDetailProblem;
	}

	public void setRepairDetailProblem(String repairDetailProblem) {
		this.repairDetailProblem = repairDetailProblem;
	}

	public List<RepairReplyInfo> getRepairReply() {
		return repairReply;
	}

	public void setRepairReply(List<RepairReplyInfo> repairReply) {
		this.repairReply = repairReply;
	}

	public String getRepairTime() {
		return repairTime;
	}

	public void setRepairTime(String repairTime) {
		this.repairTime = repairTime;
	}

	public String getRepairTitle() {
		return repairTitle;
	}

	public void setRepairTitle(String repairTitle) {
		this.repairTitle = repairTitle;
	}

	public int getRepairType() {
		return repairType;
	}

	public void setRepairType(int repairType) {
		this.repairType = repairType;
	}
}
