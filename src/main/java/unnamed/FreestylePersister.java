/*
 * Keeps a five-entry high-score table in a MIDP record store, with one record per entry holding a
 * UTF string "name;score". Every read loads the whole store into the ranking vector and then sorts
 * it by descending score, because the store's enumeration order is not defined. Callers set
 * lastScore and usuario first. dignoDeRanking then reports where that score would rank, and save
 * inserts it and rewrites the store, keeping the first MAX_RANKING entries.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/** 
   Stores the highscore ranking in the record store.
 */
public class FreestylePersister 
{	
	/**
	 * Cap on stored entries: save writes no more than this many, and Freestyle.endOfGame compares
	 * the rank against it before asking for a name.
	 */
	public static final int MAX_RANKING = 5;
	
    /** Record store name */
	private static final String RECORD_STORE = "freestylepy";

	/**
	 * Inputs to dignoDeRanking and save, which both must be set before those calls; save builds
	 * the new entry from them.
	 */
	public int lastScore;
	public String usuario;
	
	/** A vector of records for the highscore list */
	private Vector ranking = new Vector();
	
	/** Appends a record to the record store as "user;score". */
    public void saveNewRecord( FreestyleRecord record ){
        
        RecordStore rs = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        
        try{
        	
            byte[] bytes;
	       

            // Open the record store
            rs = RecordStore.openRecordStore(RECORD_STORE,true);
            
            // Convert the record to a byte array
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // The score follows a semicolon in decimal, so user "ANA" with 120 is stored as
            // "ANA;120". readRecords splits at the first semicolon, so a semicolon in the name
            // moves the split.
            dos.writeUTF(record.user + ';' + record.score);
            dos.flush();
            bytes = baos.toByteArray();
            
            // Add the record
            rs.addRecord(bytes,0,bytes.length);
            
            dos.close();
            baos.close(); 
            rs.closeRecordStore();
            
        }
        catch (RecordStoreFullException rsfe){
        	rsfe.printStackTrace();
        }
        catch (RecordStoreNotFoundException rsnfe){
        	rsnfe.printStackTrace();
        }
        catch (RecordStoreException rse){
        	rse.printStackTrace();
        }
        catch (IOException iOException){
            iOException.printStackTrace();
        }
        
    }
    
    
    /** Deletes the persister's record store */
    public void deleteRecordStore(){
    			
    	try          
    	{          
    		RecordStore.deleteRecordStore(RECORD_STORE);          
    	}          
    	catch (RecordStoreNotFoundException rsnfex)          
    	{                      
    	}          
    	catch (RecordStoreException rsex)          
    	{          
    	}
    }
    
    
    /** Orders the list of records by descending score. */
    public void ordenarRecord(){
    	// Exchange sort into descending score: position i takes any later, higher score. For
    	// example, 3,7,5 becomes 7,3,5 after i=0 and 7,5,3 after i=1; equal scores are never
    	// swapped.
    	for (int i = 0; i <ranking.size() -1; i++){
    	
    		for (int j = i+1; j<ranking.size(); j++){
    			FreestyleRecord aux = (FreestyleRecord)ranking.elementAt(i);
    			FreestyleRecord n = (FreestyleRecord)ranking.elementAt(j);
    			if (n.score > aux.score){
    				ranking.setElementAt(n, i);
    				ranking.setElementAt(aux, j);
    			}
    		}
    	}
    }
    
    
	/** 
	  Reads the records of the record store into the ranking vector.
	 */
    public void readRecords() {

        RecordStore rs = null;
        
        try{
                 
            // Open the record store
            rs = RecordStore.openRecordStore(RECORD_STORE,true);
            
            // Delete current elements in the vector
            ranking.removeAllElements();
            
                           
			int data = 0;
            // With no filter or comparator the order is not defined, which is why every caller
            // sorts after reading.
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            while(re.hasNextElement())
            {
                FreestyleRecord currentObject = new FreestyleRecord();
                
                data = re.nextRecordId();
                
                byte[] bytes = rs.getRecord(data);
                ByteArrayInputStream bais = null;
                DataInputStream dis = null;
                
                try
                {
                    // Read the object data from storage.
                    String all;
                    bais = new ByteArrayInputStream(bytes);
                    dis = new DataInputStream(bais);
                    all = dis.readUTF();
                    
                    // Set the object id to the record id in storage.
                    currentObject.id = data;
                    // localiza el dato entero.
                    try {
                    	int fin = all.indexOf(';');
                    	String nombre = all.substring(0, fin);
                    	// If the score part does not parse, score becomes 0 and user stays unset,
                    	// because the name is assigned only after a successful parse.
                    	currentObject.score = Integer.parseInt(all.substring(fin+1, all.length()));
                    	currentObject.user = nombre;
                    }
                    catch(NumberFormatException num) {currentObject.score=0;}
                    
                    dis.close();
                    bais.close();
                    
                    // Add the object to the vector
                    ranking.addElement(currentObject);
                }
                catch (IOException ioe)
                {
                }
                finally
                {
                	try {
	                    if (dis != null) {
	                        dis.close();
	                    }
	                    if (bais != null) {
	                        bais.close();
	                    }
                    }
                    catch (IOException ioe) {
                    ioe.printStackTrace();
                    }
                }
            }
            re.destroy();

        }
        catch (RecordStoreFullException rsfe){
        	rsfe.printStackTrace();
        }
        catch (RecordStoreNotFoundException rsnfe){
        	rsnfe.printStackTrace();
        }
        catch (RecordStoreException rse){
        	rse.printStackTrace();
        }
        finally{
	 	    if(rs != null){
		 	    try{
			 	    rs.closeRecordStore();
		 	    }
		 	    catch(RecordStoreNotOpenException rsnoe){
		 	    	rsnoe.printStackTrace();
		 	    }
		 	    catch(RecordStoreException rse){
		 	    	rse.printStackTrace();
		 	    }
	 	    }
        }
    }
    
    
    /**
      Returns the position that lastScore would take in the ordered ranking
     */
    public int dignoDeRanking(){
    	
    	readRecords();
    	ordenarRecord();
    	FreestyleRecord n;
    	// Walks up from the lowest score while lastScore is at least the entry's score, and stops
    	// at the first strictly higher one. The result is the index just after all higher scores,
    	// so a tie ranks ahead of the equal entries. For example, scores 9,5,5,2 with lastScore 5
    	// give 1, and an empty table gives 0.
    	int pos = ranking.size()-1;
    	
    	for (int i = ranking.size()-1; i>=0;i--){
    		n = (FreestyleRecord)ranking.elementAt(i);
    		if (lastScore < n.score)
    			break;
    		pos--;
    	}
    	return pos+1;
    }

    
    /**
     inserts a new record in the record store in a given order
    */
    public void save(){
    	
    	readRecords();
		ordenarRecord();
		
		FreestyleRecord nuevo = new FreestyleRecord(usuario,lastScore) ;
			   	   
	   // dignoDeRanking reloads and re-sorts the vector, and its result is never negative, so the
	   // check below always passes; a lugar equal to the size appends at the end.
	   int lugar = dignoDeRanking();

    	   if (lugar >= 0){
    	   	   if (lugar >= 0 && lugar < ranking.size())
    	   	   	   ranking.insertElementAt(nuevo,lugar);
    	   	   else
    	   	   	   ranking.addElement(nuevo);
    	   	   
	   	   	   // The store is deleted and rebuilt in ranking order. The loop bound drops
	   	   	   // everything past MAX_RANKING, so a new score landing at index 5 or later is not
	   	   	   // kept.
	   	   	   deleteRecordStore();
	   	   	   
	   	   	   for (int i = 0; i<ranking.size() && i< MAX_RANKING; i++){
	   	   	   	   saveNewRecord((FreestyleRecord)ranking.elementAt(i));
	   	   	   }
    	   }
    }
    
    /** 
      Returns the list of the highscores
     */
    public Vector getRanking(){
    	readRecords();
    	ordenarRecord();
		// Returns the persister's own vector, so a later read on this persister replaces what the
		// caller holds.
		return ranking;
    }
    
    
}
