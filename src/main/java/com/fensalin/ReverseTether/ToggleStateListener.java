/*
 * When the toggle is checked, the three text views are disabled, cleared and removed from the
 * layout; when unchecked they are re-enabled, refilled from config and shown again.
 */
package com.fensalin.ReverseTether;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

final class ToggleStateListener implements CompoundButton.OnCheckedChangeListener {
  final ReverseTetherActivity activity;

  ToggleStateListener(ReverseTetherActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // For example, isChecked true gives enabled false, empty text and GONE for all three views.
    this.activity.findViewById(ViewIds.topText).setEnabled(!isChecked);
    this.activity.findViewById(ViewIds.middleText).setEnabled(!isChecked);
    this.activity.findViewById(ViewIds.bottomText).setEnabled(!isChecked);
    ((TextView) this.activity.findViewById(ViewIds.topText)).setText(isChecked ? "" : this.activity.settings.config.textTop);
    ((TextView) this.activity.findViewById(ViewIds.middleText)).setText(isChecked ? "" : this.activity.settings.config.textMiddle);
    ((TextView) this.activity.findViewById(ViewIds.bottomText)).setText(isChecked ? "" : this.activity.settings.config.textBottom);
    // GONE rather than INVISIBLE, so the hidden views take no space in the layout.
    this.activity.findViewById(ViewIds.topText).setVisibility(isChecked ? View.GONE : View.VISIBLE);
    this.activity.findViewById(ViewIds.middleText).setVisibility(isChecked ? View.GONE : View.VISIBLE);
    this.activity.findViewById(ViewIds.bottomText).setVisibility(isChecked ? View.GONE : View.VISIBLE);
  }
}
