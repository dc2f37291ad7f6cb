package sylelio.worldweather.app;

/** A city entry of DataManager.citylist. */
public class CityPojo {
}
