/*
 * Drives the activity under Robolectric through start-up, setup, the settings dialog, the main
 * screen and connection checks, asserting on view text, saved settings, Wi-Fi state and window
 * flags. Helpers build a fresh activity, fake a USB charger with a tethering shadow, click and
 * then run the main looper, and wait out the background thread. A second start() reloads the same
 * preferences, so several tests use it to prove that values were saved. Checks need both the
 * executor and the main looper drained, because checkWith posts its redraw to the UI thread.
 */
package com.fensalin.ReverseTether;

import static com.fensalin.ReverseTether.Strings.*;
import static com.fensalin.ReverseTether.ViewIds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import stubs.ShadowTethering;

@RunWith(RobolectricTestRunner.class)
public class ReverseTetherActivityTest {
  private ReverseTetherActivity activity;

  private Settings.Config start() {
    // setup() takes the activity through onResume, so the setup screen and any autoTether click
    // happen before the config is returned.
    activity = Robolectric.buildActivity(ReverseTetherActivity.class).setup().get();
    return activity.settings.config;
  }

  private ShadowTethering plugUsb() {
    // isOnCharger reads back this sticky broadcast; without it the device counts as not plugged
    // in.
    activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
    // Shadow.extract gives the shadow behind this ConnectivityManager, so names added to its lists
    // are what the reflective tethering calls see.
    return Shadow.extract(activity.getSystemService(ConnectivityManager.class));
  }

  private String click(int id) {
    activity.findViewById(id).performClick();
    // Click handlers may post work to the main looper; idling runs it before config.iface is read.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.settings.config.iface;
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Runs the background queue, then what it posted to the UI thread. */
  private void drainBackground() {
    CompletableFuture<Void> done = new CompletableFuture<>();
    // The executor has one thread and runs tasks in order, so once this marker completes every
    // earlier task has finished; idle() then runs the redraws they posted.
    ReverseTetherActivity.runInBackground(() -> done.complete(null));
    done.join();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private boolean wifiEnabled() {
    return activity.getSystemService(WifiManager.class).isWifiEnabled();
  }

  @Test
  public void startShowsSetupScreenAndAutoTetherRunsSetup() {
    // Only the first start shows the error layout hidden; once autoTether is saved, the second
    // start clicks setup itself and, with no charger broadcast, stops at the USB error.
    start().autoTether = true;
    assertEquals(View.GONE, activity.findViewById(errorLayout).getVisibility());
    activity.settings.config.save();
    start();
    assertEquals(msgUsbNotConnected, text(errorText));
  }

  @Test
  public void settingsAreKeptForTheNextStart() {
    Settings.Config config = start();
    config.disableWifi = config.noSleep = true;
    config.iface = "a";
    config.textTop = "t";
    config.textMiddle = "m";
    config.textBottom = "b";
    config.save();
    config = start();
    // autoTether was never set, so it comes back false; the other six fields come back as saved.
    assertEquals("[false, true, true, a, t, m, b]", Arrays.asList(config.autoTether, config.disableWifi, config.noSleep, config.iface, config.textTop, config.textMiddle, config.textBottom).toString());
  }

  @Test
  public void licenceButtonShowsEula() {
    start();
    click(eulaButton);
    ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(titleEula, alert.getTitle());
    assertTrue(alert.getMessage().toString().startsWith("This software"));
  }

  @Test
  public void setupShowsEachError() {
    start();
    ShadowTethering tethering = plugUsb();
    // Storage state "shared" gives the USB storage error; "mounted" lets setup go on to the
    // tethering checks.
    ShadowEnvironment.setExternalStorageState("shared");
    click(setupButton);
    assertEquals(msgUsbStorageInUse, text(errorText));
    ShadowEnvironment.setExternalStorageState("mounted");
    click(setupButton);
    assertEquals(msgTetheringRemoved, text(errorText));
    // With one interface listed as tethered, setup gets past the no-interface error and reports
    // that tethering failed.
    tethering.tethered.add("absent0");
    click(setupButton);
    assertEquals(msgAutoTetherFailed, text(errorText));
  }

  @Test
  public void setupPrefersUsbThenRndisThenTheFirstInterface() {
    start();
    ShadowTethering tethering = plugUsb();
    // List order does not decide: usb0 wins over rndis0 and eth9, and each success moves the
    // chosen name from tetherable to tethered, so the next run picks from what is left.
    tethering.tetherable.addAll(Arrays.asList("eth9", "rndis0", "usb0"));
    assertEquals("usb0", click(setupButton));
    assertEquals("[usb0]", tethering.tethered.toString());
    // Clearing tethered and redrawing the setup screen lets the same activity run setup again.
    tethering.tethered.clear();
    activity.showSetupScreen();
    assertEquals("rndis0", click(setupButton));
    tethering.tethered.clear();
    activity.showSetupScreen();
    assertEquals("eth9", click(setupButton));
  }

  @Test
  public void settingsStepSavesAndShowsTheCheckedConnection() {
    start();
    // lo is the only tetherable interface, so setup saves it as iface and the later check looks it
    // up in netcfg output.
    plugUsb().tetherable.add("lo");
    click(setupButton);
    click(continueButton);
    click(disableWifiCheck);
    click(continueButton);
    // Wi-Fi being off after the drain shows that disableWifi took effect because lo was up.
    drainBackground();
    assertEquals("lo", text(topText));
    assertTrue(text(middleText).startsWith("lo UP"));
    assertEquals(msgConnected, text(bottomText));
    assertFalse(wifiEnabled());
    assertTrue(start().disableWifi);
  }

  @Test
  public void checkOfAnAbsentInterfaceAndRefusedRetry() {
    Settings.Config config = start();
    config.iface = "absent0";
    config.disableWifi = true;
    CompletableFuture<Void> gate = new CompletableFuture<>();
    // The gate blocks the single worker thread, so the first check's task waits in the queue
    // behind it.
    ReverseTetherActivity.runInBackground(gate::join);
    activity.connectionChecker.check();
    // A second check let through now would run after this and see "lo".
    ReverseTetherActivity.runInBackground(() -> config.iface = "lo");
    // Refused, since retryAllowed is still false; the lo task queued above runs only after the
    // first check has finished.
    activity.connectionChecker.check();
    gate.complete(null);
    drainBackground();
    assertEquals("absent0", text(topText));
    assertEquals(msgIfaceNotFound, text(middleText));
    assertEquals(msgNotConnected, text(bottomText));
    // Wi-Fi stays on: disableWifi is set but the interface was not up.
    assertTrue(wifiEnabled());
    // iface is now lo and this check is accepted again, so lo shows on top.
    activity.connectionChecker.check();
    drainBackground();
    assertEquals("lo", text(topText));
  }

  @Test
  public void mainScreenShowsLinesTogglesThemAndKeepsScreenOn() {
    Settings.Config config = start();
    config.textTop = "top";
    config.noSleep = true;
    activity.initViews();
    assertEquals("top", text(topText));
    int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    assertTrue(shadowOf(activity.getWindow()).getFlag(keepOn));
    // Checking the toggle empties and hides the lines; unchecking fills them again from config.
    click(toggleButton);
    assertEquals("", text(topText));
    assertEquals(View.GONE, activity.findViewById(topText).getVisibility());
    click(toggleButton);
    assertEquals("top", text(topText));
    config.noSleep = false;
    activity.initViews();
    assertFalse(shadowOf(activity.getWindow()).getFlag(keepOn));
  }

  @Test
  public void settingsDialogIsFilledOnShowAndSavesOnCancel() {
    start().noSleep = true;
    activity.initViews();
    click(settingsButton);
    View view = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    assertTrue(((CheckBox) view.findViewById(noSleepCheck)).isChecked());
    view.findViewById(autoTetherCheck).performClick();
    // Pressing continue must both save the ticked autoTether and bring back the setup screen, as
    // the two asserts below check.
    view.findViewById(continueButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(activity.findViewById(setupButton));
    assertTrue(start().autoTether);
  }
}
