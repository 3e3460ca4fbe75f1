/*
 * Shows parking-application history rows (car number, date, driving number, car type and a status
 * label) from a list of PAHInfo, and opens ParkingSpaceDetailActivity when a row is tapped. The
 * status label chosen while binding is also stored back on the PAHInfo. The click handler reads
 * the label from there, so binding has to run before a click.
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
import com.welteza.activity.parking.ParkingSpaceDetailActivity;
import com.welteza.bean.PAHInfo;
import com.welteza.utils.StringUtils;

import java.util.List;

public class PAHAdapter extends ArrayAdapter<PAHInfo> {
    private int resourceId;
    private Context context;
    /**
     * textViewResourceId is used as the row layout to inflate, not as a TextView id.
     */
    public PAHAdapter(Context context,int textViewResourceId,List<PAHInfo> objects){
        super(context,textViewResourceId,objects);
        this.context=context;
        resourceId=textViewResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PAHInfo info=getItem(position);
        // convertView is ignored, so a new row view is inflated on every call.
        View view=LayoutInflater.from(getContext()).inflate(resourceId,null);
        TextView carNumber=(TextView)view.findViewById(R.id.car_number);
        TextView historyDate=(TextView)view.findViewById(R.id.history_date);
        TextView drivingNumber=(TextView)view.findViewById(R.id.driving_number);
        TextView carType=(TextView)view.findViewById(R.id.car_type);
        TextView state=(TextView)view.findViewById(R.id.state);
        LinearLayout whole=(LinearLayout)view.findViewById(R.id.whole);


        carNumber.setText(info.getCarNumber());
        // An empty date string leaves the date blank. Any other value, including null, goes to
        // Long.parseLong, which throws NumberFormatException unless the value is numeric; the
        // parsed long is then passed to StringUtils.getTimeforYMD.
        if(!"".equals(info.getDate())){
            historyDate.setText(StringUtils.getTimeforYMD(Long.parseLong(info.getDate())));
        }
        drivingNumber.setText(info.getDrivingNumber());
        carType.setText(info.getCarType());
        // Statuses 0 to 5 map to fixed labels, written both to the row and to info. Any other
        // value leaves the state text and the stored label unchanged.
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
               // For statuses 0 to 5 the label stored during binding is passed on. Any other
               // status sends the 作废 label instead, the same label status 5 uses.
               if(info.getStatus()==0||info.getStatus()==1||info.getStatus()==3||info.getStatus()==2||info.getStatus()==4||info.getStatus()==5){
                   Bundle bundle=new Bundle();
                   // Extras read by the detail screen are detailId, status and carNum.
                   bundle.putString("detailId", info.getId());
                   bundle.putString("status", info.getStatuString());
                   bundle.putString("carNum", info.getCarNumber());

                   Intent intent=new Intent(context, ParkingSpaceDetailActivity.class);
                   if(bundle!=null){
                       intent.putExtras(bundle);
                   }
                   context.startActivity(intent);
               }
               else {
                   Bundle bundle=new Bundle();
                   bundle.putString("detailId",info.getId());
                   bundle.putString("status","作废");
                   bundle.putString("carNum",info.getCarNumber());
                   Intent intent=new Intent(context,ParkingSpaceDetailActivity.class);
                   if(bundle!=null){
                       intent.putExtras(bundle);
                   }
                   context.startActivity(intent);
               }
           }
       });
        return view;
    }
}
