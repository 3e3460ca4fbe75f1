/*
 * Carries up to five pictures for a repair submission as five separate string fields rather than a
 * list. Each slot is set on its own, so slots may be filled out of order or left null. The fields
 * are declared alphabetically, not in slot order.
 */
package com.welteza.bean;

import java.io.Serializable;

public class RepairSubmitInfo implements Serializable {
	private String pictureFive;
	private String pictureFour;
	private String pictureOne;
	private String pictureThree;
	private String pictureTwo;

	public String getPictureFive() {
		return pictureFive;
	}

	public void setPictureFive(String pictureFive) {
		this.pictureFive = pictureFive;
	}

	public String getPictureFour() {
		return pictureFour;
	}

	public void setPictureFour(String pictureFour) {
		this.pictureFour = pictureFour;
	}

	public String getPictureOne() {
		return pictureOne;
	}

	public void setPictureOne(String pictureOne) {
		this.pictureOne = pictureOne;
	}

	public String getPictureThree() {
		return pictureThree;
	}

	public void setPictureThree(String pictureThree) {
		this.pictureThree = pictureThree;
	}

	public String getPictureTwo() {
		return pictureTwo;
	}

	public void setPictureTwo(String pictureTwo) {
		this.pictureTwo = pictureTwo;
	}
}
