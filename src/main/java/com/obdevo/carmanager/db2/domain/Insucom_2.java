/*
 * Holds one insurance record as eight text fields linked to a car through carId: an id, a level
 * id, the company, buy time, start and end times, and a phone. Getters return and setters replace
 * the stored reference without checks. The three times are never compared, so any order among them
 * is accepted.
 */
package com.obdevo.carmanager.db2.domain;

/**
 * 这是保险的记录
 */
public class Insucom_2 {
	private String insucomId;
	private String carId;
	private String insucomLevelId;
	private String insucomCompany;
	private String insucomBuyTime;
	private String insucomStartTime;
	private String insucomEndTime;
	private String insucomPhone;
	
	public String getInsucomId(){
		return this.insucomId;
	}
	public String getCarId(){
		return this.carId;
	}
	/**
	 * The level-id accessors are spelled getIncucomLevelId and setIncucomLevelId over the field
	 * insucomLevelId, so JavaBeans naming exposes the property as incucomLevelId.
	 */
	public String getIncucomLevelId(){
		return this.insucomLevelId;
	}
	public String getInsucomBuyTime(){
		return this.insucomBuyTime;
	}
	public String getInsucomStartTime(){
		return this.insucomStartTime;
	}
	public String getInsucomEndTime(){
		return this.insucomEndTime;
	}
	public String getInsucomPhone(){
		return this.insucomPhone;
	}
	public String getInsucomCompany(){
		return this.insucomCompany;
	}
	
	public void setInsucomId(String insucomId){
		this.insucomId = insucomId;
	}
	public void setCarId(String carId){
		this.carId = carId;
	}
	public void setIncucomLevelId(String insucomLevelId){
		this.insucomLevelId = insucomLevelId;
	}
	public void setInsucomBuyTime(String insucomBuyTime){
		this.insucomBuyTime = insucomBuyTime;
	}
	public void setInsucomStartTime(String insucomStartTime){
		this.insucomStartTime = insucomStartTime;
	}
	public void setInsucomEndTime(String insucomEndTime){
		this.insucomEndTime = insucomEndTime;
	}
	public void setInsucomPhone(String insucomPhone){
		this.insucomPhone = insucomPhone;
	}
	public void setInsucomCompany(String insucomCompany){
		this.insucomCompany = insucomCompany;
	}
}
