package sylelio.worldweather.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * The start: shows the stored weather of the city whose id came in extra "id", else of the first
 * stored city, and leads to the city list.
 */
public class MainActivity extends Activity {

	MyDb db;
	TextView txtcity, txtcondition, txttemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		txtcity = findViewById(R.id.txtcity);
		txtcondition = findViewById(R.id.txtcondition);
		txttemp = findViewById(R.id.txttemp);
		findViewById(R.id.txtcitylist).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, CityListActivity.class);
				startActivity(i);
				overridePendingTransition(0, 0);
			}
		});

		db = new MyDb(MainActivity.this);
		String cityid = getIntent().getStringExtra("id");
		List<WeatherPojo> data = cityid != null ? db.getdatabycityid(cityid) : db.getalldata();
		if (data.size() > 0) {
			WeatherPojo wp = data.get(0);
			txtcity.setText(wp.getCityname());
			txtcondition.setText(wp.getDescription());
			txttemp.setText(wp.getTemprature() + " " + "°C");
		}
	}
}
