/*
 * Holds one comment: text, optional photo, score, send time, the author's id, name and head image,
 * and byusername, along with four identifiers: id, commentId, zoneId and sessionId.
 */
package com.welteza.bean;

import java.io.Serializable;

public class Comment implements Serializable {
	private String byusername;
	/**
	 * id and commentId are separate ints that both default to 0. Nothing here relates them, so
	 * check which one a caller expects.
	 */
	private int commentId;
	private String content;
	private String headImage;
	private int id;
	private String photo;
	/**
	 * score has no range check, so any int is stored.
	 */
	private int score;
	/**
	 * sendTime is text rather than a number, so sorting comments by time means parsing it first.
	 */
	private String sendTime;
	/**
	 * sessionId is the only String identifier here; the others are ints.
	 */
	private String sessionId;
	private int userId;
	private String userName;
	private int zoneId;

	public String getByusername() {
		return byusername;
	}

	public void setByusername(String byusername) {
		this.byusername = byusername;
	}

	public int getCommentId() {
		return commentId;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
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

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}
}
