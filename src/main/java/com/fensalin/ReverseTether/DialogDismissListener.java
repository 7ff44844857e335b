/*
 * Click handler that cancels its dialog and then returns the activity to the setup screen.
 */
package com.fensalin.ReverseTether;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
  final ReverseTetherActivity activity;
  private final AlertDialog dialog;

  DialogDismissListener(ReverseTetherActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    // Cancel rather than dismiss, so any cancel listener on the dialog runs before the screen
    // changes.
    this.dialog.cancel();
    this.activity.showSetupScreen();
  }
}
