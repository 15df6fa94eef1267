/*
 * Shows the high-score table as an untitled implicit list, one line per entry, in the persister's
 * descending score order.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.List;

public class FreestyleRanking extends List 
{   
    private FreestylePersister persister;
    public Freestyle midlet;


	public FreestyleRanking(FreestylePersister persister, Freestyle midlet) 
	{
        super("",IMPLICIT);
		this.persister = persister;
		this.midlet = midlet;
	}

	/** Fills the list with the ranking. */
	public void cargar() 
	{
    Vector records = persister.getRanking();
    String result = "";
    
    for (int i = 0; i < records.size(); i++){
        FreestyleRecord record = (FreestyleRecord)records.elementAt(i);
        // Lines read like "1 - ANA   120". cargar never clears the list, so a second call repeats
        // the entries.
        result = ( i+1)
        		+" - "+ record.user+ "   "+ record.score ;
        this.append(result,null);
    }
  }
	
	
}
