package sylelio.worldweather.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class AddCityActivityTest {
	HttpServer server;
	MyDb db;

	@Before
	public void start() throws Exception {
		server = WeatherServer.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		db = new MyDb(RuntimeEnvironment.getApplication());
	}

	@After
	public void stop() {
		server.stop(0);
	}

	AddCityActivity add(String name) {
		AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edtcity)).setText(name);
		activity.findViewById(R.id.txtadd).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void addsTheFetchedCityOnceAndUpdatesIt() {
		AddCityActivity activity = add("tokyo");
		assertEquals(CityListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		WeatherPojo tokyo = db.getalldata().get(0);
		assertEquals("Tokyo", tokyo.getCityname());
		assertEquals("JP", tokyo.getCountryname());
		assertEquals("22.5", tokyo.getTemprature());
		assertEquals("light rain", tokyo.getDescription());
		assertEquals("10d", tokyo.getId());

		db.update(MyDbTest.city("1850147", "Tokyo", "old", "0"));
		add("Tokyo");
		assertEquals(1, db.getWeatherCount());
		assertEquals("22.5", db.getdatabycityid("1850147").get(0).getTemprature());
	}

	@Test
	public void anUnknownNameStoresNothing() {
		AddCityActivity activity = add("Atlantis");
		assertEquals(0, db.getWeatherCount());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals("City not found or could not connect to server", ShadowToast.getTextOfLatestToast());
	}
}
