package com.nordenor.android.sdk.type;

import android.location.Location;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * What is known about the user, passed on to the ad networks. Unset numbers are 0 and unset
 * objects are null; the host sets age, gender and the family and children flags.
 */
public class TargetingParams {

    private Location location;
    /** Birthday in ms since the epoch, 0 when unknown; the date and the birth year derive from it. */
    private long birthday;
    private Gender gender;
    private boolean forFamily;
    private boolean forChildren;
    private List<String> keywords;
    private List<String> interests;
    private List<String> searchQueries;
    private String language;
    private int age;
    private int minAge;
    private int maxAge;

    public Location getLocation() {
        return location;
    }

    public long getBirthday() {
        return birthday;
    }

    public Date getBirthdayDate() {
        return birthday > 0 ? new Date(birthday) : null;
    }

    public int getBirthYear() {
        if (birthday <= 0) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birthday);
        return calendar.get(Calendar.YEAR);
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public boolean isForFamily() {
        return forFamily;
    }

    public void setForFamily(boolean forFamily) {
        this.forFamily = forFamily;
    }

    public boolean isForChildren() {
        return forChildren;
    }

    public void setForChildren(boolean forChildren) {
        this.forChildren = forChildren;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getInterests() {
        return interests;
    }

    public List<String> getSearchQueries() {
        return searchQueries;
    }

    public String getLanguage() {
        return language;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

}
