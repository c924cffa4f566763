/*
 * Turns a comma-separated string into six numbers and two strings for optimized's gate and its
 * surrounds calls. It needs at least eight fields, and the first six must parse as longs once
 * spaces are removed. Otherwise every number is 0 and both strings are empty.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

public class sujay {

    long trustpass;
    long elegance;
    long colonel;
    long export;
    long neutron;
    long applause;
    String moving;
    String abhinabhas;

    // Parses a comma-separated config string of at least eight values
    public sujay(String yogi) {

        // split drops trailing empty fields, so "1,2,3,4,5,6,a," gives seven parts and falls back
        // to zeros.
        String[] Aum = yogi.split(",");
        if (Aum.length > 7) {
            String Namaste = Aum[0].replace(" ", "");
            String guru = Aum[1].replace(" ", "");
            String yoga = Aum[2].replace(" ", "");
            String prem = Aum[3].replace(" ", "");
            String sara = Aum[4].replace(" ", "");
            // Fields 0 to 5 must all be numbers; otherwise every value falls back to zero.
            if (isNumeric(Namaste) && isNumeric(guru) && isNumeric(yoga) && isNumeric(prem) && isNumeric(sara) && isNumeric(Aum[5].replace(" ", ""))) {

                trustpass = Long.parseLong(Aum[0].replace(" ", ""));
                elegance = Long.parseLong(Aum[1].replace(" ", ""));
                colonel = Long.parseLong(Aum[2].replace(" ", ""));
                export = Long.parseLong(Aum[3].replace(" ", ""));
                neutron = Long.parseLong(Aum[4].replace(" ", ""));
                // On the parsed path, 0 or a negative value becomes 1; the fallback branches still
                // leave neutron at 0.
                if (neutron < 1) {
                    neutron = 1;
                }
                applause = Long.parseLong(Aum[5].replace(" ", ""));
                // Lower-cased before use; any fields past the eighth are ignored.
                moving = Aum[6].replace(" ", "").toLowerCase();
                abhinabhas = Aum[7].replace(" ", "");
            } else {
                trustpass = 0;
                elegance = 0;
                colonel = 0;
                export = 0;
                neutron = 0;
                applause = 0;
                moving = "";
                abhinabhas = "";
            }
        } else {
            trustpass = 0;
            elegance = 0;
            colonel = 0;
            export = 0;
            neutron = 0;
            applause = 0;
            moving = "";
            abhinabhas = "";
        }
    }

    /**
     * Accepts exactly what Long.parseLong accepts, including a leading sign; it rejects empty text
     * and values outside the long range.
     */
    public boolean isNumeric(String s) {
        try {
            Long.parseLong(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
