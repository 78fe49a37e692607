package BranoLio;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

// PlayerList UI

// Class
public class PlayerList extends List implements CommandListener {
    // Command
    static final Command okCommand = new Command("OK", Command.BACK, 1);

    // Member
    BranoLio midlet;
    // Store position of the entry shown on each row
    int[] order = new int[0];
    /**
     * One Calendar, in the default time zone, serves monthDay and the display loop, so each calls
     * setTime right before reading fields.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Implicit list of the entries, one row each with its name and date, in the order chosen in
     * SortList.
     */
    public PlayerList(BranoLio midlet) {
        // Description, list style
        super("List", Choice.IMPLICIT);
    
        this.midlet = midlet;
        setTicker( new Ticker("Visit www.samplestudio.example") );
        addCommand(okCommand);
        setCommandListener(this);
    }

    /**
     * Rows are sorted by midlet.sortOrder (0 Birthday: month then day, 1 Name, 2 Date); the store
     * itself keeps its order.
     */
    public void fillItems(int count, String[] names, long[] dates) {
        deleteAll();
        // order[row] holds the store position shown on that row, and commandAction reads it back.
        order = new int[count];
        // Insertion sort: entry k moves up past the rows that it comes before
        for(int k = 0; k < count; k++) {
            int row = k;
            // The comparison is strict, so it stops at an equal key and entries that tie keep
            // their store order.
            while( (row > 0) && comesBefore(k, order[row - 1], names, dates) ) {
                order[row] = order[row - 1];
                row--;
            }
            order[row] = k;
        }
        for(int row = 0; row < count; row++) {
            calendar.setTime(new Date(dates[order[row]]));
            append(names[order[row]] + " " + calendar.get(Calendar.DAY_OF_MONTH) + "/"
                + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR), null);
        }
    }

    boolean comesBefore(int a, int b, String[] names, long[] dates) {
        if (midlet.sortOrder == 1) {
            // Names are lowercased so "bob" sorts between "Alice" and "Carol"; plain compareTo
            // puts capitals first.
            return names[a].toLowerCase().compareTo(names[b].toLowerCase()) < 0;
        }
        if (midlet.sortOrder == 2) {
            return dates[a] < dates[b];
        }
        // Any other sortOrder sorts by birthday and ignores the year, so 1/1/1990 comes before
        // 7/3/1985.
        return monthDay(dates[a]) < monthDay(dates[b]);
    }

    // Month and day as mmdd, e.g. 1231 for December 31
    int monthDay(long date) {
        calendar.setTime(new Date(date));
        return (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    // Listener
    public void commandAction(Command c, Displayable d) {
        if(c == List.SELECT_COMMAND || c == okCommand) {
            // An empty list has no selected row and leaves the index as it is.
            if (getSelectedIndex() >= 0) {
                midlet.index = order[getSelectedIndex()];
            }
            midlet.returnToMain();
        }
    }
}
