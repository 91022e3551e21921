/*
 * Serializable teacher details, every field held as a string: address, cert, feature, mapxy, phone
 * and two scores.
 */
package cn.teltaren.zhaokeyi.model;

import java.io.Serializable;

public class TeacherInfo implements Serializable {

	private String address;
	private String cert;
	private String feature;
	/**
	 * Kept as raw strings exactly as received, so any caller that needs numbers has to parse them
	 * itself.
	 */
	private String mapxy;
	private String phone;
	/**
	 * Can only be set; score_single is the one score with a getter.
	 */
	private String score_overall;
	private String score_single;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCert() {
		return cert;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getMapxy() {
		return mapxy;
	}

	public void setMapxy(String mapxy) {
		this.mapxy = mapxy;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setScore_overall(String score_overall) {
		this.score_overall = score_overall;
	}

	public String getScore_single() {
		return score_single;
	}

	public void setScore_single(String score_single) {
		this.score_single = score_single;
	}
}
