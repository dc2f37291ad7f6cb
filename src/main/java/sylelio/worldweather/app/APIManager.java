package sylelio.worldweather.app;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Calls the current-weather API. Every call runs off the main thread and answers null or false
 * when the service can't be reached or doesn't know the place.
 */
public class APIManager {

	static String weatherurl = "http://api.openweathermap.org/data/2.5/weather?";

	/**
	 * Fetches one current-weather answer, for example query "q=London", as JSON.
	 */
	static JSONObject getweather(String query) throws Exception {
		URL url = new URL(weatherurl + query + "&units=metric");
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		InputStream is = con.getInputStream();
		Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
		String result = s.hasNext() ? s.next() : "";
		is.close();
		return new JSONObject(result);
	}

	/**
	 * The current weather of a city by name, every MyDb column filled, or null.
	 */
	public static WeatherPojo getcityweather(String cityname) {
		try {
			JSONObject json = getweather("q=" + URLEncoder.encode(cityname, "UTF-8"));
			JSONObject coord = json.getJSONObject("coord");
			JSONObject sys = json.getJSONObject("sys");
			JSONObject main = json.getJSONObject("main");
			JSONObject weather = json.getJSONArray("weather").getJSONObject(0);
			WeatherPojo wp = new WeatherPojo();
			wp.setCityid(json.getString("id"));
			wp.setCityname(json.getString("name"));
			wp.setCountryname(sys.getString("country"));
			wp.setLat(coord.getString("lat"));
			wp.setLon(coord.getString("lon"));
			wp.setSunrise(sys.getString("sunrise"));
			wp.setSunset(sys.getString("sunset"));
			wp.setHumidity(main.getString("humidity"));
			wp.setPressure(main.getString("pressure"));
			wp.setTemprature(main.getString("temp"));
			wp.setMintemp(main.getString("temp_min"));
			wp.setMaxtemp(main.getString("temp_max"));
			wp.setMain(weather.getString("main"));
			wp.setDescription(weather.getString("description"));
			wp.setUpdateddtae(json.getString("dt"));
			wp.setId(weather.getString("icon"));
			return wp;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The current weather at a position, for the widget: fills DataManager's widget values.
	 */
	public static boolean getwidgetweather(String longitude, String latitude) {
		try {
			JSONObject json = getweather("lat=" + latitude + "&lon=" + longitude);
			JSONObject weather = json.getJSONArray("weather").getJSONObject(0);
			DataManager.widgetlocation = json.getString("name");
			DataManager.widgetdescription = weather.getString("description");
			DataManager.widgeticon = weather.getString("icon");
			DataManager.widgettemp = json.getJSONObject("main").getString("temp");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
