/*
 * Shows a help alert that stays until dismissed, with the logo on colour displays and the text in
 * French when language is 1, otherwise in English.
 */
package BranoLio;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

// Help
public class HelpScreen {
    private HelpScreen() {}

    public static void show(Display display, int language ) {
        Alert alert = new Alert("Help");
        alert.setTimeout(Alert.FOREVER);
        // Same logo rule as the about box: more than two colours needed, and a failed load leaves
        // the alert without an image.
        if (display.numColors() > 2 ) {
            try {
                alert.setImage( Image.createImage( "/Yan1Logo.png" ) );
            }
            catch( IOException ex ) {}
        }

        // HELP IN FRENCH OR ENGLISH depending on a parameter
        if (language==1) {
            // 1 is the position of Francais in the language list.
            alert.setString(
            "Gestion de vos dates d'anniversaires ou autres evenements.\n" +
            "Calcul de signe astrologique: Zodiaque, Celtique, Chinois.\n" +
            "Choisissez la langue dans le menu.\n" +
            "19<->20 Option for\u00e7ant le siecle des dates. Choisir 0 pour deactivation\n" +
            "Mod : Modification et force le siecle"
            );
        }
        else {
            alert.setString(
            "Manage your friends' birthday list or other events.\n" +
            "Moreover, you may read astrological informations: Zodiac, Chinese, Celtic.\n" +
            "Choose your language in the Menu.\n" +
            "19<->20 Option allow to force the century for some mobiles, use 0 to deactivate it\n" +
            "Mod : Modification and force century"
            );
        }
        // Replaces the current screen; dismissing the alert returns to the screen shown before.
        display.setCurrent( alert );
    }   
}
