package com.dradero.tlplib.fns;

/**
 * A function that takes nothing and gives an A; banners use it as a lazy view factory.
 */
public interface Fn1<A> {
  A run();
}
