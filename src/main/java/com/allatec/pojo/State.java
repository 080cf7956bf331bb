/*
 * A state's id and name, with its cities as Pojo id/name items. The list is kept as given, not
 * copied, and is null until it is set.
 */
package com.allatec.pojo;

import java.util.ArrayList;

/**
 * A state with its cities.
 */
public class State {

	private long id;
	private String name;
	private ArrayList<Pojo> cities;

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

	public ArrayList<Pojo> getCities() {
		return cities;
	}

	public void setCities(ArrayList<Pojo> cities) {
		this.cities = cities;
	}
}
