/*
 * Checks how the sujay constructor splits a comma-separated line into six int fields and two
 * strings, both for a well-formed line and for lines it must reject as a whole.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SujayTest {

    @Test
    public void readsEightFieldsWithoutSpacesLowerCasingTheNetworkAndKeepingNeutronAtLeastOne() {
        // All spaces are stripped and only the seventh field is lower-cased. The fifth field's 0
        // comes back as 1, and the ninth field is dropped.
        sujay rule = new sujay(" 5, 3000 ,2,1,0,7, Ad Mob ,ca app#1,ignored");
        assertEquals(5, rule.trustpass);
        assertEquals(3000, rule.elegance);
        assertEquals(2, rule.colonel);
        assertEquals(1, rule.export);
        assertEquals(1, rule.neutron);
        assertEquals(7, rule.applause);
        assertEquals("admob", rule.moving);
        assertEquals("caapp#1", rule.abhinabhas);
    }

    @Test
    public void malformedInputGivesZerosAndEmptyStrings() {
        for (String malformed : new String[]{"", "5,3000,2,1,1,7,admob", "5,x,2,1,1,7,admob,id", "5,3000,2,,1,7,admob,id",
                "5,3000,2,x,1,7,admob,id", "5,3000,2,1,1,,admob,id"}) {
            sujay rule = new sujay(malformed);
            // A rejected line leaves even neutron at 0, unlike the at-least-one rule for lines
            // that parse.
            assertEquals(malformed, 0, rule.trustpass + rule.elegance + rule.colonel + rule.export + rule.neutron + rule.applause);
            assertEquals(malformed, "", rule.moving + rule.abhinabhas);
        }
    }
}
