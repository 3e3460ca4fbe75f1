/*
 * Wraps a HashMap so it can travel as one Serializable value; serializing it succeeds only if
 * every stored value is serializable too.
 */
package com.welteza.utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 可放入Bundle的请求参数表
 */
public class SerializableMap implements Serializable {
	private static final long serialVersionUID = 1L;
	private HashMap<String, Object> map;

	public SerializableMap(HashMap<String, Object> map) {
		this.map = map;
	}

	public HashMap<String, Object> getMap() {
		return map;
	}

	public void setMap(HashMap<String, Object> map) {
		this.map = map;
	}
}
