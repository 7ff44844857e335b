// Stand-in for the phone's tethering service: a Robolectric shadow of the tethering calls, which
// block under Robolectric. It starts with no interface; a test adds them.
package stubs;

import android.net.ConnectivityManager;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

@Implements(ConnectivityManager.class)
public class ShadowTethering extends ShadowConnectivityManager {
  public final List<String> tetherable = new ArrayList<>();
  public final List<String> tethered = new ArrayList<>();

  @Implementation
  protected String[] getTetherableIfaces() {
    return tetherable.toArray(new String[0]);
  }

  @Implementation
  protected String[] getTetheredIfaces() {
    return tethered.toArray(new String[0]);
  }

  /** Tethers a tetherable interface: 0, no error; else 1. */
  @Implementation
  protected int tether(String iface) {
    if (!tetherable.remove(iface)) {
      return 1;
    }
    tethered.add(iface);
    return 0;
  }
}
