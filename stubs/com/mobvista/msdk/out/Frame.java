// Stand-in for Mobvista's ad frame (a type only).
package com.mobvista.msdk.out;

public class Frame {
}
