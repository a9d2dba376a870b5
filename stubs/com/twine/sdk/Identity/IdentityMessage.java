// Stand-in for the Twine data SDK's identity message.
package com.twine.sdk.Identity;

import android.content.Context;

import com.twine.sdk.Twine;

import java.util.HashMap;
import java.util.Map;

public class IdentityMessage {
  private final Context ctx;
  private final Map<String, String> fields = new HashMap<>();

  public IdentityMessage(Context ctx) {
    this.ctx = ctx;
    fields.put("type", "identity");
  }

  public IdentityMessage setEmail(String email) {
    fields.put("email", email);
    return this;
  }

  public void send() { Twine.queue(ctx, fields); }
}
