/*
 * Shows the users passed in the "join_person" intent extra in an XListView with pull-to-refresh
 * and load-more turned off, through a PartjoinAdapter that is also given selectList. There is no
 * search box or click handling, and refresh always returns true.
 */
package com.welteza.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.welteza.R;
import com.welteza.adapter.PartjoinAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.bean.UserInfo;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.List;

public class PartjionActivity extends BaseActivity {
	@InjectView(id=R.id.listView_participants)
	XListView listview;
	private ArrayList<UserInfo> list = null;
	/**
	 * The same instance is passed to every PartjoinAdapter that initList creates.
	 */
	private ArrayList<UserInfo> selectList = new ArrayList<UserInfo>();
	private boolean isFromMeeting;
		@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joinpants);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		this.showTopBack();
		this.showTopTitle("活动参与人员");
		this.bindDate();
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(false);
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected boolean refresh(Message msg) {
		return true;
	}
	private void bindDate() {
			// The guard means the extra is read only once per instance.
			if (list == null) {
				Intent intent = getIntent();
				list = (ArrayList<UserInfo>) intent.getExtras().getSerializable("join_person");
				initList(list);
			}
			
		}
		/**
		 * 初始化list列表
		 * @param list
		 */
		private void initList(List<UserInfo> list){
			// A null or empty list leaves the view without an adapter; otherwise a new one is
			// built and set.
			if(list!=null && !list.isEmpty()){
				PartjoinAdapter adapter = new PartjoinAdapter(this, R.layout.list_item_participants, list,isFromMeeting,selectList);
				listview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
		
		private List<UserInfo> searchList(String args,List<UserInfo> list){
			List<UserInfo> retList = new ArrayList<UserInfo>();
			for(UserInfo item : list){
				// Case-sensitive substring match on the user name, collecting matches in their
				// original order.
				if(item.getUserName().contains(args)){
					retList.add(item);
				}
			}
			return retList;
		}

}
