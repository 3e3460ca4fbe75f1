/*
 * Selects the table a search reads; executeFMSearchRequest rejects NONE.
 */
package com.norbetor.android.analysis.search;

/**
 * 查询表
 */
public enum FMSearchAnalysisTable {
	NONE(0),
	FMMODEL(1),FMFACILITY(2);
	
	private int tableType;
	
	FMSearchAnalysisTable(int pType) {
		tableType = pType;
	}
	
	public int getTable() {
		return tableType;
	}
}
