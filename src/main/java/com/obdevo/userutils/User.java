/*
 * Holds the user name, uid and snid that are passed to ResultListener.completed alongside the JSON
 * result; plain getters and setters with no checks.
 */
package com.obdevo.userutils;

/**
 * 用户实体对象
 */
public class User {
	private String userName;
	private String uid;
	private String snid;
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getSnid() {
		return snid;
	}
	public void setSnid(String snid) {
		this.snid = snid;
	}
}
