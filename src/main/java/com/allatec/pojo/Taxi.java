/*
 * One vehicle for the map: id, name, a path string, sub-type, and its position as latitude and
 * longitude, read and set through accessors.
 */
package com.allatec.pojo;

/**
 * A taxi or loading vehicle shown on the map.
 */
public class Taxi {

	private long id;
	private String name;
	private String path;
	private String subType;
	/**
	 * Both coordinates default to 0, so a Taxi whose position was never set sits at 0,0.
	 */
	private double latitude;
	private double longitude;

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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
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
}
