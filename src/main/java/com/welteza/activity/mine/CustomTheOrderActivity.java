/*
 * Lets the user reorder home-screen function tiles in a DragGridView and save that order. onCreate
 * fills originalList with the fifteen custom codes, then toShow builds toChangeList. That list
 * holds the codes saved in WorkApplication followed by any remaining ones, or codes from 2 upward
 * when nothing is saved or an exception occurs. Each code indexes Constants.CONTENT and
 * Constants.ORIGINAL for the tile's text and image. Dragging reorders dataSourceList and
 * toChangeList together. The finish button sends the order as task 228, and on success refresh
 * stores toChangeList as the app's code list and closes the screen.
 */
package com.welteza.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.draggridview.DragGridView;
import com.welteza.widget.ProgressDialogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @category 功能定制
 * @FileName:CustomTheOrderActivity.java
 */
public class CustomTheOrderActivity extends BaseActivity {
	@InjectView(id = R.id.custom_finish)
	private TextView customFinish;
	private String finalStr = "";
   
	/**
	 * pictures and contents are parallel arrays indexed by function code.
	 */
	private int[] pictures = Constants.ORIGINAL;
	private String[] contents = Constants.CONTENT;

	private List<HashMap<String, Object>> dataSourceList = new ArrayList<HashMap<String, Object>>();
	/**
	 * Both arrays hold tile text and images in display order and are sized to CONTENT.length,
	 * which leaves room for every code.
	 */
	private String[] content = new String[Constants.CONTENT.length];
	private int[] newPicture = new int[Constants.CONTENT.length];
	/**
	 * appCodeList is a copy of the saved codes. toChangeList holds the codes in current display
	 * order, where position i matches tile i in dataSourceList, and that order is what gets sent.
	 */
	private List appCodeList = new ArrayList();
	private List toChangeList = new ArrayList();
	private List originalList = new ArrayList();
	private int []original={2,3,4,10,5,6,7,8,9,11,12,13,14,15,16};//自定义编号
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_the_order);
		
		for(int i = 0;i < original.length;i++){
			originalList.add(original[i]);
		}
		toShow();
	}
	public void toShow() {
		DragGridView mDragGridView = (DragGridView) findViewById(R.id.dragGridView);
		try {
			if (WorkApplication.getInstance().getAppCodeList().size() > 0 && WorkApplication.getInstance().getAppCodeList() != null) {// 有定制
				// Copying the saved list means later changes to appCodeList here do not alter the
				// list held by WorkApplication.
				appCodeList = new ArrayList(WorkApplication.getInstance().getAppCodeList());
				for (int i = 0; i < appCodeList.size(); i++) {
					toChangeList.add((Integer) appCodeList.get(i));
				}
				// drop the codes already in the saved order, then append the rest
				for(int i = 0; i < toChangeList.size();i++){
					for(int j = 0; j< originalList.size();j++){
						if(toChangeList.get(i) == originalList.get(j)){
								originalList.remove(j);							
						}
					}
				}
				if(originalList.size() > 0){
					for(int i = 0;i < originalList.size();i++){
						toChangeList.add(originalList.get(i));
					}
				}
				// Codes map to tiles by array index, e.g. code 10 takes contents[10] and
				// pictures[10].
				for (int i = 0; i < toChangeList.size(); i++) {
					content[i] = contents[(Integer) toChangeList.get(i)];
					newPicture[i] = pictures[(Integer) toChangeList.get(i)];
				}
			} else {
				// With no saved order, codes run from 2 up to CONTENT.length - 1 in ascending
				// order, so entries 0 and 1 of the constant arrays are not shown.
				for (int i = 0; i < Constants.CONTENT.length - 2; i++) {
					content[i] = contents[i + 2];
					newPicture[i] = pictures[i + 2];
					toChangeList.add((Integer) (i + 2));
				}
			}
		} catch (Exception e) {
			// On any exception the partly built order is discarded and replaced by the same
			// ascending sequence from code 2.
			toChangeList.clear();
			for (int i = 0; i < Constants.CONTENT.length - 2; i++) {
				content[i] = contents[i + 2];
				newPicture[i] = pictures[i + 2];
				toChangeList.add((Integer) (i + 2));
			}
		}
			// Each code becomes one grid item whose keys match the from-names the SimpleAdapter
			// binds to item_image and item_text.
			for (int i = 0; i < toChangeList.size(); i++) {
				HashMap<String, Object> item_HashMap = new HashMap<String, Object>();
				item_HashMap.put("item_image", newPicture[i]);
				item_HashMap.put("item_text", content[i]);
				dataSourceList.add(item_HashMap);
			}
			
			
		SimpleAdapter mSimpleAdapter = new SimpleAdapter(this, dataSourceList, R.layout.move_item,
				new String[] { "item_image", "item_text" }, new int[] { R.id.item_image, R.id.item_text });
		mDragGridView.setAdapter(mSimpleAdapter);
		mDragGridView.setOnChangeListener(new DragGridView.OnChanageListener() {
			@Override
			public void onChange(int from, int to) {
				// The dragged item is saved, shifted toward the target by adjacent swaps, then
				// written at to. For example, moving from 1 to 3 swaps 1-2 and then 2-3.
				// toChangeList receives the same swaps, so the order that is sent matches the
				// grid.
				HashMap<String, Object> temp = dataSourceList.get(from);
				if (from < to) {
					for (int i = from; i < to; i++) {
						Collections.swap(dataSourceList, i, i + 1);
						Collections.swap(toChangeList, i, i + 1);

					}
				} else if (from > to) {
					for (int i = from; i > to; i--) {
						Collections.swap(dataSourceList, i, i - 1);
						Collections.swap(toChangeList, i, i - 1);

					}
				}
				dataSourceList.set(to, temp);
				mSimpleAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.custom_finish:
			try {
				finalStr = "";
				for (int i = 0; i < toChangeList.size(); i++) {
					// Each entry is written as code_position followed by a comma, e.g. codes [5,
					// 2] give "5_0,2_1,", which is then URL-encoded as UTF-8.
					finalStr += toChangeList.get(i) + "_" + (i) + ",";
				}
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
				map.put("appCustomInfos", URLEncoder.encode(finalStr, "utf-8"));
				MainService.newTask(new Task(228, map));
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void initView() {
		showTopTitle("首页功能自定义选择");
		showTopBack();
		customFinish.setVisibility(View.VISIBLE);
		if (appCodeList != null) {
			appCodeList.clear();
		}
	}

	@Override
	protected void setOnClickListener() {
		customFinish.setOnClickListener(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected boolean refresh(Message msg) {
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		case 228:
			ProgressDialogUtil.dismissDialog();
			if (msg.obj == null) {
				if (!Constants.NetworkStatus) {
					Constants.commonToast(this, R.string.network_error);
				} else {
					Constants.commonToast(this, "连接超时");
				}
				break;
			}
			ConnResult<String> mConnResult = (ConnResult<String>) msg.obj;
			if (0 == mConnResult.getResultCode()) {
				Constants.commonToast(this, mConnResult.getMessage());
				// The app-wide code list is set to this same toChangeList object, holding the
				// order that was just saved.
				WorkApplication.getInstance().setAppCodeList(toChangeList);
				finish();
			} else {
				Constants.commonToast(this, mConnResult.getMessage());
			}
			break;
		default:
			break;
		}
		return true;
	}
}
