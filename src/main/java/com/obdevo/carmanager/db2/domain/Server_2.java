/*
 * Holds one maintenance record as twelve text fields linked to a car through carId. Besides its
 * own id, it keeps mileage, price, time, phone, brand, type, payment type, position, remark and an
 * image flag. Getters return the stored reference and setters replace it. No value is parsed,
 * validated or derived, so null and empty input pass through unchanged.
 */
package com.obdevo.carmanager.db2.domain;

/**
 * 这是保养记录的类
 */
public class Server_2 {
	private String serverId;
	private String carId;
	/**
	 * serverMile is plain text; nothing here checks it against other mileage records or against
	 * the service time.
	 */
	private String serverMile;			//保养里程
	private String serverPrice;
	private String serverTime;
	private String serverPhone;
	private String serverBrand;
	private String serverType;
	private String serverPayType;
	private String serverPosition;
	private String serverRemark;
	private String imageFlag;			//图片标识
	public String getServerId(){
		return this.serverId;
	}
	public String getCarId(){
		return this.carId;
	}
	public String getServerMile(){
		return this.serverMile;
	}
	public String getServerPrice(){
		return this.serverPrice;
	}
	public String getServerTime(){
		return this.serverTime;
	}
	public String getServerPhone(){
		return this.serverPhone;
	}
	public String getServerBrand(){
		return this.serverBrand;
	}
	public String getServerType(){
		return this.serverType;
	}
	public String getServerPosition(){
		return this.serverPosition;
	}
	public String getServerRemark(){
		return this.serverRemark;
	}
	public String getImageFlag(){
		return this.imageFlag;
	}
	/**
	 * getServerPayType and setServerPayType come last in their groups. Member order has no effect
	 * on behaviour or on bean property names.
	 */
	public String getServerPayType(){
		return this.serverPayType;
	}
	
	public void setServerId(String serverId){
		this.serverId = serverId;
	}
	public void setCarId(String carId){
		this.carId = carId;
	}
	public void setServerMile(String serverMile){
		this.serverMile = serverMile;
	}
	public void setServerPrice(String serverPrice){
		this.serverPrice = serverPrice;
	}
	public void setServerTime(String serverTime){
		this.serverTime = serverTime;
	}
	public void setServerPhone(String serverPhone){
		this.serverPhone = serverPhone;
	}
	public void setServerBrand(String serverBrand){
		this.serverBrand = serverBrand;
	}
	public void setServerType(String serverType){
		this.serverType = serverType;
	}
	public void setServerPosition(String serverPosition){
		this.serverPosition = serverPosition;
	}
	public void setServerRemark(String serverRemark){
		this.serverRemark = serverRemark;
	}
	public void setImageFlag(String imageFlag){
		this.imageFlag = imageFlag;
	}
	public void setServerPayType(String serverPayType){
		this.serverPayType = serverPayType;
	}
}
