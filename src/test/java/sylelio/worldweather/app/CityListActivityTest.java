package sylelio.worldweather.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {
	MyDb db;
	CityListActivity activity;
	ListView list;

	@Before
	public void start() {
		db = new MyDb(RuntimeEnvironment.getApplication());
		db.addWeather(MyDbTest.city("1", "Paris", "clear sky", "23.6"));
		db.addWeather(MyDbTest.city("2", "Tokyo", "light rain", "22.5"));
		activity = Robolectric.buildActivity(CityListActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		list = activity.findViewById(R.id.lvcity);
	}

	String text(int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	void touch(int action, float x, float y) {
		list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Swipes the row to the left by touch, then taps menu item 0 ("Open") or 1 (delete). */
	void swipeAndTap(int row, int item) {
		View child = list.getChildAt(row);
		float y = child.getTop() + child.getHeight() / 2f, w = list.getWidth();
		float itemWidth = 90 * activity.getResources().getDisplayMetrics().density;
		touch(MotionEvent.ACTION_DOWN, w - 5, y);
		touch(MotionEvent.ACTION_MOVE, w / 2, y);
		touch(MotionEvent.ACTION_MOVE, 5, y);
		touch(MotionEvent.ACTION_UP, 5, y);
		int[] city = new int[2];
		child.findViewById(R.id.txtcity).getLocationInWindow(city);
		assertTrue("the row moved aside for its menu", city[0] < 0);
		float x = w - (2 - item) * itemWidth + itemWidth / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void showsEveryStoredCityWithAds() {
		assertEquals(2, list.getChildCount());
		assertEquals("PARIS", text(0, R.id.txtcity));
		assertEquals("CLEAR SKY", text(0, R.id.txtcondition));
		assertEquals("24 °C", text(0, R.id.txttemp));
		assertEquals("TOKYO", text(1, R.id.txtcity));
		assertEquals("22 °C", text(1, R.id.txttemp));
		assertTrue(((ViewGroup) activity.findViewById(R.id.ad)).getChildAt(0) instanceof AdView);
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	@Test
	public void swipedRowsOpenAndRowTapStartMainActivityWithTheCityId() {
		swipeAndTap(1, 0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("2", open.getStringExtra("id"));

		float y = list.getChildAt(0).getTop() + 5;
		touch(MotionEvent.ACTION_DOWN, 20, y);
		touch(MotionEvent.ACTION_UP, 20, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void deleteAsksAndOnlyOkDeletes() {
		swipeAndTap(0, 1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete City!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(2, db.getWeatherCount());

		swipeAndTap(0, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, db.getcitycount("1"));
		assertEquals(1, list.getChildCount());
		assertEquals("TOKYO", text(0, R.id.txtcity));
	}

	@Test
	public void addCityAndBackStartTheirScreens() {
		activity.findViewById(R.id.txtaddcity).performClick();
		assertEquals(AddCityActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.txtback).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
