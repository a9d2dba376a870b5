// Stand-in for the Twine data SDK's demographics message.
package com.twine.sdk.Demographic;

import android.content.Context;

import com.twine.sdk.Twine;

import java.util.HashMap;
import java.util.Map;

public class DemographicsMessage {
  private final Context ctx;
  private final Map<String, String> fields = new HashMap<>();

  public DemographicsMessage(Context ctx) {
    this.ctx = ctx;
    fields.put("type", "demographics");
  }

  public void setBirthYear(String birthYear) { fields.put("birth_year", birthYear); }
  public void setGender(String gender) { fields.put("gender", gender); }
  public void send() { Twine.queue(ctx, fields); }
}
