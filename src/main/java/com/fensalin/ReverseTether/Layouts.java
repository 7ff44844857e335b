/*
 * Aliases for the generated layout resource ids the activity inflates.
 */
package com.fensalin.ReverseTether;

final class Layouts {
  static final int main = R.layout.main;
  static final int setup = R.layout.setup;
  static final int tetherReady = R.layout.tether_ready;
  static final int settings = R.layout.settings;
}
