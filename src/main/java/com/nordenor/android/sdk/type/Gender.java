package com.nordenor.android.sdk.type;

public enum Gender {
    MALE,
    FEMALE
}
