/*
 * Alias for the generated raw resource id named eula.
 */
package com.fensalin.ReverseTether;

final class RawResources {
  static final int eula = R.raw.eula;
}
