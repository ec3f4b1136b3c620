/*
 * Holds one mileage record as five text fields (an id, a reading, a type, a time and a price),
 * each with a getter and setter that store values unchanged.
 */
package com.obdevo.carmanager.db2.domain;

/**
 * 这是里程记录的类
 */
public class Mile_2 {
	/**
	 * The class has no car or owner id field, so any link from a reading to a car has to be kept
	 * outside it.
	 */
	private String mileId;
	private String mileNum;
	private String mileType;
	private String mileTime;
	private String milePrice;
	
	public String getMileId(){
		return this.mileId;
	}
	public String getMileNum(){
		return this.mileNum;
	}
	public String getMileType(){
		return this.mileType;
	}
	public String getMileTime(){
		return this.mileTime;
	}
	public String getMilePrice(){
		return this.milePrice;
	}
	public void setMileId(String mileId){
		this.mileId = mileId;
	}
	public void setMileNum(String mileNum){
		this.mileNum = mileNum;
	}
	public void setMileType(String mileType){
		this.mileType = mileType;
	}
	public void setMileTime(String mileTime){
		this.mileTime = mileTime;
	}
	public void setMilePrice(String milePrice){
		this.milePrice = milePrice;
	}
}
