/*
 * Holds one trip record as twelve text fields linked to a car through carId. Besides its id, it
 * keeps a destination, a people count, start time, mile and position, arrival time, mile and
 * position, a remark and a type. Getters return and setters overwrite the stored references
 * without checks. The start and arrival values are independent fields; nothing pairs, orders or
 * subtracts them.
 */
package com.obdevo.carmanager.db2.domain;

/**
 * 这是一个关于行程记录的对象
 */
public class Route_2 {
	private String routeId;
	private String carId;
	private String routeDestination;
	private String routePeopleNum;
	private String routeStartTime;
	/**
	 * Mileage readings are text. A trip from "1200" to "1350" keeps both strings as set, the 150
	 * difference is not computed here, and a start reading above the arrival is accepted.
	 */
	private String routeStartMile;
	private String routeStartPosition;
	/**
	 * The arrival time and mile fields and accessors are spelled Arrivald, while the position
	 * field is routeArrivalPosition. Bean property names follow those spellings exactly.
	 */
	private String routeArrivaldTime;
	private String routeArrivaldMile;
	private String routeArrivalPosition;
	private String routeRemark;
	private String routeType;
	
	public String getRouteId(){
		return this.routeId;
	}
	public String getCarId(){
		return this.carId;
	}
	public String getRouteDestination(){
		return this.routeDestination;
	}
	public String getRoutePeopleNum(){
		return this.routePeopleNum;
	}
	public String getRouteStartTime(){
		return this.routeStartTime;
	}
	public String getRouteStartMile(){
		return this.routeStartMile;
	}
	public String getRouteStartPosition(){
		return this.routeStartPosition;
	}
	public String getRouteArrivaldTime(){
		return this.routeArrivaldTime;
	}
	public String getRouteArrivaldMile(){
		return this.routeArrivaldMile;
	}
	public String getRouteArrivalPosition(){
		return this.routeArrivalPosition;
	}
	public String getRouteRemark(){
		return this.routeRemark;
	}
	public String getRouteType(){
		return this.routeType;
	}
	
	public void setRouteId(String routeId){
		this.routeId = routeId;
	}
	public void setCarId(String carId){
		this.carId = carId;
	}
	public void setRouteDestination(String routeDestination){
		this.routeDestination = routeDestination;
	}
	public void setRoutePeopleNum(String routePeopleNum){
		this.routePeopleNum = routePeopleNum;
	}
	public void setRouteStartTime(String routeStartTime){
		this.routeStartTime = routeStartTime;
	}
	public void setRouteStartMile(String routeStartMile){
		this.routeStartMile = routeStartMile;
	}
	public void setRouteStartPosition(String routeStartPosition){
		this.routeStartPosition = routeStartPosition;
	}
	public void setRouteArrivaldTime(String routeArrivaldTime){
		this.routeArrivaldTime = routeArrivaldTime;
	}
	public void setRouteArrivaldMile(String routeArrivaldMile){
		this.routeArrivaldMile = routeArrivaldMile;
	}
	public void setRouteArrivalPosition(String routeArrivalPosition){
		this.routeArrivalPosition = routeArrivalPosition;
	}
	public void setRouteRemark(String routeRemark){
		this.routeRemark = routeRemark;
	}
	public void setRouteType(String routeType){
		this.routeType = routeType;
	}
}
