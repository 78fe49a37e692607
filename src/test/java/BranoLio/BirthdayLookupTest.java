/*
 * Checks that BirthdayLookup answers with the sign on each side of a range boundary, and with the
 * fallback text for dates outside its tables; the last argument picks the language row.
 */
package BranoLio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The sign tables that the main form shows: one boundary of each, and what falls outside them.
 */
public class BirthdayLookupTest {

    BirthdayLookup lookup = new BirthdayLookup();

    @Test
    public void westernSignChangesBetweenTheLastAndFirstDayOfARange() {
        assertEquals("Capricorn", lookup.getWesternZodiac(20, 1, 0));
        assertEquals("Aquarius", lookup.getWesternZodiac(21, 1, 0));
        // Month 13 matches no range and gives lower-case "unref.", unlike the Chinese table's
        // "Unref.".
        assertEquals("unref.", lookup.getWesternZodiac(1, 13, 0));
    }

    @Test
    public void celticTreeHasOnlyEnglishAndFrench() {
        assertEquals("Sureau", lookup.getCelticTree(23, 12, 1));
        assertEquals("Bouleau", lookup.getCelticTree(24, 12, 1));
        // Languages 3 and 5 fall back to the English tree names.
        assertEquals("Vine", lookup.getCelticTree(29, 9, 3));
        assertEquals("Ivy", lookup.getCelticTree(30, 9, 5));
    }

    @Test
    public void chineseSignComesFromTheTableOfNewYears() {
        // 2 February 1916 lies before the first new year in the table, and 25 January 2020 lies
        // after the last one.
        assertEquals("Unref.", lookup.getChineseZodiac(2, 2, 1916, 0));
        assertEquals("Dragon", lookup.getChineseZodiac(3, 2, 1916, 0));
        assertEquals("Pig", lookup.getChineseZodiac(24, 1, 2020, 0));
        assertEquals("Unref.", lookup.getChineseZodiac(25, 1, 2020, 0));
        assertEquals("Boi", lookup.getChineseZodiac(7, 3, 1985, 5));
    }
}
