/*
 * Holds one content item as a mutable bean: a string id, title, image URL and body, an int type,
 * three int counters, and a string creation time and deletion flag. Every field sits behind a
 * plain getter and setter that store and return the value unchanged.
 */
package com.travel.manager.entity;

public class CmsEntity {
	private String cmsId;
	private String cmsTitle;
	private String cmsImageUrl;
	private String cmsContent;
	private int cmsType;
	/**
	 * The three counters start at 0 and are never incremented by the bean itself; a caller must
	 * read, change and set them.
	 */
	private int cmsLoveCount;
	private int cmsCommentCount;
	private int cmsVisitCount;
	/**
	 * addTime is a plain string with no format enforced here.
	 */
	private String addTime;
	/**
	 * delFlag is a String rather than a boolean, so its meaning depends on the values callers
	 * store, and it should be compared with equals.
	 */
	private String delFlag;

	public String getCmsId() {
		return cmsId;
	}

	public void setCmsId(String cmsId) {
		this.cmsId = cmsId;
	}

	public String getCmsTitle() {
		return cmsTitle;
	}

	public void setCmsTitle(String cmsTitle) {
		this.cmsTitle = cmsTitle;
	}

	public String getCmsImageUrl() {
		return cmsImageUrl;
	}

	public void setCmsImageUrl(String cmsImageUrl) {
		this.cmsImageUrl = cmsImageUrl;
	}

	public String getCmsContent() {
		return cmsContent;
	}

	public void setCmsContent(String cmsContent) {
		this.cmsContent = cmsContent;
	}

	public int getCmsType() {
		return cmsType;
	}

	public void setCmsType(int cmsType) {
		this.cmsType = cmsType;
	}

	public int getCmsLoveCount() {
		return cmsLoveCount;
	}

	public void setCmsLoveCount(int cmsLoveCount) {
		this.cmsLoveCount = cmsLoveCount;
	}

	public int getCmsCommentCount() {
		return cmsCommentCount;
	}

	public void setCmsCommentCount(int cmsCommentCount) {
		this.cmsCommentCount = cmsCommentCount;
	}

	public int getCmsVisitCount() {
		return cmsVisitCount;
	}

	public void setCmsVisitCount(int cmsVisitCount) {
		this.cmsVisitCount = cmsVisitCount;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

}
