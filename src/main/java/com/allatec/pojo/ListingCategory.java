/*
 * One grid row of up to three category slots, each with an id, a name, a drawable resource id and
 * an image URL. The holder only stores these values. The slots are independent, so slot three may
 * be filled while slot two is left empty.
 */
package com.allatec.pojo;

/**
 * One grid row of up to three categories. A null name hides its slot; a null image URL means the drawable is shown.
 */
public class ListingCategory {

	/**
	 * A slot id defaults to 0 when the slot is left empty.
	 */
	private long idOne;
	private String nameOne;
	/**
	 * Holds a drawable resource id; 0, the default, is never a valid resource.
	 */
	private int imageOne;
	/**
	 * The image URL for slot one, which stays null until it is set.
	 */
	private String imageUrlOne;
	private long idTwo;
	private String nameTwo;
	private int imageTwo;
	private String imageUrlTwo;
	private long idThree;
	private String nameThree;
	private int imageThree;
	private String imageUrlThree;

	public long getIdOne() {
		return idOne;
	}

	public void setIdOne(long idOne) {
		this.idOne = idOne;
	}

	public String getNameOne() {
		return nameOne;
	}

	public void setNameOne(String nameOne) {
		this.nameOne = nameOne;
	}

	public int getImageOne() {
		return imageOne;
	}

	public void setImageOne(int imageOne) {
		this.imageOne = imageOne;
	}

	public String getImageUrlOne() {
		return imageUrlOne;
	}

	public void setImageUrlOne(String imageUrlOne) {
		this.imageUrlOne = imageUrlOne;
	}

	public long getIdTwo() {
		return idTwo;
	}

	public void setIdTwo(long idTwo) {
		this.idTwo = idTwo;
	}

	public String getNameTwo() {
		return nameTwo;
	}

	public void setNameTwo(String nameTwo) {
		this.nameTwo = nameTwo;
	}

	public int getImageTwo() {
		return imageTwo;
	}

	public void setImageTwo(int imageTwo) {
		this.imageTwo = imageTwo;
	}

	public String getImageUrlTwo() {
		return imageUrlTwo;
	}

	public void setImageUrlTwo(String imageUrlTwo) {
		this.imageUrlTwo = imageUrlTwo;
	}

	public long getIdThree() {
		return idThree;
	}

	public void setIdThree(long idThree) {
		this.idThree = idThree;
	}

	public String getNameThree() {
		return nameThree;
	}

	public void setNameThree(String nameThree) {
		this.nameThree = nameThree;
	}

	public int getImageThree() {
		return imageThree;
	}

	public void setImageThree(int imageThree) {
		this.imageThree = imageThree;
	}

	public String getImageUrlThree() {
		return imageUrlThree;
	}

	public void setImageUrlThree(String imageUrlThree) {
		this.imageUrlThree = imageUrlThree;
	}
}
