/*
 * Sets the activity's retryAllowed flag when run; the constructor hands itself to runInBackground,
 * so creating one schedules it.
 */
package com.fensalin.ReverseTether;

public final class ReadyFlagRunnable implements Runnable {
  final ReverseTetherActivity activity;

  ReadyFlagRunnable(ReverseTetherActivity activity) {
    this.activity = activity;
    ReverseTetherActivity.runInBackground(this);
  }

  @Override
  public final void run() {
    this.activity.retryAllowed = true;
  }
}
