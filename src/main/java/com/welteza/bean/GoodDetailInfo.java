/*
 * Aggregates everything shown for one product: its core GoodsInfo, shop, specs, attributes,
 * banners, a comment summary, recommended products, a detail text and a web URL, plus a rating and
 * a comment count. It is Serializable so that it can be stored or passed as one object. The fields
 * are independent of each other, and nothing here checks that the specs or comments match the
 * product.
 */
package com.welteza.bean;

import java.io.Serializable;
import java.util.List;

public class GoodDetailInfo implements Serializable {

	/**
	 * Serializing an instance also serializes every non-null object reachable from these fields,
	 * so each of those types must be serializable too or writing fails with
	 * NotSerializableException.
	 */
	private List<GoodsSpecInfo> goodsSpecs;
	private GoodsInfo goodInfo;
	private List<GoodsAttrInfo> goodsAttrs;
	private List<GoodsInfo> recommendGoods;
	private ShopInfo shopInfo;
	private List<BannerInfo> bannerList;
	private GoodsCommentInfo goodComment;
	private String detail;
	private String wapUrl;
	/**
	 * Defaults to 0.0 when unset, which is the same as a real zero rating.
	 */
	private double score;
	/**
	 * Defaults to 0, so an unset count is the same as a product with no comments.
	 */
	private int commentAmount;

	public GoodsInfo getGoodInfo() {
		return goodInfo;
	}

	public void setGoodInfo(GoodsInfo goodInfo) {
		this.goodInfo = goodInfo;
	}

	public ShopInfo getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(ShopInfo shopInfo) {
		this.shopInfo = shopInfo;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	public List<BannerInfo> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerInfo> bannerList) {
		this.bannerList = bannerList;
	}

	public GoodsCommentInfo getGoodComment() {
		return goodComment;
	}

	public void setGoodComment(GoodsCommentInfo goodComment) {
		this.goodComment = goodComment;
	}

	public List<GoodsInfo> getRecommendGoods() {
		return recommendGoods;
	}

	public void setRecommendGoods(List<GoodsInfo> recommendGoods) {
		this.recommendGoods = recommendGoods;
	}

	public List<GoodsAttrInfo> getGoodsAttrs() {
		return goodsAttrs;
	}

	public void setGoodsAttrs(List<GoodsAttrInfo> goodsAttrs) {
		this.goodsAttrs = goodsAttrs;
	}

	public List<GoodsSpecInfo> getGoodsSpecs() {
		return goodsSpecs;
	}

	public void setGoodsSpecs(List<GoodsSpecInfo> goodsSpecs) {
		this.goodsSpecs = goodsSpecs;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public int getCommentAmount() {
		return commentAmount;
	}

	public void setCommentAmount(int commentAmount) {
		this.commentAmount = commentAmount;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

}
