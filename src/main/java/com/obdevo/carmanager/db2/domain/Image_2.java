/*
 * Holds one image record as five text fields (an id, a path, a size, a tag and a relation id),
 * each with a getter and setter that store and return the value unchanged.
 */
package com.obdevo.carmanager.db2.domain;

/**
 * 这是图片的类
 */
public class Image_2 {
	private String imageId;
	private String imagePath;
	private String imageSize;
	private String imageTag;
	/**
	 * imageRelationId is free text; nothing here checks which record, if any, it refers to.
	 */
	private String imageRelationId;
	
	public String getImageId(){
		return this.imageId;
	}
	public String getImagePath(){
		return this.imagePath;
	}
	public String getImageSize(){
		return this.imageSize;
	}
	public String getImageTag(){
		return this.imageTag;
	}
	public String getImageRelationId(){
		return this.imageRelationId;
	}
	public void setImageId(String imageId){
		this.imageId = imageId;
	}
	public void setImagePath(String imagePath){
		this.imagePath = imagePath;
	}
	public void setImageSize(String imageSize){
		this.imageSize = imageSize;
	}
	public void setImageTag(String imageTag){
		this.imageTag = imageTag;
	}
	public void setImageRelationId(String imageRelationId){
		this.imageRelationId = imageRelationId;
	}
}
