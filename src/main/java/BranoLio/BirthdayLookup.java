/*
 * Turns a birth date into display strings: a localized field label, a Western sun sign, a Celtic
 * tree sign and a Chinese zodiac animal. Each method builds its own name table, sends an
 * out-of-range language code to 0, and returns a placeholder string when no case matches. The
 * Western and Celtic lookups test month/day ranges in a fixed order and return on the first match.
 * The Chinese lookup packs the date into a yyyymmdd integer and scans a table of date ranges,
 * using the static counter i as its loop index.
 */
package BranoLio;

public class BirthdayLookup {
  /**
   * Class-wide loop index for the scan in getChineseZodiac. Being static, it is shared by every
   * instance and keeps the last row tested after each call.
   */
  static int i = 0;

// Labels by index and language
  public String getLabel(int index, int language) {
    String label = "unref";
    String[][] labels = {
        {"Year", "An", "An", "Ano", "Jhar", "Ano", "An", "An"},
        {"Astrology", "Astrologie", "Astrology", "Astrology", "Astrology", "Astrology", "Astrology", "Astrology"},
        {"Zodiac", "Zodiaque", "Zodiac", "Zodiac", "Zodiac", "Zodiac", "Zodiac", "Zodiac"},
        {"Chinese", "Chinoise", "Chinese", "Chinese", "Chinese", "Chinese", "Chinese", "Chinese"},
        {"Celtic", "Celtique", "Celtic", "Celtic", "Celtic", "Celtic", "Celtic", "Celtic"},
        {"Name", "Nom", "Nombre", "Nombre", "Name", "Nome", "Name", "Name"},
        {"Label", "Libelle", "Label", "Label", "Label", "Label", "Label", "Label"},
        {"Birthday", "Anniversaire", "Birthday", "Birthday", "Birthday", "Birthday", "Birthday", "Birthday"},
        {"Weight", "Poids", "Poids", "Poids", "Poids", "Poids", "Poids", "Poids"},
        {"Health", "Sante", "Sante", "Sante", "Sante", "Sante", "Sante", "Sante"},
        {"Humor", "Humeur", "Humor", "Humor", "Humor", "Humor", "Humor", "Humor"},
        {"", "", "", "", "", "", "", ""},
        {"", "", "", "", "", "", "", ""},
        {"", "", "", "", "", "", "", ""},
        {"", "", "", "", "", "", "", ""},
        {"", "", "", "", "", "", "", ""},
        {"", "", "", "", "", "", "", ""}
    };
    // Any code outside 0 to 5 falls back to column 0, so results come only from columns 0 to 5;
    // e.g. getLabel(5, 9) returns "Name".
    if ( (language < 0) || (language >= 6) ) {
      language = 0;
    }
    // Only rows 0 to 10 are served; any other index, negative included, returns "unref" instead of
    // throwing.
    if ( (index < 0) || (index >= 11) ) {
      return label;
    }
    // Both indexes are in range here, so this access cannot throw; e.g. getLabel(5, 1) returns
    // "Nom".
    return labels[index][language];
  }

// Western Astrological signs
public String getWesternZodiac (int dayDOB, int monthDOB, int language) {
    // Returned only for a month outside 1 to 12, since every day of months 1 to 12 matches one
    // clause below.
    String value = "unref.";
    // Rows are languages and columns are signs in calendar order starting at Aquarius; each clause
    // below picks a column.
    String[][] signs = {
        {"Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarus", "Capricorn"},
        {"Verseau", "Poissons", "Belier", "Taureau", "Gemeaux", "Cancer", "Lion", "Vierge", "Balance", "Scorpion", "Sagittaire", "Capricorne"},
        {"Acquario", "Pesci", "Ariete", "Toro", "Gemelli", "Cancro", "Leone", "Vergine", "Bilancia", "Scorpione", "Sagittario", "Capricorno"},
        {"Acuario", "Piscis", "Aries", "Tauro", "Geminis", "Cancer", "Leo", "Virgo", "Libra", "Escorpio", "Sagittario", "Capricornio"},
        {"Wassermann", "Fishce", "Widder", "Stier", "Zwillinge", "Krebs", "Lowe", "Jungfrau", "Waage", "Scorpion", "Schutze", "Steinboch"},
        {"Aquario", "Peixes", "Aries", "Tauro", "Gemeos", "Cancer", "Leao", "Virgean", "Libra", "Escorpiao", "Sagitario", "Capricornio"}
      };
    // An out-of-range language code reads row 0.
    if ( (language < 0) || (language > 5) ) {
      language = 0;
    }
    // Each sign spans the end of one month and the start of the next, and the first matching
    // clause returns. Day values are not range-checked, so February 30 still yields Pisces.
    if ( (monthDOB == 1 && dayDOB > 20) || (monthDOB == 2 && dayDOB < 19) ) {
      return signs[language][0];
    } if ( (monthDOB == 2 && dayDOB > 18) || (monthDOB == 3 && dayDOB < 21) ) {
      return signs[language][1];
    } if ( (monthDOB == 3 && dayDOB > 20) || (monthDOB == 4 && dayDOB < 21) ) {
      return signs[language][2];
    } if ( (monthDOB == 4 && dayDOB > 20) || (monthDOB == 5 && dayDOB < 22) ) {
      return signs[language][3];
    } if ( (monthDOB == 5 && dayDOB > 21) || (monthDOB == 6 && dayDOB < 22) ) {
      return signs[language][4];
    } if ( (monthDOB == 6 && dayDOB > 21) || (monthDOB == 7 && dayDOB < 23) ) {
      return signs[language][5];
    } if ( (monthDOB == 7 && dayDOB > 22) || (monthDOB == 8 && dayDOB < 23) ) {
      return signs[language][6];
    } if ( (monthDOB == 8 && dayDOB > 22) || (monthDOB == 9 && dayDOB < 24) ) {
      return signs[language][7];
    } if ( (monthDOB == 9 && dayDOB > 23) || (monthDOB == 10 && dayDOB < 24) ) {
      return signs[language][8];
    } if ( (monthDOB == 10 && dayDOB > 23) || (monthDOB == 11 && dayDOB < 23) ) {
      return signs[language][9];
    } if ( (monthDOB == 11 && dayDOB > 22) || (monthDOB == 12 && dayDOB < 22) ) {
      return signs[language][10];
    } if ( (monthDOB == 12 && dayDOB > 21) || (monthDOB == 1 && dayDOB < 21) ) {
      // Capricorn wraps the year end, so it needs both a December half and a January half. For
      // example, January 20 fails the Aquarius test (day > 20) and lands here, while January 21
      // returns Aquarius at the first clause.
      return signs[language][11];
    }
    return value;
  }
// End of getWesternZodiac();

// Celtic Tree Zodiac
  public String getCelticTree(int dayDOB, int monthDOB, int language) {
    // Returned only for a month outside 1 to 12, since every day of months 1 to 12 matches one
    // clause below.
    String value = "unref.";
    String[][] trees = {
        {"Birch", "Rowan", "Ash", "Alder", "Willow", "Hawthorn", "Oak", "Holly", "Hazel", "Vine", "Ivy", "Reed", "Elder"},
        {"Bouleau", "Sorbier", "Frene", "Aulne", "Saule", "Aubepine", "Chene", "Houx", "Noisetier", "Vigne", "Lierre", "Roseau", "Sureau"}
      };
    // Only rows 0 and 1 exist, so any other code reads row 0.
    if ((language != 0) && (language != 1)) {
      language = 0;
    }
    // Birch straddles the year end and is tested first, so December 24 to January 20 give Birch.
    // December 23 falls through to the last clause and gives Elder.
    if ( (monthDOB == 12 && dayDOB > 23) || (monthDOB ==  1 && dayDOB < 21) ) {
      return trees[language][0];
    } if ( (monthDOB == 1 && dayDOB > 20) || (monthDOB == 2 && dayDOB < 18) ) {
      return trees[language][1];
    } if ( (monthDOB == 2 && dayDOB > 17) || (monthDOB == 3 && dayDOB < 18) ) {
      return trees[language][2];
    } if ( (monthDOB == 3 && dayDOB > 17) || (monthDOB == 4 && dayDOB < 15) ) {
      return trees[language][3];
    } if ( (monthDOB == 4 && dayDOB > 14) || (monthDOB == 5 && dayDOB < 13) ) {
      return trees[language][4];
    } if ( (monthDOB == 5 && dayDOB > 12) || (monthDOB == 6 && dayDOB < 10) ) {
      return trees[language][5];
    } if ( (monthDOB == 6 && dayDOB > 9) || (monthDOB == 7 && dayDOB < 8) ) {
      return trees[language][6];
    } if ( (monthDOB == 7 && dayDOB > 7) || (monthDOB == 8 && dayDOB < 5) ) {
      return trees[language][7];
    } if ( (monthDOB == 8 && dayDOB > 4) || (monthDOB == 9 && dayDOB < 2) ) {
      return trees[language][8];
    } if ( (monthDOB == 9 && dayDOB > 1) && (monthDOB == 9 && dayDOB < 30) ) {
      // Both halves test September, so Vine covers September 2 to 29. September 1 was already
      // taken by Hazel, and September 30 goes to Ivy.
      return trees[language][9];
    } if ( (monthDOB == 9 && dayDOB > 29) || (monthDOB == 10 && dayDOB < 28) ) {
      return trees[language][10];
    } if ( (monthDOB == 10 && dayDOB > 27) || (monthDOB == 11 && dayDOB < 25) ) {
      return trees[language][11];
    } if ( (monthDOB == 11 && dayDOB > 24) || (monthDOB == 12 && dayDOB < 24) ) {
      return trees[language][12];
    }
    return value;
  }
// End of getCelticTree()

// Chinese Zodiac - for years between 1916 to 2020.
  public String getChineseZodiac(int dayDOB, int monthDOB, int yearDOB, int language) {
    // Returned when the packed date is before 19160203 or after 20200124, the outer bounds of
    // chineseYear.
    String value = "Unref.";
    String tempYear, tempMonth, tempDay;
    // Rows are languages. Columns are animals in the order used by the third field of chineseYear,
    // with Dragon at index 0.
    String[][] signs = {
        {"Dragon", "Snake", "Horse", "Goat", "Monkey", "Rooster", "Dog", "Pig", "Rat", "Bullock", "Tiger", "Cat/Rabbit"},
        {"Dragon", "Serpent", "Cheval", "Chevre", "Singe", "Coq", "Chien", "Cochon", "Rat", "Boeuf", "Tigre", "Chat/Lapin"},
        {"Drago", "Serpente", "Cavallo", "Capra", "Scimmia", "Gallo", "Cane", "Cinghiale", "Topo", "Buffalo", "Tigre", "Gatto/Lepreo"},
        {"Dragao", "Serpiente", "Caballo", "Cabra", "Mono", "Gallo", "Perro", "Cerdo", "Rata", "Buey", "Tigre", "Gato/Conejo"},
        {"Drache", "Schlange", "Pferd", "Ziege", "Affe", "Hahn", "Hund", "Schwein", "Ratte", "Buffel", "Tiger", "Hase"},
        {"Dragao", "Cobra", "Cavalo", "Cabra", "Macaco", "Galo", "Cao", "Porco", "Ratazana", "Boi", "Tigre", "Gato/Coehlo"}
      };
    // Rows are inclusive ranges that follow one another with no gap, each start being the day
    // after the previous end. The third field cycles 0 to 11 and picks the column in signs.
    int[][] chineseYear =   { // Chinese year date ranges (yyyymmdd start, end) and sign index
      {19160203,19170122,0},
      {19170123,19180210,1},
      {19180211,19190131,2},
      {19190201,19200219,3},
      {19200220,19210207,4},
      {19210208,19220127,5},
      {19220128,19230215,6},
      {19230216,19240204,7},
      {19240205,19250124,8},
      {19250125,19260212,9},
      {19260213,19270201,10},
      {19270202,19280122,11},
      {19280123,19290209,0},
      {19290210,19300129,1},
      {19300130,19310216,2},
      {19310217,19320205,3},
      {19320206,19330125,4},
      {19330126,19340213,5},
      {19340214,19350203,6},
      {19350204,19360123,7},
      {19360124,19370210,8},
      {19370211,19380130,9},
      {19380131,19390218,10},
      {19390219,19400207,11},
      {19400208,19410126,0},
      {19410127,19420214,1},
      {19420215,19430204,2},
      {19430205,19440124,3},
      {19440125,19450212,4},
      {19450213,19460201,5},
      {19460202,19470121,6},
      {19470122,19480209,7},
      {19480210,19490128,8},
      {19490129,19500216,9},
      {19500217,19510205,10},
      {19510206,19520126,11},
      {19520127,19530213,0},
      {19530214,19540202,1},
      {19540203,19550123,2},
      {19550124,19560211,3},
      {19560212,19570130,4},
      {19570131,19580217,5},
      {19580218,19590207,6},
      {19590208,19600127,7},
      {19600128,19610214,8},
      {19610215,19620204,9},
      {19620205,19630124,10},
      {19630125,19640212,11},
      {19640213,19650201,0},
      {19650202,19660120,1},
      {19660121,19670208,2},
      {19670209,19680129,3},
      {19680130,19690216,4},
      {19690217,19700205,5},
      {19700206,19710126,6},
      {19710127,19720214,7},
      {19720215,19730202,8},
      {19730203,19740122,9},
      {19740123,19750210,10},
      {19750211,19760130,11},
      {19760131,19770217,0},
      {19770218,19780206,1},
      {19780207,19790127,2},
      {19790128,19800215,3},
      {19800216,19810204,4},
      {19810205,19820124,5},
      {19820125,19830212,6},
      {19830213,19840201,7},
      {19840202,19850219,8},
      {19850220,19860208,9},
      {19860209,19870128,10},
      {19870129,19880216,11},
      {19880217,19890205,0},
      {19890206,19900126,1},
      {19900127,19910214,2},
      {19910215,19920203,3},
      {19920204,19930122,4},
      {19930123,19940209,5},
      {19940210,19950130,6},
      {19950131,19960218,7},
      {19960219,19970206,8},
      {19970207,19980127,9},
      {19980128,19990215,10},
      {19990216,20000204,11},
      {20000205,20010123,0},
      {20010124,20020211,1},
      {20020212,20030131,2},
      {20030201,20040121,3},
      {20040122,20050208,4},
      {20050209,20060128,5},
      {20060129,20070217,6},
      {20070218,20080206,7},
      {20080207,20090125,8},
      {20090126,20100213,9},
      {20100214,20110202,10},
      {20110203,20120122,11},
      {20120123,20130209,0},
      {20130210,20140130,1},
      {20140131,20150218,2},
      {20150219,20160207,3},
      {20160208,20170127,4},
      {20170128,20180215,5},
      {20180216,20190204,6},
      {20190205,20200124,7}
    };

    if ( (language < 0) || (language > 5) ) {
      language = 0;
    }
    // Pad with zeros if any strings are less than required number of digits
    tempYear = String.valueOf(yearDOB);
    // Padding keeps each field at a fixed width, so the concatenation is a true yyyymmdd number.
    // Without it, year 1985, month 3, day 7 would give 198537 instead of 19850307.
    tempMonth = String.valueOf(monthDOB);
    tempDay = String.valueOf(dayDOB);
    while(tempYear.length() < 4) {
      tempYear = "0" + tempYear;
    }
    while(tempMonth.length() < 2) {
      tempMonth = "0" + tempMonth;
    }
    while(tempDay.length() < 2) {
      tempDay = "0" + tempDay;
    }
    // Because year, month and day occupy descending digit positions, comparing these integers
    // orders dates correctly. A negative month or day keeps its minus sign inside the string,
    // which Integer.parseInt rejects with NumberFormatException.
    int comparisonDate = Integer.parseInt(tempYear + tempMonth + tempDay);

    // Find Chinese Astrological Sign by comparing birthday with date ranges
    for (i = 0; i < chineseYear.length; i++) {
      // Linear scan with inclusive bounds. For example, 19850307 lies in 19850220..19860208, whose
      // index 9 returns "Bullock" for language 0.
      if ( (comparisonDate >= chineseYear[i][0]) && (comparisonDate <= chineseYear[i][1]) ) {
        return signs[language][chineseYear[i][2]];
      }
    }
    return value;
  }
// End of getChineseZodiac()

} // End of BirthdayLookup class.
