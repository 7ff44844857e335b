/*
 * Fills the three checkboxes in a dialog's view from the shared settings config each time the
 * dialog is shown, so it opens with the stored choices; DialogCancelListener writes them back.
 */
package com.fensalin.ReverseTether;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

final class DialogShowListener implements DialogInterface.OnShowListener {
  final ReverseTetherActivity activity;
  private final View view;

  DialogShowListener(ReverseTetherActivity activity, View v) {
    this.activity = activity;
    this.view = v;
  }

  @Override
  public final void onShow(DialogInterface dialog) {
    ((CheckBox) this.view.findViewById(ViewIds.autoTetherCheck)).setChecked(this.activity.settings.config.autoTether);
    ((CheckBox) this.view.findViewById(ViewIds.disableWifiCheck)).setChecked(this.activity.settings.config.disableWifi);
    ((CheckBox) this.view.findViewById(ViewIds.noSleepCheck)).setChecked(this.activity.settings.config.noSleep);
  }
}
