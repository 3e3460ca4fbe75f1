/*
 * Serializable value holder for two strings, a name and a uri, which are stored and returned
 * unchanged.
 */
package com.welteza.bean;

import java.io.Serializable;

public class VideoConferenceItem implements Serializable {
	private String name;
	private String uri;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
