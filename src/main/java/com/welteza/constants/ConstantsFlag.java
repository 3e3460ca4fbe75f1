/*
 * String constants naming a selection list, selected keys, a quest start time and a task ID.
 */
package com.welteza.constants;

public class ConstantsFlag {
	
	public static final String FLAG_SELECT_LIST = "selectList";
	public static final String FLAG_SELECTED_KEYS = "selectedKeys";
	
	public static final String TIME_FOR_QUESTSTART = "TIME_FOR_QUESTSTART";
	
	public static final String FLAG_TASK_ID = "FLAG_TASK_ID";
}
