/*
 * Holds the settings handed to SDK initialisation: a broadcast permission string, the client type,
 * a set of enabled abilities, the message protocol version and an HTTP log path. Defaults are
 * UC_MOBILE, an empty ability set, TCP_V3 and an empty log path, so a caller only sets what
 * differs.
 */
package com.huawei.module;

import java.util.HashSet;
import java.util.Set;

/**
 * SDK初始化需要的配置信息对象
 */
public class SDKConfigParam {
	private String booadcastPermission;
	// 客户端类型
	private ClientType clientType = ClientType.UC_MOBILE;

	private Set<Ability> abilitySet = new HashSet<SDKConfigParam.Ability>();

	private short megTypeVersion = SDKConfigParam.TCP_V3;

	private String httpLogPath = "";
	
	public String getBooadcastPermission() {
		return booadcastPermission;
	}

	public void setBooadcastPermission(String booadcastPermission) {
		this.booadcastPermission = booadcastPermission;
	}

	public ClientType getClientType() {
		return clientType;
	}

	public void setClientType(ClientType clientType) {
		this.clientType = clientType;
	}

	/**
	 * Returns the field itself, not a copy, so changes made through it alter this configuration.
	 */
	public Set<Ability> getAbilitySet() {
		return abilitySet;
	}

	/**
	 * Adding an ability twice leaves one entry, since the backing set is a HashSet.
	 */
	public void addAbility(Ability ability) {
		this.abilitySet.add(ability);
	}

	public short getMegTypeVersion() {
		return megTypeVersion;
	}

	/**
	 * Accepts any short; TCP_V2 and TCP_V3 are the only named values.
	 */
	public void setMegTypeVersion(short megTypeVersion) {
		this.megTypeVersion = megTypeVersion;
	}

	public String getHttpLogPath() {
		return httpLogPath;
	}

	public void setHttpLogPath(String httpLogPath) {
		this.httpLogPath = httpLogPath;
	}

	public enum ClientType {
		UC_MOBILE, 
		UC_HD, 
		MEETING;
	}

	public enum Ability {
		CODE_OPOUS, 
		TEMPGROUP, 
		FIXEDGROUP, 
		VOIP_2833, 
		VOIP_KICKOFF,  
		VOIP_VIDEO,
		VOICEMAIL,
		MESSAGE_NOTIFY,
		ISMEETING;
	}

	public static final short TCP_V2 = 2;
	public static final short TCP_V3 = 3;

}
