/*
 * Pairs a long with a full object in public fields.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

public class excerpts {

    public long bonded;
    public full yash;
}
