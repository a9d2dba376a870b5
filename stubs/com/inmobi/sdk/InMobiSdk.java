// Stand-in for InMobi's SDK entry and global targeting (called members only).
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;

public class InMobiSdk {
    public enum Gender { MALE, FEMALE }

    private static String accountId;
    private static Gender gender;
    private static int age;
    private static int yearOfBirth;
    private static String interests;
    private static String language;

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }

    public static void setLocation(Location location) {
    }

    public static void setAge(int age) {
        InMobiSdk.age = age;
    }

    public static void setYearOfBirth(int yearOfBirth) {
        InMobiSdk.yearOfBirth = yearOfBirth;
    }

    public static void setGender(Gender gender) {
        InMobiSdk.gender = gender;
    }

    public static void setInterests(String interests) {
        InMobiSdk.interests = interests;
    }

    public static void setLanguage(String language) {
        InMobiSdk.language = language;
    }

    /** The account the SDK was started with, and its targeting, as the ad server would see them. */
    public static String describe() {
        return "gender=" + gender + " age=" + age + " yearOfBirth=" + yearOfBirth
                + " interests=" + interests + " language=" + language + " account=" + accountId;
    }
}
