/*
 * Shows a modal about box: show builds an Alert that stays until the user dismisses it, adds a
 * scrolling ticker, attaches the logo on displays with more than two colours, sets the text and
 * makes the alert current.
 */
package BranoLio;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;

public class AboutScreen {
    /**
     * The class is only a holder for the static show method.
     */
    private AboutScreen() {}

    public static void show( Display display ) {
        Alert alert = new Alert("About");
        alert.setTimeout(Alert.FOREVER);
    
        alert.setTicker(new Ticker("www.samplestudio.example by Sample Studio"));
                
    // Logo only on color displays
        String imgName = "/Yan1Logo.png";
        // Monochrome displays get no image, and a failed image load leaves the alert with text
        // only.
        if (display.numColors() > 2 ) {
        try {
            alert.setImage( Image.createImage( imgName ) );
        }
        catch( IOException ex ) {}
        }

    alert.setString(
        "Sample Studio\n"
        + "Copyright (c) 2003-2006 Sample Studio,"
        + "All rights reserved\n"
	    + "(Contact: contact@samplestudio.example)\n"
	    + "www.samplestudio.example\n"
	    + "----------------------\n"
	    + "* Version : 1.1, Free Demo can not "
	    + " be sold, ne peux etre vendue\n"
	    + "----------------------\n"
	    + "Versions : JAVA MIDP,\nPALMOS, Pocket PC, ...\n"
	    + "----------------------\n"
	    + "* Built using Sun Java ToolKit\n"
    );
    
        // An Alert made current this way goes back to the screen shown before it once dismissed.
        display.setCurrent( alert );
    }
}
