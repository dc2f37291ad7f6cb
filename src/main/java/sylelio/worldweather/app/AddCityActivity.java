package sylelio.worldweather.app;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Fetches the current weather of a typed city name and stores it in MyDb: a new row for a new
 * city, else an update of its rows. Then shows the city list.
 */
public class AddCityActivity extends Activity {

	MyDb db;
	EditText edtcity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_city);
		db = new MyDb(AddCityActivity.this);
		edtcity = findViewById(R.id.edtcity);
		findViewById(R.id.txtadd).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new getcityweather().execute(edtcity.getText().toString().trim());
			}
		});
	}

	public class getcityweather extends AsyncTask<String, Void, WeatherPojo> {

		@Override
		protected WeatherPojo doInBackground(String... params) {
			return APIManager.getcityweather(params[0]);
		}

		@Override
		protected void onPostExecute(WeatherPojo weather) {
			if (weather == null) {
				Toast.makeText(AddCityActivity.this,
						"City not found or could not connect to server",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (db.getcitycount(weather.getCityid()) == 0) {
				db.addWeather(weather);
			} else {
				db.update(weather);
			}
			Intent i = new Intent(AddCityActivity.this, CityListActivity.class);
			startActivity(i);
			overridePendingTransition(0, 0);
		}
	}
}
