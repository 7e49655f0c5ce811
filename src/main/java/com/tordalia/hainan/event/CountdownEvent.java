package com.tordalia.hainan.event;

/**
 * Posted on the EventBus by CountdownTask on every tick: the time left, or that the countdown is
 * over.
 */
public class CountdownEvent {
	public final boolean finished;
	public final int hour;
	public final int minute;
	public final int second;

	private CountdownEvent(boolean finished, int hour, int minute, int second) {
		this.finished = finished;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	public static CountdownEvent finished() {
		return new CountdownEvent(true, 0, 0, 0);
	}

	public static CountdownEvent remaining(int hour, int minute, int second) {
		return new CountdownEvent(false, hour, minute, second);
	}
}
