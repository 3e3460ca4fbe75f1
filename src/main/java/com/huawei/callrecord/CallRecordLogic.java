/*
 * Keeps call records both in a database and in an in-memory CallRecords cache, and keeps the two
 * in step. Each insert, update or delete goes to the database through CallRecordDaoImple first,
 * and only when that succeeds is the same change made to the list returned by
 * getAllCallRecordsInMemory. loadCallRecoreds fills the cache once from the database and sets
 * bHasLoad, and clear resets both so the next load reads the database again. The query methods
 * read only the cache, so they find nothing until a load or an insert has run. Every database call
 * takes a fresh handle from the DbVindicate given to the constructor.
 */
package com.huawei.callrecord;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.RecordType;
import com.huawei.common.LogSDK;
import com.huawei.dao.CallRecordDaoImple;
import com.huawei.dao.DbVindicate;
import com.huawei.utils.CallRecordComparator;
import com.huawei.utils.CallRecordTools;
import com.huawei.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 处理通话记录相关业务的逻辑类
 * 该类同时维护数据库中的通话记录与内存中缓存的通话记录
 */
public class CallRecordLogic{

	private CallRecordDaoImple callRecordDaoImple;
	/**
	 * Holds the cached records; the memory-side update and delete methods edit the list that its
	 * getAllCallList returns.
	 */
	private CallRecords callRecords;
	//指示记录是否已从数据库中加载
	private boolean bHasLoad;
	/**
	 * Supplies the database handle; getDb is called again for each operation instead of keeping
	 * the handle.
	 */
	private DbVindicate dbVindicate;
	
	/**
	 * Starts with an empty cache and bHasLoad false, and reads nothing from the database until
	 * loadCallRecoreds is called.
	 */
	public CallRecordLogic(DbVindicate dbVindicate) {
		this.callRecordDaoImple = new CallRecordDaoImple();
		this.callRecords = new CallRecords();
		this.bHasLoad = false;
 		this.dbVindicate = dbVindicate;
	}
    /**
     * 向表中插入一条通话记录信息
     *
     * @param callRecordInfo 通话记录信息
     * @return int 通话记录id
     */
	public int insertCallRecord(CallRecordInfo callRecordInfo) {
		// -1 is returned for a null record; otherwise the DAO result is returned as is, and a
		// negative value means the insert failed and the cache is left untouched.
		int callRecordId = -1;
		if (null == callRecordInfo) {
            String msg = "callRecordInfo is null";
            LogSDK.e(msg);
		} else {
			//向数据库中添加一条协议通话记录
			callRecordId = callRecordDaoImple.insertCallRecord(callRecordInfo,dbVindicate.getDb());
			// Only a non-negative id counts as stored. The id and the interval derived from
			// getCallTime are set on the caller's object before it is cached, so the caller's
			// object carries the new id.
			if(callRecordId >= 0){
                    callRecordInfo.setId(callRecordId);
                    callRecordInfo.
                            setInterval(
                                    CallRecordTools.callRecordIntervalFormat(callRecordInfo.getCallTime()));
                    addCallRecordToMemory(callRecordInfo);

                    LogSDK.i( "insertCallRecord success");
                } else {
                    String msg = "callRecordDaoImple.insertCallRecord is false";
                    LogSDK.e(msg);
            	}
		}
		return callRecordId;
	}
	
	/**
	 * Called only from insertCallRecord, after a successful database insert.
	 */
	private void addCallRecordToMemory (CallRecordInfo callRecordInfo) {
		LogSDK.d( "addCallRecordToMemory enter.");
		if (null == callRecordInfo) {
            LogSDK.e( "param error, callRecordInfo is null。");
            LogSDK.d( "addCallRecordToMemory leave.");
			return;
		}

        List<CallRecordInfo> releaseRecords = getAllCallRecordsInMemory();
		// At 300 or more entries the last element of the list is dropped before the new record is
		// added. For example, a list of 300 loses element 299 and then gains the new record, so it
		// stays at 300 before the sort.
		if(300 <= releaseRecords.size()){
            releaseRecords.remove(releaseRecords.size() - 1);
		}
		//向内存中添加一条协议通话记录
        callRecords.addCallRecord(callRecordInfo);
		//对通话记录进行排序
        Collections.sort(releaseRecords, CallRecordComparator.getIns());
        LogSDK.d( "addCallRecordToMemory leave.");
	}
	
	/**
     * 在数据库中更新一条协议通话记录
     *
     * @param callRecordInfo 通话记录信息
     * @return boolean 是否更新成功
     */
	public boolean updateCallRecord(CallRecordInfo callRecordInfo) {
		boolean bRet = false;
		if (null == callRecordInfo) {
            String msg = "callRecordInfo is null" ;
            LogSDK.e(msg);
            return bRet;
		}
		
		// Cached entries are patched only after the database update succeeds. Every cached entry
		// whose id equals the given record's id is updated, and a null cache list ends the method
		// early with true.
		bRet = callRecordDaoImple.updateCallRecord(callRecordInfo,dbVindicate.getDb());
		if(bRet) {
			List<CallRecordInfo> memoryRecordList = getAllCallRecordsInMemory();
			if(memoryRecordList == null){
				return bRet;
			}
			for (CallRecordInfo recordInfo : memoryRecordList) {
				if(recordInfo != null){//防止空指针异常
					//在内存中查找到id一致的记录
					if(recordInfo.getId() == callRecordInfo.getId()){
						//由于用户可能修改了的callRecordInfo中的时间，重新复制interval
						recordInfo.setInterval(CallRecordTools.callRecordIntervalFormat(callRecordInfo.getCallTime()));//重新设置时间
						CallRecordTools.updateCallRecord(recordInfo, callRecordInfo);//更新除时间间隔以外的所有数据
					}
				}
			}

            LogSDK.i("updateCallRecord success" );
		} else {
            String msg = "updateCallRecord is false";
            LogSDK.e(msg);
		}
		return bRet;
	}
	/**
     *  根据contactId和不同的RecordType请求相应的通话记录删除
     *
     * @param contactId CONTACT ID
     * @param type 不同的RecordType请求
     * @return boolean
     */
	public boolean delCallRecordByContactId(String contactId, RecordType type) {
        boolean bRet = false;
        if (StringUtil.isStringEmpty(contactId) || type == null) {
            String msg = "contactId:" + contactId + "type" + type;
            LogSDK.e(msg);
            return bRet;
        }

		// The targets are found in the cache, not in the database, so records not loaded into
		// memory are not deleted here. With no matches the loop does not run and the method still
		// returns true.
		List<CallRecordInfo> outRecordList = new ArrayList<CallRecordInfo>();	
		getRecordsByContactIdAndType(contactId, type, outRecordList);
		bRet = true;
		//将数据库中符合的通话记录删除
		for (CallRecordInfo callRecordInfo : outRecordList) {
			// Stops at the first id the DAO fails to delete; this method does not restore rows
			// deleted before it and leaves the cache untouched.
			bRet = callRecordDaoImple.deleteCallRecordById(callRecordInfo.getId(),dbVindicate.getDb());
			if(!bRet){
				bRet = false;
				break;
			}
		}
		outRecordList.clear();
		//同时删除内存中的通话记录
		if(bRet){
			//内存中的删除接口调用
			delMemoryCallRecordByContactId(contactId, type);
		    LogSDK.i( "delCallRecordByContactId success");
		} else {
			LogSDK.e("delCallRecordByContactId is false");
		}
		return bRet;
	}
	
	/**
     *  根据contactId和不同的RecordType请求删除相应的内存中通话记录
     *
     * @param contactId CONTACT ID
     * @param type 不同的RecordType请求
     * @return void
     */
	private void delMemoryCallRecordByContactId(String contactId, RecordType type) {
		LogSDK.d("delMemoryCallRecordByContactId enter.");
		if (null == contactId || null == type) {
            LogSDK.e("param error, contactId:" + contactId + ", type: " + type);
            LogSDK.d("delMemoryCallRecordByContactId leave.");
			return;
		}

        List<CallRecordInfo> memoryRecordList = getAllCallRecordsInMemory();
		for (Iterator<CallRecordInfo> it = memoryRecordList.iterator(); it.hasNext();) {
			CallRecordInfo callrecord = it.next();
			//防止空指针与脏数据
			if(null != callrecord.getPc() && -1 != (callrecord.getCallTime())
					&& contactId.equals(callrecord.getPc().getContactId())){
				if(RecordType.CALL_RECORD_ALL == type){
					it.remove();
				} else if(type == callrecord.getCallType()) {
                            it.remove();
                        }
			}
		}
		LogSDK.d("delMemoryCallRecordByContactId leave.");
	}
	
	/**
     *  根据号码和不同的RecordType请求相应的通话记录删除
     * 
     * @param number 呼叫号码
     * @param type 不同的RecordType请求
     * @return boolean
     */
	public boolean delCallRecordByNumber(String number, RecordType type) {
		LogSDK.d("delCallRecordByNumber enter.");
		boolean bRet = false;
		if(StringUtil.isStringEmpty(number) || null == type){
            LogSDK.e("param error, number:" + number + ",type:" + type);
            LogSDK.d("delCallRecordByNumber leave.");
			return bRet;
		}
		
		//将数据库中符合的通话记录删除
		bRet = callRecordDaoImple.deleteCallRecordByNumber(number, type,dbVindicate.getDb());
		if(bRet){
			//内存中通话记录信息的删除接口调用
			delMemoryCallRecordByNumber(number, type);
			LogSDK.d( "delCallRecordByNumber success");
		} else {
            String msg = "delCallRecordByNumber is false";
            LogSDK.e(msg);
		}
		LogSDK.d("delCallRecordByNumber leave.");
		return bRet;
	}
	
	/**
     *  根据号码和不同的RecordType请求删除相应的内存中通话记录
     *
     * @param number 呼叫号码
     * @param type 不同的RecordType请求
     * @return void
     */
	private void delMemoryCallRecordByNumber(String number, RecordType type) {
		LogSDK.d("delMemoryCallRecordByNumber enter.");
		if(StringUtil.isStringEmpty(number) || null == type){
            LogSDK.e("param error, number:" + number + ",type:" + type);
            LogSDK.d("delMemoryCallRecordByNumber leave.");
			return ;
		}
        List<CallRecordInfo> memoryRecordList = getAllCallRecordsInMemory();
		for (Iterator<CallRecordInfo> it = memoryRecordList.iterator(); it.hasNext();) {
			CallRecordInfo callrecord =it.next();
			//防止脏数据
			if(-1 != (callrecord.getCallTime()) && number.equals(callrecord.getNumber())){
				if(RecordType.CALL_RECORD_ALL == type){
					it.remove();
				} else if(type == callrecord.getCallType()) {
                            it.remove();
                        }
			}
		}
		LogSDK.d("delMemoryCallRecordByNumber leave.");
	}
	
	
	
	/**
     *  根据不同的通话记录类型删除相应的通话记录
     * 
     * @param type 不同的RecordType请求
     * @return boolean
     */
	public boolean delCallRecordByCallType(RecordType type) {
		boolean bRet = false; 
		// type填写错误不进行删除操作
		if((RecordType.CALL_RECORD_ALL != type) && (RecordType.CALL_RECORD_MISS != type)){
            String msg = "delCallRecordByCallType fail. type: " + type;
            LogSDK.e(msg);
			return bRet;
		}
		
		//将数据库中符合的通话记录删除
		bRet = callRecordDaoImple.deleteCallRccordByType(type,dbVindicate.getDb());
		// On a failed database delete nothing is logged and the cache is kept as it was.
		if(bRet){
			//将内存中符合的通话记录删除
			delMemoryCallRecordByType(type);
		    LogSDK.i("delCallRecordByRecordType success");
		}
		return bRet;
	}
	
	/**
     * 根据不同的通话记录类型删除相应的内存中通话记录
     *
     * @param type 不同的RecordType请求
     * @return void
     */
	private void delMemoryCallRecordByType(RecordType type) {
		LogSDK.d("delMemoryCallRecordByType enter. type: " + type);
        List<CallRecordInfo> memoryRecordList = getAllCallRecordsInMemory();
		for (Iterator<CallRecordInfo> it = memoryRecordList.iterator(); it.hasNext();) {
			CallRecordInfo callrecord =it.next();
			//防止脏数据
			if(-1 != (callrecord.getCallTime())){
				if(RecordType.CALL_RECORD_ALL == type){
					it.remove();
				} else if(type == callrecord.getCallType()) {
                            it.remove();
                        }
			}
		} 
		LogSDK.d("delMemoryCallRecordByType leave.");
	}
	
	

	/**
     * 根据批量的通话记录信息删除相应的通话记录
     *
     * @param callRecordInfos 通话记录列表
     * @param type 不同的RecordType请求
     * @return boolean 最后一次删除的结果
     */
	public boolean delCallRecordByRecordSearch(List<CallRecordInfo> callRecordInfos, RecordType type) {
		boolean bRet = false;
		if(null == callRecordInfos || callRecordInfos.isEmpty()){
            String msg = "null == callRecordInfos";
            LogSDK.e(msg);
			return bRet;
		}
		
		// All deletions share one transaction, marked successful only if bRet is true after the
		// last record. As the return doc says, only the last record decides, so an earlier failure
		// followed by a success still marks it successful.
		dbVindicate.getDb().beginTransaction();
		try {
			for (CallRecordInfo callRecordInfo : callRecordInfos) {
				// A null record or a null contact id stops the whole batch with false; the finally
				// block ends the transaction without it having been marked successful.
				if(null == callRecordInfo || null == callRecordInfo.getContactId()){
					// 事务在finally中结束
					return false;
				}
				//无联系人id的记录按号码删除
				if("".equals(callRecordInfo.getContactId())){
					// An empty contact id sends the record to deletion by number. After the DAO
					// delete succeeds, the public delCallRecordByNumber runs the database delete
					// for that number again and then clears the matching cache entries.
					bRet = callRecordDaoImple.deleteCallRecordByNumber(callRecordInfo.getNumber(), type,dbVindicate.getDb());
					if(bRet){
						//内存中的删除接口调用
						delCallRecordByNumber(callRecordInfo.getNumber(), type);
					} else {
                        String msg = "callRecordDaoImple.deleteCallRecordByNumber is false";
                        LogSDK.e(msg);
					}
				} else{
					// A non-empty contact id is deleted by contact in the database. Then
					// delCallRecordByContactId deletes the matching cached records by id and
					// removes them from the cache.
					bRet = callRecordDaoImple.deleteCallRecordByContactId(callRecordInfo.getContactId(), type,dbVindicate.getDb());
					if(bRet){
						//内存中的删除接口调用
						delCallRecordByContactId(callRecordInfo.getContactId(), type);
					} else {
                        String msg = "callRecordDaoImple.deleteCallRecordByContactId is false";
                        LogSDK.e(msg);
					}
				}
				
			}
			if(bRet){
				dbVindicate.getDb().setTransactionSuccessful();
			}
		} catch (Exception e) {
			LogSDK.e("delCallRecordByRecordSearch error.");
			bRet = false;
		} finally {
			dbVindicate.getDb().endTransaction();
		}
		
		return bRet;
	}

    /**
     * 根据id删除对应的通话记录
     *
     * @param callRecordId 期望删除的通话记录id
     * @return boolean
     */
    public boolean deleteCallRecordById(int callRecordId){
        LogSDK.d("deleteCallRecordById enter.");
        boolean bRet = false;
        // Ids of zero or below are rejected without a database call.
        if (callRecordId <= 0) {
            String msg = "deleteCallRecordById fail. callRecordId: " + callRecordId;
            LogSDK.e(msg);
            LogSDK.d("deleteCallRecordById leave.");
            return bRet;
        }

        bRet = callRecordDaoImple.deleteCallRecordById(callRecordId,dbVindicate.getDb());
        if (bRet) {
            delMemoryCallRecordById(callRecordId);
            LogSDK.d("deleteCallRecordById success");
        } else {
            String msg = "delete callRecord from db fail.";
            LogSDK.e(msg);
        }

        LogSDK.d("deleteCallRecordById leave.");
        return bRet;
    }

    /**
     * 从内存缓存中删除id对应的记录
     *
     * @param callRecordId 通话记录id
     */
    private void delMemoryCallRecordById(int callRecordId) {

        // Removes every cached entry with this id, not just the first one.
        List<CallRecordInfo> memCallRecordList = getAllCallRecordsInMemory();
        for (Iterator<CallRecordInfo> it = memCallRecordList.iterator();it.hasNext();) {
            CallRecordInfo callRecordInfo = it.next();
            // 筛选id一致的记录
            if (callRecordId == callRecordInfo.getId()){
                //移除掉对应的通话记录
                it.remove();
            }
        }
    }

	
	/**
     *  根据不同的通话记录类型返回相应的通话记录列表
     *
     * @param type 不同的RecordType请求
     * @param outRecordList CallRecordInfo
     * @return void
     */
	public synchronized void getCallRecords(RecordType type, List<CallRecordInfo> outRecordList) {
        if (null == type || null == outRecordList || null == getAllCallRecordsInMemory()) {
            String msg = "type:" + type + "getAllCallRecordsInMemory():" + getAllCallRecordsInMemory() +
                    "outRecordList" + outRecordList;
            LogSDK.e(msg);
            return;
        }

        // CALL_RECORD_ALL is filled by removeDuplicateWithOther, and every other type by
        // getCallMissRecords. So any type other than ALL yields what getCallMissRecords selects.
        if(RecordType.CALL_RECORD_ALL == type){
            CallRecordTools.removeDuplicateWithOther(getAllCallRecordsInMemory(), outRecordList);
        } else {
            CallRecordTools.getCallMissRecords(getAllCallRecordsInMemory(), outRecordList);
        }
	}

    /**
     * 从表中获取通话记录信息并且存入内存
     *
     * @return boolean
     */
    public boolean loadCallRecoreds(){
    	boolean bRet = false;
    	
    	// 防止二次加载
    	if(!bHasLoad){
    		List<CallRecordInfo> infoList = null;
    		try {
				infoList = callRecordDaoImple.loadCallRecordByType(RecordType.CALL_RECORD_ALL,dbVindicate.getDb());
			} catch (Exception e) {
				LogSDK.i( "CallRecordLogic error.");
			}
    		if(null != infoList){
                // The cache is cleared only once a list has been read. An empty list still marks
                // the load as done and returns true.
                callRecords.clear();
    			for (CallRecordInfo callRecordInfo : infoList) {
    				//设置各条记录的时间间隔
    				if(null != callRecordInfo){
	    				callRecordInfo.setInterval(CallRecordTools.callRecordIntervalFormat(callRecordInfo.getCallTime()));
    				}
				}
                //形成内存中的通话记录列表
                callRecords.addCallRecords(infoList);
       	
    			//标记已加载
    	    	bHasLoad = true;
    			bRet = true;
    		} else{
                String msg = "addCallRecordFromDBToMemory is ";
                LogSDK.e(msg);
    		}
    	}
		return bRet;
	}
    
    /**
     * 返回内存中缓存的所有通话记录信息
     *
     * @return List<CallRecordInfo>
     */
	public List<CallRecordInfo> getAllCallRecordsInMemory() {
        return callRecords.getAllCallList();
	}

    /**
     * 根据呼叫号码返回相应的通话记录列表
     *
     * @param number 呼叫号码
     * @param outRecordList CallRecordInfo
     * @return void
     */
	public void getCallRecordsByNumber(String number, List<CallRecordInfo> outRecordList) {
		// Only a null number or null list is rejected; an empty number is passed on, whereas
		// getRecordsByNumberAndType rejects it.
		if(null != number && null != outRecordList){
            CallRecordTools.getCallRecordsByNumber(number, getAllCallRecordsInMemory(), outRecordList);
		} else{
            String msg = "number:" + number + "outRecordList" + outRecordList;
            LogSDK.e(msg);
		}
	}

    /**
     * 根据contactId返回相应的通话记录列表
     *
     * @param contactId CONTACT ID
     * @param outRecordList CallRecordInfo
     * @return void
     */
	public void getCallRecordsByContactId(String contactId, List<CallRecordInfo> outRecordList) {
		if(null != contactId && null != getAllCallRecordsInMemory() && null != outRecordList){
            CallRecordTools.getCallRecordsByContactId(contactId, getAllCallRecordsInMemory(), outRecordList);
		} else{
			LogSDK.e("contactId is null or getAllCallRecordsInMemory() is null or outRecordList is null");
		}
	}
	
	/**
     * 根据contactId和RecordType返回相应的通话记录列表
     * 
     * @param contactId CONTACT ID
     * @param type 不同的RecordType请求
     * @param outRecordList CallRecordInfo
     * @return void 
     */
	public void getRecordsByContactIdAndType(String contactId, RecordType type, List<CallRecordInfo> outRecordList) {
		if(null != contactId && null != type && null != getAllCallRecordsInMemory() && null != outRecordList){
            CallRecordTools.getRecordsByContactIdAndType(contactId, type, getAllCallRecordsInMemory(), outRecordList);
		} else{
            String msg = "contactId:" + contactId + "outRecordList" + outRecordList +
                    "getAllCallRecordsInMemory():" + getAllCallRecordsInMemory();
            LogSDK.e(msg);
		}
	}
	
	/**
     * 根据号码和RecordType返回相应的通话记录列表
     * 
     * @param number 呼叫号码
     * @param type 不同的RecordType请求
     * @param outRecordList CallRecordInfo
     * @return void 
     */
	public void getRecordsByNumberAndType(String number, RecordType type, List<CallRecordInfo> outRecordList) {
		if(null != number && !"".equals(number) && null != type && null != getAllCallRecordsInMemory() && null != outRecordList){
            CallRecordTools.getRecordsByNumberAndType(number, type, getAllCallRecordsInMemory(), outRecordList);
		} else{
            String msg = "number:" + number + "typr" + type + "getAllCallRecordsInMemory" + getAllCallRecordsInMemory();
            LogSDK.e(msg);
		}
	}

	/**
	 * Leaves the cache as it is; a clear followed by loadCallRecoreds rebuilds it from the
	 * database.
	 */
	public boolean delErrorCallRecord(){
		return callRecordDaoImple.deleteErrorCallRecord(dbVindicate.getDb());
	}
	
	/**
	 * 清除缓存数据
	 */
    public void clear() {
    	// Resetting the flag lets the next loadCallRecoreds read the database again instead of
    	// returning false.
    	bHasLoad = false;
    	callRecords.clear();
	}

    public boolean getIsLoad(){
        return bHasLoad;
    }
}
