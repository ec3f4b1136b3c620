/*
 * Holds one car's details as seventeen text fields: its own id, the uid it is linked to, and the
 * plate number, style, colour, capacity, year, model, brand, name, tankage, image flag, price,
 * three tyre fields and a sell phone. Getters return the stored reference and setters overwrite it
 * with no checks, so null or empty input is kept as given. All fields start null. No field depends
 * on another, so the setters may be called in any order.
 */
package com.obdevo.carmanager.db2.domain;

/**
 * 这是汽车的类
 */
public class Car_2 {
	/**
	 * Account_2, Fuel_2, Insucom_2, Route_2, Server_2 and VehicleLicense_2 each have a String
	 * carId field. Nothing in this package checks that such a value matches an existing Car_2.
	 */
	private String carId;
	private String uid;
	private String carNum;
	private String carStyle;
	private String carColor;
	private String carCapacity;
	private String carYear;
	private String carModel;
	private String carBrand;
	private String carName;
	private String carTankage;
	private String carImageFlag;
	/**
	 * Price, capacity, year and tankage are text, so they can hold units or blanks and must be
	 * parsed before any numeric use.
	 */
	private String carPrice;
	private String carTireParam;
	private String carTireBrand;
	private String carTirePressure;
	private String carSellPhone;
	
	
	public String getCarId(){
		return this.carId;
	}
	public String getUid(){
		return this.uid;
	}
	public String getCarNum(){
		return this.carNum;
	}
	public String getCarStyle(){
		return this.carStyle;
	}
	public String getCarColor(){
		return this.carColor;
	}
	public String getCarCapacity(){
		return this.carCapacity;
	}
	public String getCarYear(){
		return this.carYear;
	}
	public String getCarModel(){
		return this.carModel;
	}
	public String getCarBrand(){
		return this.carBrand;
	}
	public String getCarName(){
		return this.carName;
	}
	public String getCarTankage(){
		return this.carTankage;
	}
	public String getCarImageFlag(){
		return this.carImageFlag;
	}
	public String getCarPrice(){
		return this.carPrice;
	}
	public String getCarTireParam(){
		return this.carTireParam;
	}
	public String getCarTirePressure(){
		return this.carTirePressure;
	}
	public String getCarSellPhone(){
		return this.carSellPhone;
	}
	public String getCarTireBrand(){
		return this.carTireBrand;
	}
	public void setCarId(String carId){
		this.carId = carId;
	}
	public void setUid(String uid){
		this.uid = uid;
	}
	public void setCarNum(String carNum){
		this.carNum = carNum;
	}
	public void setCarStyle(String carStyle){
		this.carStyle = carStyle;
	}
	public void setCarColor(String carColor){
		this.carColor = carColor;
	}
	/**
	 * The parameter caraCapcity is stored into carCapacity; only the parameter name differs from
	 * the field.
	 */
	public void setCarCapacity(String caraCapcity){
		this.carCapacity = caraCapcity;
	}
	public void setCarYear(String carYear){
		this.carYear = carYear;
	}
	public void setCarModel(String carModel){
		this.carModel = carModel;
	}
	public void setCarBrand(String carBrand){
		this.carBrand = carBrand;
	}
	public void setCarName(String carName){
		this.carName = carName;
	}
	public void setCarTankage(String carTankage){
		this.carTankage = carTankage;
	}
	public void setCarImageFlag(String carImageFlag){
		this.carImageFlag = carImageFlag;
	}
	public void setCarPrice(String carPrice){
		this.carPrice = carPrice;
	}
	public void setCarTireParam(String carTireParam){
		this.carTireParam = carTireParam;
	}
	public void setCarTireBrand(String carTireBrand){
		this.carTireBrand = carTireBrand;
	}
	public void setCarTirePressure(String carTirePressure){
		this.carTirePressure = carTirePressure;
	}
	public void setCarSellPhone(String carSellPhone){
		this.carSellPhone = carSellPhone;
	}

}
