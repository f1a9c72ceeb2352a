package quavoza.my.photo.clock.live.wall.photo_on_clock;

/**
 * A single shared alarm setting set; the private constructor keeps instance as the only object.
 */
public class AlarmSettings {
	private AlarmSettings() {
	}

	public static AlarmSettings instance = new AlarmSettings();

	private int id;
	private int hour;
	private int minute;
	private int second;
	private int repeat;
	private int volume;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public int getSecond() {
		return second;
	}
	public void setSecond(int second) {
		this.second = second;
	}
	public int getRepeat() {
		return repeat;
	}
	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}
	public int getVolume() {
		return volume;
	}
	public void setVolume(int volume) {
		this.volume = volume;
	}

}
