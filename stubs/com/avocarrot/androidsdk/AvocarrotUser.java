// Stand-in for Avocarrot's global user targeting (called members only).
package com.avocarrot.androidsdk;

public class AvocarrotUser {
    public enum Gender { MALE, FEMALE }

    private static int age;
    private static int yearOfBirth;
    private static Gender gender;

    public static void setAge(int age) {
        AvocarrotUser.age = age;
    }

    public static void setYearOfBirth(int yearOfBirth) {
        AvocarrotUser.yearOfBirth = yearOfBirth;
    }

    public static void setGender(Gender gender) {
        AvocarrotUser.gender = gender;
    }

    static String describe() {
        return "gender=" + gender + " age=" + age + " yearOfBirth=" + yearOfBirth;
    }
}
