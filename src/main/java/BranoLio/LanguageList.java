/*
 * Lets the user choose one of eight languages: fillItems preselects the stored choice, and
 * selecting an entry or pressing OK stores its position as the MIDlet's languageIndex and returns
 * to the main form, where returnToMain copies it into the store.
 */
package BranoLio;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

// LanguageList UI

// Class
public class LanguageList extends List implements CommandListener {
    // Command
    static final Command okCommand = new Command("OK", Command.BACK, 1);

    // Menu items
    static final String[] languages = {"English", "Francais", "Italian", "Spanish", "German", "Brazileiro","Polish", "Japan"};
    
    // Member
    BranoLio midlet;

    public LanguageList(BranoLio midlet) {
        // Description, list style, items, icons
        super("LANGUE", Choice.IMPLICIT, languages, null);
    
        this.midlet = midlet;
        setTicker( new Ticker("Visit www.samplestudio.example") );
        addCommand(okCommand);
        setCommandListener(this);
    }

    public void fillItems(int languageIndex) {
        
        // The eight labels are written again and the current language is selected.
        for(int i = 0; i < languages.length; i++)
            set(i, languages[i], null);
        // languageIndex must lie in 0..7, since setSelectedIndex throws for a position outside the
        // list.
        setSelectedIndex(languageIndex, true);
    }

    // Listener
    public void commandAction(Command c, Displayable d) {
        if(c == List.SELECT_COMMAND || c == okCommand) {
            // The position is the language code passed to the lookup and help classes.
            midlet.languageIndex = getSelectedIndex();
            midlet.returnToMain();
        }
    }
}
