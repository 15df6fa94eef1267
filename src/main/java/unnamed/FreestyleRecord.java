package unnamed;

/** 
 * A ranking entry: player name and score.
 */         
  
   public class FreestyleRecord 
  {
	  /**
	   * Record store id filled in by readRecords; it stays 0 for a new entry.
	   */
	  public  int id;
	  public  int score;
      public  String user;
      
	/** Constructs a new Record */
	public FreestyleRecord() 
	{
	}
	
	public FreestyleRecord( String name, int score) 
	{
		this.user = name;
		this.score = score;
			}
    
}
