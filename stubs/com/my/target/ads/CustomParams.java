// Stand-in for myTarget's custom targeting params (called members only).
package com.my.target.ads;

public class CustomParams {
    private int age;
    private int gender;
    private String lang;

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    @Override
    public String toString() {
        return "gender=" + gender + " age=" + age + " lang=" + lang;
    }
}
