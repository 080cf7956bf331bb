/*
 * Plain holder for one found ad: its id, company name, area, status and date. It also keeps the
 * state, city and category, each as an id with its display name, and a type string. Fields are set
 * one by one through the setters, and nothing is checked or derived.
 */
package com.allatec.pojo;

/**
 * One row of the found-ads list.
 */
public class Ad {

	private long id;
	private String compName;
	private String area;
	private String status;
	private String date;
	/**
	 * The id and name of the state, city and category are set separately, so nothing keeps a pair
	 * in step; an id that is never set reads 0.
	 */
	private long stateId;
	private String state;
	private long cityId;
	private String city;
	private long categoryId;
	private String category;
	/**
	 * Type is kept as free text, exactly as the setter receives it.
	 */
	private String type;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCompName() {
		return compName;
	}

	public void setCompName(String compName) {
		this.compName = compName;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public long getStateId() {
		return stateId;
	}

	public void setStateId(long stateId) {
		this.stateId = stateId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
