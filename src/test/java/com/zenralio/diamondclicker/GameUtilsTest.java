/*
 * Checks formatNumber on prefixes of one digit string. Up to 12 digits come back grouped by
 * commas; from 13 digits, each band of three shows a word at its first length and a one-letter
 * suffix after that.
 */
package com.zenralio.diamondclicker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameUtilsTest {

    @Test
    public void formatNumberGroupsDigitsAndShortensEachSuffixBand() {
        String digits = "1234567890123456789012345678";
        String[] shown = {"999", "1,234", "1,234,567", "123,456,789,012", "1Trillion", "1,234T",
                "1Quintillion", "1,234Q", "1Septillion", "1,234S"};
        int[] lengths = {3, 4, 7, 12, 13, 16, 19, 22, 25, 28};
        for (int index = 0; index < lengths.length; index++) {
            String number = index == 0 ? "999" : digits.substring(0, lengths[index]);
            assertEquals(shown[index], GameUtils.formatNumber(number));
        }
    }
}
