/*
 * Plain holder for one listing: id, title, address, category, price, URL and phone. All are text
 * except the id, and they are set and read through accessors with no checks.
 */
package com.allatec.pojo;

/**
 * One listing or ad shown by AddAdapter.
 */
public class Add {

	private long id;
	private String title;
	private String address;
	/**
	 * This field is reached only through getCategoty and setCategoty.
	 */
	private String categoty;
	/**
	 * Price is kept as text, so it is shown as given and never parsed.
	 */
	private String price;
	private String url;
	private String phone;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCategoty() {
		return categoty;
	}

	public void setCategoty(String categoty) {
		this.categoty = categoty;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
