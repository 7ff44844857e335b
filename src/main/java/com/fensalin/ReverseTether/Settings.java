/*
 * Keeps the app's options and the three main-screen lines in a private SharedPreferences file
 * named settings. Config reads every field once in its constructor and holds them as plain mutable
 * fields, and nothing reaches the file until save() writes all seven back in one edit.
 */
package com.fensalin.ReverseTether;

import android.content.Context;
import android.content.SharedPreferences;

/** The saved settings: config is read at start and written back by save(). */
final class Settings {
  final Config config;

  Settings(Context context) {
    this.config = new Config(context.getSharedPreferences("settings", Context.MODE_PRIVATE));
  }

  static final class Config {
    private final SharedPreferences preferences;
    boolean autoTether;
    boolean disableWifi;
    boolean noSleep;
    String iface;
    String textTop;
    String textMiddle;
    String textBottom;

    Config(SharedPreferences preferences) {
      this.preferences = preferences;
      this.autoTether = preferences.getBoolean("autoTether", false);
      this.disableWifi = preferences.getBoolean("disableWifi", false);
      this.noSleep = preferences.getBoolean("noSleep", false);
      // The interface name is stored under the key apn, and save() uses the same key, so the two
      // must change together.
      this.iface = preferences.getString("apn", "");
      this.textTop = preferences.getString("textTop", "");
      this.textMiddle = preferences.getString("textMiddle", "");
      this.textBottom = preferences.getString("textBottom", "");
    }

    void save() {
      this.preferences.edit()
          .putBoolean("autoTether", this.autoTether)
          .putBoolean("disableWifi", this.disableWifi)
          .putBoolean("noSleep", this.noSleep)
          .putString("apn", this.iface)
          .putString("textTop", this.textTop)
          .putString("textMiddle", this.textMiddle)
          .putString("textBottom", this.textBottom)
          .apply();
    }
  }
}
