/*
 * Plain public-field holder that optimized fills by Gson from the JSON stored under "niger". Of
 * its fields, only corner41 is read there, as the comma-separated string handed to sujay.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

public class full {

    public String body;
    public String tent;
    public long free;
    public long leonardo;
    public String electron;
    public String jelly;
    public long alibris;
    public long tomorrow;
    public long surrender;
    public String corner11;
    public String corner12;
    public String corner21;
    public String corner22;
    public String corner31;
    public String corner32;
    public String corner41;
    public String corner42;
}
