/*
 * Binds meeting room records to list rows. Each row shows an address with a size label, a name
 * built from the zone, five equipment indicators, a picture, and a grid of half-hour occupancy
 * marks for hours 8 to 17, today and tomorrow. getView fills a row, clears every mark with
 * allEmpty and, for a non-empty state string, runs parseDateStrToArray and then
 * parseDateStrToView. The first splits the state into start/end pairs, classifies each end by day
 * through isToday, clips the spans to today or tomorrow and stores them in four instance arrays.
 * The second reads those arrays back and passes each span to chooseViewScope, which marks hour
 * halves through parseSubView.
 */
package com.welteza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.activity.meeting.ConferenceRoomForActivity;
import com.welteza.app.WorkApplication;
import com.welteza.bean.MeetingRoomInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * ArrayAdapter whose rows are built by getView from the layout given at construction. The list
 * handed to the superclass is also kept in list, and both getView and each row's click listener
 * index it directly.
 */
@SuppressLint("ResourceAsColor")
public class MeetingRoomAdapter extends ArrayAdapter<MeetingRoomInfo>
{
    /**
     * Layout inflated for each new row. It must contain every view id looked up in getView,
     * because each found view is used without a null check.
     */
    private int resourceId;
    List<MeetingRoomInfo> list;
    // 日期格式
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // 详细日期时间格式
    public static SimpleDateFormat sdfHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set again by each constructor and shared by all adapters. "Today" and "tomorrow" are taken
     * when the adapter is created.
     */
    private static Date today = new Date();
    /**
     * Shared Calendar, used only to step today's date forward by one day in the constructor.
     */
    private static Calendar cal = Calendar.getInstance();
    /**
     * Today's date as yyyy-MM-dd. isToday tests booking strings with contains, so a booking whose
     * date part equals this counts as today. parseDateStrToArray appends fixed times to it when it
     * clips spans.
     */
    private String todayStr;
    /**
     * Tomorrow's date as yyyy-MM-dd. isToday matches it with contains and also passes it to
     * compareDate as the reference day for telling later dates apart.
     */
    private String tomorrowStr;
    
    /**
     * Day classes returned by isToday. 0 also covers any date before today, and it is the value
     * given when no other test matches.
     */
    public final static int isBefore = 0;
    public final static int isToday = 1;
    public final static int isTomorrow = 2;
    public final static int isAfterTomorrow = 3;
    
    // 今天的占用时段
    private String[] todayStart;
    /**
     * Parallel with todayStart: index i of both arrays holds one span clipped to today, as
     * yyyy-MM-dd HH:mm:ss strings. Both arrays are replaced on every bind with a non-empty state,
     * so they describe only the row being bound.
     */
    private String[] todayEnd;
    
    // 明天的占用时段
    private String[] tomorrowStart;
    /**
     * Same layout for tomorrow. A span reaching past tomorrow ends at tomorrow 23:59:59, and a
     * span begun earlier starts at tomorrow 00:00:00.
     */
    private String[] tomorrowEnd;
    
    /**
     * Context used to inflate rows, resolve colors and start the booking activity.
     */
    Context mContext;
    
    /**
     * Mark kinds passed to parseSubView: typeS shows only an hour's _s view, typeE only its _e
     * view, and typeB shows both.
     */
    private static int typeS = 1;
    private static int typeB = 2;
    private static int typeE = 3;
    /**
     * Minute that splits an hour into its two marks. A start minute below 30 falls in the _s half,
     * and one at or above 30 falls in the _e half.
     */
    private static int halfHour = 30;
    
    /**
     * Flag value meaning an equipment item is present. Any other value shows the item as absent.
     */
    private static int HAVE = 1;

    /**
     * Captures the dates once per adapter: todayStr from the current time, and tomorrowStr by
     * adding one day to a Calendar set to that time.
     */
    public MeetingRoomAdapter(Context context, int textViewResourceId, List<MeetingRoomInfo> list)
    {
        // The superclass gets the same list, so its size decides how many rows getView is asked
        // for.
        super(context, textViewResourceId, list);
        
        resourceId = textViewResourceId;
        this.list = list;
        mContext = context;
        today = new Date();
        if(todayStr == null){
            todayStr = sdf.format(today);
        }
        if(tomorrowStr == null){
            // Calendar.add rolls the month and year over as needed, so adding one day to the last
            // day of a month gives the first day of the next.
            cal.setTime(today);
            cal.add(Calendar.DAY_OF_YEAR, 1);
            tomorrowStr = sdf.format(cal.getTime());
        }
    }
    
    /**
     * Binds the row at position. A recycled convertView already carries its ViewHolder in its tag,
     * so views are looked up only when a row is inflated. Every setter below must therefore
     * overwrite whatever a previous row left behind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolder viewHolder;
        if (convertView != null)
        {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        else
        {
            // With a null parent, the layout root's own layout parameters are not resolved against
            // the list.
            view = LayoutInflater.from(mContext).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.address = (TextView) view.findViewById(R.id.room_address);
            viewHolder.name = (TextView) view.findViewById(R.id.room_name);
            viewHolder.pic = (ImageView) view.findViewById(R.id.meeting_picture);
            viewHolder.projector = (ImageView) view.findViewById(R.id.projector);
            viewHolder.projector_no = (ImageView) view.findViewById(R.id.projector_no);
            viewHolder.projectors = (TextView) view.findViewById(R.id.projectors);
            viewHolder.screen = (ImageView) view.findViewById(R.id.screen);
            viewHolder.screen_no = (ImageView) view.findViewById(R.id.screen_no);
            viewHolder.screens = (TextView) view.findViewById(R.id.screens);
            viewHolder.board = (ImageView) view.findViewById(R.id.board);
            viewHolder.board_no = (ImageView) view.findViewById(R.id.board_no);
            viewHolder.boards = (TextView) view.findViewById(R.id.boards);
            viewHolder.conditioning = (ImageView) view.findViewById(R.id.conditioning);
            viewHolder.conditioning_no = (ImageView) view.findViewById(R.id.conditioning_no);
            viewHolder.conditionings = (TextView) view.findViewById(R.id.conditionings);
            viewHolder.microphone = (ImageView) view.findViewById(R.id.microphone);
            viewHolder.microphone_no = (ImageView) view.findViewById(R.id.microphone_no);
            viewHolder.microphones = (TextView) view.findViewById(R.id.microphones);
            
            // Occupancy marks come four to an hour from 8 to 17: _s and _e for today, and t_ ...
            // _s and t_ ... _e for tomorrow. allEmpty and parseSubView use exactly these forty
            // views.
            viewHolder.eight_s = view.findViewById(R.id.eight_s);
            viewHolder.eight_e = view.findViewById(R.id.eight_e);
            viewHolder.t_eight_s = view.findViewById(R.id.t_eight_s);
            viewHolder.t_eight_e = view.findViewById(R.id.t_eight_e);
            
            viewHolder.nine_s = view.findViewById(R.id.nine_s);
            viewHolder.nine_e = view.findViewById(R.id.nine_e);
            viewHolder.t_nine_s = view.findViewById(R.id.t_nine_s);
            viewHolder.t_nine_e = view.findViewById(R.id.t_nine_e);
            
            viewHolder.ten_s = view.findViewById(R.id.ten_s);
            viewHolder.ten_e = view.findViewById(R.id.ten_e);
            viewHolder.t_ten_s = view.findViewById(R.id.t_ten_s);
            viewHolder.t_ten_e = view.findViewById(R.id.t_ten_e);
            
            viewHolder.eleven_s = view.findViewById(R.id.eleven_s);
            viewHolder.eleven_e = view.findViewById(R.id.eleven_e);
            viewHolder.t_eleven_s = view.findViewById(R.id.t_eleven_s);
            viewHolder.t_eleven_e = view.findViewById(R.id.t_eleven_e);
            
            viewHolder.twelve_s = view.findViewById(R.id.twelve_s);
            viewHolder.twelve_e = view.findViewById(R.id.twelve_e);
            viewHolder.t_twelve_s = view.findViewById(R.id.t_twelve_s);
            viewHolder.t_twelve_e = view.findViewById(R.id.t_twelve_e);
            
            viewHolder.thirteen_s = view.findViewById(R.id.thirteen_s);
            viewHolder.thirteen_e = view.findViewById(R.id.thirteen_e);
            viewHolder.t_thirteen_s = view.findViewById(R.id.t_thirteen_s);
            viewHolder.t_thirteen_e = view.findViewById(R.id.t_thirteen_e);
            
            viewHolder.fourteen_s = view.findViewById(R.id.fourteen_s);
            viewHolder.fourteen_e = view.findViewById(R.id.fourteen_e);
            viewHolder.t_fourteen_s = view.findViewById(R.id.t_fourteen_s);
            viewHolder.t_fourteen_e = view.findViewById(R.id.t_fourteen_e);
            
            viewHolder.fifteen_s = view.findViewById(R.id.fifteen_s);
            viewHolder.fifteen_e = view.findViewById(R.id.fifteen_e);
            viewHolder.t_fifteen_s = view.findViewById(R.id.t_fifteen_s);
            viewHolder.t_fifteen_e = view.findViewById(R.id.t_fifteen_e);
            
            viewHolder.sixteen_s = view.findViewById(R.id.sixteen_s);
            viewHolder.sixteen_e = view.findViewById(R.id.sixteen_e);
            viewHolder.t_sixteen_s = view.findViewById(R.id.t_sixteen_s);
            viewHolder.t_sixteen_e = view.findViewById(R.id.t_sixteen_e);
            
            viewHolder.seventeen_s = view.findViewById(R.id.seventeen_s);
            viewHolder.seventeen_e = view.findViewById(R.id.seventeen_e);
            viewHolder.t_seventeen_s = view.findViewById(R.id.t_seventeen_s);
            viewHolder.t_seventeen_e = view.findViewById(R.id.t_seventeen_e);
            
            // The apply view takes the click listener and carries the row position in its tag.
            viewHolder.item =  view.findViewById(R.id.meeting_room_apply);
            
            // Storing the holder on the row is what lets a recycled convertView skip the lookups
            // above.
            view.setTag(viewHolder);
        }

        // Read straight from the adapter's list. position comes from the ListView and lies within
        // the superclass count.
        final MeetingRoomInfo info = list.get(position);
        
        // The room type picks a size label appended to the address. A type outside 0 to 3 sets no
        // text here.
        switch (info.getType())
        {
        case 0:
            viewHolder.address.setText(info.getAddress() + " ( 超大型会议室 )");
            break;
        case 1:
            viewHolder.address.setText(info.getAddress() + " ( 小型会议室 )");
            break;
        case 2:
            viewHolder.address.setText(info.getAddress() + " ( 中型会议室 )");
            break;
        case 3:
            viewHolder.address.setText(info.getAddress() + " ( 大型会议室 )");
            break;
        default:
            break;
        }
        
        // The zone decides the name suffix. Zone 0 adds the short name and department names when
        // they are present; 1 adds one fixed park label, and every other value adds a second one.
        final int isZone = info.getZone_id();
        if(isZone == 0){
            // Only an empty string counts as absent here. "".equals is false for null, so a null
            // department list takes the else branch.
            if("".equals(info.getDepNames())){
                if("".equals(info.getShort_name())){
                    viewHolder.name.setText(info.getName());
                }else{
                    viewHolder.name.setText(info.getName() + " ( " + info.getShort_name() + " )");
                }
            }else{
                // When department names are present, the short name is always written before them
                // with a dash between, even if the short name is empty.
                viewHolder.name.setText(info.getName() + " ( "+ info.getShort_name() + "—" + info.getDepNames() + " )");
            }
        }else if(isZone == 1){
            viewHolder.name.setText(info.getName() + " ( 园区 )");
        }else{
            viewHolder.name.setText(info.getName() + " ( 其他园区 )");
        }
        viewHolder.id= info.getId();
        viewHolder.meeting_address=info.getAddress();
        // Copied into final locals so that the click listener created below captures this row's
        // values at bind time.
        final int isOwnCompany = info.getIsOwnCompany();
        final int	minor=info.getMinor();
        // The listener reads the position back from this tag rather than capturing it. Room
        // details are therefore fetched from list when the click happens.
        viewHolder.item.setTag(position);
        // A new listener is attached on every bind. setOnClickListener replaces the one a recycled
        // row carried.
        viewHolder.item.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v) {
        		try {
        			Bundle bundle= new Bundle();
        			// minor, isZone and isOwnCompany are the values captured at bind time. The
        			// other extras are read from list on click.
        			bundle.putInt("minor", minor);
        			bundle.putInt("roomId", list.get((Integer)v.getTag()).getId());
        			bundle.putString("data", list.get((Integer)v.getTag()).getName());
        			bundle.putString("user_name", list.get((Integer)v.getTag()).getUser_name());
        			bundle.putString("room_name", list.get((Integer)v.getTag()).getName());		
        			bundle.putString("phone", list.get((Integer)v.getTag()).getPhone());
        			// For zone 1, the organisation name becomes a fixed park label and the
        			// department names an empty string. Other zones pass the room's own values.
        			bundle.putString("org_name",isZone==1?"园区":list.get((Integer)v.getTag()).getOrg_name());
        			bundle.putString("depNames",isZone==1?"":list.get((Integer)v.getTag()).getDepNames());
        			bundle.putInt("isOwnCompany", isOwnCompany);
        			// The intent carries nine extras. data and room_name both hold the room name.
        			Intent intent = new Intent(mContext, ConferenceRoomForActivity.class);
        			if (bundle != null) {
        				intent.putExtras(bundle);
        			}
        			// An exception thrown while building the extras or starting the activity is
        			// only printed, and the tap does nothing more.
        			mContext.startActivity(intent);
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
        } );
        // The same placeholder drawable is shown while loading, for an empty URI and on failure.
        // The picture URL is the application's global image base followed by the record's picture
        // path, and it is loaded asynchronously into pic.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.default_loading_img_60x60)
        .showImageForEmptyUri(R.drawable.default_loading_img_60x60)
        .showImageOnFail(R.drawable.default_loading_img_60x60).build();
        //使用这种方式进行图片异步加载
        ImageLoader.getInstance().displayImage(WorkApplication.getInstance().getGlobalImageurl()+info.getMeetingPic(), viewHolder.pic,options);
        
        // 空调
        if (info.getIs_air_conditioner() == HAVE)
        {
            // A present item shows its colored icon with orange text (ARGB 0xffff8500). An absent
            // item shows its _no icon and the color_shebei text color. Each branch sets both icons
            // and the color, so a recycled row is fully overwritten.
            viewHolder.conditioning.setVisibility(View.VISIBLE);
            viewHolder.conditioning_no.setVisibility(View.GONE);
            viewHolder.conditionings.setTextColor(0xffff8500);
        }
        else
        {
            viewHolder.conditioning.setVisibility(View.GONE);
            viewHolder.conditioning_no.setVisibility(View.VISIBLE);
            viewHolder.conditionings.setTextColor(mContext.getResources().getColor(R.color.color_shebei));
        }
        // 电视
        if (info.getIs_big_screen() == HAVE)
        {
            // Same present/absent pattern, for the screen.
            viewHolder.screen.setVisibility(View.VISIBLE);
            viewHolder.screen_no.setVisibility(View.GONE);
            viewHolder.screens.setTextColor(0xffff8500);
        }
        else
        {
            viewHolder.screen.setVisibility(View.GONE);
            viewHolder.screen_no.setVisibility(View.VISIBLE);
            viewHolder.screens.setTextColor(mContext.getResources().getColor(R.color.color_shebei));
        }
        // 黑板
        if (info.getIs_demo_board() == HAVE)
        {
            // Same present/absent pattern, for the board.
            viewHolder.board.setVisibility(View.VISIBLE);
            viewHolder.board_no.setVisibility(View.GONE);
            viewHolder.boards.setTextColor(0xffff8500);
        }
        else
        {
            viewHolder.board.setVisibility(View.GONE);
            viewHolder.board_no.setVisibility(View.VISIBLE);
            viewHolder.boards.setTextColor(mContext.getResources().getColor(R.color.color_shebei));
        }
        // 话筒
        if (info.getIs_microphone() == HAVE)
        {
            // Same present/absent pattern, for the microphone.
            viewHolder.microphone.setVisibility(View.VISIBLE);
            viewHolder.microphone_no.setVisibility(View.GONE);
            viewHolder.microphones.setTextColor(0xffff8500);
        }
        else
        {
            viewHolder.microphone.setVisibility(View.GONE);
            viewHolder.microphone_no.setVisibility(View.VISIBLE);
            viewHolder.microphones.setTextColor(mContext.getResources().getColor(R.color.color_shebei));
        }
        // 投影仪
        if (info.getIs_projector() == HAVE)
        {
            // Same present/absent pattern, for the projector.
            viewHolder.projector.setVisibility(View.VISIBLE);
            viewHolder.projector_no.setVisibility(View.GONE);
            viewHolder.projectors.setTextColor(0xffff8500);
        }
        else
        {
            viewHolder.projector.setVisibility(View.GONE);
            viewHolder.projector_no.setVisibility(View.VISIBLE);
            viewHolder.projectors.setTextColor(mContext.getResources().getColor(R.color.color_shebei));
        }
        
        // State string holding the room's booked spans; its format is described at
        // parseDateStrToArray.
        String timesStr = info.getState();
        
        // Clearing first is required. Marks are only ever turned on below, so without it a
        // recycled row would keep the previous room's occupancy.
        allEmpty(viewHolder);
        // With an empty state, no span arrays are built and the row keeps every mark cleared.
        if(!TextUtils.isEmpty(timesStr)){
            // Order matters: parseDateStrToView reads the arrays that this call has just rebuilt
            // for this row.
            parseDateStrToArray(timesStr);
            parseDateStrToView(viewHolder);
        }
        
        return view;
    }
    
    /**
     * 将得到的 String 转换成一个 String[]
     * @param timesStr 要转换的 String
     * @param regStr 分割符
     */
    private String[] convertStrToArray(String timesStr, String regStr) {
        // Returns null for null or empty input. Otherwise regStr is treated as a regular
        // expression and trailing empty strings are dropped, so "a,b," split on "," gives two
        // elements.
        String[] times = null;
        if(!TextUtils.isEmpty(timesStr)){
            times = timesStr.split(regStr);
        }
        return times;
    }
    
    /**
     * 0:今天之前
     * 1:是今天
     * 2:是明天
     * 3:是后天及以后
     */
    private int isToday(String date){
        // Defaults to isBefore when none of the tests below match, which covers dates before
        // today.
        int day = 0;
        // cha is the number of whole days from the booking's date to tomorrow, truncated toward
        // zero, and it is negative only once the booking lies past tomorrow. Example: a booking
        // the day after tomorrow at 10:30 is 34.5 hours after tomorrow's midnight, which gives -1
        // and so isAfterTomorrow.
        int cha =compareDate(date,tomorrowStr);
        // date is a full yyyy-MM-dd HH:mm:ss string, so contains matches on its date part. The
        // today and tomorrow tests run before cha is looked at.
        if(date.contains(todayStr)){
            day = MeetingRoomAdapter.isToday;
        }else if(date.contains(tomorrowStr)){
            day = MeetingRoomAdapter.isTomorrow;
        }else if(cha<0){
            day = MeetingRoomAdapter.isAfterTomorrow;
        }
        return day;
    }
    
    
    /**
     * Returns {hour, minute} of a yyyy-MM-dd HH:mm:ss string, read in the default time zone; a
     * string ending in 09:15:00 gives {9, 15}. Empty input or a parse failure returns null.
     */
    private int[] getHM(String strdate){
        if(!TextUtils.isEmpty(strdate)){
            int[] HM = new int[2];
            try {
                Date date = sdfHMS.parse(strdate);
                HM[0] = date.getHours();
                HM[1] = date.getMinutes();
                return HM;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * The state is a comma-separated list of spans, each written as start+end with both parts in
     * yyyy-MM-dd HH:mm:ss form. A first pass counts the spans touching today (ts) and tomorrow
     * (ms) so the four arrays can be sized exactly. A second pass then fills them in list order.
     */
    private void parseDateStrToArray(String timesStr){
        if(!TextUtils.isEmpty(timesStr)){
            String[] SANDB = convertStrToArray(timesStr, ",");
            int datel = SANDB.length;
            int ts = 0;
            int ms = 0;
            for(int i = 0; i<datel;i++){
                // The plus sign becomes A before splitting, because split takes a regular
                // expression and a lone + is not a valid one. Each entry must contain its
                // separator, since ttmp[1] is read unconditionally.
                SANDB[i] = SANDB[i].replace("+", "A");
                String[] ttmp = convertStrToArray(SANDB[i], "A");
                String strS = ttmp[0];
                String strSe = ttmp[1];
                // Start and end are classified separately so that a span crossing midnight counts
                // for both days. For example, a start today with an end tomorrow adds one to ts
                // and one to ms.
                int whatDay = isToday(strS);
                int whatDaye = isToday(strSe);
                // Pairs not listed, such as both ends before today or both after tomorrow, count
                // for neither day.
                if(whatDay == isToday && whatDaye == isToday){
                    ts+=1;
                }else if(whatDay == isTomorrow && whatDaye == isTomorrow){
                    ms+=1;
                }else if(whatDay == isBefore && whatDaye == isToday){
                    ts+=1;
                }else if(whatDay == isBefore && whatDaye == isTomorrow){
                    ts+=1;
                    ms+=1;
                }else if(whatDay == isBefore && whatDaye == isAfterTomorrow){
                    ts+=1;
                    ms+=1;
                }else if(whatDay == isToday && whatDaye == isTomorrow){
                    ts+=1;
                    ms+=1;
                }else if(whatDay == isToday && whatDaye == isAfterTomorrow){
                    ts+=1;
                    ms+=1;
                }else if(whatDay == isTomorrow && whatDaye == isAfterTomorrow){
                    ms+=1;
                }
            }
            
            // These sizes must equal the number of matches found by the fill loops below, whose
            // conditions mirror the counting branches. A mismatch would leave null slots or run a
            // cursor to the end of the list.
            todayStart = new String[ts];
            todayEnd = new String[ts];
            tomorrowStart = new String[ms];
            tomorrowEnd = new String[ms];
            
            // tj and mj keep their values across the outer loops, so each span is consumed at most
            // once per day and slots fill in the state's order.
            int tj = 0;
            int mj = 0;
            // Each today slot takes the next span that touches today; the while loop skips spans
            // that do not.
            for(int t = 0; t <ts;t++){
                while (tj < datel){
                    String[] ttmp = convertStrToArray(SANDB[tj], "A");
                    String strS = ttmp[0];
                    String strE = ttmp[1];
                    int whatDay = isToday(strS);
                    int whatDaye = isToday(strE);
                    tj++;
                    if(whatDay == isToday && whatDaye == isToday){
                        todayStart[t] = strS;
                        todayEnd[t] = strE;
                        break;
                    }else if(whatDay == isBefore && whatDaye == isToday){
                        // A span begun before today is clipped to start at today 00:00:00.
                        todayStart[t] = todayStr + " 00:00:00";
                        todayEnd[t] = strE;
                        break;
                    }else if(whatDay == isBefore && (whatDaye == isTomorrow || whatDaye == isAfterTomorrow)){
                        todayStart[t] = todayStr + " 00:00:00";
                        // A span running past today ends at today 23:59:59. Example: a span from
                        // yesterday 22:00 to tomorrow 09:00 becomes today 00:00:00 to 23:59:59.
                        todayEnd[t] = todayStr + " 23:59:59";
                        break;
                    }else if(whatDay == isToday && (whatDaye == isTomorrow || whatDaye == isAfterTomorrow)){
                        todayStart[t] = strS;
                        todayEnd[t] = todayStr + " 23:59:59";
                        break;
                    }
                }
            }
            // Same scan for tomorrow, with its own cursor. Starts before tomorrow are clipped to
            // 00:00:00 and ends after it to 23:59:59.
            for(int m = 0; m <ms;m++){
                while (mj < datel){
                    String[] ttmp = convertStrToArray(SANDB[mj], "A");
                    String strS = ttmp[0];
                    String strE = ttmp[1];
                    int whatDay = isToday(strS);
                    int whatDaye = isToday(strE);
                    mj++;
                    // A span lying wholly inside tomorrow is kept as given.
                    if(whatDay == isTomorrow && whatDaye == isTomorrow){
                        tomorrowStart[m] = strS;
                        tomorrowEnd[m] = strE;
                        break;
                        //明天+今天 ==> 明天开始
                    }else if((whatDay == isBefore || whatDay == isToday) && whatDaye == isTomorrow){
                        tomorrowStart[m] = tomorrowStr + " 00:00:00";
                        tomorrowEnd[m] = strE;
                        break;
                        //明天+今天+后天 ==> 两天
                    }else if((whatDay == isBefore || whatDay == isToday) && whatDaye == isAfterTomorrow){
                        tomorrowStart[m] = tomorrowStr + " 00:00:00";
                        tomorrowEnd[m] = tomorrowStr + " 23:59:59";
                        break;
                        //只有明天+后天情况
                    }else if(whatDay == isTomorrow && whatDaye == isAfterTomorrow){
                        tomorrowStart[m] = strS;
                        tomorrowEnd[m] = tomorrowStr + " 23:59:59";
                        break;
                    }
                }
            }
            
        }
    }
    
    
    /**
     * Must run after parseDateStrToArray in the same bind, because the four arrays are shared by
     * every row. Today's spans are drawn first, then tomorrow's, and marks only accumulate.
     */
    private void parseDateStrToView(ViewHolder viewholder){
        int tdl = todayStart.length;
        for(int i = 0; i < tdl; i++){
            chooseViewScope(viewholder, todayStart[i], todayEnd[i], isToday);
        }
        int mdl = tomorrowStart.length;
        for(int i = 0; i < mdl; i++){
            chooseViewScope(viewholder, tomorrowStart[i], tomorrowEnd[i], isTomorrow);
        }
    }

    /**
     * Marks every hour half a span touches, with hour as the end hour minus the start hour. A span
     * within one hour marks _s, _e or both, chosen from its minutes. A longer span marks its start
     * hour from the start minute, each hour in between with both halves, and its end hour from the
     * end minute. Only hours are compared, so an end hour before the start hour marks nothing.
     */
    private void chooseViewScope(ViewHolder viewholder,String dS,String dE,int whatday){
        int[] dsHM = getHM(dS);
        int dsH = dsHM[0];
        int dsM = dsHM[1];
        int[] deHM = getHM(dE);
        int deH = deHM[0];
        int deM = deHM[1];
        
        int hour = deH - dsH;
        // Examples: 10:00 to 10:30 gives typeS, 10:10 to 10:45 gives typeB, and 10:40 to 10:50
        // gives typeE.
        if(hour == 0){
            if(dsM < halfHour && deM <= halfHour){
                parseSubView(viewholder, dsH, typeS, whatday);
            }else if(dsM < halfHour && deM > halfHour){
                parseSubView(viewholder, dsH, typeB, whatday);
            }else if(dsM >= halfHour){
                parseSubView(viewholder, dsH, typeE, whatday);
            }
        }if(hour > 0){
            if(dsM < halfHour){
                parseSubView(viewholder, dsH, typeB, whatday);
            }else if(dsM >= halfHour){
                parseSubView(viewholder, dsH, typeE, whatday);
            }
            for(int i = 1; i < hour; i++){
                parseSubView(viewholder, dsH + i, typeB, whatday);
            }
            // An end minute of 0 marks nothing in the end hour, so 09:00 to 11:00 marks only 9 and
            // 10. A clipped end of 23:59:59 falls outside 8 to 17 and is ignored by parseSubView.
            if(deM > 0 && deM <= halfHour){
                parseSubView(viewholder, deH, typeS, whatday);
            }else if(deM > halfHour){
                parseSubView(viewholder, deH, typeB, whatday);
            }
        }
    }
    
    /**
     * Turns on the mark views for one hour: dh picks the hour group, whatday picks today's views
     * or the t_ views, and type picks _s, _e or both. It only ever shows views, and hours outside
     * 8 to 17 or any other whatday change nothing.
     */
    private void parseSubView(ViewHolder viewholder,int dh,int type,int whatday){
        switch (dh) {
            // Every case from 8 to 17 repeats this pattern on its own four views.
            case 8:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.eight_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.eight_e.setVisibility(View.VISIBLE);
                        viewholder.eight_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.eight_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_eight_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_eight_e.setVisibility(View.VISIBLE);
                        viewholder.t_eight_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_eight_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            
            case 9:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.nine_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.nine_e.setVisibility(View.VISIBLE);
                        viewholder.nine_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.nine_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_nine_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_nine_e.setVisibility(View.VISIBLE);
                        viewholder.t_nine_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_nine_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 10:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.ten_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.ten_e.setVisibility(View.VISIBLE);
                        viewholder.ten_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.ten_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_ten_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_ten_e.setVisibility(View.VISIBLE);
                        viewholder.t_ten_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_ten_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 11:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.eleven_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.eleven_e.setVisibility(View.VISIBLE);
                        viewholder.eleven_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.eleven_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_eleven_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_eleven_e.setVisibility(View.VISIBLE);
                        viewholder.t_eleven_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_eleven_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 12:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.twelve_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.twelve_e.setVisibility(View.VISIBLE);
                        viewholder.twelve_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.twelve_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_twelve_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_twelve_e.setVisibility(View.VISIBLE);
                        viewholder.t_twelve_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_twelve_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 13:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.thirteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.thirteen_e.setVisibility(View.VISIBLE);
                        viewholder.thirteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.thirteen_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_thirteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_thirteen_e.setVisibility(View.VISIBLE);
                        viewholder.t_thirteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_thirteen_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 14:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.fourteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.fourteen_e.setVisibility(View.VISIBLE);
                        viewholder.fourteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.fourteen_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_fourteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_fourteen_e.setVisibility(View.VISIBLE);
                        viewholder.t_fourteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_fourteen_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 15:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.fifteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.fifteen_e.setVisibility(View.VISIBLE);
                        viewholder.fifteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.fifteen_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_fifteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_fifteen_e.setVisibility(View.VISIBLE);
                        viewholder.t_fifteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_fifteen_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 16:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.sixteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.sixteen_e.setVisibility(View.VISIBLE);
                        viewholder.sixteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.sixteen_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_sixteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_sixteen_e.setVisibility(View.VISIBLE);
                        viewholder.t_sixteen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_sixteen_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 17:
                if(whatday == isToday){
                    if(type == typeS){
                        viewholder.seventeen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.seventeen_e.setVisibility(View.VISIBLE);
                        viewholder.seventeen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.seventeen_e.setVisibility(View.VISIBLE);
                    }
                }
                if(whatday == isTomorrow){
                    if(type == typeS){
                        viewholder.t_seventeen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeB){
                        viewholder.t_seventeen_e.setVisibility(View.VISIBLE);
                        viewholder.t_seventeen_s.setVisibility(View.VISIBLE);
                    }
                    if(type == typeE){
                        viewholder.t_seventeen_e.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Hours outside the grid, such as 0 from a span clipped to midnight, are ignored.
            default:
                break;
        }
    }
    
    /**
     * Caches one row's view lookups, made once when the row is inflated and reused each time the
     * row is recycled. id and meeting_address are set from the record on every bind.
     */
    class ViewHolder
    {
        TextView address;
        TextView name;
        String meeting_address;
        ImageView pic;
        ImageView projector;
        ImageView projector_no;
        TextView projectors;
        ImageView screen;
        ImageView screen_no;
        TextView screens;
        ImageView board;
        ImageView board_no;
        TextView boards;
        ImageView microphone;
        ImageView microphone_no;
        TextView microphones;
        ImageView conditioning;
        ImageView conditioning_no;
        TextView conditionings;
        int id;
        View item;
        
        View eight_s;
        View eight_e;
        View t_eight_s;
        View t_eight_e;
        
        View nine_s;
        View nine_e;
        View t_nine_s;
        View t_nine_e;
        
        View ten_s;
        View ten_e;
        View t_ten_s;
        View t_ten_e;
        
        View eleven_s;
        View eleven_e;
        View t_eleven_s;
        View t_eleven_e;
        
        View twelve_s;
        View twelve_e;
        View t_twelve_s;
        View t_twelve_e;
        
        View thirteen_s;
        View thirteen_e;
        View t_thirteen_s;
        View t_thirteen_e;
        
        View fourteen_s;
        View fourteen_e;
        View t_fourteen_s;
        View t_fourteen_e;
        
        View fifteen_s;
        View fifteen_e;
        View t_fifteen_s;
        View t_fifteen_e;
        
        View sixteen_s;
        View sixteen_e;
        View t_sixteen_s;
        View t_sixteen_e;
        
        View seventeen_s;
        View seventeen_e;
        View t_seventeen_s;
        View t_seventeen_e;
    }
    
    /**
     * Hides all forty mark views with INVISIBLE rather than GONE, so the grid keeps its layout
     * space while showing no occupancy.
     */
    private void allEmpty(ViewHolder viewholder){
        viewholder.eight_s.setVisibility(View.INVISIBLE);
        viewholder.eight_e.setVisibility(View.INVISIBLE);
        viewholder.t_eight_s.setVisibility(View.INVISIBLE);
        viewholder.t_eight_e.setVisibility(View.INVISIBLE);
        
        viewholder.nine_s.setVisibility(View.INVISIBLE);
        viewholder.nine_e.setVisibility(View.INVISIBLE);
        viewholder.t_nine_s.setVisibility(View.INVISIBLE);
        viewholder.t_nine_e.setVisibility(View.INVISIBLE);
        
        viewholder.ten_s.setVisibility(View.INVISIBLE);
        viewholder.ten_e.setVisibility(View.INVISIBLE);
        viewholder.t_ten_s.setVisibility(View.INVISIBLE);
        viewholder.t_ten_e.setVisibility(View.INVISIBLE);
        
        viewholder.eleven_s.setVisibility(View.INVISIBLE);
        viewholder.eleven_e.setVisibility(View.INVISIBLE);
        viewholder.t_eleven_s.setVisibility(View.INVISIBLE);
        viewholder.t_eleven_e.setVisibility(View.INVISIBLE);
        
        viewholder.twelve_s.setVisibility(View.INVISIBLE);
        viewholder.twelve_e.setVisibility(View.INVISIBLE);
        viewholder.t_twelve_s.setVisibility(View.INVISIBLE);
        viewholder.t_twelve_e.setVisibility(View.INVISIBLE);
        
        viewholder.thirteen_s.setVisibility(View.INVISIBLE);
        viewholder.thirteen_e.setVisibility(View.INVISIBLE);
        viewholder.t_thirteen_s.setVisibility(View.INVISIBLE);
        viewholder.t_thirteen_e.setVisibility(View.INVISIBLE);
        
        viewholder.fourteen_s.setVisibility(View.INVISIBLE);
        viewholder.fourteen_e.setVisibility(View.INVISIBLE);
        viewholder.t_fourteen_s.setVisibility(View.INVISIBLE);
        viewholder.t_fourteen_e.setVisibility(View.INVISIBLE);
        
        viewholder.fifteen_s.setVisibility(View.INVISIBLE);
        viewholder.fifteen_e.setVisibility(View.INVISIBLE);
        viewholder.t_fifteen_s.setVisibility(View.INVISIBLE);
        viewholder.t_fifteen_e.setVisibility(View.INVISIBLE);
        
        viewholder.sixteen_s.setVisibility(View.INVISIBLE);
        viewholder.sixteen_e.setVisibility(View.INVISIBLE);
        viewholder.t_sixteen_s.setVisibility(View.INVISIBLE);
        viewholder.t_sixteen_e.setVisibility(View.INVISIBLE);
        
        viewholder.seventeen_s.setVisibility(View.INVISIBLE);
        viewholder.seventeen_e.setVisibility(View.INVISIBLE);
        viewholder.t_seventeen_s.setVisibility(View.INVISIBLE);
        viewholder.t_seventeen_e.setVisibility(View.INVISIBLE);
        
    }
    
    /**
     * Returns the whole days from strDate1 to strDate2, truncated toward zero, after appending a
     * midnight time to each. DateFormat.parse may stop before the end of its text, so for a full
     * yyyy-MM-dd HH:mm:ss input the appended time is ignored and the input's own time is used. An
     * exception is printed and yields 0.
     */
    public static int compareDate(String strDate1,String strDate2){
        int returnVal=0;
        try {
            Date d1 = getDateFromString(strDate1+" 00:00:00");
            Date d2 = getDateFromString(strDate2+" 00:00:00");
            // The day length, 86,400,000 ms, fits in an int, while the difference is a long.
            // Example: from noon one day to the next midnight is 12 hours, which truncates to 0.
            returnVal = (int)((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnVal;
    }
    
    /**
     * Parses a yyyy-MM-dd HH:mm:ss string with the shared formatter. On a ParseException it prints
     * the trace and returns the current time instead of null.
     */
    public static Date getDateFromString(String s) {
        Date returnDate = new Date();
        try {
            returnDate = sdfHMS.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnDate;
    }
    
}
