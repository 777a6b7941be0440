/*
 * Picks a Kakuro puzzle for a difficulty level by drawing a random number from 0 to 19 and copying
 * references to one board's text, solution array and block array out of a KakuroTables instance.
 * getTablero must run first: it fills the three fields that getNums, getSolucion and getSizeSol
 * then read, and all three refer to the same chosen board. setTablero and setSolucion only store a
 * buffer and leave the arrays untouched.
 */
import java.util.Random;
import java.util.Vector;

/* class for selecting the Kakuro Board */

class KakuroAlgoritmo {
	/**
	 * Source of the draw for rndSubLevel; created by the no-argument constructor.
	 */
	private Random rd;
	private Vector vect;
	private char [] table;
	/**
	 * Holds every board this class hands out. Its fields are assigned by reference, not copied, so
	 * changes to a returned buffer or array reach the table's own object.
	 */
	KakuroTables st = new KakuroTables();
	private int rndSubLevel=0; //Random number for choosing one of the tables
	
	private StringBuffer sbSol; //Kakuro simple stringBuffer answer
	
	private StringBuffer sbInit;
	int[]nums;//Blocks
	int[]iSol;//Kakuro codification solution

    public KakuroAlgoritmo(){
    	rd = new Random();
    }
        
     //Select and Set board to be used
    StringBuffer getTablero(int level)
    { 	
    	// nextInt() may be negative, so the remainder lies in -19..19 and Math.abs folds it into
    	// 0..19. For example, -47 % 20 is -7, which gives 7 and selects case 7. Each switch covers
    	// exactly these twenty values, so one case always runs.
    	rndSubLevel = Math.abs(rd.nextInt()%20);
    	
    	//Board's level setting
    	if(level==1){
    	    	
	    	//Depending on the grade of difficulty, one of the tables is selected. (RANDOMLY)
    		switch(rndSubLevel){
    			case 0: sbInit = st.sbT100; iSol=st.iS100; nums=st.iN100; break;
    			case 1: sbInit = st.sbT101; iSol=st.iS101; nums=st.iN101; break;
    			case 2: sbInit = st.sbT102; iSol=st.iS102; nums=st.iN102; break;
    			case 3: sbInit = st.sbT103; iSol=st.iS103; nums=st.iN103; break;
    			case 4: sbInit = st.sbT104; iSol=st.iS104; nums=st.iN104; break;
    			case 5: sbInit = st.sbT105; iSol=st.iS105; nums=st.iN105; break;
    			case 6: sbInit = st.sbT106; iSol=st.iS106; nums=st.iN106; break;
    			case 7: sbInit = st.sbT107; iSol=st.iS107; nums=st.iN107; break;
    			case 8: sbInit = st.sbT108; iSol=st.iS108; nums=st.iN108; break;
    			case 9: sbInit = st.sbT109; iSol=st.iS109; nums=st.iN109; break;
    			case 10: sbInit = st.sbT110; iSol=st.iS110; nums=st.iN110; break;
    			case 11: sbInit = st.sbT111; iSol=st.iS111; nums=st.iN111; break;
    			case 12: sbInit = st.sbT112; iSol=st.iS112; nums=st.iN112; break;
    			case 13: sbInit = st.sbT113; iSol=st.iS113; nums=st.iN113; break;
    			case 14: sbInit = st.sbT114; iSol=st.iS114; nums=st.iN114; break;
    			case 15: sbInit = st.sbT115; iSol=st.iS115; nums=st.iN115; break;
    			case 16: sbInit = st.sbT116; iSol=st.iS116; nums=st.iN116; break;
    			case 17: sbInit = st.sbT117; iSol=st.iS117; nums=st.iN117; break;
    			case 18: sbInit = st.sbT118; iSol=st.iS118; nums=st.iN118; break;
    			case 19: sbInit = st.sbT119; iSol=st.iS119; nums=st.iN119; break;
    		}
    	}
    	else if(level==2)
    	{
    		switch(rndSubLevel){
    			case 0: sbInit = st.sbT200; iSol=st.iS200; nums=st.iN200; break;
    			case 1: sbInit = st.sbT201; iSol=st.iS201; nums=st.iN201; break;
    			case 2: sbInit = st.sbT202; iSol=st.iS202; nums=st.iN202; break;
    			case 3: sbInit = st.sbT203; iSol=st.iS203; nums=st.iN203; break;
    			case 4: sbInit = st.sbT204; iSol=st.iS204; nums=st.iN204; break;
    			case 5: sbInit = st.sbT205; iSol=st.iS205; nums=st.iN205; break;
    			case 6: sbInit = st.sbT206; iSol=st.iS206; nums=st.iN206; break;
    			case 7: sbInit = st.sbT207; iSol=st.iS207; nums=st.iN207; break;
    			case 8: sbInit = st.sbT208; iSol=st.iS208; nums=st.iN208; break;
    			case 9: sbInit = st.sbT209; iSol=st.iS209; nums=st.iN209; break;
    			case 10: sbInit = st.sbT210; iSol=st.iS210; nums=st.iN210; break;
    			case 11: sbInit = st.sbT211; iSol=st.iS211; nums=st.iN211; break;
    			case 12: sbInit = st.sbT212; iSol=st.iS212; nums=st.iN212; break;
    			case 13: sbInit = st.sbT213; iSol=st.iS213; nums=st.iN213; break;
    			case 14: sbInit = st.sbT214; iSol=st.iS214; nums=st.iN214; break;
    			case 15: sbInit = st.sbT215; iSol=st.iS215; nums=st.iN215; break;
    			case 16: sbInit = st.sbT216; iSol=st.iS216; nums=st.iN216; break;
    			case 17: sbInit = st.sbT217; iSol=st.iS217; nums=st.iN217; break;
    			case 18: sbInit = st.sbT218; iSol=st.iS218; nums=st.iN218; break;
    			case 19: sbInit = st.sbT219; iSol=st.iS219; nums=st.iN219; break;
    		}
    	}
    	else
    	{
    		// Only ten distinct boards exist at this level, so each of them is reached by two of
    		// the twenty possible draws.
    		switch(rndSubLevel){
    			case 0: sbInit = st.sbT300; iSol=st.iS300; nums=st.iN300; break;
    			case 1: sbInit = st.sbT301; iSol=st.iS301; nums=st.iN301; break;
    			case 2: sbInit = st.sbT302; iSol=st.iS302; nums=st.iN302; break;
    			case 3: sbInit = st.sbT303; iSol=st.iS303; nums=st.iN303; break;
    			case 4: sbInit = st.sbT304; iSol=st.iS304; nums=st.iN304; break;
    			case 5: sbInit = st.sbT305; iSol=st.iS305; nums=st.iN305; break;
    			case 6: sbInit = st.sbT306; iSol=st.iS306; nums=st.iN306; break;
    			case 7: sbInit = st.sbT307; iSol=st.iS307; nums=st.iN307; break;
    			case 8: sbInit = st.sbT308; iSol=st.iS308; nums=st.iN308; break;
    			case 9: sbInit = st.sbT309; iSol=st.iS309; nums=st.iN309; break;
    			//Cases 10-19 reuse the same boards in reverse order.
    			case 10: sbInit = st.sbT309; iSol=st.iS309; nums=st.iN309; break;
    			case 11: sbInit = st.sbT308; iSol=st.iS308; nums=st.iN308; break;
    			case 12: sbInit = st.sbT307; iSol=st.iS307; nums=st.iN307; break;
    			case 13: sbInit = st.sbT306; iSol=st.iS306; nums=st.iN306; break;
    			case 14: sbInit = st.sbT305; iSol=st.iS305; nums=st.iN305; break;
    			case 15: sbInit = st.sbT304; iSol=st.iS304; nums=st.iN304; break;
    			case 16: sbInit = st.sbT303; iSol=st.iS303; nums=st.iN303; break;
    			case 17: sbInit = st.sbT302; iSol=st.iS302; nums=st.iN302; break;
    			case 18: sbInit = st.sbT301; iSol=st.iS301; nums=st.iN301; break;
    			case 19: sbInit = st.sbT300; iSol=st.iS300; nums=st.iN300; break;
    		}
    	}
        // Returns the same object now held in sbInit, which matches the nums and iSol set by the
        // same case.
        return sbInit;
    }
    
    /**
     * Replaces only the board text; nums and iSol keep whatever the last getTablero call chose.
     */
    void setTablero(StringBuffer sbT){
    	this.sbInit = sbT;
    }
    
    /**
     * Null until getTablero has run.
     */
    int[] getNums(){
    	return nums;
    }
    
    void setSolucion(StringBuffer sbS){
    	this.sbSol = sbS;
    }

    int[] getSolucion(){
    	return iSol;
    }
    
    //Number of non-zero entries in the solution
    int getSizeSol(){
    	int cont = 0;
    	
    	for(int i=0;i<iSol.length;i++){
    		if(iSol[i] != 0)
    			cont++;
    	}
    	
    	return cont;
    }
}
