/*
 * Binds shopping-cart entries to list rows and keeps each entry's check flag and the caller's
 * selection list in step as rows are ticked. It also sends quantity changes as background tasks.
 * Each row shows the name, price, struck-through market price, amount and image. Add and minus
 * change the amount by one, but only while the row is unticked. Tapping the amount opens a
 * full-screen popup where a quantity is picked and confirmed. Every change queues Task 75 with the
 * cart id and an operateType of 1, -1 or 0. The context must be a ShopCarActivity, which is told
 * the select-all state and asked to refresh the total after each tick change.
 */
package com.welteza.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welteza.R;
import com.welteza.activity.mall.ShopCarActivity;
import com.welteza.app.WorkApplication;
import com.welteza.base.MainService;
import com.welteza.base.Task;
import com.welteza.bean.ShopCarInfo;
import com.welteza.constants.Constants;
import com.welteza.widget.ProgressDialogUtil;

import java.util.HashMap;
import java.util.List;

//购物车列表adpater
public class ShopCarAdapter extends BaseAdapter {
	
	

	
	/**
	 * Entries to show, held by reference from the caller; rows read them by position and write
	 * their check flags.
	 */
	private List<ShopCarInfo> list;
	/**
	 * Caller's list of ticked entries: grows on tick, shrinks on untick, and is cleared once it
	 * holds as many entries as list.
	 */
	private List<ShopCarInfo> selectList;
	/**
	 * Cast to ShopCarActivity inside the listeners, so it must be that activity for ticking to
	 * work.
	 */
	private Context context;

	public ShopCarAdapter(Context context, List<ShopCarInfo> list,List<ShopCarInfo> selectList) {
		
		this.list = list;
		this.context = context;
		this.selectList = selectList;
	
	}
	

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Cached as the row's tag so a recycled row skips the findViewById lookups.
	 */
	class ViewHold {
		TextView goodsName,amount,price,marketPrice;
		CheckBox checkBox;
		ImageView goodsPic;
		Button add,minus;
	}

	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		final ViewHold hold;
		// Only new rows are inflated; a recycled row gets its holder back through getTag.
		if (convertview == null) {
			convertview = LayoutInflater.from(context).inflate(
					R.layout.carts_goods_item, null);
			hold = new ViewHold();
			hold.goodsName = (TextView) convertview.findViewById(R.id.cart_item_name);
			hold.price = (TextView) convertview.findViewById(R.id.cart_item_price);
			hold.amount = (TextView) convertview.findViewById(R.id.cart_item_input);
			hold.goodsPic = (ImageView) convertview.findViewById(R.id.cart_item_logo);
			hold.marketPrice = (TextView) convertview.findViewById(R.id.cart_item_market_price);
			hold.checkBox = (CheckBox) convertview.findViewById(R.id.cart_item_check);
			hold.add=(Button) convertview.findViewById(R.id.cart_item_add);
			hold.minus=(Button) convertview.findViewById(R.id.cart_item_minus);
			convertview.setTag(hold);
		} else {
			hold = (ViewHold) convertview.getTag();
		}
		// The fresh instance is replaced at once by the entry at this position.
		ShopCarInfo info = new ShopCarInfo();
		info = list.get(position);
		hold.goodsName.setText(info.getGoodsName());
		hold.price.setText("￥"+info.getPrice());
		hold.amount.setText(""+info.getAmount());
		//添加删除线
		hold.marketPrice.setText("￥"+info.getMartekPrice());
		// Draws the market price struck through; it is set again on every bind because rows are
		// recycled.
		hold.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_loading_img_100x100) // 设置图片在下载期间显示的图片
	     .showImageForEmptyUri(R.drawable.default_loading_img_100x100)// 设置图片Uri为空或是错误的时候显示的图片
	    .showImageOnFail(R.drawable.default_loading_img_100x100) // 设置图片加载/解码过程中错误时候显示的图片
	     .build();
		// The image URL is the application's global image base followed by the entry's logo path.
		ImageLoader.getInstance().displayImage(WorkApplication.getInstance().getGlobalImageurl() + info.getLogo(), hold.goodsPic, options);

         
        // The tag carries the position into the listeners, and each bind refreshes it so a
        // recycled row points at its current entry.
        hold.checkBox.setTag(Integer.valueOf(position));
        // Removing the listener first stops setChecked, which restores this entry's saved tick,
        // from firing a listener left over from the row's previous entry.
        hold.checkBox.setOnCheckedChangeListener(null);
        hold.checkBox.setId(ID_GOODS_CHECK);
        hold.checkBox.setChecked(list.get(position).goodsCheck());
        hold.checkBox.setOnCheckedChangeListener(check);
        

        
        // On tick, adds the entry to selectList and sets its flag; on untick, removes it, clears
        // the flag and calls selectNoAll. For example, with 3 entries and 2 ticked, ticking the
        // third makes selectList size 3 equal list size 3, so selectList is cleared and selectAll
        // is called.
        hold.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{  
            @Override  
            public void onCheckedChanged(CompoundButton arg0, boolean arg1)
            {  
            	if(hold.checkBox.isChecked()){
            		selectList.add(list.get(((Integer)arg0.getTag()).intValue()));
            		list.get(((Integer)arg0.getTag()).intValue()).setgoodsCheck(true);
            		if(selectList.size() == list.size()){
            			selectList.clear();
            			((ShopCarActivity)context).selectAll();
            		}
            	
         			
         		}else{
         			
         				// remove drops the first element equal to this entry and leaves the list
         				// as it is if there is none.
         				selectList.remove(list.get(((Integer)arg0.getTag()).intValue()));
         				list.get(((Integer)arg0.getTag()).intValue()).setgoodsCheck(false);
         				((ShopCarActivity)context).selectNoAll();
         			
         			
         		}
            	
             // A failure while recomputing the total shows a toast instead of ending the listener
             // with an exception.
             try{
      			((ShopCarActivity)context).refreshMoney();
      		}catch(Exception e)
      		{
      			Constants.commonToast(context,"添加失败");
      		}
            	
            	
            
            	
            	
            }  
        });
        hold.add.setTag(Integer.valueOf(position));
        hold.add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//当前商品未选中才可以进行加减操作
				 if(hold.checkBox.isChecked()){
	           			  
	        				  Constants.commonToast(context,"请在确认前更改商品数量");
	        			  
	        		 }
				 else{
						// Works from the amount text shown in the row, not from the entry object.
						String num = hold.amount.getText().toString();
						int newNum =Integer.parseInt(num)+1;
						hold.amount.setText(""+newNum);
						   try
						   {
							   HashMap<String, Object> map = new HashMap<String, Object>();
							   map.put("cartId", list.get((Integer)v.getTag()).getId());
							   // operateType 1 goes with add, -1 with minus and 0 with a typed
							   // amount from the popup.
							   map.put("operateType", 1);
							   MainService.newTask(new Task(75, map));
							  
						   }catch(Exception e){
							   
							    Constants.commonToast(context,"操作失败"); 
						   }

				 }
				 
				
				
			}
		});
        hold.minus.setTag(Integer.valueOf(position));
        hold.minus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//当前商品未选中才可以进行加减操作
				 if(hold.checkBox.isChecked()){
	           			  
	        				  Constants.commonToast(context,"请在确认前更改商品数量");
	        			  
	        		 }else{ 
	        		String num = hold.amount.getText().toString();
					   // Amounts under 2 are left alone, so minus never takes a row below 1: 3
					   // becomes 2, and 1 stays 1.
					   if(Integer.parseInt(num)<2){
					   
					   }else{
						int newNum =Integer.parseInt(num)-1;
						hold.amount.setText(""+newNum);
						try{
							
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("cartId", list.get((Integer)v.getTag()).getId());
							map.put("operateType", -1);
							MainService.newTask(new Task(75, map));
								
							
						}catch(Exception e){
							
							 Constants.commonToast(context,"操作失败");   
							}
						 }
				 }
			}
		});
        hold.amount.setTag(Integer.valueOf(position));
        // Opens the quantity popup, starting from the shown amount, for the entry at this row's
        // position.
        hold.amount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectNum(Integer.parseInt(hold.amount.getText().toString()),(Integer)v.getTag());
			}
		});
        
        
		return convertview;
	}
	
	
	/**
	 * Shared listener keyed on the view id; for ID_GOODS_CHECK it reads a "position,amount" string
	 * tag, stores the new tick on that entry and redraws the list.
	 */
	private CompoundButton.OnCheckedChangeListener check = 
			new CompoundButton.OnCheckedChangeListener() 
		{  
            @Override  
            public void onCheckedChanged(CompoundButton arg0, boolean arg1)
            {  
            	switch(arg0.getId())
				{
				case ID_GOODS_CHECK:     //选择商品
				{
					if (arg0.getTag()!= null) {
					String[] tags = ((String) arg0.getTag()).split(",");
					int position = Integer.valueOf(tags[0]);
					int amt = Integer.valueOf(tags[1]);
					// Returns with nothing changed when there are no entries.
					if (list== null || list.size() == 0) {
						return;
						}
					list.get(position).setgoodsCheck(arg1);
					notifyDataSetChanged();
					}
				}
					break;

				}
			}
		};
		
	/**
	 * Shows the quantity popup for one row. The content view is inflated once and kept, the
	 * listeners are bound again on every call, and a new PopupWindow is made on every call.
	 */
	private void selectNum(int amount,int position){
			
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(R.layout.num_choose, null);
			}
			LinearLayout spec_cancel = (LinearLayout) contentView.findViewById(R.id.spec_cancel);
			LinearLayout confirm = (LinearLayout) contentView.findViewById(R.id.confirm);
			Button spec_minus = (Button) contentView.findViewById(R.id.spec_minus);
			// Reassigned on every call, so the watcher and the +/- buttons always act on the field
			// of the current popup.
			spec_input = (EditText) contentView.findViewById(R.id.spec_input);
			Button spec_add = (Button) contentView.findViewById(R.id.spec_add);
			
			spec_input.setText(String.valueOf(amount));
			spec_input.addTextChangedListener(watcher);

			// Fills the screen and is focusable, so it takes key and touch input while it is open.
			popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			
		        popupWindow.setTouchable(true);
		        
		        spec_cancel.setOnClickListener(new View.OnClickListener() {
		        	
					@Override
					public void onClick(View arg0) {
						popupWindow.dismiss();
					}
				});
		        
		        // The row position rides on the confirm button's tag so the click can find the
		        // cart id.
		        confirm.setTag(Integer.valueOf(position));
		        confirm.setOnClickListener(new View.OnClickListener() {
  
			 @Override
			 		public void onClick(View arg0) {
			 		   try
					   {
						   ProgressDialogUtil.showMsgDialog(context);
						   HashMap<String, Object> map = new HashMap<String, Object>();
						   map.put("cartId", list.get((Integer)(arg0.getTag())).getId());
						   map.put("operateType", 0);
						   // The field's text is sent as it is; the watcher has already turned
						   // empty, non-numeric or zero input into 1.
						   map.put("setAmount",spec_input.getText().toString());
						   MainService.newTask(new Task(75, map)); 
						    
						   // Closed only when queueing succeeds; on an exception the popup stays
						   // open and a toast is shown.
						   popupWindow.dismiss();
					   }catch(Exception e)
					   {
						   
						    Constants.commonToast(context,"操作失败");
					   }
			 		  
					
				}
		    
		});
		        
		spec_minus.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				String num = spec_input.getText().toString();
				// The popup minus button keeps the value at 1 or more: 2 becomes 1, and 1 stays 1.
				if(Integer.parseInt(num)>=2){
				int newNum =Integer.parseInt(num)-1;
				spec_input.setText(""+newNum);
				}
				
			}
		});
				spec_add.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				String num = spec_input.getText().toString();
				// The add button caps the value at 999: 998 becomes 999, and 999 stays.
				if(Integer.parseInt(num)<=998){
				int newNum =Integer.parseInt(num)+1;
				spec_input.setText(""+newNum);
				}
			}
		});
		        
		        
		                // 需要设置一下此参数，点击外边可消失
		               
		                popupWindow.setFocusable(true);
		                // 设置允许在外点击消失
		                popupWindow.setBackgroundDrawable(new BitmapDrawable());
		                popupWindow.setTouchInterceptor(new View.OnTouchListener() {

		                    public boolean onTouch(View v, MotionEvent event) {

		                        return false;

		                        // 这里如果返回true的话，touch事件将被拦截

		                        // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss

		                    }

		                });

		                // Centred on the screen over the inflated content view.
		                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		
		
	}
		
	/**
	 * After each edit, empty, non-numeric or zero text becomes "1". For example, clearing the
	 * field gives "1". Setting "1" runs the watcher again, and that value passes.
	 */
	private TextWatcher watcher = new TextWatcher(){

		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			try{
				int num = Integer.valueOf(spec_input.getText().toString());

				if(num==0){

					spec_input.setText("1");
				}
				}catch(Exception e){

					spec_input.setText("1");
				}
		}
		
	};
	
	/**
	 * View id given to row check boxes and matched in the shared check listener's switch.
	 */
	public static final int ID_GOODS_CHECK = 9999;
	/**
	 * Popup state shared by selectNum, its click listeners and the text watcher.
	 */
	PopupWindow popupWindow; 
	 View contentView;
	EditText spec_input;

}
