// Stand-in for Facebook Audience Network's Ad (called members only).
package com.facebook.ads;

public interface Ad {
}
