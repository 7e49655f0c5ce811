/*
 * Task that, when run, asks the rent activity to rebuild its options menu.
 */
package com.tordalia.hainan.activity;

class InvalidateMenuRunnable implements Runnable {

	final WoRentActivity activity;

	InvalidateMenuRunnable(WoRentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.supportInvalidateOptionsMenu();
	}

}
