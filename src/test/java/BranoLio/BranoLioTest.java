/*
 * Runs the whole MIDlet headless in MicroEmulator and drives it through its own command handlers.
 * launch starts a fresh instance and waits for the main form. press looks up a command field by
 * name through reflection and hands it to commandAction, as if it came from the main form. choose
 * opens a list screen and selects a row. waitFor and shown poll the Display, because screen
 * changes appear on the emulator's event thread. Tests that pass "--rms", "file" point user.home
 * at the shared temporary folder first, so a relaunch reads what the exit wrote.
 */
package BranoLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each test starts the MIDlet headless in MicroEmulator and presses the form's own commands.
 */
public class BranoLioTest {

    /** MicroEmulator reads user.home once, so the tests that keep the store in files share it. */
    @ClassRule
    public static TemporaryFolder home = new TemporaryFolder();

    BranoLio midlet;
    Display display;

    /** Starts a fresh BranoLio; "--rms", "file" keeps the record store under user.home. */
    void launch(String... rms) throws Exception {
        // Two extra slots are needed: the class-loader flag goes first and the MIDlet class name
        // goes last. For example, launch("--rms", "file") builds four arguments.
        String[] args = new String[rms.length + 2];
        args[0] = "--usesystemclassloader";
        System.arraycopy(rms, 0, args, 1, rms.length);
        args[args.length - 1] = "BranoLio.BranoLio";
        Headless.main(args);
        midlet = (BranoLio) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
        // Every test therefore begins with the main form on screen.
        waitFor(midlet.mainForm);
    }

    /** Exit, so that the next launch does not close this MIDlet and write its store there. */
    @After
    public void exit() throws Exception {
        press("exitCommand");
    }

    void press(String command) throws Exception {
        // A misspelt command name throws NoSuchFieldException and fails the test. setAccessible
        // lets the lookup reach fields that are not public.
        Field field = BranoLio.class.getDeclaredField(command);
        field.setAccessible(true);
        // The handler runs on the test thread, so store and field changes can be checked as soon
        // as this call returns. Screen switches still need waitFor.
        midlet.commandAction((Command) field.get(midlet), midlet.mainForm);
    }

    /** Waits for the emulator's event thread to show the screen. */
    void waitFor(Displayable screen) throws InterruptedException {
        // Polls 200 times at 10 ms, about two seconds, then fails naming the screen that is
        // showing.
        for (int i = 0; i < 200 && display.getCurrent() != screen; i++) {
            Thread.sleep(10);
        }
        assertSame(screen, display.getCurrent());
    }

    /** Waits for a screen built on the spot: one of the type, other than the one given. */
    <T> T shown(Class<T> type, Displayable not) throws InterruptedException {
        // Excluding a screen lets a second Alert or Form be told apart from the one already shown.
        // Passing null excludes nothing.
        for (int i = 0; i < 200 && !(type.isInstance(display.getCurrent()) && display.getCurrent() != not); i++) {
            Thread.sleep(10);
        }
        assertTrue("showing " + display.getCurrent(), type.isInstance(display.getCurrent()));
        return type.cast(display.getCurrent());
    }

    /** Opens a list screen with its form command and chooses a row, as the select key does. */
    void choose(String command, List list, int row) throws Exception {
        press(command);
        waitFor(list);
        // Rows are zero-based. Sending SELECT_COMMAND after setting the selection mimics an
        // implicit list's select key.
        list.setSelectedIndex(row, true);
        ((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
        waitFor(midlet.mainForm);
    }

    void add(String name, int year, int month, int day) throws Exception {
        Calendar c = Calendar.getInstance();
        // Without clear, the current time's seconds and milliseconds would stay in the date. Month
        // is 1-based here and 0-based in Calendar, hence the minus one. Noon keeps the instant
        // away from either midnight.
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        midlet.nameField.setString(name);
        midlet.dateField.setDate(c.getTime());
        press("addCommand");
    }

    int yearOf(long date) {
        Calendar c = Calendar.getInstance();
        // Store dates are millisecond values, so the year is read back through a Calendar.
        c.setTimeInMillis(date);
        return c.get(Calendar.YEAR);
    }

    String rows(List list) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // Each row ends with ';', including the last, e.g. "Bob 1/1/1990;".
            text.append(list.getString(i)).append(';');
        }
        return text.toString();
    }

    String notice() throws InterruptedException {
        // The notice is any Form other than the main form; its title must be INFOS, and its first
        // item is read as a StringItem.
        Form form = shown(Form.class, midlet.mainForm);
        assertEquals("INFOS", form.getTitle());
        return ((StringItem) form.get(0)).getText();
    }

    @Test
    public void exitWritesTheStoreAndTheNextStartShowsIt() throws Exception {
        // This must run before launch so the file record store lands in the shared folder.
        System.setProperty("user.home", home.getRoot().getPath());
        launch("--rms", "file");
        add("Alice", 1990, 1, 1);
        add("Bob", 2000, 6, 15);
        // Row 4 is German, so 1 January 1990 later shows as "Montag". Sort row 2 and century row 1
        // are set as well.
        choose("langueCommand", midlet.languageList, 4);
        choose("sortCommand", midlet.sortList, 2);
        choose("centuryCommand", midlet.centuryList, 1);
        choose("listCommand", midlet.playerList, 0);
        // The entry chosen in the list is expected back after the restart, along with the three
        // settings.
        assertEquals(1, midlet.index);
        press("exitCommand");

        launch("--rms", "file");
        assertEquals(2, midlet.store.count);
        assertEquals(4, midlet.languageIndex);
        assertEquals(2, midlet.sortOrder);
        assertEquals(1, midlet.centuryOption);
        assertEquals(1, midlet.index);
        assertEquals("Alice", midlet.nameField.getString());
        assertEquals("Montag", midlet.dateField.getLabel());
        assertEquals("Steinboch", midlet.zodiacField.getString());
        assertEquals("Schlange", midlet.chineseField.getString());

        add("Carol", 1970, 6, 15);
        // destroyApp is called instead of the exit command. The third entry is still expected
        // after relaunch, so this path also writes the store.
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        launch("--rms", "file");
        assertEquals(3, midlet.store.count);
    }

    @Test
    public void addStoresTheFormAsANewEntry() throws Exception {
        launch();
        // A label typed before add is stored with the entry in labels.
        midlet.labelField.setString("Wedding");
        add("Alice", 1985, 3, 7);
        assertEquals(1, midlet.store.count);
        assertEquals("Alice", midlet.store.names[0]);
        assertEquals("Wedding", midlet.store.labels[0]);
        // With no language chosen, the names come out in French; "Jeudi" is row 1 of DayNames.
        assertEquals("Jeudi", midlet.dateField.getLabel());
        assertEquals("Poissons", midlet.zodiacField.getString());
        assertEquals("Boeuf", midlet.chineseField.getString());
        assertEquals("Frene", midlet.celticField.getString());
        add("Bob", 1950, 1, 1);
        assertEquals("Bob", midlet.store.names[1]);
        // After add, index points at the new entry, here 1 for the second one.
        assertEquals(1, midlet.index);
    }

    @Test
    public void ageCountsWholeYearsUntilTheBirthday() throws Exception {
        launch();
        Calendar c = Calendar.getInstance();
        // A birthday exactly thirty years ago today counts 30. Tomorrow's date thirty years back
        // has not come round yet, so it counts 29. Calendar.add carries the extra day over a month
        // or year end.
        c.add(Calendar.YEAR, -30);
        add("Today", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        assertEquals("30 An", midlet.ageField.getString());
        c.add(Calendar.DAY_OF_MONTH, 1);
        add("Tomorrow", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        assertEquals("29 An", midlet.ageField.getString());
    }

    @Test
    public void modRewritesTheEntryWithTheForcedCentury() throws Exception {
        launch();
        add("Alice", 1985, 3, 7);
        // Row 2 turns 1985 into 2085. That date lies beyond the Chinese new-year table, so the
        // sign reads "Unref.".
        choose("centuryCommand", midlet.centuryList, 2);
        midlet.nameField.setString("Alicia");
        press("modCommand");
        assertEquals("Alicia", midlet.store.names[0]);
        assertEquals(2085, yearOf(midlet.store.dates[0]));
        assertEquals("Unref.", midlet.chineseField.getString());
    }

    @Test
    public void supDeletesTheEntryAndShowsTheOneBefore() throws Exception {
        launch();
        add("Alice", 1985, 3, 7);
        add("Bob", 1990, 1, 1);
        add("Carol", 2000, 6, 15);
        // index is set directly. Deleting the last of three entries leaves index 1, and the form
        // shows names[1].
        midlet.index = 2;
        press("supCommand");
        assertEquals(2, midlet.store.count);
        assertEquals(1, midlet.index);
        assertEquals(midlet.store.names[1], midlet.nameField.getString());
        midlet.index = 0;
        press("supCommand");
        assertEquals(1, midlet.store.count);
        assertEquals(0, midlet.index);
        // The second press runs on an empty store, and the count stays at 0.
        press("supCommand");
        press("supCommand");
        assertEquals(0, midlet.store.count);
    }

    @Test
    public void listShowsTheEntriesByBirthdayAndSelectsOne() throws Exception {
        launch();
        press("listCommand");
        waitFor(midlet.playerList);
        // The list is empty, so nothing is selected. PlayerList then leaves index alone and just
        // returns to the main form.
        midlet.playerList.commandAction(PlayerList.okCommand, midlet.playerList);
        waitFor(midlet.mainForm);

        add("Carol", 2000, 6, 15);
        add("Alice", 1985, 3, 7);
        add("Bob", 1990, 1, 1);
        choose("listCommand", midlet.playerList, 1);
        // The default order compares month and day only: 1/1, then 7/3, then 15/6, whatever the
        // year. Row 1 is Alice, who was added second.
        assertEquals("Bob 1/1/1990;Alice 7/3/1985;Carol 15/6/2000;", rows(midlet.playerList));
        assertEquals("Alice", midlet.nameField.getString());
        // The store's own index follows the MIDlet's index.
        assertEquals("Alice", midlet.store.names[midlet.store.index]);
    }

    @Test
    public void sortChangesTheOrderOfTheList() throws Exception {
        launch();
        add("bob", 1990, 1, 1);
        add("Carol", 1980, 6, 15);
        add("Alice", 1985, 3, 7);
        // Name order is case-insensitive, so "bob" falls between Alice and Carol.
        choose("sortCommand", midlet.sortList, 1);
        assertEquals(1, midlet.store.sortOrder);
        press("listCommand");
        waitFor(midlet.playerList);
        assertEquals("Alice 7/3/1985;bob 1/1/1990;Carol 15/6/1980;", rows(midlet.playerList));
        // Date order compares the whole value, so the year decides: 1980, 1985, 1990.
        choose("sortCommand", midlet.sortList, 2);
        press("listCommand");
        waitFor(midlet.playerList);
        assertEquals("Carol 15/6/1980;Alice 7/3/1985;bob 1/1/1990;", rows(midlet.playerList));
    }

    @Test
    public void langueChangesLabelsSignsAndDayName() throws Exception {
        launch();
        add("Alice", 1985, 3, 7);
        choose("langueCommand", midlet.languageList, 0);
        assertEquals("Thursday", midlet.dateField.getLabel());
        assertEquals("Zodiac", midlet.zodiacField.getLabel());
        assertEquals("Pisces", midlet.zodiacField.getString());
        assertEquals("Bullock", midlet.chineseField.getString());
        choose("langueCommand", midlet.languageList, 2);
        assertEquals("Giovedi", midlet.dateField.getLabel());
        assertEquals("Pesci", midlet.zodiacField.getString());
        // The Celtic tree in Italian falls back to the English name "Ash".
        assertEquals("Ash", midlet.celticField.getString());
        // Row 6 lies outside the 0-5 range of DayNames, so the day name falls back to row 0,
        // "Thursday". The index 6 itself is still stored, and the age suffix becomes " Year".
        choose("langueCommand", midlet.languageList, 6);
        assertEquals(6, midlet.store.languageIndex);
        assertEquals("Thursday", midlet.dateField.getLabel());
        assertTrue(midlet.ageField.getString().endsWith(" Year"));
    }

    @Test
    public void centuryChoiceSetsTheOptionThatModApplies() throws Exception {
        launch();
        add("Alice", 2005, 3, 7);
        // Row 0 leaves 2005 unchanged. Row 1 keeps the last two digits under the 1900s, giving
        // 1905.
        choose("centuryCommand", midlet.centuryList, 0);
        press("modCommand");
        assertEquals(2005, yearOf(midlet.store.dates[0]));
        choose("centuryCommand", midlet.centuryList, 1);
        assertEquals(1, midlet.store.centuryOption);
        press("modCommand");
        assertEquals(1905, yearOf(midlet.store.dates[0]));
    }

    @Test
    public void biorythmShowsTheNoticeAndReturns() throws Exception {
        launch();
        // Shows an INFOS notice form; returnCommand brings the main form back.
        press("biorythmCommand");
        assertEquals("Fonction non\n", notice());
        press("returnCommand");
        waitFor(midlet.mainForm);
    }

    @Test
    public void initEmptiesTheStore() throws Exception {
        launch();
        add("Alice", 1985, 3, 7);
        add("Bob", 1990, 1, 1);
        press("initCommand");
        assertEquals(0, midlet.store.count);
        // A newly made BirthdayStore is empty as well, so init clears the persisted records and
        // not just the copy in memory.
        assertEquals(0, new BirthdayStore().count);
    }

    @Test
    public void helpAndAboutShowTheirAlertsWithTheLogo() throws Exception {
        launch();
        press("helpCommand");
        // The help alert must carry the logo image. After the language change, a new Alert has to
        // appear, so the first one is passed as the screen to skip.
        Alert help = shown(Alert.class, null);
        assertNotNull(help.getImage());
        assertTrue(help.getString().startsWith("Gestion de vos dates"));
        choose("langueCommand", midlet.languageList, 0);
        press("helpCommand");
        Alert help2 = shown(Alert.class, help);
        assertTrue(help2.getString().startsWith("Manage your friends"));
        press("aboutCommand");
        Alert about = shown(Alert.class, help2);
        assertEquals("About", about.getTitle());
        assertNotNull(about.getImage());
    }

    @Test
    public void nameBoxPutsTheTypedNameInTheForm() throws Exception {
        launch();
        add("Alice", 1985, 3, 7);
        press("nameCommand");
        NameBox box = midlet.nameBox;
        waitFor(box);
        assertEquals("Alice", box.getString());
        // clearCommand empties the box. okCommand copies the text into the name field, and add
        // then stores it as a new entry at index.
        box.commandAction(NameBox.clearCommand, box);
        assertEquals("", box.getString());
        box.setString("Zoe");
        box.commandAction(NameBox.okCommand, box);
        waitFor(midlet.mainForm);
        assertEquals("Zoe", midlet.nameField.getString());
        press("addCommand");
        assertEquals(2, midlet.store.count);
        assertEquals("Zoe", midlet.store.names[midlet.index]);
    }

    @Test
    public void listsOpenOnTheRestoredSetting() throws Exception {
        System.setProperty("user.home", home.getRoot().getPath());
        launch("--rms", "file");
        choose("langueCommand", midlet.languageList, 2);
        choose("sortCommand", midlet.sortList, 2);
        press("exitCommand");

        launch("--rms", "file");
        // The lists are confirmed without picking a row. The values saved before the restart are
        // still expected, so each list must open on its restored row.
        press("langueCommand");
        waitFor(midlet.languageList);
        midlet.languageList.commandAction(LanguageList.okCommand, midlet.languageList);
        assertEquals(2, midlet.store.languageIndex);
        press("sortCommand");
        waitFor(midlet.sortList);
        midlet.sortList.commandAction(SortList.okCommand, midlet.sortList);
        assertEquals(2, midlet.store.sortOrder);
    }

    @Test
    public void noticeFollowsTheCurrentLanguage() throws Exception {
        launch();
        // The notice text follows the language: row 0 gives English and row 1 gives French.
        choose("langueCommand", midlet.languageList, 0);
        press("biorythmCommand");
        assertEquals("Function not yet\n", notice());
        press("returnCommand");
        waitFor(midlet.mainForm);
        choose("langueCommand", midlet.languageList, 1);
        press("biorythmCommand");
        assertEquals("Fonction non\n", notice());
    }
}
