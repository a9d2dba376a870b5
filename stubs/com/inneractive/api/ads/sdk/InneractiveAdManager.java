// Stand-in for the Inneractive ad SDK's global set-up: it keeps what it is given.
package com.inneractive.api.ads.sdk;

import android.content.Context;

public class InneractiveAdManager {
  private static Context context;
  private static int logLevel;
  private static InneractiveVideoConfig videoParams = new InneractiveVideoConfig();

  public static void initialize(Context ctx) { context = ctx.getApplicationContext(); }
  public static boolean wasInitialized() { return context != null; }
  public static void setLogLevel(int level) { logLevel = level; }
  public static int getLogLevel() { return logLevel; }
  public static void setVideoParams(InneractiveVideoConfig config) { videoParams = config; }
  public static InneractiveVideoConfig getVideoParams() { return videoParams; }
}
