// Stand-in for the Smaato ad SDK's banner sizes.
package com.smaato.soma;

/**
 * In the order Banner.getBannerMode indexes them: 320x50, 300x250, 728x90, 120x50.
 */
public enum AdDimension { DEFAULT, MEDIUMRECTANGLE, LEADERBOARD, SMALL }
