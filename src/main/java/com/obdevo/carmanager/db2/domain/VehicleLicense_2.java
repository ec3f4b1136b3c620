/*
 * Holds one vehicle-licence record as thirteen text fields, annotated inline, linked to a car
 * through carId. Getters return the stored reference and setters overwrite it without checks.
 * carNum here is its own field, separate from Car_2's carNum. Setting one never updates the other,
 * so the two can differ.
 */
package com.obdevo.carmanager.db2.domain;

/**
 * 这是车辆行驶证的记录类
 */
public class VehicleLicense_2 {
	private String vlicenseId;			//id
	private String carId;				//所属车辆id
	/**
	 * Nothing ties this plate number to the car identified by carId; a mismatch is stored as
	 * given.
	 */
	private String carNum;				//牌照号
	private String vlicenseRecordNum;	//档案编号
	private String vlicenseType;		//车辆种类
	private String vlicenseName;		//姓名
	private String vlicenseModel;		//品牌型号
	private String vlicenseEngineNum;	//发动机号
	private String vlicenseDate;		//注册日期
	/**
	 * The VIN and the engine number are stored as given, with no length or character checks.
	 */
	private String vlicenseVin;			//车架号（Vin）
	private String imageFlag;			//图片标识
	private String vlicenseSex;		//性别
	/**
	 * vlicenseDrivingNum and vlicenseRecordNum are distinct fields; neither is derived from the
	 * other, and the class does not check whether they match.
	 */
	private String vlicenseDrivingNum;			//行驶证号
	
	public String getVlicenseId(){
		return this.vlicenseId;
	}
	public String getCarId(){
		return this.carId;
	}
	public String getCarNum(){
		return this.carNum;
	}
	public String getVlicenseRecordNum(){
		return this.vlicenseRecordNum;
	}
	public String getVlicenseType(){
		return this.vlicenseType;
	}
	public String getVlicenseName(){
		return this.vlicenseName;
	}
	public String getVlicenseModel(){
		return this.vlicenseModel;
	}
	public String getVlicenseEngineNum(){
		return this.vlicenseEngineNum;
	}
	public String getVlicenseDate(){
		return this.vlicenseDate;
	}
	public String getVlicenseVin(){
		return this.vlicenseVin;
	}
	public String getImageFlag(){
		return this.imageFlag;
	}
	public String getVlicenseSex(){
		return this.vlicenseSex;
	}
	public String getVlicenseDrivingNum(){
		return this.vlicenseDrivingNum;
	}
	
	public void setVlicenseId(String vlicenseId){
		this.vlicenseId = vlicenseId;
	}
	public void setCarId(String carId){
		this.carId = carId;
	}
	public void setCarNum(String carNum){
		this.carNum = carNum;
	}
	public void setVlicenseRecordNum(String vlicenseRecordNum){
		this.vlicenseRecordNum = vlicenseRecordNum;
	}
	public void setVlicenseType(String vlicenseType){
		this.vlicenseType = vlicenseType;
	}
	public void setVlicenseName(String vlicenseName){
		this.vlicenseName = vlicenseName;
	}
	public void setVlicenseModel(String vlicenseModel){
		this.vlicenseModel = vlicenseModel;
	}
	public void setVlicenseEngineNum(String vlicenseEngineNum){
		this.vlicenseEngineNum = vlicenseEngineNum;
	}
	public void setVlicenseDate(String vlicenseDate){
		this.vlicenseDate = vlicenseDate;
	}
	public void setVlicenseVin(String vlicenseVin){
		this.vlicenseVin = vlicenseVin;
	}
	public void setImageFlag(String imageFlag){
		this.imageFlag = imageFlag;
	}
	public void setVlicenseSex(String vlicenseSex){
		this.vlicenseSex = vlicenseSex;
	}
	public void setVlicenseDrivingNum(String vlicenseDrivingNum){
		this.vlicenseDrivingNum = vlicenseDrivingNum;
	}
}
