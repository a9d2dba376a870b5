package com.nornera.android.ads.profile;

import android.content.Context;

import com.nornera.android.core.serialization.json.JsonableModel;
import com.nornera.android.core.serialization.json.PersistentJsonableModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What an app knows of its user, sent with ad requests for targeting. A profile can be saved and
 * is then sent with the requests that carry none.
 */
public class UserProfile extends PersistentJsonableModel
{
  public enum Gender
  {
    MALE, FEMALE
  }

  @JsonableModel.JsonField(key = "gender")
  private String gender;

  @JsonableModel.JsonField(key = "birthdate")
  private long birthdate;

  @JsonableModel.JsonField(key = "min_age")
  private int minAge;

  @JsonableModel.JsonField(key = "max_age")
  private int maxAge;

  public UserProfile()
  {
    super(0);
  }

  public void setGender(Gender gender)
  {
    this.gender = gender == null ? null : gender.name().toLowerCase(Locale.US);
  }

  public void setBirthdate(Date birthdate)
  {
    this.birthdate = birthdate == null ? 0 : birthdate.getTime();
  }

  public void setAgeRange(int minAge, int maxAge)
  {
    this.minAge = minAge;
    this.maxAge = maxAge;
  }

  /**
   * A profile is valid when it tells something and its age range, if given, is not reversed.
   */
  public boolean isValid()
  {
    boolean hasAgeRange = minAge > 0 || maxAge > 0;
    return (gender != null || birthdate != 0 || hasAgeRange) && (maxAge <= 0 || minAge <= maxAge);
  }

  /**
   * Writes the fields that are set into the given request JSON.
   */
  public void parseToJSON(JSONObject target) throws JSONException
  {
    target.putOpt("gender", gender);
    if (birthdate != 0)
    {
      target.put("birthdate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(birthdate)));
    }
    if (minAge > 0)
    {
      target.put("min_age", minAge);
    }
    if (maxAge > 0)
    {
      target.put("max_age", maxAge);
    }
  }

  /**
   * Saves this profile, so requests without their own profile send it.
   */
  @Override
  public synchronized boolean save(Context context)
  {
    return super.save(context);
  }

  /**
   * @return the saved profile, or null when none was saved
   */
  public static UserProfile getSavedProfile(Context context)
  {
    UserProfile profile = new UserProfile();
    return profile.restore(context) ? profile : null;
  }

  @Override
  public String getUniqueName()
  {
    return "NorneRaAdsUserProfile";
  }

  @Override
  protected void onUpgrade(int oldVersion, String oldVersionModel)
  {
  }

  @Override
  protected void onDowngrade(int oldVersion, String oldVersionModel)
  {
  }
}
