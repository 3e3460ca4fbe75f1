/*
 * Read-only view of one search hit: a map of fields copied from a native result, including the
 * added groupId, plus the table it came from. Only package code fills it, through addData and
 * setResultTable, which buildResults calls once per hit.
 */
package com.norbetor.android.analysis.search;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FMSearchResult {
	private HashMap<Object, Object> data = new HashMap<Object, Object>(); 
	private FMSearchAnalysisTable resultTable;
	
	public boolean isEmpty() {
		return data.isEmpty();
	}
	
	public int size() {
		return data.size();
	}
	
	public Object get(Object key) {
		return data.get(key);
	}
	
	public boolean containsKey(Object key) {
		return data.containsKey(key);
	}
	
	public boolean containsValue(Object value) {
		return data.containsValue(value);
	}
	
	void addData(Map<Object, Object> pData) {
		data.putAll(pData);
	}
	
	public Set<Object> keySet() {
		return data.keySet();
	}
	
	public Collection<Object> values() {
		return data.values();
	}
	
	public FMSearchAnalysisTable getResultTable() {
		return resultTable;
	}
	
	void setResultTable(FMSearchAnalysisTable table) {
		resultTable = table;
	}
}
