/*
 * Queues server requests as Task objects in a static pool, runs each one on its own background
 * thread and hands the parsed result to the screen waiting for it on the main thread. Callers
 * enqueue through newTask, which drops a repeat of the same task ID with equal parameters created
 * within 300 ms. The polling loop started in onStart takes tasks one at a time, and doTask picks
 * an endpoint and parser by task ID, fills a Message whose what is that ID, and sends it to the
 * handler. The handler maps the same ID to an activity or fragment class found through AppManager.
 * A result reaches a screen only if that screen was created before the request began, and the
 * static isrun flag ties the polling loop to the service's start and destroy callbacks.
 */
package com.welteza.base;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.welteza.activity.check.CheckHistoryActivity;
import com.welteza.activity.check.CheckInActivity;
import com.welteza.activity.check.CheckInMainActivity;
import com.welteza.activity.conference.CallActivity;
import com.welteza.activity.conference.VideoConfSitesActivity;
import com.welteza.activity.guest.GuestApprovalDetailActivity;
import com.welteza.activity.guest.GuestApprovalListActivity;
import com.welteza.activity.guest.GuestDetailActivity;
import com.welteza.activity.guest.GuestDetailOperateActivity;
import com.welteza.activity.guest.GuestListActivity;
import com.welteza.activity.guest.GuestRegisterActivity;
import com.welteza.activity.info.ActivityDetail;
import com.welteza.activity.info.ActivityList;
import com.welteza.activity.info.AddActivity;
import com.welteza.activity.info.ApplyActivityDetail;
import com.welteza.activity.info.ApplyyActivityList;
import com.welteza.activity.info.ApprovaActivityDetail;
import com.welteza.activity.info.ApprovaActivitylList;
import com.welteza.activity.info.SearchInfoActivity;
import com.welteza.activity.info.ZXDetail;
import com.welteza.activity.life.EnvironmentActivity;
import com.welteza.activity.main.ForgetPswActivity;
import com.welteza.activity.main.LoginActivity;
import com.welteza.activity.main.ResetPswActivity;
import com.welteza.activity.main.WelcomeActivity;
import com.welteza.activity.mall.BuildOrderActivity;
import com.welteza.activity.mall.GoodsChooseNumActivity;
import com.welteza.activity.mall.GoodsCommentActivity;
import com.welteza.activity.mall.GoodsDetailActivity;
import com.welteza.activity.mall.GoodsMommentActivity;
import com.welteza.activity.mall.GoodsSearchActivity;
import com.welteza.activity.mall.MyOrderActivity;
import com.welteza.activity.mall.OrderDetailActivity;
import com.welteza.activity.mall.ShopCarActivity;
import com.welteza.activity.mall.StoreDetailsActivity;
import com.welteza.activity.mall.StoreGoodsActivity;
import com.welteza.activity.mall.StoreListActivity;
import com.welteza.activity.meeting.ApplyForMettingActivity;
import com.welteza.activity.meeting.ConferenceRoomForActivity;
import com.welteza.activity.meeting.MeetingRoomMainActivity;
import com.welteza.activity.meeting.MettingDetailsActivity;
import com.welteza.activity.mine.AccountSafeActivity;
import com.welteza.activity.mine.ActivityCollectionActivity;
import com.welteza.activity.mine.CustomTheOrderActivity;
import com.welteza.activity.mine.FeedbackActivity;
import com.welteza.activity.mine.InformationCollectionActivity;
import com.welteza.activity.mine.MyAccountActivity;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.activity.mine.SystemSettingActivity;
import com.welteza.activity.office.EmployeeActivity;
import com.welteza.activity.office.OrgBookActivity;
import com.welteza.activity.parking.ApplyForParkingSpaceActivity;
import com.welteza.activity.parking.ParkingApplicationActivity;
import com.welteza.activity.parking.ParkingApprovalDetailActivity;
import com.welteza.activity.parking.ParkingDetailOperateActivity;
import com.welteza.activity.parking.ParkingSpaceDetailActivity;
import com.welteza.activity.property.ComplaintActivity;
import com.welteza.activity.property.RepairActivity;
import com.welteza.activity.property.RepairDetailActivity;
import com.welteza.activity.shuttlebus.ApplyForBusLineActivity;
import com.welteza.activity.shuttlebus.BusApplyDetailActivity;
import com.welteza.activity.shuttlebus.BusApplyDetailOperateActivity;
import com.welteza.activity.shuttlebus.BusApplyListActivity;
import com.welteza.activity.shuttlebus.BusApprovalDetailActivity;
import com.welteza.activity.shuttlebus.BusLineDetailActivity;
import com.welteza.activity.shuttlebus.BusLocation;
import com.welteza.app.AppManager;
import com.welteza.app.WorkApplication;
import com.welteza.bean.ConnResult;
import com.welteza.bean.Files;
import com.welteza.bean.ZxItem;
import com.welteza.constants.Constants;
import com.welteza.fragment.BusApprovalListFragment;
import com.welteza.fragment.BusLineListFragment;
import com.welteza.fragment.BusPengdingListFragment;
import com.welteza.fragment.FindBusFragment;
import com.welteza.fragment.GuestApprovalsedFragment;
import com.welteza.fragment.GuestApprovalsingFragment;
import com.welteza.fragment.GuestRegApprovalsedFragment;
import com.welteza.fragment.GuestRegApprovalsedFragmentTwo;
import com.welteza.fragment.GuestRegApprovalsingFragment;
import com.welteza.fragment.InfoFragment;
import com.welteza.fragment.MainFragment;
import com.welteza.fragment.ParkingApprovalListFragment;
import com.welteza.fragment.ParkingPendingListFragment;
import com.welteza.fragment.VideoConferenceEndedFragment;
import com.welteza.fragment.VideoConferenceIsFragment;
import com.welteza.fragment.VideoConferenceWillFragment;
import com.welteza.network.HttpUtil;
import com.welteza.network.JsonParseUtil;
import com.welteza.network.UrlUtil;
import com.welteza.utils.DebugLog;
import com.welteza.utils.NetUtil;
import com.welteza.utils.SerializableMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Runnable so the service instance itself is the body of the polling thread that
 * onStart creates; the task pool and the duplicate-record list are static, so every instance and
 * thread shares them.
 */
public class MainService extends Service implements Runnable {

	/**
	 * Log tag passed to every DebugLog call in this class, taken from the simple class name.
	 */
	protected static String Tag = MainService.class.getSimpleName();

	// 处理和activity的消息通信

	public static boolean isrun = false;

	/**
	 * Registers the screen with the AppManager singleton; showMsg later finds screens by class
	 * through the same manager, so an activity that never registers here gets no task results.
	 */
	public static void addActivity(BaseActivity baseAct) {
		AppManager.getAppManager().addActivity(baseAct);
	}

	/**
	 * Fragment counterpart of addActivity; showFragmentMsg looks fragments up by class through the
	 * same AppManager registry.
	 */
	public static void addFragment(BaseFragment baseAct) {
		AppManager.getAppManager().addFragment(baseAct);
	}

	/**
	 * Hands the service object to AppManager's service registry, in the same way as the activity
	 * and fragment helpers above.
	 */
	public static void addService(BaseService baseSer) {
		AppManager.getAppManager().addService(baseSer);
	}

	/**
	 * Counterpart of addActivity; it delegates to AppManager.finishActivity for the given
	 * instance.
	 */
	public static void removeActivity(BaseActivity baseAct) {
		AppManager.getAppManager().finishActivity(baseAct);
	}

	/**
	 * Counterpart of addFragment; it delegates to AppManager.finishFragment for the given
	 * instance.
	 */
	public static void removeFragment(BaseFragment baseAct) {
		AppManager.getAppManager().finishFragment(baseAct);
	}

	/**
	 * Counterpart of addService; it delegates to AppManager.finishService for the given instance.
	 */
	public static void removeService(BaseService baseSer) {
		AppManager.getAppManager().finishService(baseSer);
	}

	// 任务池
	private static ArrayList<Task> allTask = new ArrayList<Task>();

	/**
	 * Static and synchronized, so it holds the class lock that run and doTask also take before
	 * touching the pool. It first prunes stale entries from the recent-request list, then rejects
	 * the task if it repeats a recent one, and otherwise queues it. Example: task A with ID 11 was
	 * created at 1000 ms and task B with ID 11 and equal params at 1200 ms. A is 200 ms old and is
	 * kept, the gap is under 300, and B is refused. If B were created at 1350 ms, A would be
	 * pruned and B accepted.
	 */
	public static synchronized boolean newTask(Task ts) {
		/**
		 * 将超过间隔时间的任务记录移除
		 */
		ArrayList<Task> allTaskRecordInOneSecondNeedRemove = new ArrayList<Task>();
		// Read once so that every record is aged against the same instant during this prune.
		long currentTime = System.currentTimeMillis();
		// Expired records go into a separate list first, because removing from the list during
		// this for-each loop would throw ConcurrentModificationException.
		for (Task task : allTaskRecordInOneSecond) {
			// The comparison is strictly greater, so a record exactly 300 ms old survives this
			// prune and can still block a repeat.
			if (currentTime - task.getObjectCreateTime() > SAME_REQUEST_SEP) {
				allTaskRecordInOneSecondNeedRemove.add(task);
			}
		}
		// Removal uses equals, so every element matching a collected record is removed, including
		// duplicates of the same object.
		allTaskRecordInOneSecond.removeAll(allTaskRecordInOneSecondNeedRemove);
		// 间隔时间内参数相同的重复请求不再加入任务池
		for (Task task : allTaskRecordInOneSecond) {
			// All four conditions must hold to drop the new task: same ID, the new task does not
			// allow repeats, its creation time is less than 300 ms after the recorded one, and
			// hadSameParams reports equal parameters. The gap uses the new task's own creation
			// time, not the current time. A task created before the recorded one gives a negative
			// gap, which also counts as inside the window.
			if (ts.getTaskID() == task.getTaskID() && !ts.isCanBeRequestTimesInSeconds()
					&& ts.getObjectCreateTime() - task.getObjectCreateTime() < SAME_REQUEST_SEP
					&& ts.hadSameParams(task)) {
				// False tells the caller the request was not queued; neither list has been changed
				// for this task.
				return false;
			}
		}
		// The task goes both into the pool for the polling loop and into the recent list, so later
		// calls within the window can match it. The record stays after the task runs, because only
		// the pool is emptied by run and doTask.
		allTask.add(ts);
		allTaskRecordInOneSecond.add(ts);

		// True means the task is now queued and will be executed by a polling thread.
		return true;
	}

	/**
	 * Tasks accepted recently, used only for duplicate detection. It is read and pruned only
	 * inside newTask under the class lock, so it shrinks only when new tasks arrive.
	 */
	private static ArrayList<Task> allTaskRecordInOneSecond = new ArrayList<Task>();
	/**
	 * Duplicate window in milliseconds. It is compared both with System.currentTimeMillis gaps
	 * when pruning and with gaps between task creation times when matching.
	 */
	private final static long SAME_REQUEST_SEP = 300;

	/**
	 * Built with the no-argument constructor while the service object is created, which Android
	 * does on the main thread. So handleMessage, and every refresh it calls, runs on the UI thread
	 * even though doTask sends from worker threads. The lint suppression covers the anonymous
	 * Handler holding a reference to the service.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// msg.what is the task ID doTask set, and msg.obj is the parsed result or an error
			// ConnResult.
			super.handleMessage(msg);

			// This switch must mirror doTask: each ID that doTask executes needs a case here that
			// names the class waiting for it. IDs with no case here, such as 18, 77, 80, 105, 119,
			// 227 and 402, are executed but their results are dropped.
			switch (msg.what) {
			// Task 226 calls the same login endpoint, but its result goes to WelcomeActivity
			// instead of LoginActivity.
			case 1: // 用户登录
				showMsg(msg, LoginActivity.class);
				break;
			// Unlike every other case, this goes to whichever activity AppManager reports last,
			// whatever its class, and skips the creation-time check that showMsg applies.
			case 6: // app升级
				BaseActivity activity = AppManager.getAppManager().getLastActivity();
				if (activity != null) {
					activity.refresh(msg);
				}
				break;
			case 7: // 修改密码
				showMsg(msg, AccountSafeActivity.class);
				break;
			// Both IDs reach MyAccountActivity, but doTask uses different endpoints and parsers
			// for them (get versus update user info), so the activity must branch on msg.what
			// before casting msg.obj.
			case 9: // 获取用户信息
			case 37: // 修改用户信息
				showMsg(msg, MyAccountActivity.class);
				break;
			case 10: // 访客申请详情
				showMsg(msg, GuestDetailActivity.class);
				break;
			case 11: // 访客申请列表
				showMsg(msg, GuestListActivity.class);
				break;
			case 12: // 活动列表
				showMsg(msg, ActivityList.class);
				break;
			// Five IDs share ActivityDetail, carrying a detail object, plain common results and a
			// comment list, so its refresh has to tell them apart by msg.what. Tasks 208 and 210
			// below also go there.
			case 13: // 活动详情
			case 14: // 活动报名
			case 86: // 查询活动评论
			case 87: // 提交活动评论
			case 216: // 活动点赞
				showMsg(msg, ActivityDetail.class);
				break;
			// Routed by fragment class; 15 carries a news list with its request params attached,
			// and 89 carries the category list.
			case 15: // 查询信息
			case 89: // 查询信息分类列表
				showFragmentMsg(msg, InfoFragment.class);
				break;
			// Both IDs fetch the same meeting room list in doTask; task 233 further down also
			// lands on MeetingRoomMainActivity, with the help list.
			case 16:
			case 22: // 会议室列表
				showMsg(msg, MeetingRoomMainActivity.class);
				break;
			case 17: // 签到
				showMsg(msg, CheckInActivity.class);
				break;
			case 19: // 车辆登记
				showMsg(msg, ParkingApplicationActivity.class);
				break;
			case 20: // 车辆列表
				showMsg(msg, ApplyForParkingSpaceActivity.class);
				break;
			case 21: // 车辆详情
				showMsg(msg, ParkingSpaceDetailActivity.class);
				break;
			case 23: // 会议申请
				showMsg(msg, ApplyForMettingActivity.class);
				break;
			case 24: // 提交访客申请
				showMsg(msg, GuestRegisterActivity.class);
				break;
			// 25 and 79 return the same news list as 15, and 217 returns environment data; all
			// three, plus 82 below, go to MainFragment, which must branch on msg.what.
			case 25:
			case 79:
			case 217:
				showFragmentMsg(msg, MainFragment.class);
				break;
			case 26: // 打卡列表
				showMsg(msg, CheckHistoryActivity.class);
				break;
			case 28: // 会议室详情会议
			case 32: // 取消会议申请
				showMsg(msg, ConferenceRoomForActivity.class);
				break;
			// GuestRegisterActivity receives 24, 29 and 99, which are the submit result, the visit
			// reasons and the image upload result.
			case 29: // 获取访客原因
				showMsg(msg, GuestRegisterActivity.class);
				break;
			case 30:
				showMsg(msg, ComplaintActivity.class);
				break;
			case 31:
				showMsg(msg, RepairActivity.class);
				break;
			case 33: // 会议室详情
				showMsg(msg, MettingDetailsActivity.class);
				break;
			// 34 and 35 both fetch the visitor reason list, but they feed different screens: the
			// guest detail screen and the guest list screen.
			case 34:
				showMsg(msg, GuestDetailActivity.class);
				break;
			case 35:
				showMsg(msg, GuestListActivity.class);
				break;
			case 36: // 取消访客申请
				showMsg(msg, GuestDetailActivity.class);
				break;
			case 38: // 商家列表
				showMsg(msg, StoreListActivity.class);
				break;
			case 39: // 搜索商品
				showMsg(msg, GoodsSearchActivity.class);
				break;
			case 40: // 商家详情
				showMsg(msg, StoreDetailsActivity.class);
				break;
			case 41: // 商品详情
				showMsg(msg, GoodsDetailActivity.class);
				break;
			case 42: // 商店商品列表
				showMsg(msg, StoreGoodsActivity.class);
				break;
			// Both IDs call the same add-to-cart endpoint and parser.
			case 43:
			case 44: // 添加至购物车
				showMsg(msg, GoodsChooseNumActivity.class);
				break;
			case 45: // 商店商品分类
				showMsg(msg, StoreGoodsActivity.class);
				break;
			case 46: // 商品评论
				showMsg(msg, GoodsCommentActivity.class);
				break;
			// 125 and 126 call the same order status endpoint as 81, but their results go to the
			// order list instead of the order detail screen.
			case 47: // 获取订单列表
			case 125:
			case 126:
				showMsg(msg, MyOrderActivity.class);
				break;
			case 48: // 获取订单详情
			case 81: // 修改订单
				showMsg(msg, OrderDetailActivity.class);
				break;
			case 49: // 报修列表
				showMsg(msg, RepairActivity.class);
				break;
			case 50: // 提交报修评论
				showMsg(msg, RepairDetailActivity.class);
				break;
			case 51: // 提交投诉评论
			// 124 and 134 fetch dictionary entries like 31, but deliver them to the repair detail
			// screen.
			case 124:
			case 134:
				showMsg(msg, RepairDetailActivity.class);
				break;
			case 52: // 获取建议类型
			case 61: // 投诉建议提交
				showMsg(msg, FeedbackActivity.class);
				break;
			case 53: // 投诉详情
				showMsg(msg, RepairDetailActivity.class);
				break;
			case 54: // 通过主题搜索信息
				showMsg(msg, SearchInfoActivity.class);
				break;
			case 55: // 购物车列表
			case 75: // 修改购物车商品数量
			case 76: // 删除商品
				showMsg(msg, ShopCarActivity.class);
				break;
			case 56: // 报修详情
				showMsg(msg, RepairDetailActivity.class);
				break;
			case 57: // 获取用户信息
			case 58: // 上传用户头像
				showMsg(msg, PersonInfoActivity.class);
				break;
			case 59: // 报修评论详情
				showMsg(msg, RepairDetailActivity.class);
				break;
			case 60: // 投诉评论详情
				showMsg(msg, RepairDetailActivity.class);
				break;
			// 62 and 66 both upload the fixed cached image for this screen; 117 and 118 do the
			// same upload for ParkingDetailOperateActivity.
			case 62: // 车辆上传图片
				showMsg(msg, ParkingApplicationActivity.class);
				break;
			case 63: // 获取集团下面的单位信息接口
				showMsg(msg, OrgBookActivity.class);
				break;
			case 64: // 获取集团下人员信息接口
				showMsg(msg, EmployeeActivity.class);
				break;
			case 65: // 提交报修
				showMsg(msg, RepairActivity.class);
				break;
			case 66: // 车辆上传图片
				showMsg(msg, ParkingApplicationActivity.class);
				break;
			case 67: // 报修图片上传
				showMsg(msg, RepairActivity.class);
				break;
			case 68: // 投诉提交
				showMsg(msg, ComplaintActivity.class);
				break;
			case 69: // 投诉列表
				showMsg(msg, ComplaintActivity.class);
				break;
			case 70: // 投诉图片上传
				showMsg(msg, ComplaintActivity.class);
				break;
			// 71, 218, 220 and 230 all fetch the same bus list in doTask, but each goes to a
			// different receiver: this fragment, BusLocation, FindBusFragment and
			// ApplyForBusLineActivity.
			case 71: // 班车列表
				showFragmentMsg(msg, BusLineListFragment.class);
				break;
			case 72: // 立即购买
			case 74: // 构建订单
				showMsg(msg, BuildOrderActivity.class);
				break;
			case 73: // 班车详情
				showMsg(msg, BusLineDetailActivity.class);
				break;
			case 78: // 提交班车申请
			case 232: // 修改班车申请
				showMsg(msg, ApplyForBusLineActivity.class);
				break;
			case 82: // 获取首页广告信息
				showFragmentMsg(msg, MainFragment.class);
				break;
			// The news detail screen takes the detail, comment submit, comment list and like
			// results, plus 103 for collecting; each carries a different obj type.
			case 83: // 获取信息详情
			case 84: // 提交评论
			case 85: // 查询评论
			case 131: // 信息点赞
				showMsg(msg, ZXDetail.class);
				break;
			case 88:
				showMsg(msg, CheckInMainActivity.class);
				break;
			case 90: // 获取访客原因
				showMsg(msg, GuestDetailOperateActivity.class);
				break;
			case 91: // 查看访客详情
				showMsg(msg, GuestDetailOperateActivity.class);
				break;
			case 92: // 取消访客申请
				showMsg(msg, GuestDetailOperateActivity.class);
				break;
			case 93: // 提交访客申请
				showMsg(msg, GuestDetailOperateActivity.class);
				break;
			case 94:
				showMsg(msg, GuestApprovalListActivity.class);
				break;
			case 95:
				showMsg(msg, GuestApprovalListActivity.class);
				break;
			case 96: // 访客原因
				showMsg(msg, GuestApprovalDetailActivity.class);
				break;
			case 97: // 审核人获得访客详情
				showMsg(msg, GuestApprovalDetailActivity.class);
				break;
			case 98: // 审批访客
				showMsg(msg, GuestApprovalDetailActivity.class);
				break;
			case 99: // 上传访客图片
				showMsg(msg, GuestRegisterActivity.class);
				break;
			case 100: // 上传访客图片
				showMsg(msg, GuestDetailOperateActivity.class);
				break;
			case 102: // 信息收藏列表
				showMsg(msg, InformationCollectionActivity.class);
				break;
			case 103: // 信息收藏
				showMsg(msg, ZXDetail.class);
				break;
			case 104: // 提交商品评论
				showMsg(msg, GoodsMommentActivity.class);
				break;
			case 106: // 获取车辆申请详情
				showMsg(msg, ParkingApprovalDetailActivity.class);
				break;
			case 107: // 审批车辆申请
				showMsg(msg, ParkingApprovalDetailActivity.class);
				break;
			case 108: // 获得环境监测信息
				showMsg(msg, EnvironmentActivity.class);
				break;
			case 109: // 查询已申请班车
				showMsg(msg, BusApplyListActivity.class);
				break;
			case 110: // 取消班车申请
				showMsg(msg, BusApplyDetailActivity.class);
				break;
			case 111: // 删除车辆申请
				showMsg(msg, ParkingSpaceDetailActivity.class);
				break;
			case 112: // 删除车辆申请
				showMsg(msg, ParkingDetailOperateActivity.class);
				break;
			case 113: // 修改车辆申请
				showMsg(msg, ParkingDetailOperateActivity.class);
				break;
			case 114: // 取消班车申请
				showMsg(msg, BusApplyDetailOperateActivity.class);
				break;
			case 115: // 提交班车申请
				showMsg(msg, BusApplyDetailOperateActivity.class);
				break;
			case 116: // 获取车辆申请详情
				showMsg(msg, ParkingDetailOperateActivity.class);
				break;
			// Both IDs are image uploads in doTask and return the upload result to the vehicle
			// operate screen.
			case 117:
			case 118: // 车辆上传图片
				showMsg(msg, ParkingDetailOperateActivity.class);
				break;
			case 120: // 查询班车申请详情
				showMsg(msg, BusApplyDetailActivity.class);
				break;
			case 121: // 审核班车
				showMsg(msg, BusApprovalDetailActivity.class);
				break;
			case 122: // 班车审批详情
				showMsg(msg, BusApprovalDetailActivity.class);
				break;
			case 123: // 获取评分数量
				showMsg(msg, GoodsCommentActivity.class);
				break;
			// BusLocation receives the route coordinates, the current bus position and, through
			// 218, the bus list.
			case 127: // 班车线路坐标
			case 128: // 班车当前坐标
				showMsg(msg, BusLocation.class);
				break;
			// Both are parsed with the same parser as the upload results; 233 fetches the same
			// help content but delivers it to MeetingRoomMainActivity.
			case 129: // 关于我们信息
			case 130: // 帮助中心
				showMsg(msg, SystemSettingActivity.class);
				break;
			case 132: // 添加活动
				showMsg(msg, AddActivity.class);
				break;
			case 133: // 上传活动图片
				showMsg(msg, AddActivity.class);
				break;
			// The approval lists from 200 to 207 are delivered to fragments, so those fragments
			// must be registered through addFragment to receive anything.
			case 200: // 访客申请审批中列表
				showFragmentMsg(msg, GuestRegApprovalsingFragment.class);
				break;
			case 201: // 访客申请已审批列表
				showFragmentMsg(msg, GuestRegApprovalsedFragment.class);
				break;
			case 202: // 访客审批中列表
				showFragmentMsg(msg, GuestApprovalsingFragment.class);
				break;
			case 203: // 访客已审批列表
				showFragmentMsg(msg, GuestApprovalsedFragment.class);
				break;
			case 204: // 班车申请审批中列表
				showFragmentMsg(msg, BusPengdingListFragment.class);
				break;
			case 205: // 班车申请已审批列表
				showFragmentMsg(msg, BusApprovalListFragment.class);
				break;
			case 206: // 车辆审批中列表
				showFragmentMsg(msg, ParkingPendingListFragment.class);
				break;
			case 207: // 车辆已审批列表
				showFragmentMsg(msg, ParkingApprovalListFragment.class);
				break;
			case 208: // 活动收藏
				showMsg(msg, ActivityDetail.class);
				break;
			case 209: // 活动收藏列表
				showMsg(msg, ActivityCollectionActivity.class);
				break;
			case 210: // 活动图片上传
				showMsg(msg, ActivityDetail.class);
				break;
			case 211: // 我的活动列表
				showMsg(msg, ApplyyActivityList.class);
				break;
			case 212: // 获取审核活动列表
				showMsg(msg, ApprovaActivitylList.class);
				break;
			case 213: // 审核活动列表获取活动详情
				showMsg(msg, ApprovaActivityDetail.class);
				break;
			case 214: // 审核活动
				showMsg(msg, ApprovaActivityDetail.class);
				break;
			case 215: // 我的活动获取活动详情
				showMsg(msg, ApplyActivityDetail.class);
				break;
			case 218:
				showMsg(msg, BusLocation.class);
				break;
			case 219: // 删除活动
				showMsg(msg, ApplyActivityDetail.class);
				break;
			case 220:
				showFragmentMsg(msg, FindBusFragment.class);
				break;
			case 221:
				showFragmentMsg(msg, FindBusFragment.class);
				break;
			case 222: // 修改车辆信息
				showMsg(msg, ParkingApplicationActivity.class);
				break;
			case 223: // 获取验证码
				showMsg(msg, ForgetPswActivity.class);
				break;
			case 224: // 核对验证码
				showMsg(msg, ForgetPswActivity.class);
				break;
			case 225: // 重置密码
				showMsg(msg, ResetPswActivity.class);
				break;
			case 226: // 用户登录
				showMsg(msg, WelcomeActivity.class);
				break;
			case 228: // 添加app自定义
				showMsg(msg, CustomTheOrderActivity.class);
				break;
			case 229: // 修改活动
				showMsg(msg, AddActivity.class);
				break;
			case 230:
				showMsg(msg, ApplyForBusLineActivity.class);
				break;
			case 231:
				showMsg(msg, ApplyForBusLineActivity.class);
				break;
			case 233: // 用户帮助列表
				showMsg(msg, MeetingRoomMainActivity.class);
				break;
			// Three IDs share one endpoint and parser in doTask; only the ID decides which of the
			// three fragments gets the list.
			case 234:
				showFragmentMsg(msg, VideoConferenceIsFragment.class);
				break;
			case 235:
				showFragmentMsg(msg, VideoConferenceEndedFragment.class);
				break;
			case 236:
				showFragmentMsg(msg, VideoConferenceWillFragment.class);
				break;
			case 237: // 会场列表
				showMsg(msg, VideoConfSitesActivity.class);
				break;
			case 238: // 参会状态
				showMsg(msg, CallActivity.class);
				break;
			case 239: // 周边环境详情
				showMsg(msg, EnvironmentActivity.class);
				break;
			case 240:
				showMsg(msg, ComplaintActivity.class);
				break;
			case 241:
				showMsg(msg, RepairActivity.class);
				break;
			// Result of the Bluetooth attendance upload, parsed with the same sign-in parser as
			// 401 to 403.
			case 400: // 徽章打卡
				showMsg(msg, CheckInMainActivity.class);
				break;
			case 401:
				showMsg(msg, CheckInMainActivity.class);
			case 403: // 会议签到
				showMsg(msg, ConferenceRoomForActivity.class);
				break;
			// Fetches the same approved visitor list as 201, but delivers it to the second
			// fragment class.
			case 500: // 访客申请已审批列表
				showFragmentMsg(msg, GuestRegApprovalsedFragmentTwo.class);
				break;
			}

		}

	};

	/**
	 * Looks up the registered activity by class and calls refresh only if it exists and was
	 * created strictly before the request's start stamp. Example: an activity created at 5000 ms
	 * and a request stamped at 5200 ms is refreshed. If the activity is recreated at 5300 ms while
	 * the request is in flight, the check fails and the result is dropped. The stamp comes from
	 * doTask when the task starts running, not from when it was queued.
	 */
	public void showMsg(Message msg, Class<?> pClass) {
		BaseActivity activity = AppManager.getAppManager().getActivityByName(
				pClass);
		// 如果在请求过程中界面重建了，则取消不返回结果
		long requestStartTime = msg.getData().getLong("TIME_FOR_QUESTSTART");
		// The strict less-than also rejects an activity created in the same millisecond as the
		// stamp.
		if (activity != null
				&& activity.getObjectCreateTime() < requestStartTime) {
			activity.refresh(msg);
		}
	}

	/**
	 * Fragment version of showMsg, with the same rule: an unregistered or newer fragment receives
	 * nothing.
	 */
	public void showFragmentMsg(Message msg, Class<?> pClass) {
		BaseFragment fragment = AppManager.getAppManager().getFragmentByName(
				pClass);
		// 如果在请求过程中界面重建了，则取消不返回结果
		long requestStartTime = msg.getData().getLong("TIME_FOR_QUESTSTART");
		if (fragment != null
				&& fragment.getObjectCreateTime() < requestStartTime) {
			fragment.refresh(msg);
		}
	}

	public void showServiceMsg(Message msg) {
	}

	/**
	 * Returning null means clients can start this service but cannot bind to it; a bind gets no
	 * IBinder.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Only logs; isrun stays false and no polling thread exists until onStart runs.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		DebugLog.i(Tag, "Service is created");
	}

	/**
	 * Clearing isrun makes every polling loop exit on its next check, which can be up to a
	 * one-second sleep later. Task threads already inside doTask are not stopped and still post
	 * their results to the handler.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		isrun = false;
		DebugLog.i(Tag, "Service is destroyed");
	}

	/**
	 * Runs for each start request, and each call sets isrun and starts another polling thread.
	 * Starting the service again while it runs therefore gives several pollers sharing one pool,
	 * which is why taking a task is done under the class lock.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		isrun = true;
		DebugLog.i(Tag, "Service is started");
		// The service itself is the Runnable, so this thread executes run below.
		Thread t = new Thread(this);
		t.start();

	}

	/**
	 * Polls the shared pool until isrun is cleared. When the pool is empty it sleeps one second,
	 * so a new task can wait up to about a second before it starts. Each task gets its own thread,
	 * so tasks run concurrently and can finish in a different order than they were queued.
	 */
	@Override
	public void run() {

		// Each pass either takes one task or sleeps; there is no other exit than isrun turning
		// false.
		while (isrun) {
			// The unlocked size check only decides between working and sleeping; the locked
			// recheck below is what guards the take.
			if (allTask.size() > 0) { // 有任务
				// The pool is a plain ArrayList shared with newTask and with other polling
				// threads, so get(0) and remove run under the class lock that newTask holds.
				final Task mTask;
				synchronized (MainService.class) {
					// Another polling thread may have emptied the pool between the size check and
					// taking the lock. continue then goes straight back to the loop head without
					// sleeping.
					if (allTask.isEmpty()) {
						continue;
					}
					// Takes the oldest entry, so tasks start in the order newTask accepted them.
					mTask = allTask.get(0);
					// remove by object drops the first element equal to the task, which is the one
					// just read at index 0.
					allTask.remove(mTask);
				}
				// A fresh thread per task keeps a slow request from holding up later ones; mTask
				// is final so the anonymous class can capture it.
				new Thread() {
					@Override
					public void run() {
						doTask(mTask);
					}
				}.start();
			} else {
				try {
					// Any exception from the sleep, including an interrupt, is swallowed and only
					// shortens the wait.
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
		}

	}

	// 执行任务
	private void doTask(Task mTask) {
		// obtainMessage returns a pooled Message already aimed at the handler; setting what to the
		// task ID is the key the handler routes on.
		Message message = handler.obtainMessage();
		message.what = mTask.getTaskID();

		// The bundle carries the params, wrapped in SerializableMap under "param", and the request
		// start time that showMsg and showFragmentMsg compare against the receiver's creation
		// time.
		Bundle bundle = new Bundle();
		bundle.putSerializable("param", new SerializableMap(
				mTask.getTaskParam()));
		// Stamped before the HTTP call, so a screen recreated while the request is running is
		// newer than the stamp and is skipped.
		bundle.putLong("TIME_FOR_QUESTSTART", System.currentTimeMillis());
		message.setData(bundle);

		// Without a connection no request is made; the else branch sends an error result with code
		// -1 instead.
		if (NetUtil.isNetworkConnected(this)) {
			// Each case picks a server path and a parser and stores the parsed object in
			// message.obj. The object type differs from case to case, so receivers cast by
			// msg.what. An ID with no case here leaves obj null and gets the generic error result
			// after the switch.
			switch (mTask.getTaskID()) {
			case 1:
			case 226: { // 用户登录
				// Login for both IDs; the handler decides whether LoginActivity or WelcomeActivity
				// receives it.
				String s = HttpUtil.getStringFromHttpWithParams("user/userLogin", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseUserInfo(s);
				break;
			}
			case 6: { // 用户版本升级
				String s = HttpUtil.getStringFromHttpWithParams("app/getNewAppInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseVersionUpdate(s);
				break;
			}
			case 7: { // 修改密码
				String s = HttpUtil.getStringFromHttpWithParams("user/updatePassword", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 9:
			case 57: { // 获取用户信息
				String s = HttpUtil.getStringFromHttpWithParams(
						"user/getUserInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseUserinfo(s);
				break;
			}
			case 10:
			case 91: { //查询访客申请详情
				String s = HttpUtil.getStringFromHttpWithParams("visitor/getVisitorRegisterInfo", mTask.getTaskParam());
				Log.d("GUEST_DETAIL$$$$", s);
				message.obj = JsonParseUtil.jsonParseGuestDetail(s);
				break;
			}
			case 11: { //查询访客申请列表
				String s = HttpUtil.getStringFromHttpWithParams("visitor/queryVisitorRegisterList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGuestList(s);
				break;
			}
			case 12:
			case 211:
			case 212: { // 活动列表
				String s = HttpUtil.getStringFromHttpWithParams("activity/queryActivityInfoList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseActivityList(s);
				break;
			}
			case 13:
			case 213:
			case 215: { // 获取某个活动的详情
				String s = HttpUtil.getStringFromHttpWithParams("activity/getActivityInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseActivityDetail(s);
				break;
			}
			case 14: { // 活动报名
				String s = HttpUtil.getStringFromHttpWithParams("activity/activityEnrol", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			// Four IDs share the news list query. The task params are attached to a non-null
			// result so that the receiving screen can tell which query this list answers.
			case 15:
			case 25:
			case 79:
			case 80: { // 查询信息
				String s1 = HttpUtil.getStringFromHttpWithParams("news/queryNewsList", mTask.getTaskParam());
				ConnResult<List<ZxItem>> connResult = JsonParseUtil
						.jsonParseZXList(s1);
				if (connResult != null) {
					connResult.setParams(mTask.getTaskParam());
				}
				message.obj = connResult;
				break;
			}
			case 16:
			case 22: { // 会议室列表
				String s = HttpUtil.getStringFromHttpWithParams("meeting/queryBoardroomReserveList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseGetMeetingRoom(s);
				break;
			}
			case 17: { // 打卡
				String s = HttpUtil.getStringFromHttpWithParams("wirelessAttendance/submitWirelessAttendance", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 18: { // 查看过新闻后改变已读未读状态
				String s = HttpUtil.getStringFromHttpWithParams("news/newsRead", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 19: { // 车辆登记
				String s = HttpUtil.getStringFromHttpWithParams("carRegister/submitCarRegister", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 20: { // 车辆列表
				String s = HttpUtil.getStringFromHttpWithParams("carRegister/queryCarRegisterList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCarRegisterList(s);
				break;
			}
			case 21:
			case 106:
			case 116: { // 车辆详情
				String s2 = HttpUtil.getStringFromHttpWithParams("carRegister/getCarRegisterInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParkingSpaceDetail(s2);
				break;
			}
			case 23: { // 提交会议室
				String s = HttpUtil.getStringFromHttpWithParams("meeting/submitBoardroomReserve", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 24: { //提交访客申请
				String s = HttpUtil.getStringFromHttpWithParams("visitor/submitVisitorRegister", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 26: { //查询打卡列表
				String s = HttpUtil.getStringFromHttpWithParams("wirelessAttendance/queryWirelessAttendanceList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCheckList(s);
				break;
			}
			case 28: { // 会议室详情会议
				String s = HttpUtil.getStringFromHttpWithParams("meeting/querySingleBoardroomReserveList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseMeetingConferenceList(s);
				break;
			}
			// The visitor reason list is fetched here for 29 and 90, and again below for 34/96 and
			// 35/95; every one of these pairs uses the same endpoint and parser.
			case 29:
			case 90: { //查询访客原因
				String s = HttpUtil.getStringFromHttpWithParams("visitor/queryVisitorReasonList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseDict(s);
				break;
			}
			case 30: { // 获取字典类型
				String s = HttpUtil.getStringFromHttpWithParams("dict/getDictByType", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseDict(s);
				break;
			}
			// Same endpoint and parser as 30, kept as a separate case for 31, 124 and 134.
			case 31:
			case 124:
			case 134: { // 获取字典类型
				String s = HttpUtil.getStringFromHttpWithParams("dict/getDictByType", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseDict(s);
				break;
			}
			case 32: { // 取消会议申请
				String s = HttpUtil.getStringFromHttpWithParams("meeting/cancelBoardroomReserve", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseCommentList(s);
				break;
			}
			case 33: { // 会议室详情
				String s = HttpUtil.getStringFromHttpWithParams("meeting/getBoardroomReserveInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseGetMeetingDetails(s);
				break;
			}
			case 34:
			case 96: { //查询访客原因
				String s = HttpUtil.getStringFromHttpWithParams("visitor/queryVisitorReasonList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseDict(s);
				break;
			}
			case 35:
			case 95: { //查询访客原因
				String s = HttpUtil.getStringFromHttpWithParams("visitor/queryVisitorReasonList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseDict(s);
				break;
			}
			case 36:
			case 92: { //取消访客申请
				String s = HttpUtil.getStringFromHttpWithParams("visitor/cancelVisitorRegister", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 37: { // 修改用户信息
				String s = HttpUtil.getStringFromHttpWithParams("user/updateUserInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseUpdateInfo(s);
				break;
			}
			case 38: { // 商家列表
				String s = HttpUtil.getStringFromHttpWithParams("shopInfo/shopList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGetShopList(s);
				break;
			}
			case 39: { // 搜索商品
				String s = HttpUtil.getStringFromHttpWithParams("goods/searchGoods", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseStoreGoods(s);
				break;
			}
			case 40: { // 商家详情
				String s = HttpUtil.getStringFromHttpWithParams("shopInfo/getShopInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseShopDetails(s);
				break;
			}
			case 41: { // 商品详情
				String s = HttpUtil.getStringFromHttpWithParams("goods/getGoodsDetail", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGoodDetail(s);
				break;
			}
			case 42: { // 商店商品列表
				String s = HttpUtil.getStringFromHttpWithParams("shopInfo/getShopGoods", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseStoreGoods(s);
				break;
			}
			case 43:
			case 44: { // 添加至购物车
				String s = HttpUtil.getStringFromHttpWithParams("mallCart/addToCart", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseAddCart(s);
				break;
			}
			case 45: { // 商店商品分类
				String s = HttpUtil.getStringFromHttpWithParams("shopInfo/getShopGoodsCategory", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGoodsSearchFilter(s);
				break;
			}
			case 46: { // 获取商品评论
				String s = HttpUtil.getStringFromHttpWithParams("goods/getGoodsCommentByGoodsId", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGoodsComment(s);
				break;
			}
			case 47: { // 订单列表
				String s = HttpUtil.getStringFromHttpWithParams("order/mallOrderList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGetOrderList(s);
				break;
			}
			case 48: { // 订单详情
				String s = HttpUtil.getStringFromHttpWithParams("order/mallOrderDetail", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseOrderDetail(s);
				break;
			}
			case 49: { // 我的报修列表
				String s = HttpUtil.getStringFromHttpWithParams("repairInfo/maintenanceList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseRepairList(s);
				break;
			}
			case 50: { // 维修评论
				String s = HttpUtil.getStringFromHttpWithParams("repairInfo/addComment", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 51: { // 投诉评论
				String s = HttpUtil.getStringFromHttpWithParams("complainInfo/addComment", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			// Unlike the other dictionary calls, the type is built into the path as a query string
			// instead of being passed in the params.
			case 52: { // 获取建议类型
				String s = HttpUtil.getStringFromHttpWithParams("dict/getDictByType?type=suggestionType", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseDict(s);
				break;
			}
			case 53: { // 投诉详情
				String s = HttpUtil.getStringFromHttpWithParams("complainInfo/myComplainBill",	mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseRepairDetails(s);
				break;
			}
			case 54: { // 通过主题搜索信息
				String s8 = HttpUtil.getStringFromHttpWithParams("news/queryNewsListByTitle", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseZXList(s8);
				break;
			}
			case 55: { // 购物车列表
				String s = HttpUtil.getStringFromHttpWithParams("mallCart/mallCartList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseShopCarList(s);
				break;
			}
			case 56: { // 报修详情
				String s = HttpUtil.getStringFromHttpWithParams("repairInfo/maintainDetail", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseRepairDetails(s);
				break;
			}
			// Uploads the single cached file userImage.jpeg under the form name "userImage", so
			// the caller must have saved the picture at that path before queuing. The params are
			// put into the URL by UrlUtil.getParamsUrl while the file goes in the POST body.
			case 58: { // 上传用户头像
				List<Files> pathList = new ArrayList<Files>();
				Files mFile = new Files("userImage", Constants.cacheRootPathOfImg
						+ "userImage.jpeg");
				pathList.add(mFile);
				String url = UrlUtil.getParamsUrl("user/uploadHeadPic",mTask.getTaskParam());
				String s = HttpUtil.httpPostWithFiles(url, pathList, null);
				message.obj = JsonParseUtil.jsonParseGetPicinfo(s);
				break;
			}
			case 59: { // 报修评论详情
				String s = HttpUtil.getStringFromHttpWithParams("repairInfo/commentDetail", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseRepairCommentDetails(s);
				break;
			}
			case 60: { // 投诉评论详情
				String s = HttpUtil.getStringFromHttpWithParams("complainInfo/commentDetail", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseRepairCommentDetails(s);
				break;
			}
			case 61: { // 投诉建议提交
				String s = HttpUtil.getStringFromHttpWithParams("suggestionFeedback/insertSuggestionFeedback", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGoodsComment(s);
				break;
			}
			// The same fixed cached file is uploaded by 62/118, 66/117, 99/100 and 133, so two of
			// these uploads running at once read the same file.
			case 62:
			case 118: { //车辆上传图片
				List<Files> pathList = new ArrayList<Files>();
				Files mFile = new Files("userImage", Constants.cacheRootPathOfImg	+ "userImage.jpeg");
				pathList.add(mFile);
				String url=UrlUtil.getParamsUrl("fileHandler/commonFileUpload", mTask.getTaskParam());
				String s = HttpUtil.httpPostWithFiles(url, pathList, null);
				message.obj = JsonParseUtil.jsonParseCarvaildDate(s);
				break;
			}
			case 63: { // 集团下面的单位信息接口
				// Passes null instead of the task params, so any params on a 63 task are not sent.
				String s=HttpUtil.getStringFromHttpWithParams("addressBooks/getOrgInfo", null);
				message.obj=JsonParseUtil.jsonParseTONGXUNLU(s);
				break;
			}
			case 64: { // 集团下人员信息接口
				String s=HttpUtil.getStringFromHttpWithParams("addressBooks/getOrgPersonByOrgId", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseOrgUser(s);
				break;
			}
			case 65: { // 提交报修
				String s = HttpUtil.getStringFromHttpWithParams("repairInfo/submitRepairInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 66:
			case 117: { //车辆修改上传图片
				List<Files> pathList = new ArrayList<Files>();
				Files mFile = new Files("userImage", Constants.cacheRootPathOfImg	+ "userImage.jpeg");
				pathList.add(mFile);
				String url=UrlUtil.getParamsUrl("fileHandler/commonFileUpload", mTask.getTaskParam());
				String s = HttpUtil.httpPostWithFiles(url, pathList, null);
				message.obj = JsonParseUtil.jsonParseCarvaildDate(s);
				break;
			}
			// These IDs upload a caller-supplied list stored under "picList" in the params. The
			// cast checks only that the value is a List, not what its elements are.
			case 67:
			case 70:
			case 210: { // 多张图片上传
				List<File> pathList = (List<File>) mTask.getTaskParam().get("picList");
				String url=UrlUtil.getParamsUrl("fileHandler/commonFileUpload", mTask.getTaskParam());
				String s = HttpUtil.httpPostWithFile(url,pathList,null);
				message.obj = JsonParseUtil.jsonParseCarvaildDate(s);
				break;
			}
			case 68: { // 提交投诉
				String s = HttpUtil.getStringFromHttpWithParams("complainInfo/submitComplain", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 69: { // 我的投诉列表
				String s = HttpUtil.getStringFromHttpWithParams("complainInfo/getMyComplain", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseRepairList(s);
				break;
			}
			// One bus list request serves four IDs; the handler sends each to a different screen.
			case 71:
			case 218:
			case 220:
			case 230: { // 班车列表
				String s = HttpUtil.getStringFromHttpWithParams("bus/queryBusList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGetBusList(s);
				break;
			}
			case 72: { // 立马购买
				String s = HttpUtil.getStringFromHttpWithParams("order/insertDirectMallOrder", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 73: { //班车详情
				String s = HttpUtil.getStringFromHttpWithParams("bus/getBusInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGetBusDetails(s);
				break;
			}
			case 74: { // 构建订单
				String s = HttpUtil.getStringFromHttpWithParams("order/insertMallOrder", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 75: { // 修改购物车商品数量
				String s = HttpUtil.getStringFromHttpWithParams("mallCart/setGoodsNum", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 76: { // 删除商品
				String s = HttpUtil.getStringFromHttpWithParams("mallCart/removeGoods", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 77: { // 修改推送ID
				String s = HttpUtil.getStringFromHttpWithParams("user/updateClientId", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 78:
			case 115: { // 提交班车申请
				String s = HttpUtil.getStringFromHttpWithParams("bus/submitBusApply", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			// Three IDs change order status through the same call; the handler splits them between
			// the order detail and order list screens.
			case 81:
			case 125:
			case 126: { // 修改订单状态
				String s = HttpUtil.getStringFromHttpWithParams("order/changeMallOrder", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 82: { // 首页广告信息
				String s = HttpUtil.getStringFromHttpWithParams("adInfo/getAdInfoByValue", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseHomeBanner(s);
				break;
			}
			case 83: { // 新闻详情
				String s = HttpUtil.getStringFromHttpWithParams("news/getNews", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseZXDetail(s);
				break;
			}
			case 84: { // 提交评论
				String s5=HttpUtil.getStringFromHttpWithParams("news/submitNewsComment", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseCommonInfo(s5);
				break;
			}
			case 85: { // 查询评论
				String s4=HttpUtil.getStringFromHttpWithParams("news/queryNewsCommentList", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseZXComment(s4);
				break;
			}
			case 86: { // 查询活动评论
				String s = HttpUtil.getStringFromHttpWithParams("activity/queryActivityCommentList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseActivityComment(s);
				break;
			}
			case 87: { // 提交活动评论
				String s = HttpUtil.getStringFromHttpWithParams("activity/submitActivityComment", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 88: { // 查询是否已打卡
				String s=HttpUtil.getStringFromHttpWithParams("wirelessAttendance/getWirelessAttendance", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGetIfCheck(s);
				break;
			}
			case 89: { // 查询咨询分类列表
				String s6=HttpUtil.getStringFromHttpWithParams("news/queryNewsTypeList", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseZxType(s6);
				break;
			}
			case 93: { //提交访客申请
				String s = HttpUtil.getStringFromHttpWithParams("visitor/submitVisitorRegister", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 97: { //查询访客详情
				String s = HttpUtil.getStringFromHttpWithParams("visitor/getVisitorRegisterInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGuestDetail(s);
				break;
			}
			case 98: { //审批访客申请
				String s = HttpUtil.getStringFromHttpWithParams("visitor/auditVisitorRegister", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 99:
			case 100: { //上传访客图片
				List<Files> pathList = new ArrayList<Files>();
				Files mFile = new Files("userImage", Constants.cacheRootPathOfImg + "userImage.jpeg");
				pathList.add(mFile);
				String url=UrlUtil.getParamsUrl("fileHandler/commonFileUpload", mTask.getTaskParam());
				String s = HttpUtil.httpPostWithFiles(url, pathList, null);
				message.obj = JsonParseUtil.jsonParseCarvaildDate(s);
				break;
			}
			case 102: { // 新闻收藏列表
				String s9=HttpUtil.getStringFromHttpWithParams("news/queryNewsCollect", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseZXCollectionList(s9);
				break;
			}
			case 103: { // 新闻收藏
				String s10= HttpUtil.getStringFromHttpWithParams("news/newsCollectOperate", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseCommonInfo(s10);
				break;
			}
			case 104: { // 提交商品评论
				String s = HttpUtil.getStringFromHttpWithParams("goods/insertGoodsComment", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 105: { //查询已审批车辆列表
				String s = HttpUtil.getStringFromHttpWithParams("carRegister/queryCarRegisterAuditList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCarCheckList(s);
				break;
			}
			case 107: { //车辆审批
				String s = HttpUtil.getStringFromHttpWithParams("carRegister/auditCarRegister", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			// Environment data for both the environment screen (108) and MainFragment (217).
			case 108:
			case 217: { // 环境监测
				String s =HttpUtil.getStringFromHttpWithParams("environment/queryEnvironmentInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseEnvironment(s);
				break;
			}
			case 109: { // 查询已申请班车列表
				String s = HttpUtil.getStringFromHttpWithParams("bus/queryBusApplyList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBusApplyList(s);
				break;
			}
			case 110:
			case 114: { // 取消班车申请
				String s = HttpUtil.getStringFromHttpWithParams("bus/cancelBusApply", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 111:
			case 112: { //删除车辆申请
				String s = HttpUtil.getStringFromHttpWithParams("carRegister/deleteCarRegister", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 113: { // 修改车辆信息
				String s = HttpUtil.getStringFromHttpWithParams("carRegister/updateCarRegister", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 119: { // 获取需要审批的班车列表
				String s = HttpUtil.getStringFromHttpWithParams("bus/queryBusAuditList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBusApplyList(s);
				break;
			}
			case 120:
			case 122: { // 查询班车申请详情
				String s = HttpUtil.getStringFromHttpWithParams("bus/getBusApplyInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBusApplyDetail(s);
				break;
			}
			case 121: { // 班车审核操作
				String s = HttpUtil.getStringFromHttpWithParams("bus/auditBusApply", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 123: { // 获取评分数量
				String s = HttpUtil.getStringFromHttpWithParams("supportGoods/getScoreTypeNumberByGoodsId", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommentNum(s);
				break;
			}
			// Route coordinates for three IDs, delivered to BusLocation, FindBusFragment and
			// ApplyForBusLineActivity.
			case 127:
			case 221:
			case 231: { // 班车线路坐标
				String s = HttpUtil.getStringFromHttpWithParams("bus/getBusLineCoordinateInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBusLine(s);
				break;
			}
			case 128: { // 班车当前坐标
				String s = HttpUtil.getStringFromHttpWithParams("bus/getNewBusCoordinateInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBusLineNow(s);
				break;
			}
			case 129: { // 关于我们
				String s=HttpUtil.getStringFromHttpWithParams("common/getAboutUs", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseCarvaildDate(s);
				break;
			}
			// 130 and 233 fetch the same help content and use the same parser as the upload
			// results.
			case 130:
			case 233: { // 帮助中心
				String s=HttpUtil.getStringFromHttpWithParams("common/getHelps", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseCarvaildDate(s);
				break;
			}
			case 131: { //信息点赞
				String s3= HttpUtil.getStringFromHttpWithParams("news/newsLikes", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseCommonInfo(s3);
				break;
			}
			case 132: { // 添加活动
				String s = HttpUtil.getStringFromHttpWithParams("activity/releaseActivityInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 133: { // 上传活动图片
				List<Files> pathList = new ArrayList<Files>();
				Files mFile = new Files("userImage", Constants.cacheRootPathOfImg + "userImage.jpeg");
				pathList.add(mFile);
				String url=UrlUtil.getParamsUrl("fileHandler/commonFileUpload", mTask.getTaskParam());
				String s = HttpUtil.httpPostWithFiles(url, pathList, null);
				message.obj = JsonParseUtil.jsonParseCarvaildDate(s);
				break;
			}
			case 200: { //查询审核中的访客申请列表
				String s = HttpUtil.getStringFromHttpWithParams("visitor/queryVisitorRegPendingList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGuestList(s);
				break;
			}
			case 201:
			case 500: { //查询已审批访客申请列表
				String s = HttpUtil.getStringFromHttpWithParams("visitor/queryVisitorRegApprovalList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGuestList(s);
				break;
			}
			case 202: { //查询审核中的访客列表
				String s = HttpUtil.getStringFromHttpWithParams("visitor/queryVisitorPendingList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGuestList(s);
				break;
			}
			case 203: { //查询已审批访客列表
				String s = HttpUtil.getStringFromHttpWithParams("visitor/queryVisitorApprovalList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseGuestList(s);
				break;
			}
			case 204: { // 查询审批中班车列表
				String s = HttpUtil.getStringFromHttpWithParams("bus/queryBusPengdingList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBusApplyList(s);
				break;
			}
			case 205: { // 查询已审批班车列表
				String s = HttpUtil.getStringFromHttpWithParams("bus/queryBusApprovalList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBusApplyList(s);
				break;
			}
			case 206: {  //车辆审批中列表
				String s = HttpUtil.getStringFromHttpWithParams("carRegister/queryCarRegisterPendingApprovalList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCarCheckList(s);
				break;
			}
			case 207: { //车辆已审批列表
				String s = HttpUtil.getStringFromHttpWithParams("carRegister/queryCarRegisterAlreadyApprovalList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCarCheckList(s);
				break;
			}
			case 208: { // 收藏活动
				String s = HttpUtil.getStringFromHttpWithParams("activity/activityCollectOperate", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 209: { // 活动收藏列表
				String s = HttpUtil.getStringFromHttpWithParams("activity/queryActivityCollect", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseActivityList(s);
				break;
			}
			case 214: { // 审核活动
				String s = HttpUtil.getStringFromHttpWithParams("activity/auditActivityInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 216: { // 活动点赞
				String s = HttpUtil.getStringFromHttpWithParams("activity/activityLikes", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 219: { // 删除活动
				String s = HttpUtil.getStringFromHttpWithParams("activity/deleteActivityInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 222: {  //修改车辆信息
				String s3 = HttpUtil.getStringFromHttpWithParams("carRegister/updateCarRegister", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s3);
				break;
			}
			case 223: { // 获取验证码
				String s = HttpUtil.getStringFromHttpWithParams("user/getCheckCodeByLoginName", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 224: { // 核对验证码
				String s = HttpUtil.getStringFromHttpWithParams("user/contrastCheckCode", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 225: { // 重置密码
				String s = HttpUtil.getStringFromHttpWithParams("user/updatePasswordByLoginName", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 227: { // 上传app访问统计
				String s7=HttpUtil.getStringFromHttpWithParams("appAccessCount/insertAppAccessCounts", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseCommonInfo(s7);
				// The cast assumes jsonParseCommonInfo returns a ConnResult; the null check covers
				// a failed request or parse.
				ConnResult<String> result=(ConnResult<String>)message.obj;
				// A result code of 0 clears the stored statistics through mSpUtil, so they are not
				// uploaded again. The handler has no case for 227, so this clearing is the only
				// effect of the task.
				if(result!=null && result.getResultCode()==0){
					// 将数据统计的标志进行清空
					WorkApplication.getInstance().mSpUtil
							.statisticalDateEmpty();
				}
				break;
			}
			case 228: { // 添加自定义app
				String s=HttpUtil.getStringFromHttpWithParams("appCustom/insertAppCustoms", mTask.getTaskParam());
				message.obj=JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 229: {//修改活动信息
				String s = HttpUtil.getStringFromHttpWithParams("activity/updateActivityInfo",mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			case 232: { // 修改班车申请
				String s = HttpUtil.getStringFromHttpWithParams("bus/updateBusApply", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseCommonInfo(s);
				break;
			}
			//视频会议
			case 234:
			case 235:
			case 236: { // 视频会议列表
				String s = HttpUtil.getStringFromHttpWithParams("meeting/videoConferenceList", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseVideo(s);
				break;
			}
			case 237:
			case 238: { // 会场状态
				String s = HttpUtil.getStringFromHttpWithParams("meeting/confSitesStatus", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseVideoParticipant(s);
				break;
			}
			case 239: { // 周边环境详情
				String s = HttpUtil.getStringFromHttpWithParams("environment/queryConverageInfo", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseEnviromentLoc(s);
				break;
			}
			case 240:
			case 241: { // 获取字典类型
				String s = HttpUtil.getStringFromHttpWithParams("dict/getDictByType", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonparseDict2(s);
				break;
			}
			// 400 to 403 post attendance or sign-in data and share one parser; 402 has no case in
			// the handler, so only its server call has an effect.
			case 400: { // 上传蓝牙打卡数据
				String s = HttpUtil.getStringFromHttpWithParams("wirelessAttendance/submitBluetoothAttendance", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBluetoothShakeSignInInfo(s);
				break;
			}
			case 401: {
				String s = HttpUtil.getStringFromHttpWithParams("wirelessAttendance/submitSingleAttendance", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBluetoothShakeSignInInfo(s);
				break;
			}
			case 402: {
				String s = HttpUtil.getStringFromHttpWithParams("wirelessAttendance/submitNoSenseAttendance", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBluetoothShakeSignInInfo(s);
				break;
			}
			case 403: { // 会议签到
				String s = HttpUtil.getStringFromHttpWithParams("wirelessAttendance/submitMeetingSignIn", mTask.getTaskParam());
				message.obj = JsonParseUtil.jsonParseBluetoothShakeSignInInfo(s);
				break;
			}
			}
			// 业务处理任务完成之后，将该任务清除

			synchronized (MainService.class) {
				// run has already taken the task out of the pool, so this normally finds nothing.
				// It takes the same class lock as newTask because the list is shared.
				allTask.remove(mTask);
			}
			// obj is null when the request or parsing produced nothing, or when no case matched
			// the ID. The replacement ConnResult has flag false, code -1, a network error message
			// and the original params, so receivers get a non-null obj from this branch.
			if (message.obj == null) {
				ConnResult<String> result = new ConnResult<String>();
				result.setResultCodeFlag(false);
				result.setResultCode(-1);
				result.setMessage("网络错误");
				result.setParams(mTask.getTaskParam());
				message.obj = result;
			}
			// Posting moves delivery to the handler's main-thread queue, where the ID picks the
			// receiver.
			handler.sendMessage(message);
			// Set after every attempt made while connected, even when the request itself failed.
			Constants.NetworkStatus = true;
		} else {
			mTask.getTaskID();

			{
				// Same shape as the network error result above, but with a message asking the user
				// to retry later because no network is available.
				ConnResult<String> result = new ConnResult<String>();
				result.setResultCodeFlag(false);
				result.setResultCode(-1);
				result.setMessage("暂无可用网络，请稍后重试");
				result.setParams(mTask.getTaskParam());
				message.obj = result;
			}
			// Still delivered through the handler, so the waiting screen is told about the failure
			// like any other result.
			handler.sendMessage(message);
			// Records that the last task found no network connection.
			Constants.NetworkStatus = false;
		}
	}

}
