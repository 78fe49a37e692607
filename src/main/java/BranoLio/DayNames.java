package BranoLio;

/**
 * Day names by language, in the row order of the BirthdayLookup tables.
 */
public class DayNames {

// Day name of Calendar.DAY_OF_WEEK (1 = Sunday ... 7 = Saturday)
  public String dayName(int dayOfWeek, int language) {
    String[][] days = {
        {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"},
        {"Dimanche", "Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi"},
        {"Domenica", "Lunedi", "Martedi", "Mercoledi", "Giovedi", "Venerdi", "Sabato"},
        {"Domingo", "Lunes", "Martes", "Miercoles", "Jueves", "Viernes", "Sabado"},
        {"Sonntag", "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag"},
        {"Domingo", "Segunda-feira", "Terca-feira", "Quarta-feira", "Quinta-feira", "Sexta-feira", "Sabado"}
      };
    // Rows 0 to 5 are the languages. Anything else falls back to row 0.
    if ( (language < 0) || (language > 5) ) {
      language = 0;
    }
    // Only language is clamped: a dayOfWeek outside 1 to 7 throws ArrayIndexOutOfBoundsException.
    // Thursday is 5 and reads column 4, and language 6 reads the English row.
    return days[language][dayOfWeek - 1];
  }
// End of dayName()

} // End of DayNames class.
