/*
 * Holds one news item: its title, body, source, counters for comments, collections, reads and
 * likes, timestamps, an image id, a sort value, flags for new and collected, attached comments,
 * reviewer and publisher names, and a share URL. It is Serializable with a fixed version id. The
 * counters are mixed in type: commentNum, readAccount and newsLikes are ints that default to 0,
 * while collectNum, readNum and likesNum are Strings that default to null and need parsing before
 * any arithmetic. One constructor sets only the first five fields and leaves the rest at their
 * defaults.
 */
package com.welteza.bean;

import java.io.Serializable;
import java.util.List;

public class ZxItem implements Serializable {

	/**
	 * Keeping this id fixed lets previously serialized items still load after the class changes;
	 * altering it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7623592561110893265L;
	private String title;
	private String content;
	private String company;
	private int commentNum;
	private String collectNum;
	private int id;
	private int newsTypeId;
	private String sendTime;
	private String userAccount;
	private int readAccount;
	private String imageId;
	private String updateTime;
	private int sort;
	/**
	 * The boolean accessors are isNew and setNew, so bean tools see a property named new rather
	 * than isNew.
	 */
	private boolean isNew;
	private List<Comment> commentList;
	/**
	 * Defaults to false, so an item whose collection state was never set reads as not collected.
	 */
	private boolean isCollected;// 收藏
	private String auditingPerson;
	private String releaseUserName;
	private String readNum;
	private String likesNum;
	private int newsLikes;//点赞
	private String shareUrl;

	/**
	 * Leaves every reference field null and every number and flag at zero or false until the
	 * setters fill them.
	 */
	public ZxItem() {

	}

	/**
	 * Sets only title, content, company, commentNum and collectNum; id, the other counters, the
	 * flags and commentList keep their defaults, so commentList stays null rather than empty.
	 */
	public ZxItem(String title, String content, String company, int commentNum,
			String collectNum) {

		this.title = title;
		this.content = content;
		this.company = company;
		this.commentNum = commentNum;
		this.collectNum = collectNum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(String collectNum) {
		this.collectNum = collectNum;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNewsTypeId() {
		return newsTypeId;
	}

	public void setNewsTypeId(int newsTypeId) {
		this.newsTypeId = newsTypeId;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public int getReadAccount() {
		return readAccount;
	}

	public void setReadAccount(int readAccount) {
		this.readAccount = readAccount;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public List<Comment> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}

	/**
	 * Like isNew, this pair makes the bean property collected rather than isCollected, which
	 * matters when values are bound by property name.
	 */
	public boolean isCollected() {
		return isCollected;
	}

	public void setCollected(boolean isCollected) {
		this.isCollected = isCollected;
	}

	public String getAuditingPerson() {
		return auditingPerson;
	}

	public void setAuditingPerson(String auditingPerson) {
		this.auditingPerson = auditingPerson;
	}

	public String getReleaseUserName() {
		return releaseUserName;
	}

	public void setReleaseUserName(String releaseUserName) {
		this.releaseUserName = releaseUserName;
	}

	public String getReadNum() {
		return readNum;
	}

	public void setReadNum(String readNum) {
		this.readNum = readNum;
	}

	public String getLikesNum() {
		return likesNum;
	}

	public void setLikesNum(String likesNum) {
		this.likesNum = likesNum;
	}

	public int getNewsLikes() {
		return newsLikes;
	}

	public void setNewsLikes(int newsLikes) {
		this.newsLikes = newsLikes;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
