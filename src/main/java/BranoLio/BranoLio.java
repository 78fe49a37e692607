/*
 * A MIDlet that edits a list of birthdays on one form and shows each entry's weekday, age and
 * three astrological signs. The constructor loads a BirthdayStore and copies its saved index and
 * settings; commandAction sends each menu command to add, modify, delete, reset or to a pick list.
 * The pick lists and the name box write their choice into a public field here and call
 * returnToMain, which copies the fields into the store and refreshes the form. index is the shared
 * cursor into the store's arrays, and the store is written by destroyApp and by Init.
 */
package BranoLio;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class BranoLio extends MIDlet implements CommandListener {
    
    /**
     * Set in startApp; commandAction and returnToMain use it, so they work only after the MIDlet
     * has started.
     */
    Display display;
    /**
     * Each sub-screen gets this MIDlet so its listener can write the choice back here.
     */
    NameBox   nameBox   = new NameBox(this);
    PlayerList playerList = new PlayerList(this);
    LanguageList languageList = new LanguageList(this);
    SortList     sortList = new SortList(this);
    CenturyList centuryList = new CenturyList(this);
    
    /**
     * Created in the constructor; holds the entries and the persisted settings.
     */
    BirthdayStore store;
    BirthdayLookup astroSigns;
    DayNames dayNames;
    
    // Command
    private Command exitCommand     = new Command("Exit", Command.EXIT, 99);
    private Command helpCommand     = new Command("Help", Command.HELP, 2);
    private Command aboutCommand    = new Command("About", Command.SCREEN, 2);
    private Command listCommand     = new Command("List", Command.SCREEN, 1);
    private Command addCommand      = new Command("Add", Command.SCREEN, 1);
    private Command modCommand      = new Command("Mod", Command.SCREEN, 1);
    private Command supCommand      = new Command("Sup", Command.SCREEN, 1);
    private Command sortCommand     = new Command("Sort", Command.SCREEN, 1);
    private Command biorythmCommand = new Command("Biorythm", Command.SCREEN, 1);
    private Command langueCommand   = new Command("Langue", Command.SCREEN, 1);
    private Command centuryCommand  = new Command("19<->20", Command.SCREEN, 1);
    private Command initCommand     = new Command("Init", Command.SCREEN, 2);
    private Command nameCommand     = new Command("Name", Command.SCREEN, 1);
    
  // MainForm (UI) (Input/Output)
    // Form
    Form    mainForm = new Form("BranoLio");
    
  // InfoForm (UI) (Output)
    private Form infoForm;
    private Command returnCommand   = new Command("Return", Command.SCREEN, 1);

// Various
    public int index = 0;       // Index of the current entry
    /**
     * 1 selects French in the help and info screens, any other value English; it is also passed to
     * the lookup classes for labels and sign names.
     */
    public int languageIndex = 1;
    public int centuryOption = 0;   // adjustCentury 0:no 1:ForceTo1900 2:ForceTo2000

    /**
     * Overwritten from the store in the constructor; the SortList choice lands here.
     */
    public int sortOrder = 1;
    /**
     * Written by NameBox on OK; returnToMain then puts it into the name field.
     */
    public String playerName = "";
    
  // Date & Player
    // Player
    // Form d'edition (Input)
    // Field : Player Name
    TextField nameField = new TextField("Nom","nom", 25, TextField.ANY);
    // Field : Event Label
    TextField labelField = new TextField("Label","Birthday", 25, TextField.ANY);
    
    // Field : Date
    DateField dateField = new DateField("Date", DateField.DATE);   
    // Field : Age Player
    TextField ageField = new TextField("Age","0", 10, TextField.ANY);
    
  // Astro Area
    // StringItem
    StringItem astroItem = new StringItem("___ Astrologie ___", null);
    
    // Field : Zodiac (Astrology based on day and month (Date)) Calculated
    TextField zodiacField = new TextField("Zodiaque","", 25, TextField.ANY);
    // Field : Chinese (Calendar based on year) Calculated
    TextField chineseField = new TextField("Chinoise","", 25, TextField.ANY);
    // Field : Celtic (Astrology based on day and month (Date)) Calculated
    TextField celticField = new TextField("Celtique","", 25, TextField.ANY);
    
    /**
     * Fields appear on the form in append order. The date field starts at today and keeps that
     * value until refreshDisplay finds a stored entry.
     */
    public BranoLio() {
        mainForm.addCommand(exitCommand);
        mainForm.addCommand(helpCommand);
        mainForm.addCommand(aboutCommand);
        mainForm.addCommand(listCommand);
        mainForm.addCommand(addCommand);
        mainForm.addCommand(modCommand);
        mainForm.addCommand(supCommand);
        mainForm.addCommand(sortCommand);
        mainForm.addCommand(biorythmCommand);
        mainForm.addCommand(langueCommand);
        mainForm.addCommand(centuryCommand);
        mainForm.addCommand(initCommand);
        mainForm.addCommand(nameCommand);
        mainForm.append(nameField);
        mainForm.append(labelField);
        mainForm.append(dateField);
        mainForm.append(ageField);
        mainForm.append(astroItem);
        mainForm.append(zodiacField);
        mainForm.append(chineseField);
        mainForm.append(celticField);
        mainForm.setCommandListener( this );
        
        // Init Date DateField
        Date date = new Date();
        dateField.setDate(date);
        
        // Other static description objects
        store = new BirthdayStore();
        // Restores the entry and settings saved by the previous run.
        index = store.index;
        languageIndex = store.languageIndex;
        sortOrder = store.sortOrder;
        centuryOption = store.centuryOption; 
        
        astroSigns = new BirthdayLookup();
        dayNames   = new DayNames();
    }

    
    // BranoLio : ADD UPDATE DELETE RECORD
    public void addRecord(){
        // Add From current screen
        long    longDate = dateField.getDate().getTime();
        
        // Insertion in the in-memory table
        store.insert(this, longDate, nameField.getString(), labelField.getString());
        
        // insert has set index to the new entry's slot, for example 3 for the oldest date in a
        // table of three; the clamp keeps index usable when insert dropped the input.
        if (  (index<0) || (index>=store.count) ) { index = 0; } 
        store.index = index;
        refreshDisplay();
    }
    
    public void modifyRecord(){
        // Runs first so the date read below already has the forced century.
        adjustCentury();
        // Add From current screen
        long    longDate = dateField.getDate().getTime();
        
        // Modify from current screen
        store.update(index, longDate, nameField.getString(), labelField.getString());
        refreshDisplay();
    }
    
    public void deleteRecord(){
        // The entry before the deleted one is shown next; deleting entry 0 gives -1, which is
        // clamped to 0.
        store.removeAt(index);
        index--;
        if (  (index<0) || (index>=store.count) ) { index = 0; }
        // Record number adjusting              
        store.index = index;
        // With an empty table refreshDisplay returns at once, so the form keeps the deleted
        // entry's values.
        refreshDisplay();
    }
    
    public void initStore(){
        store.reset();
        refreshDisplay();
    }
    
    public void startApp() throws MIDletStateChangeException {
        // The display is fetched here rather than in the constructor; every screen change below
        // depends on it.
        display = Display.getDisplay(this);
        display.setCurrent(mainForm );
        
        refreshDisplay();
    }
    
    public void pauseApp() {}

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        // rewrite() deletes the record store and saves the in-memory table again, so the data is
        // written whether Exit or the phone closes the program.
        store.rewrite();
        nameBox    = null;
        playerList = null;
        System.gc();
    }

    /**
     * Return path of every pick list and the name box: copies the shared settings into the store
     * so the next rewrite persists them, then redraws.
     */
    public void returnToMain() {
        // NameBox's OK also comes here; the name typed there then replaces the refreshed one.
        boolean fromNameBox = (display.getCurrent() == nameBox);
        display.setCurrent( mainForm );
        // Clamped so refreshDisplay stays inside 0..count-1.
        if (  (index<0) || (index>=store.count) ) { index = 0; }
        store.index   = index;
        store.languageIndex = languageIndex;
        store.centuryOption = centuryOption;
        store.sortOrder = sortOrder;
        refreshDisplay();
        if (fromNameBox) { nameField.setString( playerName ); }
    }
    
    /**
     * Changes the year in the date field according to centuryOption: 1 moves years from 2000 back
     * a century and years up to 100 into the 1900s (2005 gives 1905, 5 gives 1905); 2 moves years
     * up to 100 into the 2000s and 1900-1999 forward a century (5 gives 2005, 1985 gives 2085).
     * Other values leave the year as it is.
     */
    public void adjustCentury(){
        Date    d;
        Calendar c  = Calendar.getInstance();
        int year=0;
        int newYear=0;
       
       System.out.println("=======> REFRESH 1920 ="+ centuryOption);
       
       if (centuryOption==0) {return;}
       
       d  = dateField.getDate();
       c.setTime(d);
       year  = c.get(Calendar.YEAR);

       System.out.println("=> - YEAR : " + year );
             
       newYear=year;
       if (centuryOption==1) {
           if (newYear>=2000) {newYear=newYear-100;}
           if (newYear<=100) {newYear=newYear+1900;}
       }
       if (centuryOption==2) {
           if (newYear<=100) {newYear=newYear+2000;} 
           else {
               if ((newYear>=1900)&&(newYear<2000)) {newYear=newYear+100;}
           }
       }
       
       System.out.println("=> - New YEAR : " + newYear );
       c.set(Calendar.YEAR, newYear);
       System.out.println("=> - New YEAR++ : " + c.get(Calendar.YEAR) );
       
       // Only the form changes; modifyRecord then stores the date.
       dateField.setDate(c.getTime());
    }
    // REFRESHDISPLAY
    public void refreshDisplay(){
        Date    d;
        Calendar c  = Calendar.getInstance();
        int year=0, month=0, day=0;
        int nowY=0, nowM=0, nowD=0;
        
        // With no entries the form keeps its current values and index is not used.
        if (store.count == 0) return;
        
        // Requires 0 <= index < count; callers clamp index before calling.
        nameField.setString(store.names[index]);
        labelField.setString(store.labels[index]);
        
        d = new Date (store.dates[index]);
        // affiche la date
        dateField.setDate(d);
        c.setTime(d);
        
        year  = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH)+1; // Le 1er mois est 0 alors ajout 1 
        day   = c.get(Calendar.DAY_OF_MONTH);
        // Display day name
        dateField.setLabel( dayNames.dayName(c.get(Calendar.DAY_OF_WEEK), store.languageIndex ) );
        
        // Age   
        d  = new Date();
        c.setTime(d);
        nowY   = c.get(Calendar.YEAR);
        nowM   = c.get(Calendar.MONTH)+1; // Le 1er mois est 0 alors ajout 1 
        nowD   = c.get(Calendar.DAY_OF_MONTH);
        int ageYears = 0;
        
        // Counts whole years completed: born 10 June 1990, on 5 June 2024 the difference 34 drops
        // to 33 because the day has not yet come.
        ageYears=(nowY-year);
        
        if (nowM<month) { ageYears--; } 
        else {
            if (nowM == month) {
                if (nowD<day) { ageYears--; }
            }
        }
        
        // Labels use store.languageIndex, which returnToMain copies from languageIndex; the
        // language list's choice shows up only after that copy.
        ageField.setString( ageYears + " " + astroSigns.getLabel(0, store.languageIndex) );        
        astroItem.setLabel( astroSigns.getLabel(1, store.languageIndex)  );
        zodiacField.setLabel( astroSigns.getLabel(2, store.languageIndex)  );
        zodiacField.setString( astroSigns.getWesternZodiac(day, month, store.languageIndex) );
        chineseField.setLabel( astroSigns.getLabel(3, store.languageIndex) );
        // The Chinese sign also takes the year; the zodiac and Celtic signs use only day and
        // month.
        chineseField.setString( astroSigns.getChineseZodiac(day, month, year, store.languageIndex) );
        celticField.setLabel( astroSigns.getLabel(4, store.languageIndex) );
        celticField.setString( astroSigns.getCelticTree(day, month, store.languageIndex) );
    }
    // REFRESHDISPLAY *END*
    
    /**
     * Listens for commands from the main and info forms.
     */
    public void commandAction(Command command, Displayable disp){ 
        
        if (command == aboutCommand){
            AboutScreen.show( display );
        }
        else if (command == addCommand){
            addRecord();
        }
        else if (command == modCommand){
            modifyRecord();
        }
        else if (command == supCommand){
            deleteRecord();
        }
        else if (command == listCommand){
            // The list is refilled from the current table each time before it is shown.
            playerList.fillItems(store.count, store.names, store.dates);
            display.setCurrent( playerList );
        }
        else if (command == langueCommand){
            // Pick lists are preselected from the store's values; returnToMain keeps those in step
            // with the fields here.
            languageList.fillItems(store.languageIndex);
            display.setCurrent( languageList );
        }
        else if (command == centuryCommand){
            centuryList.fillItems();
            display.setCurrent( centuryList );
        }
        else if (command == sortCommand){
            sortList.fillItems(store.sortOrder);
            display.setCurrent( sortList );
        }
        else if (command == biorythmCommand){
            showInfo();
        }
        else if (command == initCommand){
            initStore();
        }
        else if (command == nameCommand){
            // The box holds the current name and takes no more than the name field can show.
            nameBox.setMaxSize( nameField.getMaxSize() );
            nameBox.setString( nameField.getString() );
            display.setCurrent( nameBox );
        }
        else if (command == helpCommand){
            HelpScreen.show( display, store.languageIndex );        
        }
        else if( command == exitCommand ) {
            // destroyApp writes the data.
            try { destroyApp( false ); notifyDestroyed(); } catch( MIDletStateChangeException ex ) {}
        }
        else if (command == returnCommand){
            // Leaves the info form without a refresh, since nothing on the main form changed.
            display.setCurrent( mainForm );
        }
    }
    
    /**
     * Shows a "function not available" notice. 
     */
    void showInfo() {
        // The notice is built again each time, in the current language.
        infoForm = new Form("INFOS");
        // 1 matches Francais, position 1 in the language list; every other language gets the
        // English text.
        int lang = store.languageIndex;
        if (lang == 1) {
            infoForm.append("Fonction non\n");
            infoForm.append("disponible.\n");
            infoForm.append("Pour etre informe\n");
            infoForm.append("visitez le site Web\n");
        }
        else {
           infoForm.append("Function not yet\n");
           infoForm.append("available wait\n");
           infoForm.append("next Version,\n");
           infoForm.append("Visit Website\n");
        }
        // Return is handled by commandAction, which goes back to the main form.
        infoForm.addCommand(returnCommand);
        infoForm.setCommandListener( this );
        display.setCurrent( infoForm );
    }

 }
