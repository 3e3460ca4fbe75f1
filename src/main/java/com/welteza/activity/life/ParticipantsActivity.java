/*
 * Lists the users passed in the "join_person" intent extra and filters them as the user types in
 * the search box. initView loads the list once through bindDate and turns off pull-to-refresh and
 * load-more. The TextWatcher rebuilds the adapter with either the full list or the users whose
 * names contain the typed text. No server messages are handled, and refresh always returns true.
 */
package com.welteza.activity.life;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.welteza.R;
import com.welteza.adapter.ParticipantAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.bean.UserInfo;
import com.welteza.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsActivity extends BaseActivity {
	@InjectView(id=R.id.listView_participants)
	XListView listview;
	@InjectView(id=R.id.search_content)
	EditText searchContent;
	/**
	 * Stays null until bindDate reads the extra; it then holds the full, unfiltered list that
	 * every search runs against.
	 */
	private ArrayList<UserInfo> list = null;
	private ArrayList<UserInfo> selectList = new ArrayList<UserInfo>();
	private boolean isFromMeeting;
		@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.life_participants);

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
		searchContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.toString().length()==0){
					// Clearing the box restores the full list.
					initList(list);
				}else{
					List<UserInfo> list1 =searchList(s.toString(),list);
					// When nothing matches, the adapter is left alone, so the screen keeps showing
					// the previous results rather than going empty.
					if(!list1.isEmpty()){
						initList(list1);
					}
				}
			}
		});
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
			// A null or empty list leaves the current adapter in place; otherwise a new adapter is
			// built and set on each call.
			if(list!=null && !list.isEmpty()){
				ParticipantAdapter adapter = new ParticipantAdapter(this, R.layout.list_item_participants, list,isFromMeeting,null,null);
				listview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		}
		
		private List<UserInfo> searchList(String args,List<UserInfo> list){
			List<UserInfo> retList = new ArrayList<UserInfo>();
			for(UserInfo item : list){
				// Case-sensitive substring match on the user name: "li" matches "Wang li" but not
				// "Li".
				if(item.getUserName().contains(args)){
					retList.add(item);
				}
			}
			return retList;
		}

}
