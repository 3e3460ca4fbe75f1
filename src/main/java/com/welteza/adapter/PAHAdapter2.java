/*
 * Binds the same parking-application rows as PAHAdapter, but a tap opens
 * ParkingApprovalDetailActivity and passes only the id and the status label. The label is written
 * onto the PAHInfo by the status switch during binding and read back by the click handler.
 */
package com.welteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.parking.ParkingApprovalDetailActivity;
import com.welteza.bean.PAHInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

public class PAHAdapter2 extends ArrayAdapter<PAHInfo> {
    private int resourceId;
    private Context context;
    /**
     * textViewResourceId is the row layout to inflate, not a TextView id.
     */
    public PAHAdapter2(Context context,int textViewResourceId,List<PAHInfo> objects){
        super(context,textViewResourceId,objects);
        this.context=context;
        resourceId=textViewResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PAHInfo info=getItem(position);
        // convertView is ignored, so each call inflates a new row view.
        View view=LayoutInflater.from(getContext()).inflate(resourceId,null);
        TextView carNumber=(TextView)view.findViewById(R.id.car_number);
        TextView historyDate=(TextView)view.findViewById(R.id.history_date);
        TextView drivingNumber=(TextView)view.findViewById(R.id.driving_number);
        TextView carType=(TextView)view.findViewById(R.id.car_type);
        TextView state=(TextView)view.findViewById(R.id.state);
        LinearLayout whole=(LinearLayout)view.findViewById(R.id.whole);


        carNumber.setText(info.getCarNumber());
        // An empty date string leaves the date blank. Otherwise the value must be numeric, or
        // Long.parseLong throws NumberFormatException before the row is returned.
        if(!"".equals(info.getDate())){
            historyDate.setText(StringUtils.getTimeforYMD(Long.parseLong(info.getDate())));
        }
        drivingNumber.setText(info.getDrivingNumber());
        carType.setText(info.getCarType());
        // Statuses 0 to 5 set both the shown label and the label stored on info; other values
        // change neither.
        switch (info.getStatus()){
            case 0:
                state.setText("待审核");
                info.setStatuString("待审核");
                break;
            case 1:
                state.setText("待批准");
                info.setStatuString("待批准");
                break;
            case 2:
                state.setText("审核驳回");
                info.setStatuString("审核驳回");
                break;
            case 3:
                state.setText("已批准");
                info.setStatuString("已批准");
                break;
            case 4:
                state.setText("批准驳回");
                info.setStatuString("批准驳回");
                break;
            case 5:
                state.setText("作废");
                info.setStatuString("作废");
                break;
            default:
                break;



        }
       whole.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

                   // There is no fallback label here: a status outside 0 to 5 sends whatever label
                   // the info already held, and carNum is not included.
                   Bundle bundle=new Bundle();
                   bundle.putString("detailId", info.getId());
                   bundle.putString("status", info.getStatuString());

                   Intent intent=new Intent(context, ParkingApprovalDetailActivity.class);
                   if(bundle!=null){
                       intent.putExtras(bundle);
                   }
                   context.startActivity(intent);


           }
       });
        return view;
    }
}
