/*
 * Edits a name in a full-screen text box: Clear empties it, and OK stores the text in the MIDlet's
 * playerName and returns to the main form, which puts the name into the name field.
 */
package BranoLio;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

// NameBox UI

// Class
class NameBox extends TextBox implements CommandListener {
    // Command
    static final Command okCommand    = new Command("OK", Command.BACK, 1);
    static final Command clearCommand = new Command("Clear", Command.SCREEN, 2);

    // Member
    BranoLio midlet;

    public NameBox(BranoLio midlet) {
        // Description, content
        super("Player Name", "", 50, TextField.ANY);
        this.midlet = midlet;
        addCommand(okCommand);
        addCommand(clearCommand);
        setCommandListener(this);
    }

    // Listener
    public void commandAction(Command c, Displayable s) {
        if(c == clearCommand)
            setString("");
        else if(c == okCommand) {
            midlet.playerName = getString();
            midlet.returnToMain();
        }
    }
}
