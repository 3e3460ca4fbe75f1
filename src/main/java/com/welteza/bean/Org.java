/*
 * One organisation node: name, description, contact person and phone, its own id, an int orgPid,
 * and two int type codes. This class holds no child list and does no lookup, so any link to
 * another Org rests on callers matching ids.
 */
package com.welteza.bean;

import java.io.Serializable;

public class Org implements Serializable {
	private String connectPerson;
	private String connectPhone;
	private String descrip;
	/**
	 * districtType is an int like UserInfo's field of the same name, which UserInfo uses to build
	 * selection keys.
	 */
	private int districtType;
	private int id;
	private String orgName;
	private int orgPid;
	private int orgType;

	public String getConnectPerson() {
		return connectPerson;
	}

	public void setConnectPerson(String connectPerson) {
		this.connectPerson = connectPerson;
	}

	public String getConnectPhone() {
		return connectPhone;
	}

	public void setConnectPhone(String connectPhone) {
		this.connectPhone = connectPhone;
	}

	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	public int getDistrictType() {
		return districtType;
	}

	public void setDistrictType(int districtType) {
		this.districtType = districtType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public int getOrgPid() {
		return orgPid;
	}

	public void setOrgPid(int orgPid) {
		this.orgPid = orgPid;
	}

	public int getOrgType() {
		return orgType;
	}

	public void setOrgType(int orgType) {
		this.orgType = orgType;
	}
}
