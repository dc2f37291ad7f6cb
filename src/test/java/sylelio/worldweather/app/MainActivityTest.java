package sylelio.worldweather.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsTheCityOfExtraIdElseTheFirstAndLeadsToTheList() {
		MyDb db = new MyDb(RuntimeEnvironment.getApplication());
		db.addWeather(MyDbTest.city("1", "Paris", "clear sky", "14.2"));
		db.addWeather(MyDbTest.city("2", "Tokyo", "light rain", "22.5"));

		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Paris", ((TextView) first.findViewById(R.id.txtcity)).getText().toString());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		MainActivity named = Robolectric.buildActivity(MainActivity.class, intent.putExtra("id", "2"))
				.setup().get();
		assertEquals("Tokyo", ((TextView) named.findViewById(R.id.txtcity)).getText().toString());
		assertEquals("light rain", ((TextView) named.findViewById(R.id.txtcondition)).getText().toString());
		assertEquals("22.5 °C", ((TextView) named.findViewById(R.id.txttemp)).getText().toString());

		named.findViewById(R.id.txtcitylist).performClick();
		assertEquals(CityListActivity.class.getName(),
				shadowOf(named).getNextStartedActivity().getComponent().getClassName());
	}
}
