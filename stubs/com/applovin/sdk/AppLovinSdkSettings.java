// Stand-in for AppLovin's SDK settings (a type only).
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
