package com.welteza.bean;

import java.io.Serializable;

/**
 * Describes one meeting room: names, address, picture, contact, owning organisation, state and
 * zone, plus a set of int equipment flags. It only stores and returns values. The flags are plain
 * ints, so any reading of them as yes or no is done by the caller. Unset ints read 0 and unset
 * strings read null.
 */
public class MeetingRoomInfo implements Serializable {
	private String address;
	private String depNames;
	private int id;
	/**
	 * isOwnCompany is an int like the equipment flags, not a boolean.
	 */
	private int isOwnCompany;
	/**
	 * The five is_* equipment fields are ints. The setters do no range check, so values other than
	 * 0 and 1 are stored as given.
	 */
	private int is_air_conditioner;
	private int is_big_screen;
	private int is_demo_board;
	private int is_microphone;
	private int is_projector;
	private String meetingPic;
	/**
	 * minor and type are bare int codes with no constants or checks here.
	 */
	private int minor;
	private String name;
	private String org_name;
	private String phone;
	private String short_name;
	/**
	 * state is kept as a String, unlike the int codes beside it, so compare it with equals rather
	 * than ==.
	 */
	private String state;
	private int type;
	private String user_name;
	/**
	 * zone_id and id are int keys. The underscore spelling is kept in getZone_id and setZone_id.
	 */
	private int zone_id;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDepNames() {
		return depNames;
	}

	public void setDepNames(String depNames) {
		this.depNames = depNames;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIsOwnCompany() {
		return isOwnCompany;
	}

	public void setIsOwnCompany(int isOwnCompany) {
		this.isOwnCompany = isOwnCompany;
	}

	public int getIs_air_conditioner() {
		return is_air_conditioner;
	}

	public void setIs_air_conditioner(int is_air_conditioner) {
		this.is_air_conditioner = is_air_conditioner;
	}

	public int getIs_big_screen() {
		return is_big_screen;
	}

	public void setIs_big_screen(int is_big_screen) {
		this.is_big_screen = is_big_screen;
	}

	public int getIs_demo_board() {
		return is_demo_board;
	}

	public void setIs_demo_board(int is_demo_board) {
		this.is_demo_board = is_demo_board;
	}

	public int getIs_microphone() {
		return is_microphone;
	}

	public void setIs_microphone(int is_microphone) {
		this.is_microphone = is_microphone;
	}

	public int getIs_projector() {
		return is_projector;
	}

	public void setIs_projector(int is_projector) {
		this.is_projector = is_projector;
	}

	public String getMeetingPic() {
		return meetingPic;
	}

	public void setMeetingPic(String meetingPic) {
		this.meetingPic = meetingPic;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrg_name() {
		return org_name;
	}

	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public int getZone_id() {
		return zone_id;
	}

	public void setZone_id(int zone_id) {
		this.zone_id = zone_id;
	}
}
