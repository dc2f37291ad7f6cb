/*
 * Stores weather rows for saved cities in one SQLite table in which every column is TEXT except
 * the integer row key. Inserts go in as new rows, while updates, deletes and lookups match on the
 * cityid column rather than the row key, so all rows sharing a cityid are affected together. Most
 * methods open the database, run one statement and close it. getalldata and getdatabycityid copy
 * every column of each matched row into a WeatherPojo through its setters.
 */
package sylelio.worldweather.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDb extends SQLiteOpenHelper {

	public static String DB_NAME = "weather";
	private static final String TABLE_WEATHER = "weathertable";
	private static final String KEY_ID = "id";
	private static final String KEY_CITYID = "cityid";
	private static final String KEY_CITYNAME = "cityname";
	private static final String KEY_COUNTRYNAME = "country";
	private static final String KEY_LAT = "lat";
	private static final String KEY_LON = "lon";
	private static final String KEY_SUNRISE = "sunrise";
	private static final String KEY_SUNSET = "sunset";
	private static final String KEY_HUMIDITY = "humidity";
	private static final String KEY_MAIN = "main";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_MINTEMP = "mintemp";
	private static final String KEY_MAXTEMP = "maxtemp";
	private static final String KEY_UPDATEDAT = "updatedat";
	private static final String KEY_PRESSURE = "pressure";
	/**
	 * This column holds the value of WeatherPojo.getId(), and the read methods put it back with
	 * setId.
	 */
	private static final String KEY_ICONID = "iconid";
	private static final String KEY_TEMP = "temp";

	/**
	 * Kept as a field only by update; every other method uses a local database reference.
	 */
	private SQLiteDatabase mDataBase;

	public MyDb(Context context) {
		// Version 1 with no cursor factory; the database file is created on the first
		// getWritableDatabase or getReadableDatabase call, which runs onCreate.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out; all
		// other values are TEXT, so temperatures and coordinates come back as strings for callers
		// to parse.
		String CREATE_WEATHER_TABLE = "CREATE TABLE " + TABLE_WEATHER + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_CITYID + " TEXT, "
				+ KEY_CITYNAME + " TEXT, " + KEY_COUNTRYNAME + " TEXT, "
				+ KEY_LAT + " TEXT, " + KEY_LON + " TEXT, " + KEY_SUNRISE
				+ " TEXT, " + KEY_SUNSET + " TEXT, " + KEY_HUMIDITY
				+ " TEXT, " + KEY_MAIN + " TEXT, " + KEY_DESCRIPTION + " TEXT, " + KEY_MINTEMP + " TEXT, " + KEY_MAXTEMP + " TEXT, " + KEY_UPDATEDAT + " TEXT, " + KEY_PRESSURE + " TEXT, " + KEY_ICONID + " TEXT, " + KEY_TEMP + " TEXT" + ")";
		db.execSQL(CREATE_WEATHER_TABLE);
	}

	/**
	 * Always inserts a new row, even when a row with the same cityid exists; getcitycount lets a
	 * caller check first. The row key is left out so SQLite assigns the next one.
	 */
	void addWeather(WeatherPojo weather) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CITYID, weather.getCityid());
		values.put(KEY_CITYNAME, weather.getCityname());
		values.put(KEY_COUNTRYNAME, weather.getCountryname());
		values.put(KEY_LAT, weather.getLat());
		values.put(KEY_LON, weather.getLon());
		values.put(KEY_SUNRISE, weather.getSunrise());
		values.put(KEY_SUNSET, weather.getSunset());
		values.put(KEY_HUMIDITY, weather.getHumidity());
		values.put(KEY_MAIN, weather.getMain());
		values.put(KEY_DESCRIPTION, weather.getDescription());
		values.put(KEY_MINTEMP, weather.getMintemp());
		values.put(KEY_MAXTEMP, weather.getMaxtemp());
		values.put(KEY_UPDATEDAT, weather.getUpdateddtae());
		values.put(KEY_PRESSURE, weather.getPressure());
		values.put(KEY_ICONID, weather.getId());
		values.put(KEY_TEMP, weather.getTemprature());

		db.insert(TABLE_WEATHER, null, values);
		db.close();
	}
	public void deletecity(String cityid) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row whose cityid equals the argument, which is bound as a parameter rather
		// than concatenated into the SQL.
		db.delete(TABLE_WEATHER, KEY_CITYID + "=?",new String[] { cityid });
		db.close();
	}

	/**
	 * Returns one WeatherPojo per row in the table's scan order; an empty table gives an empty
	 * list because moveToFirst returns false.
	 */
	public List<WeatherPojo> getalldata() {
		List<WeatherPojo> weatherList = new ArrayList<WeatherPojo>();
		String selectQuery = "SELECT  * FROM " + TABLE_WEATHER;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				WeatherPojo weather = new WeatherPojo();
				weather.setCityid(cursor.getString(cursor.getColumnIndex(KEY_CITYID)));
				weather.setCityname(cursor.getString(cursor.getColumnIndex(KEY_CITYNAME)));
				weather.setCountryname(cursor.getString(cursor.getColumnIndex(KEY_COUNTRYNAME)));
				weather.setLat(cursor.getString(cursor.getColumnIndex(KEY_LAT)));
				weather.setLon(cursor.getString(cursor.getColumnIndex(KEY_LON)));
				weather.setSunrise(cursor.getString(cursor.getColumnIndex(KEY_SUNRISE)));
				weather.setSunset(cursor.getString(cursor.getColumnIndex(KEY_SUNSET)));
				weather.setHumidity(cursor.getString(cursor.getColumnIndex(KEY_HUMIDITY)));
				weather.setMain(cursor.getString(cursor.getColumnIndex(KEY_MAIN)));
				weather.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION)));
				weather.setMintemp(cursor.getString(cursor.getColumnIndex(KEY_MINTEMP)));
				weather.setMaxtemp(cursor.getString(cursor.getColumnIndex(KEY_MAXTEMP)));
				weather.setUpdateddtae(cursor.getString(cursor.getColumnIndex(KEY_UPDATEDAT)));
				weather.setPressure(cursor.getString(cursor.getColumnIndex(KEY_PRESSURE)));
				weather.setId(cursor.getString(cursor.getColumnIndex(KEY_ICONID)));
				weather.setTemprature(cursor.getString(cursor.getColumnIndex(KEY_TEMP)));
				weatherList.add(weather);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return weatherList;
	}
	/**
	 * Same copy loop as getalldata, filtered by a bound cityid: an unknown id gives an empty list,
	 * and repeated inserts of the same id give several entries.
	 */
	public List<WeatherPojo> getdatabycityid(String cityid) {
		List<WeatherPojo> weatherList = new ArrayList<WeatherPojo>();
		String selectQuery = "SELECT  * FROM " + TABLE_WEATHER +" WHERE "+KEY_CITYID+"=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { cityid });
		if (cursor.moveToFirst()) {
			do {
				WeatherPojo weather = new WeatherPojo();
				weather.setCityid(cursor.getString(cursor.getColumnIndex(KEY_CITYID)));
				weather.setCityname(cursor.getString(cursor.getColumnIndex(KEY_CITYNAME)));
				weather.setCountryname(cursor.getString(cursor.getColumnIndex(KEY_COUNTRYNAME)));
				weather.setLat(cursor.getString(cursor.getColumnIndex(KEY_LAT)));
				weather.setLon(cursor.getString(cursor.getColumnIndex(KEY_LON)));
				weather.setSunrise(cursor.getString(cursor.getColumnIndex(KEY_SUNRISE)));
				weather.setSunset(cursor.getString(cursor.getColumnIndex(KEY_SUNSET)));
				weather.setHumidity(cursor.getString(cursor.getColumnIndex(KEY_HUMIDITY)));
				weather.setMain(cursor.getString(cursor.getColumnIndex(KEY_MAIN)));
				weather.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESCRIPTION)));
				weather.setMintemp(cursor.getString(cursor.getColumnIndex(KEY_MINTEMP)));
				weather.setMaxtemp(cursor.getString(cursor.getColumnIndex(KEY_MAXTEMP)));
				weather.setUpdateddtae(cursor.getString(cursor.getColumnIndex(KEY_UPDATEDAT)));
				weather.setPressure(cursor.getString(cursor.getColumnIndex(KEY_PRESSURE)));
				weather.setId(cursor.getString(cursor.getColumnIndex(KEY_ICONID)));
				weather.setTemprature(cursor.getString(cursor.getColumnIndex(KEY_TEMP)));
				weatherList.add(weather);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return weatherList;
	}
	/**
	 * Returns one WeatherPojo per distinct cityid, with only setCityid called on each.
	 */
	public List<WeatherPojo> getcity() {

		List<WeatherPojo> cityList = new ArrayList<WeatherPojo>();
		String selectQuery = "SELECT DISTINCT "+KEY_CITYID+" FROM "+TABLE_WEATHER;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				WeatherPojo city = new WeatherPojo();
				// getColumnIndexOrThrow throws if the column is missing, where getColumnIndex
				// would return -1.
				city.setCityid(cursor.getString(cursor.getColumnIndexOrThrow(KEY_CITYID)));
			
				cityList.add(city);
			} while (cursor.moveToNext());

		}
		cursor.close();
		db.close();
		return cityList;
	}
	/**
	 * Overwrites every column of all rows whose cityid equals weather.getCityid() and returns the
	 * number of rows changed, so 0 means no stored row has that id.
	 */
	public int update(WeatherPojo weather) {
		mDataBase = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CITYID, weather.getCityid());
		values.put(KEY_CITYNAME, weather.getCityname());
		values.put(KEY_COUNTRYNAME, weather.getCountryname());
		values.put(KEY_LAT, weather.getLat());
		values.put(KEY_LON, weather.getLon());
		values.put(KEY_SUNRISE, weather.getSunrise());
		values.put(KEY_SUNSET, weather.getSunset());
		values.put(KEY_HUMIDITY, weather.getHumidity());
		values.put(KEY_MAIN, weather.getMain());
		values.put(KEY_DESCRIPTION, weather.getDescription());
		values.put(KEY_MINTEMP, weather.getMintemp());
		values.put(KEY_MAXTEMP, weather.getMaxtemp());
		values.put(KEY_UPDATEDAT, weather.getUpdateddtae());
		values.put(KEY_PRESSURE, weather.getPressure());
		values.put(KEY_ICONID, weather.getId());
		values.put(KEY_TEMP, weather.getTemprature());
		return mDataBase.update(TABLE_WEATHER, values, KEY_CITYID + " =?",new String[] { weather.getCityid()});
	}
	/**
	 * Counts the rows by running a full SELECT and reading the cursor's row count.
	 */
	public int getWeatherCount() {
		String countQuery = "SELECT * FROM " + TABLE_WEATHER;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	/**
	 * Returns how many rows carry this cityid: 0 before the city is added and 1 after a single
	 * addWeather.
	 */
	public int getcitycount(String cityid) {

		String selectQuery = "SELECT "+KEY_CITYID+" FROM "+TABLE_WEATHER +" WHERE "+KEY_CITYID+"=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { cityid });
		System.out.println("cursor.getCount()---" + cursor.getCount());
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
