/*
 * Copies the three checkbox states from a dialog's view into the shared settings config and saves
 * it when that dialog is cancelled; DialogShowListener fills the same checkboxes from config when
 * the dialog is shown.
 */
package com.fensalin.ReverseTether;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
  final ReverseTetherActivity activity;
  private final View view;

  DialogCancelListener(ReverseTetherActivity activity, View v) {
    this.activity = activity;
    this.view = v;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // The checkboxes are looked up in the dialog's own view, not in the activity's layout.
    this.activity.settings.config.autoTether = ((CheckBox) this.view.findViewById(ViewIds.autoTetherCheck)).isChecked();
    this.activity.settings.config.disableWifi = ((CheckBox) this.view.findViewById(ViewIds.disableWifiCheck)).isChecked();
    this.activity.settings.config.noSleep = ((CheckBox) this.view.findViewById(ViewIds.noSleepCheck)).isChecked();
    this.activity.settings.config.save();
  }
}
