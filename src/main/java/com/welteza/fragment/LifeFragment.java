/*
 * Shows the life-services home screen: a banner container sized to the screen width and a set of
 * tiles that each open a feature screen. Each tile click stores a numeric code through
 * WorkApplication.mSpUtil.setTouchNum before opening its screen. The three approval tiles open
 * their lists only when WorkApplication grants one of the listed powers, and any exception during
 * that check gets the same no-permission toast. No server answers are handled, so refresh() does
 * nothing and returns true.
 */
package com.welteza.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welteza.R;
import com.welteza.activity.info.ActivityList;
import com.welteza.activity.info.ApprovaActivitylList;
import com.welteza.activity.info.SearchInfoActivity;
import com.welteza.activity.life.EnvironmentActivity;
import com.welteza.activity.mall.StoreListActivity;
import com.welteza.activity.mine.PersonInfoActivity;
import com.welteza.activity.parking.ParkingApplicationActivity;
import com.welteza.activity.parking.ParkingApprovalListActivity;
import com.welteza.activity.shuttlebus.BusApprovalListActivity;
import com.welteza.activity.shuttlebus.BusLocation;
import com.welteza.activity.shuttlebus.BusMainActivity;
import com.welteza.annotation.InjectView;
import com.welteza.app.WorkApplication;
import com.welteza.base.BaseFragment;
import com.welteza.constants.Constants;

/**
 * 生活
 */
public class LifeFragment extends BaseFragment {
    @InjectView(id = R.id.viewPagerContainer)
    private FrameLayout viewPagerContainer;
    @InjectView(id = R.id.line_parking_application)
    private LinearLayout parkingApplication;
    @InjectView(id = R.id.line_campaign)
    private LinearLayout campaign;
    @InjectView(id = R.id.mall)
    private LinearLayout mall;
    @InjectView(id=R.id.bus)
    private LinearLayout bus;//校园班车
    @InjectView(id=R.id.courier)
    private LinearLayout courier;//车辆进出
    @InjectView(id=R.id.order_meal)
    private  LinearLayout orderMeal;//点餐预约
    @InjectView(id=R.id.enviroment)
    private LinearLayout enviroment;//环境监测
    @InjectView(id=R.id.license_plate)
    private LinearLayout licensePlate;//车牌审批
    @InjectView(id=R.id.activity)
    private LinearLayout activity;//活动申请
    @InjectView(id=R.id.chase_bus)
    private LinearLayout chaseBus; //校车追踪
    /**
     * 搜索
     */
    @InjectView(id = R.id.search_main)
    LinearLayout searchMain;
    /**
     * 我的
     */
    @InjectView(id = R.id.goto_mine)
    LinearLayout gotoMine;
    private Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_life);
        // The banner keeps a 1080:285 width-to-height ratio; a 1080-pixel-wide screen gives a
        // 285-pixel height and a 720-pixel one gives 190.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Constants.ScreenW, Constants.ScreenW * 285 / 1080);
        viewPagerContainer.setLayoutParams(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is built once and reused, so it is detached from a previous parent before being
        // returned again.
        if (null != rootView.getParent()) {
            ((ViewGroup) rootView.getParent()).removeAllViews();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_mine:// 我的
                openActivity(PersonInfoActivity.class);
                break;
            case R.id.search_main:// 搜索
                openActivity(SearchInfoActivity.class);
                break;
            case R.id.line_campaign:// 校园活动
                // Each tile passes its own code to setTouchNum before opening its screen; this
                // tile uses 14.
                WorkApplication.mSpUtil.setTouchNum(14);
                openActivity(ActivityList.class);
                break;
            case R.id.mall:// 商城
                WorkApplication.mSpUtil.setTouchNum(11);
                openActivity(StoreListActivity.class);
                break;
            case R.id.order_meal:
                WorkApplication.mSpUtil.setTouchNum(12);
                // Meal booking reuses the store list screen, with the extra "type" set to 1 to
                // tell the two uses apart.
                context=getActivity().getApplicationContext();
                Intent intent=new Intent(context, StoreListActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);//点餐预约
                break;
            case R.id.bus:
                WorkApplication.mSpUtil.setTouchNum(10);
                openActivity(BusMainActivity.class);//校园班车
                break;
            case R.id.enviroment:
                WorkApplication.mSpUtil.setTouchNum(13);
                openActivity(EnvironmentActivity.class);//环境监测
                break;
            case R.id.chase_bus:
                WorkApplication.mSpUtil.setTouchNum(15);
                openActivity(BusLocation.class);//校车追踪
                break;
            case R.id.line_parking_application:// 停车申请
                WorkApplication.mSpUtil.setTouchNum(9);
                openActivity(ParkingApplicationActivity.class);
                break;
            case R.id.license_plate://车牌审批
                try {
                // Either of the two powers is enough to open the bus approval list.
                if (!(WorkApplication.getInstance().getPower(WorkApplication.BAA) || WorkApplication.getInstance().getPower(WorkApplication.BA))){
                    Constants.makeToast(getContext(),"对不起，您无此操作权限");
                }else{
                    openActivity(BusApprovalListActivity.class);

                }
                }catch (Exception e){
                    // A failing permission check is treated as having no permission.
                    Constants.makeToast(getContext(),"对不起，您无此操作权限");
                }
                break;
            case R.id.courier://车辆进出
                try {
                // Either the VAR or the VAA power opens the vehicle approval list.
                if (!(WorkApplication.getInstance().getPower(WorkApplication.VAR) || WorkApplication.getInstance().getPower(WorkApplication.VAA))){
                    Constants.makeToast(getContext(),"对不起，您无此操作权限");
                }else{
                    openActivity(ParkingApprovalListActivity.class);
                }
                }catch (Exception e){
                    Constants.makeToast(getContext(),"对不起，您无此操作权限");
                }
                break;
            case R.id.activity://活动申请
                try {
                // Only the AA power opens the activity approval list.
                if (!(WorkApplication.getInstance().getPower(WorkApplication.AA))) {
                    Constants.makeToast(getContext(),"对不起，您无此操作权限");
                }else{
                    openActivity(ApprovaActivitylList.class);
                }
                }catch (Exception e){
                    Constants.makeToast(getContext(),"对不起，您无此操作权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initFragmentView() {
        setHeadTitle("生活");
        hideTopBack();
        gotoMine.setVisibility(View.VISIBLE);
        // The mine button's listener is set here, while the search button's is set in
        // setOnClickListener().
        gotoMine.setOnClickListener(this);
        searchMain.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setOnClickListener() {
        parkingApplication.setOnClickListener(this);
        campaign.setOnClickListener(this);
        mall.setOnClickListener(this);
        searchMain.setOnClickListener(this);
        bus.setOnClickListener(this);
        courier.setOnClickListener(this);
        orderMeal.setOnClickListener(this);
        enviroment.setOnClickListener(this);
        licensePlate.setOnClickListener(this);
        activity.setOnClickListener(this);
        chaseBus.setOnClickListener(this);
    }

    @Override
    protected boolean refresh(Message msg) {
        // Nothing is handled; returning true for every message.
        return true;
    }

}
