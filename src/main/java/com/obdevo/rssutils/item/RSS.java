/*
 * Plain data holder for one feed item: title, time, description, link, image URL, the decoded
 * image as a Bitmap, author and source. It has only getters and setters with no checks, so any
 * field may be null until set.
 */
package com.obdevo.rssutils.item;

import android.graphics.Bitmap;

/**
 * Item的单个Bean
 */
public class RSS {
	
	private String title;
	private String time;
	
	private String description;
	private String url;
	private String imgUrl;
	
	/**
	 * Kept apart from imgUrl so a caller can hold both the address and the already decoded image;
	 * nothing here ties the two together or loads one from the other.
	 */
	private Bitmap imgBm;
	
	private String author;
	private String source;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getDescripition() {
		return description;
	}
	public void setDescripition(String description) {
		this.description = description;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public Bitmap getImgBm() {
		return imgBm;
	}
	public void setImgBm(Bitmap imgBm) {
		this.imgBm = imgBm;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String creator) {
		this.author = creator;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	
}
