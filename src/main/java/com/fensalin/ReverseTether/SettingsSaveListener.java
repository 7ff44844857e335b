/*
 * Writes the settings screen's checkbox states into config, saves it, rebuilds the main views and
 * starts a new connection check.
 */
package com.fensalin.ReverseTether;

import android.view.View;
import android.widget.CheckBox;

final class SettingsSaveListener implements View.OnClickListener {
  final SettingsOpenListener settingsListener;

  SettingsSaveListener(SettingsOpenListener settingsListener) {
    this.settingsListener = settingsListener;
  }

  @Override
  public final void onClick(View view) {
    // Reads from the activity's current layout, which SettingsOpenListener set to the settings
    // screen.
    this.settingsListener.setupListener.activity.settings.config.autoTether = ((CheckBox) this.settingsListener.setupListener.activity.findViewById(ViewIds.autoTetherCheck)).isChecked();
    this.settingsListener.setupListener.activity.settings.config.disableWifi = ((CheckBox) this.settingsListener.setupListener.activity.findViewById(ViewIds.disableWifiCheck)).isChecked();
    this.settingsListener.setupListener.activity.settings.config.noSleep = ((CheckBox) this.settingsListener.setupListener.activity.findViewById(ViewIds.noSleepCheck)).isChecked();
    this.settingsListener.setupListener.activity.settings.config.save();
    // Config is updated and saved before initViews and the connection check, so both run after the
    // new choices are stored.
    this.settingsListener.setupListener.activity.initViews();
    this.settingsListener.setupListener.activity.connectionChecker.check();
  }
}
