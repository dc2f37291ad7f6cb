package sylelio.worldweather.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	Context app = RuntimeEnvironment.getApplication();
	HttpServer server;

	@Before
	public void start() throws Exception {
		server = WeatherServer.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	void update(int widget, double lat, double lon) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { widget }));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anUpdateShowsTheWeatherOfTheNearestCity() {
		int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MyWidgetProvider.class, R.layout.widget);
		update(widget, 35.6, 139.8);
		View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
		assertEquals("Tokyo", ((TextView) view.findViewById(R.id.txtlocation)).getText().toString());
		assertEquals("light rain", ((TextView) view.findViewById(R.id.txtcondition)).getText().toString());
		assertEquals("22.5 °C", ((TextView) view.findViewById(R.id.txtweather)).getText().toString());
		assertNotNull(((ImageView) view.findViewById(R.id.txticon)).getDrawable());
	}

	@Test
	public void anUnreachableServiceIsToldInAToast() {
		int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MyWidgetProvider.class, R.layout.widget);
		server.stop(0);
		update(widget, 35.6, 139.8);
		assertEquals("Please try again. Could not connect to server", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void buildUpdateDrawsTheTextIn250x100() {
		MyWidgetIntentReceiver receiver = new MyWidgetIntentReceiver();
		receiver.c = app;
		Bitmap bitmap = receiver.buildUpdate("24");
		assertEquals(250, bitmap.getWidth());
		assertEquals(100, bitmap.getHeight());
		int drawn = 0;
		for (int x = 0; x < 250; x++) {
			drawn += Color.alpha(bitmap.getPixel(x, 60)) > 0 ? 1 : 0;
		}
		assertTrue("the text is drawn", drawn > 0);
	}
}
