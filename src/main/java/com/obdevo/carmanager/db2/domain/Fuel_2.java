/*
 * Holds one refuelling record as fourteen text fields keyed by fuelId and linked to a car through
 * carId. The other fields are fuelFlag, volume, standard, economy, unit price, total, position,
 * time, phone, brand, payment type and an image flag. Getters return the stored reference and
 * setters overwrite it. Nothing is parsed or validated, so null and empty values are kept.
 */
package com.obdevo.carmanager.db2.domain;

public class Fuel_2 {
	private String fuelId;
	private String carId;
	private String fuelFlag;
	private String fuelVol;
	private String fuelStandard;
	/**
	 * fuelEconomy changes only through its setter. The class never computes it and holds no
	 * mileage field it could be computed from.
	 */
	private String fuelEconomy;
	private String imageFlag;
	private String fuelPrice;
	/**
	 * fuelTotal is stored as given. For example, with fuelPrice "7.5" and fuelVol "40", the class
	 * keeps whatever total is set, whether "300" or any other string, because no product is
	 * calculated here.
	 */
	private String fuelTotal;
	private String fuelPosition;
	private String fuelTime;
	private String fuelPhone;
	private String fuelBrand;
	private String fuelPayType;
	
	public String getFuelId(){
		return this.fuelId;
	}
	public String getCarId(){
		return this.carId;
	}
	public String getFuelFlag(){
		return this.fuelFlag;
	}
	public String getFuelVol(){
		return this.fuelVol;
	}
	public String getFuelStandard(){
		return this.fuelStandard;
	}
	public String getFuelEconomy(){
		return this.fuelEconomy;
	}
	public String getImageFlag(){
		return this.imageFlag;
	}
	public String getFuelPrice(){
		return this.fuelPrice;
	}
	public String getFuelTotal(){
		return this.fuelTotal;
	}
	public String getFuelPosition(){
		return this.fuelPosition;
	}
	public String getFuelTime(){
		return this.fuelTime;
	}
	public String getFuelPhone(){
		return this.fuelPhone;
	}
	public String getFuelBrand(){
		return this.fuelBrand;
	}
	public String getFuelPayType(){
		return this.fuelPayType;
	}
	public void setFuelId(String fuelId){
		this.fuelId = fuelId;
	}
	public void setCarId(String carId){
		this.carId = carId;
	}
	public void setFuelFlag(String fuelFlag){
		this.fuelFlag = fuelFlag;
	}
	public void setFuelVol(String fuelVol){
		this.fuelVol = fuelVol;
	}
	public void setFuelStandard(String fuelStandard){
		this.fuelStandard = fuelStandard;
	}
	public void setFuelEconomy(String fuelEconomy){
		this.fuelEconomy = fuelEconomy;
	}
	public void setImageFlag(String imageFlag){
		this.imageFlag = imageFlag;
	}
	public void setFuelPrice(String fuelPrice){
		this.fuelPrice = fuelPrice;
	}
	public void setFuelTotal(String fuelTotal){
		this.fuelTotal = fuelTotal;
	}
	public void setFuelPosition(String fuelPosition){
		this.fuelPosition = fuelPosition;
	}
	public void setFuelTime(String fuelTime){
		this.fuelTime = fuelTime;
	}
	public void setFuelPhone(String fuelPhone){
		this.fuelPhone = fuelPhone;
	}
	public void setFuelBrand(String fuelBrand){
		this.fuelBrand = fuelBrand;
	}
	public void setFuelPayType(String fuelPayType){
		this.fuelPayType = fuelPayType;
	}
}
