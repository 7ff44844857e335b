/*
 * Constants for interface names, the netcfg command and user-facing text. msgIfaceNotFound becomes
 * the middle line when no netcfg line matches; it has no " UP ", so that case counts as not
 * connected.
 */
package com.fensalin.ReverseTether;

final class Strings {
  static final String ifUsb = "usb0";
  static final String ifRndis = "rndis0";
  static final String cmdNetcfg = "netcfg";
  static final String titleEula = "Licence";
  static final String msgUsbNotConnected = "Connect USB first.";
  static final String msgUsbStorageInUse = "Turn off USB storage first.";
  static final String msgTetheringRemoved = "No tethering interface found.";
  static final String msgAutoTetherFailed = "Tethering failed.";
  static final String msgIfaceNotFound = "Not in netcfg.";
  static final String msgConnected = "Connected";
  static final String msgNotConnected = "Not connected";
}
