package sylelio.worldweather.app;

/** A forecast entry of DataManager.forcastlist. */
public class Forcast {
}
