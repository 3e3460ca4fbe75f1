/*
 * Groups progress callbacks for contact import and export. The two import interfaces declare the
 * same methods: a success report per index range, then a final report with the inserted contacts,
 * total, group size and start ID. Export only reports ranges.
 */
package com.huawei.manager;

import com.huawei.common.PersonalContact;

import java.util.List;

public class DataCallBack {
	public interface DataImportManagerCallBack {
		public void onImportSuccessful(int startIndex, int endIndex);
		public void onImportEnd(List<PersonalContact> inserted,
				int total, int groupSize, int startID);
	}
	
	public interface DataImportCallBack {
		public void onImportSuccessful(int startIndex, int endIndex);
		public void onImportEnd(List<PersonalContact> inserted,
				int total, int groupSize, int startID);
	} 
	
	public interface DataExportCallBack {
		public void onExportSuccessful(int start, int end);
	}
}
