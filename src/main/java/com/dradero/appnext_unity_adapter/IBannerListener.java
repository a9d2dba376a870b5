/*
 * Callbacks the Unity side implements for banner clicks, loads and errors.
 */
package com.dradero.appnext_unity_adapter;

public interface IBannerListener {
  void click();
  void loaded();
  void error(String message);
}
