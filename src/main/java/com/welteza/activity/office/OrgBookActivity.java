/*
 * Shows the organisation list loaded by task 63 as an indented tree that can be expanded. When
 * opened from the meeting form, it also lets the user tick whole units, or open EmployeeActivity
 * to tick people. showTree and addLeaf flatten orgs into leaves, with expanded deciding which
 * nodes list their children, and every toggle rebuilds leaves from scratch. The selection arrives
 * in selectList, is passed down to EmployeeActivity and replaced by its result. freshName
 * recomputes selectedKeys and refreshes both the selected grid and the tree checkboxes, and
 * "finish" returns both with RESULT_OK.
 */
package com.welteza.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.MeetingUserOrgAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.Leaf;
import com.welteza.bean.Org;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;
import com.welteza.widget.ProgressDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录：单位/部门/小组的树（任务63），点一项进入其人员（EmployeeActivity）。从会议申请进入时（isFromMeeting）
 * 可勾选单位或人员作为参会者，“完成”把 selectList、selectedKeys 交回。
 */
public class OrgBookActivity extends BaseActivity {

	/** 人员列表选人的请求码 */
	private static final int PICK_PEOPLE = 1;

	@InjectView(id = R.id.lv_lists)
	private ListView orgList;
	@InjectView(id = R.id.search_person)
	private EditText searchPerson;
	@InjectView(id = R.id.relative_search)
	private View search;
	@InjectView(id = R.id.org_or_person)
	private View selectedTitle;
	@InjectView(id = R.id.meeting_user)
	private GridView selectedView;
	@InjectView(id = R.id.add_finish)
	private View addFinish;

	/**
	 * Decides whether the selected area, the finish button and the row checkboxes are shown, and
	 * is forwarded to EmployeeActivity.
	 */
	private boolean isFromMeeting;
	private ArrayList<UserInfo> selectList = new ArrayList<UserInfo>();
	private HashSet<String> selectedKeys = new HashSet<String>();
	private MeetingUserOrgAdapter selectedAdapter;

	/**
	 * The flat list from task 63; an org's parent is the other org whose id equals its orgPid.
	 */
	private final List<Org> orgs = new ArrayList<Org>();
	/** 展开的单位/部门 id */
	private final Set<Integer> expanded = new HashSet<Integer>();
	/** 当前显示的树节点 */
	private final List<Leaf> leaves = new ArrayList<Leaf>();
	private final TreeAdapter treeAdapter = new TreeAdapter();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.org_user);
		isFromMeeting = getIntent().getBooleanExtra("isFromMeeting", false);
		// Only the list is read from the intent; selectedKeys is rebuilt from it by freshName, not
		// taken from the incoming extra.
		if (getIntent().getSerializableExtra("selectList") != null) {
			selectList.addAll((List<UserInfo>) getIntent().getSerializableExtra("selectList"));
		}
		// Outside the meeting flow, all selection UI is hidden.
		int shown = isFromMeeting ? View.VISIBLE : View.GONE;
		selectedTitle.setVisibility(shown);
		selectedView.setVisibility(shown);
		addFinish.setVisibility(shown);
		selectedAdapter = new MeetingUserOrgAdapter(this, selectList);
		selectedView.setAdapter(selectedAdapter);
		orgList.setAdapter(treeAdapter);
		// Syncs the keys and the selected grid with the incoming list before the tree arrives.
		freshName();
		ProgressDialogUtil.showMsgDialog(this);
		// The tree loads asynchronously and is handled in refresh under case 63.
		MainService.newTask(new Task(63, new HashMap<String, Object>()));
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("通讯录");
	}

	@Override
	protected void setOnClickListener() {
		search.setOnClickListener(this);
		addFinish.setOnClickListener(this);
		orgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = pickIntent();
				// Opens EmployeeActivity with the row's number, which showTree took from the org
				// id, under "id".
				intent.putExtra("id", leaves.get(position).getNumber());
				startActivityForResult(intent, PICK_PEOPLE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_search:
			String name = searchPerson.getText().toString().trim();
			// A name that is blank after trimming is refused with a toast. Otherwise
			// EmployeeActivity opens with a "name" extra instead of "id".
			if (name.isEmpty()) {
				Constants.commonToast(this, "请输入姓名");
			} else {
				startActivityForResult(pickIntent().putExtra("name", name), PICK_PEOPLE);
			}
			break;
		case R.id.add_finish:
			// Only this button returns RESULT_OK. Leaving with back yields no result, so the
			// caller keeps its previous selection.
			Intent intent = new Intent();
			intent.putExtra("selectList", (Serializable) selectList);
			intent.putExtra("selectedKeys", (Serializable) selectedKeys);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/** EmployeeActivity 读取的 extras：是否选人，以及已选的人和键 */
	private Intent pickIntent() {
		// Carries the current selection so EmployeeActivity can show ticks and hand back an
		// updated list. It uses the same extra keys the meeting form uses.
		Intent intent = new Intent(this, EmployeeActivity.class);
		intent.putExtra("isFromMeeting", isFromMeeting);
		intent.putExtra("selectList", (Serializable) selectList);
		intent.putExtra("selectedKeys", (Serializable) selectedKeys);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PEOPLE && resultCode == RESULT_OK && data != null) {
			@SuppressWarnings("unchecked")
			List<UserInfo> picked = new ArrayList<UserInfo>((List<UserInfo>) data.getSerializableExtra("selectList"));
			selectList.clear();
			selectList.addAll(picked);
			freshName();
		}
	}

	/** 已选变动后（选人返回、勾选单位、MeetingUserOrgAdapter 删除）同步键并刷新 */
	public void freshName() {
		// Cleared and rebuilt from scratch, so entries removed from selectList lose their keys
		// too.
		selectedKeys.clear();
		for (UserInfo info : selectList) {
			selectedKeys.add(info.getKey());
		}
		selectedAdapter.resetCleanUpedList();
		// The tree is redrawn so each org checkbox matches the new keys.
		treeAdapter.notifyDataSetChanged();
	}

	@Override
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		case 63:
			if (msg.obj == null) {
				Constants.commonToast(this, Constants.NetworkStatus ? "连接超时" : getString(R.string.network_error));
				break;
			}
			@SuppressWarnings("unchecked")
			ConnResult<List<Org>> result = (ConnResult<List<Org>>) msg.obj;
			// On success, orgs is replaced in full; a null result object leaves an empty tree.
			if (result.getResultCode() == 0) {
				orgs.clear();
				if (result.getResultObject() != null) {
					orgs.addAll(result.getResultObject());
				}
				// After every load, the expanded set is reset so that exactly the top-level units
				// are open.
				expanded.clear();
				for (Org org : orgs) {
					if (parent(org) == null) {
						expanded.add(org.getId());
					}
				}
				showTree();
			} else {
				Constants.commonToast(this, result.getMessage());
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * A linear scan. An org whose orgPid matches no other org's id, or only its own, counts as a
	 * root.
	 */
	private Org parent(Org org) {
		for (Org o : orgs) {
			if (o != org && o.getId() == org.getOrgPid()) {
				return o;
			}
		}
		return null;
	}

	/** 顶层单位，其下是展开的各级 */
	private void showTree() {
		// Rebuilt in full on every call; each expand toggle and each load comes through here.
		leaves.clear();
		for (Org org : orgs) {
			if (parent(org) == null) {
				addLeaf(org, 0);
			}
		}
		treeAdapter.notifyDataSetChanged();
	}

	/**
	 * A depth-first walk. Children follow in the order of orgs, one level deeper. With root A
	 * expanded, A's child B shows at level 1, but B's children stay hidden until B is in expanded.
	 */
	private void addLeaf(Org org, int level) {
		leaves.add(new Leaf(org.getOrgName(), org.getId(), level, org.getDistrictType(), org.getOrgPid()));
		if (expanded.contains(org.getId())) {
			for (Org child : orgs) {
				// The child != org check stops an org whose orgPid equals its own id from
				// recursing into itself.
				if (child.getOrgPid() == org.getId() && child != org) {
					addLeaf(child, level + 1);
				}
			}
		}
	}

	/**
	 * Drives the disclosure icon, so childless units show no expand arrow.
	 */
	private boolean hasChildren(Leaf leaf) {
		for (Org org : orgs) {
			if (org.getOrgPid() == leaf.getNumber() && org.getId() != leaf.getNumber()) {
				return true;
			}
		}
		return false;
	}

	/** 勾选或取消一个单位作为参会者 */
	private void selectOrg(Leaf leaf, boolean selected) {
		// Builds an attendee entry for the unit from the leaf. The number becomes the string id,
		// and the name fills both orgName and userName so the grid can show it.
		UserInfo org = new UserInfo();
		org.setId(String.valueOf(leaf.getNumber()));
		org.setOrgName(leaf.getText());
		org.setUserName(leaf.getText());
		org.setDistrictType(leaf.getDistrictType());
		org.setOrgPid(leaf.getOrgPid());
		// Removing first, then adding only when ticked, leaves at most one entry for the unit
		// after either a tick or an untick, given removeFromList finds the earlier entry.
		org.removeFromList(selectList);
		if (selected) {
			selectList.add(org);
		}
		freshName();
	}

	private class TreeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return leaves.size();
		}

		@Override
		public Object getItem(int position) {
			return leaves.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(OrgBookActivity.this).inflate(R.layout.treeleaf_item, parent, false);
			}
			final Leaf leaf = leaves.get(position);
			TextView text = (TextView) convertView.findViewById(R.id.contentText);
			ImageView disclosure = (ImageView) convertView.findViewById(R.id.disclosureImg);
			final CheckBox box = (CheckBox) convertView.findViewById(R.id.checkbox_add_org_to_meeting);
			text.setText(leaf.getText());
			// Indents 40 pixels per getRealLevel, so a value of 2 gives 80 pixels.
			convertView.setPadding(leaf.getRealLevel() * 40, 0, 0, 0);
			// INVISIBLE rather than GONE keeps the space, so text stays aligned on rows without
			// children.
			disclosure.setVisibility(hasChildren(leaf) ? View.VISIBLE : View.INVISIBLE);
			disclosure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Set.remove returns false when the id was absent, so the click toggles: a
					// closed node opens and an open one closes, then the tree is rebuilt.
					if (!expanded.remove(leaf.getNumber())) {
						expanded.add(leaf.getNumber());
					}
					showTree();
				}
			});
			box.setVisibility(isFromMeeting ? View.VISIBLE : View.GONE);
			// The tick is recomputed on every bind because rows are recycled. It uses an
			// OnClickListener, so this setChecked call never triggers a selection.
			box.setChecked(selectedKeys.contains(leaf.getKey()));
			box.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// By the time the click listener runs, the box has already toggled, so
					// isChecked is the new state.
					selectOrg(leaf, box.isChecked());
				}
			});
			return convertView;
		}
	}
}
