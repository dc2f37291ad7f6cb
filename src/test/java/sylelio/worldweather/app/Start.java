package sylelio.worldweather.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weatherstub.WeatherServer;

/**
 * The start example (not a test): starts the weather-service stand-in, launches MainActivity
 * under Robolectric and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		WeatherServer.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("MainActivity shows:");
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + " "
					+ view.getResources().getResourceEntryName(view.getId()) + ": \""
					+ ((TextView) view).getText() + "\"");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
