/*
 * Resets HomeActivity.exitPending to false when run and touches no other state.
 */
package com.tordalia.hainan.activity;

class HomeUnlockRunnable implements Runnable {
    final HomeActivity activity;

 
    HomeUnlockRunnable(HomeActivity a){
        activity = a;
    }
    
    
    @Override
    public void run() {
        activity.exitPending = false;
    }
}
