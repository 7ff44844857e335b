/*
 * Starts the app by loading saved settings and showing the setup screen, then clicks the setup
 * button itself when autoTether is saved as on. Other classes reach back into the activity for
 * shared state (settings, connectionChecker, retryAllowed), for one static background executor,
 * and for helpers that read charger state and call the hidden tethering methods. initViews
 * rebuilds the main screen from config, and background work posts it back to the UI thread.
 */
package com.fensalin.ReverseTether;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReverseTetherActivity extends Activity {
  /**
   * Static with a single thread, so tasks from every instance run one at a time in the order
   * queued; the test waits for earlier work by queuing a marker task.
   */
  private static final ExecutorService background = Executors.newSingleThreadExecutor();
  Settings settings;
  ConnectionChecker connectionChecker;
  /**
   * Volatile so a write made on one thread is seen by reads on another.
   */
  volatile boolean retryAllowed = true;

  static void runInBackground(Runnable runnable) {
    background.execute(runnable);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.settings = new Settings(this);
    this.connectionChecker = new ConnectionChecker(this);
    showSetupScreen();
    if (this.settings.config.autoTether) {
      // performClick runs the listener set in showSetupScreen, which therefore has to come first.
      findViewById(ViewIds.setupButton).performClick();
    }
  }

  void showSetupScreen() {
    setContentView(Layouts.setup);
    findViewById(ViewIds.setupButton).setOnClickListener(new SetupClickListener(this));
    findViewById(ViewIds.eulaButton).setOnClickListener(new LoadTextClickListener(this));
  }

  void initViews() {
    setContentView(Layouts.main);
    ToggleStateListener toggleListener = new ToggleStateListener(this);
    ((CompoundButton) findViewById(ViewIds.toggleButton)).setOnCheckedChangeListener(toggleListener);
    // The unchecked state fills the three lines from config.
    toggleListener.onCheckedChanged(null, false);
    findViewById(ViewIds.settingsButton).setOnClickListener(v -> showSettingsDialog());
    // The mask limits the change to the keep-on flag: noSleep true sets it, false clears it, and
    // other window flags stay as they were.
    getWindow().setFlags(this.settings.config.noSleep ? LayoutParams.FLAG_KEEP_SCREEN_ON : 0, LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  private void showSettingsDialog() {
    View view = getLayoutInflater().inflate(Layouts.settings, null);
    AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
    dialog.setOnShowListener(new DialogShowListener(this, view));
    dialog.setOnCancelListener(new DialogCancelListener(this, view));
    view.findViewById(ViewIds.continueButton).setOnClickListener(new DialogDismissListener(this, dialog));
    dialog.show();
  }

  void showAlert(String title, String text) {
    new AlertDialog.Builder(this).setTitle(title).setMessage(text).show();
  }

  boolean isOnCharger() {
    // With a null receiver this only returns the last sticky battery broadcast, or null if there
    // was none; only a USB plug counts, so AC power gives false.
    Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB;
  }

  List<String> getTetherableIfaces() {
    // Wrapped in an ArrayList so callers get a modifiable list, which Arrays.asList alone is not.
    return new ArrayList<>(Arrays.asList((String[]) callTethering("getTetherableIfaces")));
  }

  List<String> getTetheredIfaces() {
    return new ArrayList<>(Arrays.asList((String[]) callTethering("getTetheredIfaces")));
  }

  boolean setTethering(String iface, boolean on) {
    return (Integer) callTethering(on ? "tether" : "untether", iface) == 0;
  }

  /** ConnectivityManager's tethering calls are hidden, so they are called by name. */
  private Object callTethering(String method, String... iface) {
    try {
      // No arguments selects the no-argument overload and one selects the String overload; the
      // varargs array then becomes the argument list. A failed lookup, or an exception thrown
      // inside the call, becomes an IllegalStateException.
      return ConnectivityManager.class.getMethod(method, iface.length == 0 ? new Class<?>[0] : new Class<?>[] {String.class}).invoke(getSystemService(CONNECTIVITY_SERVICE), (Object[]) iface);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
