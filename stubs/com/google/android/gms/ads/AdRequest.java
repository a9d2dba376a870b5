// Stand-in for Google Mobile Ads' AdRequest (called members only).
package com.google.android.gms.ads;

import android.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdRequest {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    final int gender;
    final boolean childDirected;
    final List<String> keywords;
    final Location location;

    private AdRequest(Builder builder) {
        gender = builder.gender;
        childDirected = builder.childDirected;
        keywords = builder.keywords;
        location = builder.location;
    }

    public static class Builder {
        private int gender;
        private boolean childDirected;
        private final List<String> keywords = new ArrayList<>();
        private Location location;

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
