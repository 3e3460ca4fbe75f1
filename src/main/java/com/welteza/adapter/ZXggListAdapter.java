/*
 * Binds ZxItem entries to rows of the layout resource passed to the constructor. Each row shows a
 * title, an image loaded from the app-wide image base URL joined with the item's image id, the
 * account name, comment and read counts capped for display, and a marker for new items. A
 * ViewHolder kept in each row's tag saves repeated view lookups. A row click goes to the
 * InfoFragment set through setInfoFragment, along with the whole list and the clicked position.
 * The page number, total page count and XListView are only stored and returned here.
 */
package com.welteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.app.WorkApplication;
import com.welteza.bean.ZxItem;
import com.welteza.constants.Constants;
import com.welteza.fragment.InfoFragment;
import com.welteza.widget.xlistView.XListView;

import java.util.List;

public class ZXggListAdapter extends ArrayAdapter<ZxItem>{

	private int mResource;
	private Context mContext;
	private List<ZxItem> list;
	private XListView xListView;

	/**
	 * Paging state and the XListView are held for callers; no method in this adapter reads them.
	 */
	private int pNo;
	private int totalPage;
	private InfoFragment infoFragment;
	
	/**
	 * The same list is handed to ArrayAdapter and kept in list. setList later replaces only this
	 * field, so getCount and getView follow the new list while ArrayAdapter's own methods still
	 * use the original.
	 */
	public ZXggListAdapter(Context context, int resource,
                           List<ZxItem> objects) {
		super(context, resource, objects);
		mContext = context;
		list=objects;
		mResource = resource;
	}
	
	/***
	 * 得到listView的size
	 */
	@Override
	public int getCount() {
		// Both a null and an empty list give 0; otherwise the result is the list's size.
		return (list!=null&&list.size()!=0)?list.size():0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder viewHolder ;
		View convertView ;
		// A recycled view already holds the ViewHolder set when it was first inflated.
		if(v!=null){
			convertView = v;
			viewHolder = (ViewHolder) convertView.getTag();
		}else{
			convertView =  LayoutInflater.from(mContext).inflate(mResource, null);
			 viewHolder = new ViewHolder();
			 viewHolder.zxTitle = (TextView) convertView.findViewById(R.id.title);
			 viewHolder.zxImage = (ImageView)convertView.findViewById(R.id.zx_image);
			 viewHolder.isNew = (ImageView)convertView.findViewById(R.id.is_new_zx);
			 viewHolder.zxCompany = (TextView)convertView.findViewById(R.id.company);
			 viewHolder.zxCommentNum = (TextView)convertView.findViewById(R.id.comment_num);
			 viewHolder.zxCollectNum = (TextView)convertView.findViewById(R.id.collect_num);
			 viewHolder.wholeLayout = (LinearLayout)convertView.findViewById(R.id.whole);
			 convertView.setTag(viewHolder);

		}

		ZxItem info = list.get(position);
		viewHolder.zxTitle.setText(info.getTitle());
		// The URL is the application's global image base joined with the item's image id; the
		// default drawable is passed as the placeholder resource.
		Constants.loadImage(R.drawable.default_loading_img_320x240,  WorkApplication.getInstance().getGlobalImageurl()+info.getImageId(),viewHolder.zxImage);
		viewHolder.zxCompany.setText(info.getUserAccount());
		int commentNumInt = info.getCommentNum();
		// Counts above 99 show as "99+": for example, 120 shows "99+", while 99 shows "99".
		if(commentNumInt> 99){
			viewHolder.zxCommentNum.setText("99+");
		}else{
			viewHolder.zxCommentNum.setText(""+commentNumInt);
		}
		// The second counter is filled from getReadAccount, with the same cap at 99.
		int collectInt = info.getReadAccount();
		if(collectInt >99){
			viewHolder.zxCollectNum.setText("99+");
		}else{
			viewHolder.zxCollectNum.setText(""+collectInt);
		}
		// The position is stored on the layout's tag and read back in the click, so a recycled row
		// reports the position it was last bound to.
		viewHolder.wholeLayout.setTag(position);
		viewHolder.wholeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the whole list and the clicked index; infoFragment must be set before any
				// row can be clicked.
				infoFragment.clickItem(list,(Integer)v.getTag());
			}
		});
		// INVISIBLE keeps the marker's space in the layout, so the row's other views stay in place
		// whether the item is new or not.
		if(info.isNew()){
			viewHolder.isNew.setVisibility(View.VISIBLE);
		}else{
			viewHolder.isNew.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	
	class ViewHolder{
		TextView zxTitle;
		ImageView zxImage;
		LinearLayout wholeLayout;
		TextView zxCompany;
		TextView zxCommentNum;
		TextView zxCollectNum;
		ImageView isNew;
	}


	public List<ZxItem> getList() {
		return list;
	}

	/**
	 * Only replaces the reference used by getCount and getView; the ListView redraws once
	 * notifyDataSetChanged is called.
	 */
	public void setList(List<ZxItem> list) {
		this.list = list;
	}




	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public XListView getxListView() {
		return xListView;
	}

	public void setxListView(XListView xListView) {
		this.xListView = xListView;
	}

	public int getpNo() {
		return pNo;
	}

	public void setpNo(int pNo) {
		this.pNo = pNo;
	}

    public InfoFragment getInfoFragment() {
        return infoFragment;
    }

    public void setInfoFragment(InfoFragment infoFragment) {
        this.infoFragment = infoFragment;
    }
}
