/*
 * Timer task that posts the time left until the service's end time on the event bus each tick;
 * once that time has passed, it stops the timer, clears the preferences and stops the service.
 */
package com.tordalia.hainan.service;

import com.tordalia.hainan.event.CountdownEvent;

import java.util.TimerTask;

import de.greenrobot.event.EventBus;

class CountdownTask extends TimerTask {

	final CountdownService service;

	CountdownTask(CountdownService service) {
		this.service = service;
	}

	@Override
	public void run() {
		long diff = service.endTime - System.currentTimeMillis();
		CountdownEvent event;
		if (diff < 0) {
			service.timer.cancel();
			service.clearPrefs();
			event = CountdownEvent.finished();
			service.stopSelf();
		} else {
			// Integer division truncates: a diff of 3725400 ms is 3725 s, which gives 1 h, 2 min
			// and 5 s.
			int hour = (int) (Math.floor(diff / 1000 / 60 / 60));
			int minute = (int) (Math.floor(diff / 1000 / 60) % 60);
			int second = (int) (Math.floor(diff / 1000) % 60);
			event = CountdownEvent.remaining(hour, minute, second);
		}
		EventBus.getDefault().post(event);
	}
}
