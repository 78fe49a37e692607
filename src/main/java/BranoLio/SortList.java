/*
 * Lets the user pick one of three sort keys: fillItems preselects the stored one, and selecting an
 * entry or pressing OK stores its position as the MIDlet's sortOrder and returns to the main form,
 * which copies it into the store.
 */
package BranoLio;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public class SortList extends List implements CommandListener {
    // Command
    static final Command okCommand = new Command("OK", Command.BACK, 1);

    // Menu items
    static final String[] sortKeys = {"Birthday", "Name", "Date"};
    // Member
    BranoLio midlet;

    public SortList(BranoLio midlet) {
        // Description, list style, items, icons
        super("Sort by", Choice.IMPLICIT, sortKeys, null);
    
        this.midlet = midlet;
        setTicker( new Ticker("Visit www.samplestudio.example") );
        addCommand(okCommand);
        setCommandListener(this);
    }

    /**
     * Selects the current sort order.
     */
    public void fillItems(int sortOrder) {
        // sortOrder must lie in 0..2; setSelectedIndex throws for a position outside the list.
        setSelectedIndex(sortOrder, true);
    }

    // Listener
    public void commandAction(Command c, Displayable d) {
        if(c == List.SELECT_COMMAND || c == okCommand) {
            // The position 0, 1 or 2 is the stored code and follows the order of sortKeys.
            midlet.sortOrder = getSelectedIndex();
            midlet.returnToMain();
        }
    }
}
