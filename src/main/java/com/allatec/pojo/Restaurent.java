/*
 * Holds one restaurant: its name and contact person, contact details, logo and banner, city, state
 * and map position. It also keeps the category and sub-category ids, the category name, a website
 * and an about text. It is Serializable so the whole object can travel between screens as an
 * intent extra. Every field is a primitive or a String.
 */
package com.allatec.pojo;

import java.io.Serializable;

/**
 * A restaurant; passed between screens as the "data" extra.
 */
public class Restaurent implements Serializable {

	/**
	 * Kept fixed so the version of the serialized form does not change on recompile.
	 */
	private static final long serialVersionUID = 1L;

	private long id;
	private String name;
	private String person;
	private String email;
	private String logo;
	private String city;
	private String state;
	private String mobileNo;
	private String location;
	/**
	 * An unset position reads as 0,0, since doubles default to 0.
	 */
	private double latitude;
	private double longitude;
	private long catId;
	/**
	 * Unlike in Property, the sub-category here is an id, so it defaults to 0 when unset.
	 */
	private long subCatId;
	private String website;
	private String about;
	/**
	 * The display name that goes with catId; the two are set separately and nothing keeps them in
	 * step.
	 */
	private String catName;
	private String banner;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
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

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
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

	public long getCatId() {
		return catId;
	}

	public void setCatId(long catId) {
		this.catId = catId;
	}

	public long getSubCatId() {
		return subCatId;
	}

	public void setSubCatId(long subCatId) {
		this.subCatId = subCatId;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}
}
