/*
 * Holds one hire car and its owner: contact details, the vehicle number and name, logo and banner,
 * a map position and a website. It is Serializable so a whole Car can travel between screens as an
 * intent extra. Every field is a primitive or a String, so all of it serializes with the default
 * mechanism.
 */
package com.allatec.pojo;

import java.io.Serializable;

/**
 * A car offered for hire; passed between screens as the "data" extra.
 */
public class Car implements Serializable {

	/**
	 * Kept fixed so the stream version does not change with a recompile; it should change only
	 * when the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private long id;
	private String email;
	private String firstName;
	private String lastName;
	private String mobileNo;
	private String about;
	private String city;
	private String state;
	private String vehicalNo;
	private String address;
	private String vehicalName;
	/**
	 * Logo and banner are strings as received, not loaded images.
	 */
	private String logo;
	private String banner;
	/**
	 * Latitude and longitude are doubles that default to 0, so an unset position reads as 0,0
	 * rather than as missing.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Location is text kept apart from the numeric coordinates, and nothing keeps the two in step.
	 */
	private String location;
	private String userSubType;
	private String website;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getVehicalNo() {
		return vehicalNo;
	}

	public void setVehicalNo(String vehicalNo) {
		this.vehicalNo = vehicalNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getVehicalName() {
		return vehicalName;
	}

	public void setVehicalName(String vehicalName) {
		this.vehicalName = vehicalName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getUserSubType() {
		return userSubType;
	}

	public void setUserSubType(String userSubType) {
		this.userSubType = userSubType;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
}
