/*
 * Base of every search request, carrying the table it targets; subclasses that pass no table stay
 * NONE.
 */
package com.norbetor.android.analysis.search;

public abstract class FMSearchRequest {
	protected FMSearchAnalysisTable table = FMSearchAnalysisTable.NONE;

	protected FMSearchRequest() {
	}
	
	protected FMSearchRequest(FMSearchAnalysisTable pTable) {
		table = pTable;
	}
	
	public FMSearchAnalysisTable getTable() {
		return table;
	}
}
