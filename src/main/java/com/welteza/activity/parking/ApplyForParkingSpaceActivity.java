/*
 * Shows the current user's parking-space application records in a list. initView sets up the title
 * bar, queues task 20 with the user's token through MainService, then creates an empty list and
 * binds it to the ListView through a PAHAdapter. refresh later handles task 20's reply by
 * appending the returned records to that same list and notifying the adapter. A null reply object
 * is reported as a network error or a timeout, depending on Constants.NetworkStatus.
 */
package com.welteza.activity.parking;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.welteza.R;
import com.welteza.adapter.PAHAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.PAHInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.SerializableMap;
import com.welteza.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyForParkingSpaceActivity extends BaseActivity {

	@InjectView(id = R.id.listView_parking)
	private ListView myParkingListItem ;
	private PAHAdapter adapter ;
	private List<PAHInfo> list ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_for_parking_space);
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initView() {
		
		showTopBack() ;
		showTopTitle("车位申请记录") ;
		
		getCarRegisterList() ;
		
		list = new ArrayList<PAHInfo>() ;
		adapter = new PAHAdapter(this, R.layout.list_item_parking_space, list) ;
		myParkingListItem.setAdapter(adapter) ;
		
	}
	
	/**
	 * Shows the progress dialog and queues task 20 carrying only the token; if building the
	 * request throws, for example while reading the user's token, the exception is printed and no
	 * task is queued.
	 */
	private void getCarRegisterList() {
		
		ProgressDialogUtil.showMsgDialog(this);
		try {
		
			HashMap<String, Object> map = new HashMap<String, Object>() ;
			map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId()) ;
			MainService.newTask(new Task(20, map)) ;
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected boolean refresh(Message msg) {
		// Only messages the base class accepts are handled here; otherwise false is returned and
		// the list is left untouched.
		if (!super.refresh(msg)) {
			return false;
		}
		
		SerializableMap sMap = (SerializableMap)msg.getData().getSerializable("param");
		sMap.getMap();
		switch (msg.what) {
			
		case 20:
			if(msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(ApplyForParkingSpaceActivity.this, R.string.network_error);
				} else {
					Constants.commonToast(ApplyForParkingSpaceActivity.this, "连接超时");
				}
			} else {
				@SuppressWarnings("unchecked")
				ConnResult<List<PAHInfo>> result = (ConnResult<List<PAHInfo>>) msg.obj;
				// Result code 0 means success: any returned records are appended to the list
				// shared with the adapter, and the server message is shown on both success and
				// failure.
				if(result.getResultCode() == 0) {
					
					if(result.getResultObject() != null) {
						list.addAll(result.getResultObject()) ;
					}
					adapter.notifyDataSetChanged() ;
					Constants.commonToast(ApplyForParkingSpaceActivity.this, result.getMessage());
				} else {
					Constants.commonToast(ApplyForParkingSpaceActivity.this, result.getMessage());
				}
			}
			break ;
		
		}
		
		return true ;
	}
	
}
