/*
 * Holds two lists side by side, one of AppCustomInfo and one of AppAccessCountList, exposed
 * through plain getters and setters.
 */
package com.welteza.bean;

import java.util.List;

	public class SortingWay {
	
	/**
	 * Both lists have package-private access, so code in this package can read or replace them
	 * directly without going through the setters.
	 */
	List<AppCustomInfo> list;
	
	List<AppAccessCountList> lista;

	public List<AppAccessCountList> getLista() {
		return lista;
	}

	public void setLista(List<AppAccessCountList> lista) {
		this.lista = lista;
	}

	public List<AppCustomInfo> getList() {
		return list;
	}

	public void setList(List<AppCustomInfo> list) {
		this.list = list;
	}
	

	
}
