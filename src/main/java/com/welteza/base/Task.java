/*
 * Carries one request: a numeric type from TaskType, a parameter map, and the creation time
 * stamped in the constructor. hadSameParams lets callers find two tasks whose parameters match.
 * getFlag builds a tag from the type and the creation time. isCanBeRequestTimesInSeconds picks out
 * the picture-upload types.
 */
package com.welteza.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Task implements Serializable {
	private static final long serialVersionUID = 1929668529440150151L;

	//获取对象创建的时间
	public long getObjectCreateTime() {
		return objectCreateTime;
	}
	
	private long objectCreateTime;
	
	public int getTaskID() {
		return taskID;
	}
	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}
	public HashMap<String, Object> getTaskParam() {
		return taskParam;
	}
	public void setTaskParam(HashMap<String, Object> taskParam) {
		this.taskParam = taskParam;
	}
	
	private int taskID;
	private HashMap<String, Object> taskParam;
	
	public Task(int taskID
			, HashMap<String, Object> taskParam
			){
		this.taskID = taskID;
		this.taskParam = taskParam;
		objectCreateTime = System.currentTimeMillis();
	}

	public Task(int taskID, Map<String, Object> taskParam) {
		// The given map is copied into a new HashMap, so later changes to the caller's map do not
		// reach this task.
		this(taskID, new HashMap<String, Object>(taskParam));
	}

	public boolean isCanBeRequestTimesInSeconds() {
		switch (taskID) {
			case TaskType.UPLOAD_PIC:
			case TaskType.UPCAR_PIC:
			case TaskType.PROPERTY_UPLOAD_PIC:
			case TaskType.PROPERTY_UPLOAD_PIC2:
			case TaskType.UPGUEST_PIC:
			case TaskType.UPGUESTOPERATE_PIC:
			case TaskType.UPCAR_PIC2:
			case TaskType.UPLOAD_PIC2:
			case TaskType.COMMENT_UPLOAD_PIC:
				return true;
			default:
				break;
		}
		return false;
	}

	//是否是相同的请求
	public boolean hadSameParams(Task mTask) {
		if (getTaskParam()==null || mTask.getTaskParam()==null)
			return false;
		boolean flag = true;
		Set<String> keys1 = getTaskParam().keySet();
		Set<String> keys2 = mTask.getTaskParam().keySet();
		// Parameters match only when both maps have the same key count and every key of this map
		// has a value in the other with an equal toString. So Integer 1 and String "1" count as
		// equal, while a null value on either side counts as a mismatch.
		if (keys1.size()==keys2.size()) {
			for (String key : keys1) {
				if (!keys2.contains(key)) {
					return false;
				}
				Object value1 = getTaskParam().get(key);
				Object value2 = mTask.getTaskParam().get(key);
				if (value1==null || value2==null) {
					return false;
				}
				if (!value1.toString().equals(value2.toString())) {
					return false;
				}
			}
		}else{
			return false;
		}
		return flag;
	}

	/**
	 * 获取tag
	 */
	public String getFlag() {
		// Example: type 62 created at time 12345 gives "62-12345". Two tasks of the same type
		// created in the same millisecond share a tag.
		return getTaskID()+"-"+getObjectCreateTime();
	}
}
