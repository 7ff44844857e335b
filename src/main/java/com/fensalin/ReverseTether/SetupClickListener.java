/*
 * Handles the setup button: checks for a charger connection and shared storage, picks a tethering
 * interface into config.iface, enables tethering and moves to the tether-ready screen. Any failure
 * shows a message in the error layout and leaves the screen as it is; config is not saved here.
 */
package com.fensalin.ReverseTether;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.util.List;

final class SetupClickListener implements View.OnClickListener {
  final ReverseTetherActivity activity;

  SetupClickListener(ReverseTetherActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Checks run in order: charger first, then storage shared over USB, then interface selection.
    if (!this.activity.isOnCharger()) {
      this.activity.findViewById(ViewIds.errorLayout).setVisibility(View.VISIBLE);
      ((TextView) this.activity.findViewById(ViewIds.errorText)).setText(Strings.msgUsbNotConnected);
    } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED)) {
      this.activity.findViewById(ViewIds.errorLayout).setVisibility(View.VISIBLE);
      ((TextView) this.activity.findViewById(ViewIds.errorText)).setText(Strings.msgUsbStorageInUse);
    } else {
      // Both tetherable and already-tethered interfaces count, so a running tether still yields a
      // candidate.
      List<String> ifaces = this.activity.getTetherableIfaces();
      List<String> tetheredIfaces = this.activity.getTetheredIfaces();
      if (!tetheredIfaces.isEmpty()) {
        ifaces.addAll(tetheredIfaces);
      }
      if (ifaces.isEmpty()) {
        // No interface reported by the system; look for one in the command output
        String netcfgOutput = new ShellSession(this.activity, false).runCommand(Strings.cmdNetcfg);
        // The usb name is tested before the rndis name; with neither in the output, setup stops
        // with the removed-tethering message.
        if (netcfgOutput.contains(Strings.ifUsb)) {
          this.activity.settings.config.iface = Strings.ifUsb;
        } else if (netcfgOutput.contains(Strings.ifRndis)) {
          this.activity.settings.config.iface = Strings.ifRndis;
        } else {
          this.activity.findViewById(ViewIds.errorLayout).setVisibility(View.VISIBLE);
          ((TextView) this.activity.findViewById(ViewIds.errorText)).setText(Strings.msgTetheringRemoved);
          return;
        }
      }
      else {
        // Same preference for a list: usb, then rndis, else the first entry; e.g. a list holding
        // some other name followed by the rndis name picks rndis.
        if (ifaces.contains(Strings.ifUsb)) {
          this.activity.settings.config.iface = Strings.ifUsb;
        } else if (ifaces.contains(Strings.ifRndis)) {
          this.activity.settings.config.iface = Strings.ifRndis;
        } else if (ifaces.size() > 0) {
          this.activity.settings.config.iface = ifaces.get(0);
        }
      }
      // Success if enabling tethering works, or if netcfg output already mentions the chosen
      // interface even though enabling failed.
      if (this.activity.setTethering(this.activity.settings.config.iface, true) || new ShellSession(this.activity, false).runCommand(Strings.cmdNetcfg).contains(this.activity.settings.config.iface)) {
        this.activity.setContentView(Layouts.tetherReady);
        this.activity.findViewById(ViewIds.continueButton).setOnClickListener(new SettingsOpenListener(this));
        return;
      }
      this.activity.findViewById(ViewIds.errorLayout).setVisibility(View.VISIBLE);
      ((TextView) this.activity.findViewById(ViewIds.errorText)).setText(Strings.msgAutoTetherFailed);
    }
  }
}
