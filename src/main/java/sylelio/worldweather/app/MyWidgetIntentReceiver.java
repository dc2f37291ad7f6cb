/*
 * Refreshes the home-screen widget when it receives an app-widget update broadcast. onReceive
 * reads the device position from GPSTracker, and the update path pushes the widget layout, then
 * starts getcityweather, which asks APIManager for weather at that position off the main thread.
 * On success it builds the icon image address from DataManager.widgeticon and starts displayicon,
 * which downloads the icon and pushes location, description, temperature and icon to the widget;
 * on failure it shows a toast. The tasks share the receiver's context, remote views, coordinates
 * and url fields, so they must run in this order.
 */
package sylelio.worldweather.app;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyWidgetIntentReceiver extends BroadcastReceiver {
	Context c;
	RemoteViews remoteViews;
	GPSTracker gps;
	String longitude, latitude;
	String url = "";

	@Override
	public void onReceive(Context context, Intent intent) {

		c = context;
		gps = new GPSTracker(c);
		longitude = String.valueOf(gps.getLongitude());
		latitude = String.valueOf(gps.getLatitude());

		// Only the update action is handled; the coordinates are read on every broadcast but used
		// only on this path.
		if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			updateWidgetPictureAndButtonListener(context);
		}
	}

	private void updateWidgetPictureAndButtonListener(Context context) {

		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widget);
		
		c = context;
		gps = new GPSTracker(c);
			
		// The layout is pushed once before any data is fetched, and the tasks push it again once
		// the weather and the icon arrive.
		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(),
				remoteViews);
		new getcityweather().execute();
	}

	/**
	 * Draws the text centred in a 250×100 bitmap with the bundled weather.ttf font at size 70; x
	 * 125 is the horizontal centre and y 75 is the baseline.
	 */
	public Bitmap buildUpdate(String text) {
		Bitmap myBitmap = Bitmap.createBitmap(250, 100, Bitmap.Config.ARGB_8888);
		Canvas myCanvas = new Canvas(myBitmap);
		Paint paint = new Paint();
		Typeface weatherFont = Typeface.createFromAsset(c.getAssets(), "weather.ttf");
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setTypeface(weatherFont);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setTextSize(70);
		paint.setTextAlign(Paint.Align.CENTER);
		myCanvas.drawText(text, 125, 75, paint);
		return myBitmap;
	}
	public class getcityweather extends AsyncTask<String, Void, String> {

		boolean response = false;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {

			// response records whether the fetch succeeded, and onPostExecute reads it on the main
			// thread to choose the next step.
			response = APIManager.getwidgetweather(longitude, latitude);

			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// The icon address is built only on success because it uses DataManager.widgeticon,
			// which is read after the fetch.
			if (response) {
				url = "http://openweathermap.org/img/w/"
						+ DataManager.widgeticon + ".png";
				new displayicon().execute();
			} else {
				Toast.makeText(c,
						"Please try again. Could not connect to server",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

	}

	public class displayicon extends AsyncTask<String, Void, String> {
		Bitmap bmp = null;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {

			HttpURLConnection con = null;
			// A download or decode failure is caught and logged, leaving bmp null; the text fields
			// below are still set and pushed.
			try {
				URL imageUrl = new URL(url);
				con = (HttpURLConnection) imageUrl
						.openConnection();
				InputStream is = con.getInputStream();
				bmp = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (con != null) {
					con.disconnect();
				}
			}
			// Fills the widget's text views from the DataManager widget fields, appends the "°C"
			// unit to the temperature and pushes the views together with the downloaded icon.
			remoteViews.setTextViewText(R.id.txtlocation,
					DataManager.widgetlocation);
			remoteViews.setTextViewText(R.id.txtcondition,
					DataManager.widgetdescription);
			remoteViews.setTextViewText(R.id.txtweather,
					DataManager.widgettemp + " " + "°C");
			remoteViews.setImageViewBitmap(R.id.txticon,
					bmp);
			MyWidgetProvider.pushWidgetUpdate(c.getApplicationContext(),
					remoteViews);
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			if (bmp != null) {
				remoteViews
						.setImageViewBitmap(R.id.txticon, bmp);
			}
		
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

	}

}
