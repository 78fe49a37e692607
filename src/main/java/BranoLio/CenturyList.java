/*
 * Lets the user pick the century mode: selecting an entry or pressing OK stores its position 0, 1
 * or 2 as the MIDlet's centuryOption, which adjustCentury reads as off, force 1900s and force
 * 2000s, and then returns to the main form.
 */
package BranoLio;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

// CenturyList UI

// Class
public class CenturyList extends List implements CommandListener {
    // Command
    static final Command okCommand = new Command("OK", Command.BACK, 1);

    // Menu items
    static final String[] centuryOptions = {"0","1900","2000"};
    // Member
    BranoLio midlet;

    public CenturyList(BranoLio midlet) {
        // Description, list style, items, icons
        super("1900 / 2000", Choice.IMPLICIT,
            centuryOptions, null);
    
        this.midlet = midlet;
        setTicker( new Ticker("Visit www.samplestudio.example") );
        addCommand(okCommand);
        setCommandListener(this);
    }

    public void fillItems() {
        // Writes the three labels again; the selection stays as the list had it.
        for(int i = 0; i < centuryOptions.length; i++)
            set(i, centuryOptions[i], null);
    }

    // Listener
    public void commandAction(Command c, Displayable d) {
        if(c == List.SELECT_COMMAND || c == okCommand) {
            // The position is the option code, so the order of centuryOptions must match the cases
            // in adjustCentury.
            midlet.centuryOption = getSelectedIndex();
            midlet.returnToMain();
        }
    }
}
