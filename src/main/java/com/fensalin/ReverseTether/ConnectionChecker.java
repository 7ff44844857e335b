/*
 * Checks whether the configured interface is up in netcfg's output, on the activity's background
 * thread, then saves the result as the three main-screen lines. check() runs only while the
 * activity's retryAllowed flag is set, and it clears that flag itself.
 */
package com.fensalin.ReverseTether;

import android.net.wifi.WifiManager;

/** Looks up the tethered interface in netcfg's output and shows it on the main screen. */
final class ConnectionChecker extends ActivityTask {
  ConnectionChecker(ReverseTetherActivity activity) {
    super(activity);
  }

  @Override
  protected boolean canProceed() {
    return this.activity.retryAllowed;
  }

  void check() {
    if (!canProceed()) {
      return;
    }
    // Cleared before queuing, so a second check() made before the flag is set again returns at
    // once instead of queuing another scan.
    this.activity.retryAllowed = false;
    ReverseTetherActivity.runInBackground(() -> checkWith(new ShellSession(this.activity, false)));
    new ReadyFlagRunnable(this.activity);
  }

  @Override
  protected boolean checkWith(ShellSession shellSession) {
    Settings.Config config = this.activity.settings.config;
    String found = Strings.msgIfaceNotFound;
    for (String line : shellSession.runCommand(Strings.cmdNetcfg).split("\n")) {
      if (line.split("\\s+")[0].equals(config.iface)) {
        found = line;
      }
    }
    boolean up = found.contains(" UP ");
    if (up && config.disableWifi) {
      this.activity.getSystemService(WifiManager.class).setWifiEnabled(false);
    }
    config.textTop = config.iface;
    config.textMiddle = found;
    config.textBottom = up ? Strings.msgConnected : Strings.msgNotConnected;
    config.save();
    // checkWith runs on the background thread, so the redraw is posted to the UI thread.
    this.activity.runOnUiThread(this.activity::initViews);
    return up;
  }
}
