/*
 * Keeps one shared set of alarm date and time values, reachable only through the static instance
 * because the constructor is private.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

public class AlarmSettings {
	private AlarmSettings() {
	}

	public static AlarmSettings instance = new AlarmSettings();

	/**
	 * Each field starts at 0, and the setters store any int unchecked; TimeSetListener, for
	 * example, writes an hour from 0 to 23 and a second of 0.
	 */
	private int day;
	private int hour;
	private int minute;
	private int month;
	private int second;
	private int year;
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public int getHour() {
		return hour;
	}
	public void setHour(int hour) {
		this.hour = hour;
	}
	public int getMinute() {
		return minute;
	}
	public void setMinute(int minute) {
		this.minute = minute;
	}
	public int getMonth() {
		return month;
	}
	public void setMonth(int month) {
		this.month = month;
	}
	public int getSecond() {
		return second;
	}
	public void setSecond(int second) {
		this.second = second;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}

}
