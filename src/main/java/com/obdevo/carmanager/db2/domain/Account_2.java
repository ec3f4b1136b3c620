/*
 * Holds one expense record as thirteen text fields: an id, a type id, the carId it belongs to,
 * start and end times, price, mileage, position, business, phone, payment type, remark and an
 * image flag. Each getter returns the stored reference and each setter replaces it. Nothing is
 * validated, parsed or derived, so null, empty or non-numeric input passes through unchanged. A
 * new instance has every field null until its setter is called, and the setters may be called in
 * any order.
 */
package com.obdevo.carmanager.db2.domain;

/**
 * 这是账目记录的类
 */
public class Account_2 {
	/**
	 * Every field is a String, including price, mileage and the times, so any arithmetic or date
	 * comparison has to parse them outside this class.
	 */
	private String accountId;
	private String accountTypeId;
	private String carId;
	private String accountStartTime;
	private String accountEndTime;
	private String accountPrice;
	private String accountMile;
	private String accountPosition;
	private String accountBusiness;
	private String accountPhone;
	private String accountPayType;
	private String accountRemark;
	private String imageFlag;
	
	public String getAccountId(){
		return this.accountId;
	}
	public String getAccountTypeId(){
		return this.accountTypeId;
	}
	public String getCarId(){
		return this.carId;
	}
	public String getAccountStartTime(){
		return this.accountStartTime;
	}
	public String getAccountEndTime(){
		return this.accountEndTime;
	}
	public String getAccountPrice(){
		return this.accountPrice;
	}
	public String getAccountMile(){
		return this.accountMile;
	}
	public String getAccountPosition(){
		return this.accountPosition;
	}
	public String getAccountBusiness(){
		return this.accountBusiness;
	}
	/**
	 * The phone accessors are named getAccounPhone and setAccounPhone over the field accountPhone,
	 * so under JavaBeans naming the property appears as accounPhone.
	 */
	public String getAccounPhone(){
		return this.accountPhone;
	}
	public String getAccountPayType(){
		return this.accountPayType;
	}
	public String getAccountRemark(){
		return this.accountRemark;
	}
	
	public String getImageFlag(){
		return this.imageFlag;
	}
	public void setAccountId(String accountId){
		this.accountId = accountId;
	}
	public void setAccountTypeId(String accountTypeId){
		this.accountTypeId = accountTypeId;
	}
	public void setCarId(String carId){
		this.carId = carId;
	}
	public void setAccountStartTime(String accountStartTime){
		this.accountStartTime = accountStartTime;
	}
	public void setAccountEndTime(String accountEndTime){
		this.accountEndTime = accountEndTime;
	}
	public void setAccountPrice(String accountPrice){
		this.accountPrice = accountPrice;
	}
	public void setAccountMile(String accountMile){
		this.accountMile = accountMile;
	}
	public void setAccountPosition(String accountPosition){
		this.accountPosition = accountPosition;
	}
	public void setAccountBusiness(String accountBusiness){
		this.accountBusiness = accountBusiness;
	}
	public void setAccounPhone(String accountPhone){
		this.accountPhone = accountPhone;
	}
	public void setAccountPayType(String accountPayType){
		this.accountPayType = accountPayType;
	}
	public void setAccountRemark(String accountRemark){
		this.accountRemark = accountRemark;
	}
	public void setImageFlag(String imageFlag){
		this.imageFlag = imageFlag;
	}
}
