// Stand-in for the Appnext ad SDK's set-up call: only the member com.dradero.appnext_unity_adapter calls.
package com.appnext.base;

import android.content.Context;

public class Appnext {
  static Context context;

  public static void init(Context ctx) {
    context = ctx.getApplicationContext();
  }
}
