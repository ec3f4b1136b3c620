/*
 * Plain holder with a getter and setter for five values: string arrays for oil prices, weather and
 * city names, a two-dimensional string array for notices, and a single wet-level string; setters
 * keep the array references exactly as passed in.
 */
package com.obdevo.carmanager.network;

public class AllInfo {
	private String[] oilPrice;
	private String[][] notic;
	private String[] weather;
	private String[] citys;
	private String wetLevel;
	
	public String getWetLevel() {
		return wetLevel;
	}
	public void setWetLevel(String wetLevel) {
		this.wetLevel = wetLevel;
	}
	public String[] getOilPrice() {
		return oilPrice;
	}
	public void setOilPrice(String[] oilPrice) {
		this.oilPrice = oilPrice;
	}
	public String[][] getNotic() {
		return notic;
	}
	public void setNotic(String[][] notic) {
		this.notic = notic;
	}
	public String[] getWeather() {
		return weather;
	}
	public void setWeather(String[] weather) {
		this.weather = weather;
	}
	public String[] getCitys() {
		return citys;
	}
	public void setCitys(String[] citys) {
		this.citys = citys;
	}
}
