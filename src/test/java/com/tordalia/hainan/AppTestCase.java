/*
 * Gives every test a fresh replacement backend and helpers that drive Robolectric's main looper.
 * startServer runs before each test and points MyApplication.serverUrl at the new server, so
 * activities built later use it. The waits mix looper idling with real sleeps, because the app's
 * requests run on their own threads.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tordalia.hainan.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh replacement backend that the app is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		// A new server for each test keeps the data one test changes out of the next.
		server = BackendServer.start();
		// This has to be set before any activity is built, so the app reaches this server.
		MyApplication.serverUrl = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, while the app's worker threads go on. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds with 10 ms of sleep give about 5 seconds of real time before the test fails.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("condition not reached");
	}

	/** Lets the main looper's clock run on, for delayed posts. */
	protected void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Whether the main looper holds a task posted for later. */
	protected boolean delayedTaskPending() {
		return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0;
	}

	/** The next activity the app asked to start, or null. */
	protected Intent nextStarted() {
		// Each call removes the intent it returns from Robolectric's queue.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * setup runs the activity through create, start and resume and makes it visible, with no
	 * intent.
	 */
	protected <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}
}
