package com.fensalin.ReverseTether;

import java.io.IOException;
import java.util.Scanner;

/** Runs a command in sh, or as root in su, and returns what it printed. */
final class ShellSession {
  private final String shell;

  ShellSession(ReverseTetherActivity activity, boolean root) {
    this.shell = root ? "su" : "sh";
  }

  String runCommand(String command) {
    try {
      // Errors are merged into the output, so they appear in the returned text.
      Process process = new ProcessBuilder(this.shell, "-c", command).redirectErrorStream(true).start();
      // The "\\A" delimiter makes next() return the whole output. No output, or a shell that fails
      // to start, gives "".
      try (Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A")) {
        return scanner.hasNext() ? scanner.next() : "";
      }
    } catch (IOException e) {
      return "";
    }
  }
}
