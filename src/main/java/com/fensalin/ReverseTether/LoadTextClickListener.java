/*
 * Shows the bundled EULA raw resource as an alert when clicked.
 */
package com.fensalin.ReverseTether;

import android.view.View;

import java.util.Scanner;

final class LoadTextClickListener implements View.OnClickListener {
  final ReverseTetherActivity activity;

  LoadTextClickListener(ReverseTetherActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Reads the whole raw resource in one token
    String text;
    // try-with-resources closes the scanner and the resource stream; an empty resource makes
    // next() throw NoSuchElementException.
    try (Scanner scanner = new Scanner(this.activity.getResources().openRawResource(RawResources.eula))) {
      text = scanner.useDelimiter("\\A").next();
    }
    this.activity.showAlert(Strings.titleEula, text);
  }
}
