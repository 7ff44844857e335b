/*
 * Aliases the generated view ids that the activity looks up and the test imports statically; each
 * is a copy of an R.id value, so a view renamed in a layout must be renamed here too.
 */
package com.fensalin.ReverseTether;

final class ViewIds {
  static final int autoTetherCheck = R.id.autoTetherCheck;
  static final int disableWifiCheck = R.id.disableWifiCheck;
  static final int noSleepCheck = R.id.noSleepCheck;
  static final int continueButton = R.id.continueButton;
  static final int errorLayout = R.id.errorLayout;
  static final int errorText = R.id.errorText;
  static final int topText = R.id.topText;
  static final int middleText = R.id.middleText;
  static final int bottomText = R.id.bottomText;
  static final int toggleButton = R.id.toggleButton;
  static final int settingsButton = R.id.settingsButton;
  static final int setupButton = R.id.setupButton;
  static final int eulaButton = R.id.eulaButton;
}
