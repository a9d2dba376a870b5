// Stand-in for AppLovin's targeting data (called members only).
package com.applovin.sdk;

import java.util.Arrays;

public class AppLovinTargetingData {
    private int birthYear;
    private char gender;
    private String language;
    private String[] keywords;
    private String[] interests;

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public void setGender(char gender) {
        this.gender = gender;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setKeywords(String... keywords) {
        this.keywords = keywords;
    }

    public void setInterests(String... interests) {
        this.interests = interests;
    }

    @Override
    public String toString() {
        return "gender=" + gender + " birthYear=" + birthYear + " language=" + language
                + " keywords=" + Arrays.toString(keywords) + " interests=" + Arrays.toString(interests);
    }
}
