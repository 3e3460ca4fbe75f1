/*
 * Shows one event and keeps it current from the server. onCreate asks for the detail. Each detail
 * reply shows the event and reloads the comments from page 1, fetching page after page until the
 * last. Enrol, like and collect send their task and, on success, ask for the detail again, so the
 * screen always redraws from the server's data. isActivityComment and selectComment, set here or
 * by the adapter's rows, decide whether a submission is a new comment or an answer. Every reply
 * comes through refresh, keyed by msg.what, which matches the task number sent.
 */
package com.welteza.activity.info;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.adapter.HDCommentListAdapter;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ActivityInfo;
import com.welteza.bean.Comment;
import com.welteza.bean.ConnResult;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.StringUtils;
import com.welteza.utils.UniqueNumberUtils;
import com.welteza.widget.MyListView;
import com.welteza.widget.ProgressDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活动详情 (extra "id"): the event (task 13) with its applicants and comments (86); enrol (14), like (216),
 * collect (208), comment on it or answer a comment (87; HDCommentListAdapter's rows set selectComment and call
 * comment()).
 */
public class ActivityDetail extends BaseActivity {

	@InjectView(id = R.id.hd_title_image)
	ImageView titleImage;
	@InjectView(id = R.id.activity_name)
	TextView activityName;
	@InjectView(id = R.id.apply_activity_company)
	TextView company;
	@InjectView(id = R.id.apply_activity_department)
	TextView department;
	@InjectView(id = R.id.linkman)
	TextView linkman;
	@InjectView(id = R.id.phone)
	TextView phone;
	@InjectView(id = R.id.address)
	TextView address;
	@InjectView(id = R.id.register_end_time)
	TextView registerEndTime;
	@InjectView(id = R.id.begin_time)
	TextView beginTime;
	@InjectView(id = R.id.end_time)
	TextView endTime;
	@InjectView(id = R.id.max_num)
	TextView maxNum;
	@InjectView(id = R.id.activity_content)
	TextView activityContent;
	@InjectView(id = R.id.join_person)
	TextView joinPerson;
	@InjectView(id = R.id.hd_apply_show)
	TextView applicants;
	@InjectView(id = R.id.news_likes)
	View likes;
	@InjectView(id = R.id.news_likesing)
	View likesing;
	@InjectView(id = R.id.news_likesed)
	View likesed;
	@InjectView(id = R.id.praise_number)
	TextView praiseNumber;
	@InjectView(id = R.id.share_and_collect)
	ImageView collect;
	@InjectView(id = R.id.hd_detail_plnum)
	TextView commentNum;
	@InjectView(id = R.id.load_comment)
	MyListView commentList;
	@InjectView(id = R.id.i_want_comment)
	View wantComment;
	@InjectView(id = R.id.i_want_go)
	View wantGo;
	@InjectView(id = R.id.input_control)
	View inputControl;
	@InjectView(id = R.id.submit_comment)
	View submitComment;

	/** The comment a reply goes to (set by HDCommentListAdapter's rows). */
	public Comment selectComment;
	@InjectView(id = R.id.input_comment_content)
	public EditText input_comment_content;
	/** true: the next comment is on the event; false: it answers selectComment. */
	public boolean isActivityComment = true;

	/**
	 * Event ID from the intent; 0 when the extra is missing, and sent as is.
	 */
	private int id;
	/**
	 * The last detail shown; null until the first reply, which is why the collect click checks it.
	 */
	private ActivityInfo info;
	/**
	 * Next comment page to request; when it is 1, the reply replaces the list instead of extending
	 * it.
	 */
	private int page = 1;
	/**
	 * Shared with the adapter and changed only in refresh.
	 */
	private final List<Comment> comments = new ArrayList<Comment>();
	private HDCommentListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hd_detail);
		id = getIntent().getIntExtra("id", 0);
		// The adapter gets this activity so its rows can set selectComment and open the input.
		adapter = new HDCommentListAdapter(this, comments);
		adapter.setActivityDetail(this);
		commentList.setAdapter(adapter);
		// The detail is requested here once; later requests come from refresh after an action
		// succeeds.
		reqDetail();
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("活动详情");
		// Made visible here; each detail reply then sets its full or empty image.
		collect.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setOnClickListener() {
		likes.setOnClickListener(this);
		collect.setOnClickListener(this);
		wantComment.setOnClickListener(this);
		wantGo.setOnClickListener(this);
		submitComment.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A new map for each click; each case fills only the keys its task needs.
		HashMap<String, Object> map = new HashMap<String, Object>();
		switch (v.getId()) {
		case R.id.news_likes:
			map.put("id", id);
			send(216, map);
			break;
		case R.id.share_and_collect:
			if (info != null) {
				map.put("activityId", id);
				// Works as a toggle: type 0 when already collected, 1 otherwise.
				map.put("type", info.getCollect() ? 0 : 1);
				send(208, map);
			}
			break;
		case R.id.i_want_go:
			map.put("id", id);
			send(14, map);
			break;
		case R.id.i_want_comment:
			// Clears the reply target so the submission goes on the event itself.
			selectComment = null;
			isActivityComment = true;
			input_comment_content.setHint("请输入内容...");
			comment();
			break;
		case R.id.submit_comment:
			submitComment();
			break;
		default:
			break;
		}
	}

	/** Opens the comment input, on the event or to selectComment as isActivityComment says. */
	public void comment() {
		inputControl.setVisibility(View.VISIBLE);
		input_comment_content.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT only asks for the keyboard; the focus request just before gives it the
		// input to type into.
		imm.showSoftInput(input_comment_content, InputMethodManager.SHOW_IMPLICIT);
	}

	private void submitComment() {
		// Trimmed, so input of only spaces counts as empty.
		String content = input_comment_content.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Constants.commonToast(this, "请输入评论内容");
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("activityId", id);
		try {
			// Encoded as UTF-8, which every Java platform supports, so the catch does not run in
			// practice.
			map.put("content", URLEncoder.encode(content, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A null selectComment also makes a plain comment, so an answer without a target never
		// goes out with missing IDs.
		if (isActivityComment || selectComment == null) {
			map.put("commentId", 0);
			map.put("sessionId", "0");
			map.put("userCommentId", 0);
		} else {
			// an answer to a first comment starts a thread; an answer in a thread stays in it
			map.put("commentId", selectComment.getId());
			// Example: answering a comment whose getCommentId is 0 creates a new unique session
			// number; answering one with a nonzero getCommentId reuses its getSessionId, so the
			// whole thread keeps one ID.
			map.put("sessionId", selectComment.getCommentId() == 0 ? UniqueNumberUtils.get18UniqueNumber()
					: selectComment.getSessionId());
			map.put("userCommentId", selectComment.getUserId());
			map.put("zoneId", selectComment.getZoneId());
		}
		send(87, map);
	}

	private void send(int task, HashMap<String, Object> map) {
		// User actions show the progress dialog; the paged comment requests in reqComments do not.
		ProgressDialogUtil.showMsgDialog(this);
		MainService.newTask(new Task(task, map));
	}

	private void reqDetail() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		send(13, map);
	}

	private void reqComments() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("activityId", id);
		map.put("pNo", page);
		// Sent without the dialog, so paging runs quietly after the detail.
		MainService.newTask(new Task(86, map));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg) {
		// A null reply means the request failed. The dialog is closed here, and the toast text
		// depends on Constants.NetworkStatus.
		if (msg.obj == null) {
			ProgressDialogUtil.dismissDialog();
			Constants.commonToast(this, Constants.NetworkStatus ? "连接超时" : getString(R.string.network_error));
			return true;
		}
		if (!super.refresh(msg)) {
			return false;
		}
		switch (msg.what) {
		case 13:
			ConnResult<ActivityInfo> detail = (ConnResult<ActivityInfo>) msg.obj;
			if (detail.getResultCode() == 0 && detail.getResultObject() != null) {
				info = detail.getResultObject();
				show(info);
				// the detail restarts the comments at page 1
				page = 1;
				// page is reset before this request, so the page-1 reply in case 86 clears the old
				// list.
				reqComments();
			} else {
				Constants.commonToast(this, detail.getMessage());
			}
			break;
		case 86:
			ConnResult<List<Comment>> page1 = (ConnResult<List<Comment>>) msg.obj;
			if (page1.getResultCode() == 0) {
				// Only the first page replaces the list; later pages append to it.
				if (page == 1) {
					comments.clear();
				}
				comments.addAll(page1.getResultObject());
				commentNum.setText(String.valueOf(page1.getTotal()));
				adapter.notifyDataSetChanged();
				// Example: with getTotalPage 3, the replies for pages 1 and 2 each request the
				// next page and page 3 stops; a total of 0 or 1 stops at once.
				if (page < page1.getTotalPage()) {
					page++;
					reqComments();
				}
			}
			break;
		case 87:
			ConnResult<String> commented = (ConnResult<String>) msg.obj;
			Constants.commonToast(this, commented.getMessage());
			if (commented.getResultCode() == 0) {
				// On success the input is cleared and hidden, the target goes back to the event,
				// and the comments reload from page 1 to show the new one.
				input_comment_content.setText("");
				inputControl.setVisibility(View.GONE);
				isActivityComment = true;
				page = 1;
				reqComments();
			}
			break;
		default:
			// 14 enrol, 208 collect, 216 like: the detail shows the change
			ConnResult<String> done = (ConnResult<String>) msg.obj;
			Constants.commonToast(this, done.getMessage());
			if (done.getResultCode() == 0) {
				// The detail reply then reloads the comments as well.
				reqDetail();
			}
			break;
		}
		return true;
	}

	private void show(ActivityInfo info) {
		// The image URL is the app's global prefix joined to the event's relative path.
		Constants.loadImage(R.drawable.default_loading_img_1080x420,
				WorkApplication.getInstance().getGlobalImageurl() + info.getImageUrl(), titleImage);
		activityName.setText(info.getActivityName());
		company.setText(info.getCompanyName());
		department.setText(info.getFirsrOrgName());
		linkman.setText(info.getLinkman());
		phone.setText(info.getPhone());
		address.setText(info.getAddress());
		registerEndTime.setText(StringUtils.getTimeNosecend(info.getRegistrationDeadline()));
		beginTime.setText(StringUtils.getTimeNosecend(info.getStartTime()));
		endTime.setText(StringUtils.getTimeNosecend(info.getEndTime()));
		// An upper limit of 0 or less shows as unlimited; for example, 50 shows "50人".
		maxNum.setText(info.getUpperLimit() > 0 ? info.getUpperLimit() + "人" : "不限");
		// The content is HTML and is rendered as styled text.
		activityContent.setText(Html.fromHtml(info.getActivityContent()));
		joinPerson.setText(info.getApplySum() + "人已报名");
		StringBuilder names = new StringBuilder();
		if (info.getActivityApplicantsList() != null) {
			for (UserInfo user : info.getActivityApplicantsList()) {
				// Joins names with "、" and no leading separator; for example, A, B, C gives
				// "A、B、C".
				names.append(names.length() == 0 ? "" : "、").append(user.getUserName());
			}
		}
		applicants.setText(names);
		praiseNumber.setText(String.valueOf(info.getLikesNum()));
		// Any nonzero getNewsLikes counts as liked: the liked view shows and the like prompt
		// hides, and the reverse happens for 0.
		likesed.setVisibility(info.getNewsLikes() != 0 ? View.VISIBLE : View.GONE);
		likesing.setVisibility(info.getNewsLikes() != 0 ? View.GONE : View.VISIBLE);
		collect.setImageResource(info.getCollect() ? R.drawable.collect_zx_full : R.drawable.collect_zx);
	}
}
