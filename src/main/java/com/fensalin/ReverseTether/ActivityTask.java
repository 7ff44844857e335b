/*
 * Abstract base that keeps one activity and leaves canProceed and a shell-session check to
 * subclasses.
 */
package com.fensalin.ReverseTether;

abstract class ActivityTask {
  final ReverseTetherActivity activity;

  ActivityTask(ReverseTetherActivity activity) {
    this.activity = activity;
  }

  protected abstract boolean canProceed();

  protected abstract boolean checkWith(ShellSession shellSession);
}
