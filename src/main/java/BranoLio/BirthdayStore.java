/*
 * Keeps up to 100 birthday entries in three parallel arrays and persists them, together with ten
 * int settings, as one record in the record store "BranoLioDB". The constructor loads record 1;
 * insert, update and removeAt change only the arrays. Apart from the default record that load
 * writes into an empty store, data reaches the store only through rewrite, which deletes the
 * store, recreates it and saves one fresh record so that it is record 1 again. The store is opened
 * and closed inside load and rewrite, and save needs it open.
 */
package BranoLio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

// RMS table of birthdays

// Class
public class BirthdayStore {

    // RecordStore / Structure
    public RecordStore recordStore = null;
    /**
     * Size of the three arrays and upper bound for count; load rejects a stored count above it.
     */
    final int capacity = 100;

    // Various
    public int languageIndex = 1;           // Language index
    public int     flags          = 0;     // Reserved
    /**
     * Only entries 0..count-1 of names, labels and dates are valid; slots from count upward are
     * ignored by save and the callers.
     */
    public int     count          = 0;    // Nbr of records in RecordStore
    public int     index          = 0;    // Index of the current entry
    public int 	   sortOrder      = 0;    // Sort mode
    public int     centuryOption  = 0;    // 19>>>>>20 option
    public int     extra1         = 0;    // Reserv
    public int     extra2         = 0;    // Reserv
    public int     extra3         = 0;    // Reserv
    public int     extra4         = 0;    // Reserv

  // Date & Player  
    // Player
    public String[] names  = new String[capacity];
    public String[] labels = new String[capacity];
    /**
     * Milliseconds as given by Date.getTime(); entry k of names, labels and dates describes one
     * birthday.
     */
    public long[]   dates  = new long[capacity];


    // Constructor
    public BirthdayStore() {
        load();
    }
    
    /**
     * Keeps dates in descending order: the new entry goes before the first stored date it is
     * greater than or equal to, and the entries from there shift up one slot. Example: dates
     * 30,20,10 and input 25 give i=1 and the result 30,25,20,10. A full table drops the input and
     * leaves parent.index unchanged.
     */
    public void insert(BranoLio parent, long longDateInput, 
        String nameInput, String labelInput) {
        // With no older or equal date stored, the entry goes last.
        int i = count;
        if(count >= capacity)
            return;

        // Search
        for(int j = 0; j < count; j++)
            if(longDateInput >= dates[j]) {
                i = j;
                // Setting j to capacity ends the search at the first match.
                j = capacity;
            }

        count++;
        // Day records arrangement
        for(int k = count - 2; k >= i; k--) {
            names[k + 1]  = names[k];
            labels[k + 1] = labels[k];
            dates[k + 1]  = dates[k];
        }

        dates[i]  = longDateInput;
        names[i]  = nameInput;
        labels[i] = labelInput;
        // Sets the MIDlet's index, not this store's, so the form can show the new entry.
        parent.index = i;
    }

    /**
     * Replaces the entry in place and keeps its position; positions outside 0..count-1 are
     * ignored.
     */
    public void update(int pos, long longDate, String nameInput, String labelInput) {
        if(pos < 0 || pos >= count)
            return;

        dates[pos]    = longDate;
        names[pos]    = nameInput;
        labels[pos]   = labelInput;
    }

    public void removeAt(int i) {
        if(i < 0 || i >= count)
            return;

        // Moves every later entry down one slot; an index outside 0..count-1 changes nothing.
        for(int j = i; j < count - 1; j++) {
            names[j] = names[j + 1];
            labels[j] = labels[j + 1];
            dates[j] = dates[j + 1];
        }

        count--;
    }

    /**
     * Empties the table and writes it at once; the settings fields keep their values.
     */
    public void reset() {
        count = 0;
        index = 0;
        rewrite();
    }
    
    // Load
    public void load() {
        try {
            // open/create
            recordStore = RecordStore.openRecordStore("BranoLioDB", true);

            // saving default if store is empty
            if (recordStore.getNumRecords() < 1) {
                // A new store gets a record with the current defaults and count 0, so record 1
                // exists for the read below.
                save();
            }

        } catch (Exception e) {
            System.err.println(e.toString());
        }

        // reading content to the object
        try {

            // Layout: ten ints in declaration order, then count triples of name and label (UTF)
            // and date (long), as save writes them. Any read error ends loading silently; fields
            // read before it keep their new values.
            byte[] recData = recordStore.getRecord(1);

            ByteArrayInputStream bais = new ByteArrayInputStream(recData);
            DataInputStream dis = new DataInputStream(bais);
            
            //--- Read
            languageIndex  = dis.readInt();
    	    flags          = dis.readInt();
    	    count          = dis.readInt();
            index          = dis.readInt();
    	    sortOrder      = dis.readInt();
    	    centuryOption  = dis.readInt();
            extra1         = dis.readInt();
            extra2         = dis.readInt();
            extra3         = dis.readInt();
            extra4         = dis.readInt();
            // Test number of records
            if ((count<0)||(count>capacity)) {
                System.out.println("ERR NbRecord ?:" + count);
                count=0;
            }
            for (int i=0; i<count; i++) {
                names[i]  = dis.readUTF();
                labels[i] = dis.readUTF(); 
                dates[i]  = dis.readLong();
            }

            bais.close();
            dis.close();

        } catch (Exception e) {
        }

        try {
            // The store is closed after loading; rewrite reopens it before saving.
            recordStore.closeRecordStore();
        } catch (Exception e) {
            System.err.println(e.toString());
        }
    }

    // Save
    public void save() {

    	int i;
        // Stays null if building fails, and the write step below then ends in its own catch.
        byte[] recData = null;
        try {
            //--- Write               
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            
            dos.writeInt(languageIndex);
    	    dos.writeInt(flags);
    	    dos.writeInt(count);
            dos.writeInt(index);
    	    dos.writeInt(sortOrder);
    	    dos.writeInt(centuryOption);	    
    	    dos.writeInt(extra1);
            dos.writeInt(extra2);
            dos.writeInt(extra3);
            dos.writeInt(extra4);
            // Loop Player
            for (i=0; i<count; i++) {
                // Player
                dos.writeUTF(names[i]);
                dos.writeUTF(labels[i]);
                dos.writeLong(dates[i]);
            }			
            // Build Record I/O
            recData = baos.toByteArray();
            baos.close();
            dos.close();
        } catch (Exception e) {
            System.err.println("KO_Build:" + e.toString());
        }

        try {
            // addRecord appends a new record while load reads only record 1, which is why rewrite
            // deletes the store before saving.
            recordStore.addRecord(recData, 0, recData.length);
        } catch (Exception e) {
            System.err.println("KO_WRITE:" + e.toString());
        }
    }

    public void rewrite() {

        try {
            // Deleting the whole store restarts record IDs, so the record saved next is read back
            // as record 1; a failure here is only logged.
            recordStore.deleteRecordStore("BranoLioDB");
        } catch (Exception e) {
			System.err.println("KO_DELRS:" + e.toString());
        }

        // open or create recordstore
        try {
            recordStore = RecordStore.openRecordStore("BranoLioDB", true);
        } catch (Exception e) {
            System.err.println(e.toString());
        }

        // init storage table (deleted record)
        save();

        // closing recordstore
        try {
            recordStore.closeRecordStore();
        } catch (Exception e) {
            System.err.println(e.toString());
        }
    }
}
