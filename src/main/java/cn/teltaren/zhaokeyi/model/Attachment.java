/*
 * Serializable image record with ID, size, source and the thumbnail and medium variants.
 * Institution holds one as its featured image and is passed whole in an Intent extra, so this
 * class must stay Serializable for that to work.
 */
package cn.teltaren.zhaokeyi.model;

import java.io.Serializable;

public class Attachment implements Serializable {

	private int ID;
	private String source;
	private int width;
	/**
	 * Width and height are plain pixel counts as parsed; nothing here checks them.
	 */
	private int height;
	private String thumbnail;
	private String medium;

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getMedium() {
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}
}
