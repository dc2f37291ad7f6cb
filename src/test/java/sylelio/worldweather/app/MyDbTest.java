package sylelio.worldweather.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDbTest {

	static WeatherPojo city(String cityid, String cityname, String description, String temprature) {
		WeatherPojo wp = new WeatherPojo();
		wp.setCityid(cityid);
		wp.setCityname(cityname);
		wp.setDescription(description);
		wp.setTemprature(temprature);
		return wp;
	}

	@Test
	public void updatesReadsAndCountsByCity() {
		MyDb db = new MyDb(RuntimeEnvironment.getApplication());
		db.addWeather(city("1", "Paris", "clear sky", "14.2"));
		db.addWeather(city("1", "Paris", "clear sky", "14.2"));
		db.addWeather(city("2", "Tokyo", "light rain", "22.5"));

		assertEquals(2, db.update(city("1", "Paris", "mist", "9")));
		assertEquals(0, db.update(city("3", "Oslo", "snow", "-4")));
		List<WeatherPojo> paris = db.getdatabycityid("1");
		assertEquals(2, paris.size());
		assertEquals("mist", paris.get(1).getDescription());
		assertEquals("9", paris.get(1).getTemprature());
		assertEquals(2, db.getcity().size());
		assertEquals(2, db.getcitycount("1"));
		assertEquals(0, db.getcitycount("3"));
		assertEquals(3, db.getWeatherCount());
	}
}
