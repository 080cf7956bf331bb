package com.allatec.pojo;

/**
 * Generic id/name item: a city, or an entry of a fixed type list.
 */
public class Pojo {

	private long id;
	private String name;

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
}
