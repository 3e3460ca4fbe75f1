/*
 * Both values are supplied at construction, and the setters let either be replaced afterwards.
 */
package com.welteza.bean;

import java.io.Serializable;

/**
 * A file part of an upload: the form field name and the local path.
 */
public class Files implements Serializable {

	/**
	 * Declaring this constructor removes the implicit no-argument one, so every instance is
	 * created with a name and a path, though either may be null.
	 */
	public Files(String name, String path) {
		this.name = name;
		this.path = path;
	}

	private String name;
	private String path;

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
}
