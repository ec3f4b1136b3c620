/*
 * Holds one driving-licence record as eleven text fields, annotated inline, tied to its holder
 * through uid. Each getter returns the stored reference and each setter replaces it without
 * checks. The validity start, the validity end and the separate validity field are independent.
 * Setting one never updates or checks the others, so a record can hold an end before its start, or
 * a validity that disagrees with both.
 */
package com.obdevo.carmanager.db2.domain;

/**
 *	这是驾驶证记录的类
 */
public class DrivingLicense_2 {
	private String dlicenseId;		//记录id
	private String uid;		//所属人id
	private String dlicenseNum;		//驾驶证号码
	private String dlicenseRecordNum;//档案编号
	private String dlicenseType;		//准驾车型
	private String dlicenseName;     //姓名
	private String dlicenseValidityStart; //有效期开始时间
	private String dlicenseValidityEnd;	 //有效期结束时间
	private String dlicenseValidity;	//有效期
	private String imageFlag;			//图片id
	private String dlicenseSex;		//性别
	
	public String getDlicenseId(){
		return this.dlicenseId;
	}
	public String getUid(){
		return this.uid;
	}
	public String getDlicenseNum(){
		return this.dlicenseNum;
	}
	public String getDlicenseRecordNum(){
		return this.dlicenseRecordNum;
	}
	public String getDlicenseType(){
		return this.dlicenseType;
	}
	public String getDlicenseName(){
		return this.dlicenseName;
	}
	public String getDlicenseValidityStart(){
		return this.dlicenseValidityStart;
	}
	/**
	 * The end-date accessors are spelled getDlicneseValidityEnd and setDlicneseValidityEnd, while
	 * the field is dlicenseValidityEnd, so JavaBeans introspection sees a property named
	 * dlicneseValidityEnd.
	 */
	public String getDlicneseValidityEnd(){
		return this.dlicenseValidityEnd;
	}
	public String getDlicenseValidity(){
		return this.dlicenseValidity;
	}
	public String getImageFlag(){
		return this.imageFlag;
	}
	public String getDlicenseSex(){
		return this.dlicenseSex;
	}
	
	
	public void setDlicenseId(String dlicenseId){
		this.dlicenseId = dlicenseId;
	}
	public void setDlicenseNum(String dlicenseNum){
		this.dlicenseNum = dlicenseNum;
	}
	public void setDlicenseRecordNum(String dlicenseRecordNum){
		this.dlicenseRecordNum = dlicenseRecordNum;
	}
	public void setDlicenseType(String dlicenseType){
		this.dlicenseType = dlicenseType;
	}
	public void setDlicenseName(String dlicenseName){
		this.dlicenseName = dlicenseName;
	}
	public void setDlicenseValidityStart(String dlicenseValidityStart){
		this.dlicenseValidityStart = dlicenseValidityStart;
	}
	public void setDlicneseValidityEnd(String dlicenseValidityEnd){
		this.dlicenseValidityEnd = dlicenseValidityEnd;
	}
	public void setUid(String uid){
		this.uid = uid;
	}
	public void setDlicenseValidity(String dlicenseValidity){
		this.dlicenseValidity = dlicenseValidity;
	}
	public void setImageFlag(String imageFlag){
		this.imageFlag = imageFlag;
	}
	public void setDlicenseSex(String dlicenseSex){
		this.dlicenseSex = dlicenseSex;
	}
	
}
