/*
 * Replaces the current screen with the settings layout, seeds its checkboxes from config and wires
 * its continue button to SettingsSaveListener, which reaches the activity back through this
 * listener's setupListener.
 */
package com.fensalin.ReverseTether;

import android.view.View;
import android.widget.CheckBox;

final class SettingsOpenListener implements View.OnClickListener {
  final SetupClickListener setupListener;

  SettingsOpenListener(SetupClickListener setupListener) {
    this.setupListener = setupListener;
  }

  @Override
  public final void onClick(View view) {
    // Must come first: the findViewById lookups below only find the checkboxes once the settings
    // layout is in place.
    this.setupListener.activity.setContentView(Layouts.settings);
    ((CheckBox) this.setupListener.activity.findViewById(ViewIds.autoTetherCheck)).setChecked(this.setupListener.activity.settings.config.autoTether);
    ((CheckBox) this.setupListener.activity.findViewById(ViewIds.disableWifiCheck)).setChecked(this.setupListener.activity.settings.config.disableWifi);
    ((CheckBox) this.setupListener.activity.findViewById(ViewIds.noSleepCheck)).setChecked(this.setupListener.activity.settings.config.noSleep);
    this.setupListener.activity.findViewById(ViewIds.continueButton).setOnClickListener(new SettingsSaveListener(this));
  }
}
