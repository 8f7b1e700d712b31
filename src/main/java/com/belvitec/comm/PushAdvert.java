/*
 * Holds one pushed advertisement and turns the server's JSON array into a list of them. parseAds
 * keeps only entries whose ptype is "1", copies their text fields, stores relateList as raw JSON
 * text and splits the comma-separated pushpics string into a list of URLs. Fields that parseAds
 * does not fill, such as pushId or pushLevel, keep their defaults until set.
 */
package com.belvitec.comm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushAdvert {
	private String pushId;
	private String iconPath;
	private String pushLevel;
	private String pushIndex;
	private String pushExtra;
	private String pushTitle;
	private String pushDesc;

	private String linkUrl;
	/**
	 * Defaults to "0"; parseAds never changes it.
	 */
	private String adType = "0";
	private String pushCode;

	private String relateList = "";
	private List pushPics;

	/**
	 * An empty array returns an empty list, because isNull reports true for a missing index, and a
	 * null jsonArray is caught and also yields an empty list. A missing key or a malformed entry
	 * stops parsing and returns the adverts collected so far.
	 */
	public static List parseAds(JSONArray jsonArray) {
		
		List pushAdverts = new ArrayList();
			try {
				if (!jsonArray.isNull(0)) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jo = jsonArray.getJSONObject(i);
						
						if ("1".equals(jo.get("ptype").toString())) {
							PushAdvert pAd = new PushAdvert();
							Logger.logDebug("## add advise-"
									+ jo.getString("pushtitle"));
							pAd.setPushCode(jo.getString("pushcode"));
							pAd.setPushTitle(jo.getString("pushtitle"));
							pAd.setIconPath(jo.getString("iconpath"));
							pAd.setPushDesc(jo.getString("pdesc"));
							pAd.setLinkUrl(jo.getString("linkurl"));
							// relateList must be present as a JSON array; it is kept as its
							// serialized text rather than parsed.
							String relList = jo.getJSONArray("relateList")
									.toString();
							Logger.logDebug("## add rjson-"
									+ relList);
							pAd.setRelateList(relList);
							String pics = jo.getString("pushpics");
							Logger
									.logDebug("## add pushpics-"
											+ pics);
							// A string of 5 characters or fewer is treated as no pictures. For
							// example, "a.png,,x" splits into three parts and only "a.png" is
							// kept, since each part needs at least 5 characters.
							if (pics != null && pics.length() > 5) {
								List picList = new ArrayList();
								String[] picArray = pics.split(",");
								for (String picUrl : picArray) {
									if (picUrl != null && picUrl.length() >= 5) {
										picList.add(picUrl);
									}
								}
								// pushPics stays null, not empty, when no entry qualifies.
								if (picList.size() > 0) {
									pAd.setPushPics(picList);
								}
							}
							pushAdverts.add(pAd);
						}
					}
				}
			} catch (Exception e) {
				Logger.logDebug("^^^^^^doAd error:=" + e.getMessage());
			}
		return pushAdverts;
	}

	public String getRelateList() {
		return relateList;
	}

	public void setRelateList(String relateList) {
		this.relateList = relateList;
	}

	public void setPushPics(List pushPics) {
		this.pushPics = pushPics;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getPushLevel() {
		return pushLevel;
	}

	public void setPushLevel(String pushLevel) {
		this.pushLevel = pushLevel;
	}

	public String getPushIndex() {
		return pushIndex;
	}

	public void setPushIndex(String pushIndex) {
		this.pushIndex = pushIndex;
	}

	public String getPushExtra() {
		return pushExtra;
	}

	public void setPushExtra(String pushExtra) {
		this.pushExtra = pushExtra;
	}

	public String getPushTitle() {
		return pushTitle;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}

	public String getPushDesc() {
		return pushDesc;
	}

	public void setPushDesc(String pushDesc) {
		this.pushDesc = pushDesc;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getAdType() {
		return adType;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public List getPushPics() {
		return pushPics;
	}

	public void setPushCode(String pushCode) {
		this.pushCode = pushCode;
	}

	public String getPushCode() {
		return pushCode;
	}
}
