/*
 * Shows one shuttle-bus application and lets a user with the right power record a first-stage
 * review or a second-stage approval on it. onCreate reads the department name, detail id and
 * numeric status from the launching intent. It turns the status into its display label with
 * mateStatus and sends task 122 to load the detail. refresh fills the views from that result and
 * also handles the answer to task 121. onClick triggers task 121 through one of four submit
 * helpers, after choosing the status code to send and URL-encoding the advice text. initView
 * decides from the display label and the user's powers which advice rows and the agree/disagree
 * bar are visible.
 */
package com.welteza.activity.shuttlebus;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseActivity;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.BusApplyDetailInfo;
import com.welteza.bean.ConnResult;
import com.welteza.constants.Constants;
import com.welteza.fragment.BusPengdingListFragment;
import com.welteza.utils.StringUtil;
import com.welteza.utils.StringUtils;
import com.welteza.widget.ProgressDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BusApprovalDetailActivity extends BaseActivity 
{
	@InjectView(id=R.id.name)
	private TextView name;
	@InjectView(id=R.id.job_number)
	private TextView jobNumber;
	@InjectView(id=R.id.agree)
	private ImageView agree;
	@InjectView(id=R.id.disagree)
	private ImageView disagree;
	@InjectView(id=R.id.department_name)
	private TextView departmentName;
	@InjectView(id=R.id.bus_number)
	private TextView busNumber;
	@InjectView(id=R.id.bus_station)
	private TextView busStation;
	@InjectView(id=R.id.start_station)
	private TextView startStation;
	@InjectView(id=R.id.end_station)
	private TextView endStation;
	@InjectView(id=R.id.memo)
	private TextView memo;
	@InjectView(id=R.id.state)
	private TextView state;
	@InjectView(id=R.id.first_advice_time)
	private TextView firstAdviceTime;
	@InjectView(id=R.id.first_advice)
	private TextView firstAdvice;
	@InjectView(id=R.id.second_advice_time)
	private TextView secondAdviceTime;
	@InjectView(id=R.id.second_advice)
	private TextView secondAdvice;
	@InjectView(id=R.id.first_input_advice)
	private EditText firstInputAdvice;
	@InjectView(id=R.id.second_input_advice)
	private EditText secondInputAdvice;

	@InjectView(id=R.id.first_input_advice_linerlayout)
	private LinearLayout firstInputAdviceLinerlayout;
	@InjectView(id=R.id.first_advice_linerlayout)
	private LinearLayout firstAdviceLinerlayout;
	@InjectView(id=R.id.first_advice_time_linerlayout)
	private LinearLayout firstAdviceTimeLinerlayout;
	@InjectView(id=R.id.second_input_advice_linerlayout)
	private LinearLayout secondInputAdviceLinerlayout;
	@InjectView(id=R.id.second_advice_linerlayout)
	private LinearLayout secondAdviceLinerlayout;
	@InjectView(id=R.id.second_advice_time_linerlayout)
	private LinearLayout secondAdviceTimeLinerlayout;
	@InjectView(id=R.id.operate_linearlayout)
	private LinearLayout operateLinerlayout;

	/**
	 * First-stage advice: after the detail loads it holds the raw suggestion text, and just before
	 * a submit it is replaced by its URL-encoded form.
	 */
	private String approvelAdviceString;
	/**
	 * Second-stage advice typed by the approver, URL-encoded before it is put into the request.
	 */
	private String agreeAdviceString;
	/**
	 * Stays null until task 122 returns success with an object; the approval branches in onClick
	 * then fall back to an empty first advice.
	 */
	private BusApplyDetailInfo info;
	/**
	 * onClick sets isResume on this instance to true for agree and false for disagree; onDestroy
	 * clears it while pass is false.
	 */
	private BusPengdingListFragment fragment=new BusPengdingListFragment();;
	private String departmentNames,detailId,status,condition;//detailId详情ID condition提交的审核状态
	private boolean pass=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_apply_detail2);
		// Without extras no task is sent and the views stay empty apart from the toast.
		Bundle bundle=getIntent().getExtras();
		if(bundle==null)
		{
			Constants.commonToast(BusApprovalDetailActivity.this, "数据获取失败");
		}
		else
		{
			departmentNames=bundle.getString("departmentName");
			detailId=bundle.getString("detailId");
			status=bundle.getString("status");
			departmentName.setText(departmentNames);
			// Runs before state.setText so the label, not the digit, is shown; for example "1" is
			// shown as 待批准.
			mateStatus();
			state.setText(status);
			// Case 122 in refresh dismisses this dialog on every path, success or failure.
			ProgressDialogUtil.showMsgDialog("", BusApprovalDetailActivity.this);
			Map<String,Object> params=new HashMap<String, Object>();
			params.put("busApplyId", detailId);
			// Loading the detail needs only the application id, with no token; the result arrives
			// in refresh under the same task id 122.
			MainService.newTask(new Task(122,params));
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.agree:
			fragment.isResume=true;
			// At the review stage, agreeing accepts an empty advice, while disagreeing below
			// demands text.
			if(status.equals("待审核"))//审核操作
			{
				Log.e("haha",String.valueOf(status.equals("待审核")));
				// Code "1" is the one mateStatus shows as 待批准, so a passed review moves the
				// application to waiting for approval.
				condition="1";
				approvelAdviceString=firstInputAdvice.getText().toString().trim();
				try 
				{
					// UTF-8 is a charset every Java platform must support, so the catch is not
					// reached in practice and the helper runs after encoding.
					approvelAdviceString=URLEncoder.encode(approvelAdviceString, "utf-8");
					agreeCheck();
				} catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
			if(status.equals("待批准"))
			{
				// Code "3" is shown as 已批准 by mateStatus.
				condition="3";
				agreeAdviceString=secondInputAdvice.getText().toString().trim();
				try 
				{
					agreeAdviceString=URLEncoder.encode(agreeAdviceString, "utf-8");
					// The first suggestion is encoded afresh from the loaded detail before it is
					// re-sent. If the detail never arrived it is sent empty.
					approvelAdviceString=URLEncoder.encode(info==null||info.getSuggestiong()==null?"":info.getSuggestiong(), "utf-8");
					agreeApprove();
				} 
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
			break;
			case R.id.disagree:
				fragment.isResume=false;
				if(status.equals("待审核"))
				{
					// Code "2" is shown as 审核驳回 by mateStatus.
					condition="2";
					approvelAdviceString=firstInputAdvice.getText().toString().trim();
					// A rejection without advice only shows a toast; no request is sent and the
					// dialog is not opened.
					if(StringUtil.isNull(approvelAdviceString))
					{
						Constants.commonToast(BusApprovalDetailActivity.this, "请输入审核意见");
					}
					else
					{
						try
						{
							approvelAdviceString=URLEncoder.encode(approvelAdviceString, "utf-8");
							disagreeCheck();
						} 
						catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
					}
				}
				if(status.equals("待批准"))
				{
					// Code "4" is shown as 批准驳回 by mateStatus.
					condition="4";
					agreeAdviceString=secondInputAdvice.getText().toString().trim();
					if(StringUtil.isNull(agreeAdviceString))
					{
						Constants.commonToast(BusApprovalDetailActivity.this, "请输入批准意见");
					}
					else
					{
						try 
						{
							// The request carries the advice of both stages; the first comes from
							// the loaded detail, because the first input box is hidden at this
							// stage.
							approvelAdviceString=URLEncoder.encode(info==null||info.getSuggestiong()==null?"":info.getSuggestiong(), "utf-8");
							agreeAdviceString=URLEncoder.encode(agreeAdviceString,"utf-8");
							disagreeApprove();
						} 
						catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
					}
				}
				break;
		default:
			break;
		}
	}
	/**
	 * agreeCheck and disagreeCheck send the same fields as task 121 with the current user's token;
	 * only condition tells the decision apart.
	 */
	private void agreeCheck()
	{
		ProgressDialogUtil.showMsgDialog("", BusApprovalDetailActivity.this);
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		params.put("id",detailId);
		params.put("fristAuditSuggestion", approvelAdviceString);
		params.put("status", condition);
		MainService.newTask(new Task(121,params));
	}
	/**
	 * The approval pair adds secondAuditSuggestion beside the re-sent first advice; again
	 * condition alone separates agree from disagree.
	 */
	private void agreeApprove()
	{
		ProgressDialogUtil.showMsgDialog("", BusApprovalDetailActivity.this);
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		params.put("id", detailId);
		params.put("fristAuditSuggestion", approvelAdviceString);
		params.put("secondAuditSuggestion", agreeAdviceString);
		params.put("status", condition);
		MainService.newTask(new Task(121,params));
	}
	private void disagreeCheck()
	{
		ProgressDialogUtil.showMsgDialog("", BusApprovalDetailActivity.this);
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		params.put("id",detailId);
		params.put("fristAuditSuggestion", approvelAdviceString);
		params.put("status", condition);
		MainService.newTask(new Task(121,params));
	}
	private void disagreeApprove()
	{
		ProgressDialogUtil.showMsgDialog("", BusApprovalDetailActivity.this);
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("token", WorkApplication.getInstance().getUserInfo().getTokenId());
		params.put("id",detailId);
		params.put("fristAuditSuggestion", approvelAdviceString);
		params.put("secondAuditSuggestion", agreeAdviceString);
		params.put("status", condition);
		MainService.newTask(new Task(121,params));
	}
	@Override
	protected void initView() 
	{
		showTopBack();
		showTopTitle("申请详情");
		// The review input and buttons appear only for 待审核 with the BA power. For 待批准 the first
		// advice is always shown read-only, and the input and buttons only with BAA.
		if(status.equals("待审核")&&WorkApplication.getInstance().getPower(WorkApplication.BA))
		{
			firstInputAdviceLinerlayout.setVisibility(View.VISIBLE);
		    operateLinerlayout.setVisibility(View.VISIBLE);
		}
		if(status.equals("待批准"))
		{
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			if(WorkApplication.getInstance().getPower(WorkApplication.BAA))
			{
				secondInputAdviceLinerlayout.setVisibility(View.VISIBLE);
				operateLinerlayout.setVisibility(View.VISIBLE);
			}
		}
		// Rejected and approved states show read-only rows only, so the operate bar stays hidden
		// and onClick cannot be reached.
		if(status.equals("审核驳回"))
		{
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}
		if(status.equals("批准驳回"))
		{
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}
		if(status.equals("已批准"))
		{
			firstAdviceLinerlayout.setVisibility(View.VISIBLE);
			firstAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceLinerlayout.setVisibility(View.VISIBLE);
			secondAdviceTimeLinerlayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setOnClickListener() 
	{
		agree.setOnClickListener(this);
		disagree.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean refresh(Message msg)
	{
		// When the base class declines the message, it is passed back unhandled as false.
		if (!super.refresh(msg))
		{
			return false;
		}
		switch (msg.what) 
		{
		case 121:
			ProgressDialogUtil.dismissDialog();
			// A null result means no response; the network flag picks between the network-error
			// text and a timeout message.
			if (msg.obj== null) 
			{
				if (!Constants.NetworkStatus)
				{
					Constants.commonToast(this, R.string.network_error	);
				}
				else 
				{
					Constants.commonToast(this, "连接超时");
				}
				break;
			}
			ConnResult<String> resultPone=(ConnResult<String>)msg.obj;
	         // Result code 0 means the decision was accepted: the message is shown and the screen
	         // closes. Any other code keeps the screen open with the server message.
	         if(resultPone.getResultCode()==0) 
	         {
	        	 Constants.commonToast(BusApprovalDetailActivity.this, resultPone.getMessage());
	        	 finish();
			 }
	         else
	         {
	        	 Constants.commonToast(BusApprovalDetailActivity.this, resultPone.getMessage());
			}
			break;
         case 122:
			if(msg.obj==null)
			{
				if (!Constants.NetworkStatus)
				{
					Constants.commonToast(BusApprovalDetailActivity.this, R.string.network_error);
				}
				else 
				{
					Constants.commonToast(BusApprovalDetailActivity.this, "连接超时");
				}
				ProgressDialogUtil.dismissDialog();
				break;
			}
			else
			{
				// Any result code other than 0 leaves the views and info unchanged.
				ConnResult<BusApplyDetailInfo> result =(ConnResult<BusApplyDetailInfo>) msg.obj;
				// The progress dialog is dismissed for any result code.
				if(result.getResultCode()==0)
				{
					// The object is cast again to BusApplyDetailInfo, and a null object leaves
					// info null and every field blank.
					info=(BusApplyDetailInfo) result.getResultObject();
					if(info!=null)
					{
					    name.setText(info.getRealname());
					    jobNumber.setText(info.getJobNumber());
					    busNumber.setText(info.getBusLineNumber()+"号车");
					    busStation.setText(info.getStationName());
					    startStation.setText(info.getStartStation());
					    endStation.setText(info.getEndStation());
					    memo.setText(info.getMemo());
					    firstAdvice.setText(info.getSuggestiong());
					    // The suggestion time arrives as a string, is turned into a long by
					    // StringUtils.toLong, then formatted by getTimeNosecend.
					    firstAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getSuggestiong_time())));
					    secondAdvice.setText(info.getSecond_suggestiong());
					    secondAdviceTime.setText(StringUtils.getTimeNosecend(StringUtils.toLong(info.getSecond_suggestiong_time())));
					    approvelAdviceString=info.getSuggestiong();
					}
					ProgressDialogUtil.dismissDialog();
					Constants.commonToast(BusApprovalDetailActivity.this, result.getMessage());
				}
				else
				{
					ProgressDialogUtil.dismissDialog();
					Constants.commonToast(BusApprovalDetailActivity.this, result.getMessage());
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
	//将状态码转换为显示文字
	private void mateStatus()
	{
		// Separate ifs are enough because no label equals a digit code. An unknown code stays as
		// it is, so initView opens no rows for it.
		if(status.equals("0"))
		{
			status="待审核";
		}
		if(status.equals("1"))
		{
			status="待批准";
		}
		if(status.equals("2"))
		{
			status="审核驳回";
		}
		if(status.equals("3"))
		{
			status="已批准";
		}
		if(status.equals("4"))
		{
			status="批准驳回";
		}
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Leaving the screen without a decision resets isResume, undoing the true set by an agree
		// click.
		if(!pass)
		{
			fragment.isResume=false;
		}
	}
}
