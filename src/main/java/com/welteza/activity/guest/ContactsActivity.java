/*
 * Lists every phone number in the device contacts, one row per number, sorted by display name, and
 * returns the tapped row to the caller. initView reads the provider each time it runs, clearing
 * the list first. The same list backs the adapter and supplies the result on a tap. Back finishes
 * with no result set.
 */
package com.welteza.activity.guest;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.welteza.R;
import com.welteza.annotation.InjectView;
import com.welteza.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通讯录：选中一人后以结果码10返回其"Name"和"phoneNumber"（访客登记以请求码5打开）
 */
public class ContactsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	public static final int RESULT_CONTACT = 10;
	@InjectView(id = R.id.contact_list_back_btnll)
	private LinearLayout back;
	@InjectView(id = R.id.contact_list)
	private ListView contactList;
	private final List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_list);
	}

	@Override
	protected void initView() {
		// Cleared first because initView can run again; otherwise the rows would repeat.
		contacts.clear();
		// The projection order fixes the column indexes read below: 0 is the name, 1 the number. A
		// contact with two numbers gives two rows. Android throws a SecurityException here without
		// the contacts read permission.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		// A null cursor leaves the list empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Map<String, String> contact = new HashMap<String, String>();
				contact.put("Name", cursor.getString(0));
				contact.put("phoneNumber", cursor.getString(1));
				contacts.add(contact);
			}
			// Closed only after every value has been copied into the maps.
			cursor.close();
		}
		// The keys "Name" and "phoneNumber" fill text1 and text2 of the two-line row.
		contactList.setAdapter(new SimpleAdapter(this, contacts, android.R.layout.simple_list_item_2,
				new String[] { "Name", "phoneNumber" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	protected void setOnClickListener() {
		back.setOnClickListener(this);
		contactList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.contact_list_back_btnll) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position indexes the same list the adapter shows, so it picks the tapped row.
		data.putExtra("Name", contacts.get(position).get("Name"));
		data.putExtra("phoneNumber", contacts.get(position).get("phoneNumber"));
		setResult(RESULT_CONTACT, data);
		finish();
	}

	@Override
	protected boolean refresh(Message msg) {
		// This screen starts no task, so there is no reply to handle.
		return false;
	}
}
