package com.dradero;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What Unity's C# listeners (AndroidJavaProxy) would hear: each call as "method(args)".
 */
public class Calls implements InvocationHandler {
  public final List<String> list = new ArrayList<>();

  public <T> T of(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
  }

  @Override public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Exception {
    if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
    String a = args == null ? "" : Arrays.toString(args);
    list.add(method.getName() + "(" + (a.isEmpty() ? "" : a.substring(1, a.length() - 1)) + ")");
    return null;
  }

  /**
   * Runs the main looper until the list holds n calls, for work done on a background thread.
   */
  public List<String> await(int n) throws InterruptedException {
    for (int i = 0; i < 500 && size() < n; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return list;
  }

  private synchronized int size() { return list.size(); }
}
