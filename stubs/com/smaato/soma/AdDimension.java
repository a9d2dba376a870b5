// Stand-in for the Smaato ad SDK's banner sizes, in the order Banner.getBannerMode indexes them:
// 320x50, 300x250, 728x90, 120x50.
package com.smaato.soma;

public enum AdDimension { DEFAULT, MEDIUMRECTANGLE, LEADERBOARD, SMALL }
