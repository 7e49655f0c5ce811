/*
 * Runnable that calls refresh on the fragment's trackOverlay. The field is read when run, not when
 * the runnable is built.
 */
package com.tordalia.hainan.fragment;

class TrackRefreshRunnable implements Runnable {
    final TrackFragment fragment;

    TrackRefreshRunnable(TrackFragment trackFragment) {
        this.fragment = trackFragment;
    }

    @Override
    public void run() {
        fragment.trackOverlay.refresh();
    }
}
