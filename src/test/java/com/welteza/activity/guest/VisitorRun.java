package com.welteza.activity.guest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.app.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The visitor and parking screens' runs: opening a tile, picking from the app's dialogs, a photo, a contact. */
public abstract class VisitorRun extends AppRun {

	/** Logs in and opens the tile on the tab (2 office, 3 life); returns the screen it opens. */
	protected static <T extends Activity> T openTile(int tab, int tile, Class<T> screen) throws Exception {
		MainActivity main = logIn(false);
		showTab(tab);
		tap(main.findViewById(tile));
		return next(main, screen);
	}

	/** Taps row i of the list dialog (ListDialogUtil) showing last. */
	protected static void pick(int i) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		tap((ListView) dialog.getWindow().findViewById(R.id.dialog_list), i);
	}

	/** Sets the date-time dialog showing last and confirms it. */
	protected static void pickTime(int year, int month, int day, int hour, int minute) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(year, month - 1, day);
		((TimePicker) dialog.findViewById(R.id.timepicker)).setHour(hour);
		((TimePicker) dialog.findViewById(R.id.timepicker)).setMinute(minute);
		tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	/** Answers the gallery pick and then the crop the screen asks for, with a small picture. */
	protected static void choosePhoto(Activity screen) {
		ShadowActivity shadow = shadowOf(screen);
		ShadowActivity.IntentForResult pickRequest = shadow.getNextStartedActivityForResult();
		shadow.receiveResult(pickRequest.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		ShadowActivity.IntentForResult cropRequest = shadow.getNextStartedActivityForResult();
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff3366cc);
		shadow.receiveResult(cropRequest.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
	}

	/** The tab of the screen's pager that is of the given class. */
	@SuppressWarnings("unchecked")
	protected static <T> T tab(android.support.v4.app.FragmentActivity screen, Class<T> type) {
		for (Object f : screen.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		throw new AssertionError("no tab " + type.getSimpleName());
	}

	/** Taps row i of a list tab (its adapter listens on the row's whole). */
	protected static void tapRow(Fragment tab, int i) {
		View page = tab.getView();
		for (int id : new int[] { R.id.list, R.id.list_car_pengding, R.id.list_car_approval }) {
			if (page.findViewById(id) != null) {
				tap(row((ListView) page.findViewById(id), i).findViewById(R.id.whole));
				return;
			}
		}
		throw new AssertionError("no list in " + tab);
	}

	/** A private field of the screen, e.g. the path an upload returned. */
	protected static Object field(Object screen, String name) throws Exception {
		Class<?> type = screen.getClass();
		while (type != null && !java.util.Arrays.stream(type.getDeclaredFields()).anyMatch(d -> d.getName().equals(name))) {
			type = type.getSuperclass();
		}
		if (type == null) {
			return name.startsWith("m") ? field(screen, Character.toLowerCase(name.charAt(1)) + name.substring(2)) : null;
		}
		java.lang.reflect.Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(screen);
	}

	/** The phone's contacts: one person. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "陈七", "139 0000 0007" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	protected static void installContacts() {
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
	}
}
