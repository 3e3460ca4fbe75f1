/*
 * Collects user feedback. onCreate requests the feedback types as task 52, and refresh stores the
 * returned Dict entries in listFeedbackType along with a list of their non-null labels. Tapping
 * the type field shows those labels in a list dialog; the chosen entry's label is displayed and
 * its value kept for submission. Submit needs both a type and some content, then sends the
 * URL-encoded content, the type value and appType 1 as task 61, and a successful reply closes the
 * screen. A text watcher keeps the counter showing the current length out of 200.
 */
package com.welteza.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ConnResult;
import com.welteza.bean.Dict;
import com.welteza.callback.ListDialogListener;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtil;
import com.welteza.widget.ListDialogUtil;
import com.welteza.widget.ProgressDialogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**  
 * @category 意见反馈
 * @FileName:FeedbackActivity.java 
 */
public class FeedbackActivity extends BaseActivity {
	private PopupWindow popupWindow;
	@InjectView(id = R.id.choose_feedback_type)
	private TextView chooseFeedbackType;
	@InjectView(id = R.id.feedback_content)
	private EditText feedContent;
	@InjectView(id = R.id.submit)
	private Button submit;
	@InjectView(id = R.id.word_count)
	private TextView wordCount;
	/**
	 * The entry last picked in the dialog; its value is copied into value and sent as
	 * suggestionType.
	 */
	private Dict info;
	private Integer value;
	/**
	 * listFeedbackType keeps every returned entry, while listLable keeps only the labels that are
	 * not null, so the two lists can differ in length.
	 */
	private List<Dict> listFeedbackType;
	private List<String> listLable;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		try {
			ProgressDialogUtil.showMsgDialog(this);
			HashMap<String,Object> map=new HashMap<String, Object>();
			MainService.newTask(new Task(52,map));
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
	public void onClick(View view ){
		switch (view.getId()) {
		case R.id.submit://提交
			String content = feedContent.getText().toString();
			// The type is read from the field's text, which the dialog callback sets when an entry
			// is picked.
			String type = chooseFeedbackType.getText().toString();
			if (StringUtil.isNull(type)) {
				Constants.commonToast(this, "请选择反馈类型");
				return;
			}
			if (StringUtil.isNull(content)) {
				Constants.commonToast(this, "请输入反馈内容");
				return;
			}
			try {
				ProgressDialogUtil.showMsgDialog(this);
				HashMap<String,Object> map=new HashMap<String, Object>();
				map.put("content", URLEncoder.encode(content, "utf-8"));
				map.put("suggestionType", value);
				map.put("appType", 1);
				MainService.newTask(new Task(61,map));
			} catch (Exception e) {
				ProgressDialogUtil.dismissDialog();
				e.printStackTrace();
			}
			break;
		case R.id.choose_feedback_type://意见反馈类型
			ListDialogUtil.showMsgDialog("请选择反馈类型", listLable, this, new ListDialogListener() {
				
				@Override
				public void click(int index) {
					ListDialogUtil.dismissDialog();
					// Only labels that are not null are added to listLable, so index counts only the
					// types that have a label.
					for (int i = 0, n = -1; i < listFeedbackType.size(); i++) {
						// For example, with labels [A, null, C], n becomes 0 at A and 1 at C, so
						// dialog index 1 selects C.
						if (listFeedbackType.get(i).getLabel() != null && ++n == index) {
							info = listFeedbackType.get(i);
							break;
						}
					}
					chooseFeedbackType.setText(info.getLabel());
					value = info.getValue();
				}
			});

			break;
		default:
			break;
		}
	}  
	
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("意见反馈");
		feedContent.addTextChangedListener(new myTextWatcher());
	}

	class myTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable edt) {
			// The 200 is display text only; this watcher reports the length, so 37 characters
			// shows "(37/200)".
			int count = feedContent.getText().length();
			StringBuffer showCountent = new StringBuffer("(");
			showCountent.append(count).append("/200)");
			String show = showCountent.toString();
			wordCount.setText(show);
		}
	}

	@Override
	protected void setOnClickListener() {
		chooseFeedbackType.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		if(!super.refresh(msg)){
			return false;
		}
		
		switch (msg.what) {
		case 52:
			ProgressDialogUtil.dismissDialog();
			if(msg.obj == null){
				if(!Constants.NetworkStatus){
					Constants.commonToast(this, R.string.network_error);
				}else{
					Constants.commonToast(this, "连接超时");
				}
				break;
			}
			ConnResult<List<Dict>> mConnResult=(ConnResult<List<Dict>>)msg.obj;
			if(0==mConnResult.getResultCode()){
				// Both lists are created only when missing and then appended to, so a repeated
				// task 52 reply adds its entries after the existing ones.
				if (listFeedbackType == null) {
					listFeedbackType = new ArrayList<Dict>();
				}
				if (mConnResult.getResultObject() != null) {
					listFeedbackType.addAll(mConnResult.getResultObject());
				}
				if (listLable == null) {
					listLable = new ArrayList<String>();
				}
				for (int i = 0; i < listFeedbackType.size(); i++) {
					if (listFeedbackType.get(i).getLabel() != null) {
						listLable.add(listFeedbackType.get(i).getLabel());
					}
				}
			}else{
				Constants.commonToast(this, mConnResult.getMessage());
			}
			break;
		case 61:
			ConnResult<String> mConnResult61=(ConnResult<String>)msg.obj;
			// On result code 0 the server message is shown and the screen finishes; otherwise the
			// message is shown and the form stays open.
			if(0==mConnResult61.getResultCode()){
				Constants.commonToast(this, mConnResult61.getMessage());
				finish();
			}else{
				Constants.commonToast(this, mConnResult61.getMessage());
			}
			break;
		default:
			break;
		}
		
		return true;
	}
	
}
