/*
 * Holds process-wide mutable static fields: cached city and forecast lists, a username, a time
 * zone, the two ad unit ids, and the last widget values.
 */
package sylelio.worldweather.app;

import java.util.ArrayList;

public class DataManager {
	public static ArrayList<CityPojo> citylist = null;
	public static ArrayList<Forcast> forcastlist = null;
	public static String geousername = "demo_user";
	public static String timezone = "";
	/**
	 * The widget fields are read by MyWidgetIntentReceiver to fill the home-screen widget after a
	 * successful fetch.
	 */
	public static String widgetlocation = "";
	public static String widgetdescription = "";
	public static String widgeticon = "";
	public static String widgettemp = "";
	public static String admobbanner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String admobfullscreen = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
}
