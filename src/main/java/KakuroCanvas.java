/*
 * Runs a Kakuro game on a MIDP Canvas as a small state machine held in estado: menu, playing,
 * solved and records. keyPressed moves between those states and writes digits into a private copy
 * of the board. paint draws whatever the current state needs, and run repaints once a second so
 * the clock advances. Best times live in a RecordStore with one record per level, whose id equals
 * the level. screen must run before the first paint, because it sets ancho and alto. If
 * inicioRecords has not opened the store, every record reads as -1.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/* Screen where the game is played: menu, board, records and exit */

class KakuroCanvas extends Canvas implements Runnable {
	private Kakuromid midlet;
	KakuroAlgoritmo algoritmo = new KakuroAlgoritmo();
	private KakuroSounds sonidos = new KakuroSounds();
	private RecordStore rs; //Best time in seconds of each level, -1 if not solved
	
	private int ancho, alto;
	int estado; //0 menu, 1 playing, 2 solved, 3 records
	private int opcion; //Menu choice
	private boolean activo = true;
	private String[] menu = {"Nivel 1", "Nivel 2", "Nivel 3", "Records", "Salir"};
	
	StringBuffer tablero; //Copy of the board, with the player's digits
	int lado, cursor;
	private int nivel;
	private long inicio; //Time the board was started
	private int segundos;

	KakuroCanvas(Kakuromid midlet){
		this.midlet = midlet;
	}
	
	//Show the menu
	void screen(){
		ancho = getWidth();
		alto = getHeight();
		estado = 0;
		sonidos.playMenu();
		repaint();
	}
	
	void inicioRecords(){
		try {
			// RecordStore ids start at 1, so filling up to three records gives ids 1 to 3, one per
			// level. Each starts as the two-byte text "-1", which means unsolved.
			rs = RecordStore.openRecordStore("KakuroRecords", true);
			while(rs.getNumRecords()<3)
				rs.addRecord("-1".getBytes(), 0, 2);
		} catch (Exception e) {
			
		}
	}
	
	int getRecord(int level){
		try {
			// Times are stored as decimal text. Any failure, such as a missing store, a missing id
			// or text that does not parse, reads the same as an unsolved level.
			return Integer.parseInt(new String(rs.getRecord(level)));
		} catch (Exception e) {
			return -1;
		}
	}
	
	private void jugar(int level){
		nivel = level;
		//The player writes on a copy, so the tables never change
		tablero = new StringBuffer(algoritmo.getTablero(level).toString());
		algoritmo.setTablero(tablero);
		// The board is square, so a 36-character board gives a side of 6.
		lado = (int)Math.sqrt(tablero.length());
		// lado+1 is row 1, column 1: the first cell past the top row and left column, which the
		// movement checks below never enter.
		cursor = lado+1;
		inicio = System.currentTimeMillis();
		estado = 1;
	}
	
	//True when every white cell holds its solution digit
	private boolean resuelto(){
		int[] sol = algoritmo.getSolucion();
		int cont = 0;
		for(int i=0;i<sol.length;i++){
			// Cells whose solution is 0 are blocks and are skipped. An empty cell holds '0', so it
			// never matches a nonzero solution digit.
			if(sol[i] != 0 && tablero.charAt(i)-'0' == sol[i])
				cont++;
		}
		return cont == algoritmo.getSizeSol();
	}
	
	private void salir(){
		sonidos.closeMenu();
		sonidos.closeMarca();
		sonidos.closeFin();
		// Clearing activo ends the repaint loop in run.
		activo = false;
		midlet.finAplicacion();
	}
	
	protected void keyPressed(int key){
		if(estado==0){
			int accion = getGameAction(key);
			// Wraps around: from option 0, (0+5-1)%5 = 4 selects the last entry.
			if(accion==UP)
				opcion = (opcion+menu.length-1)%menu.length;
			else if(accion==DOWN)
				opcion = (opcion+1)%menu.length;
			else if(accion==FIRE){
				sonidos.closeMenu();
				// Options 0 to 2 are levels 1 to 3.
				if(opcion<3)
					jugar(opcion+1);
				else if(opcion==3)
					estado = 3;
				else
					salir();
			}
		}
		else if(estado==1){
			// MIDP key codes for the number keys equal the character codes '0' to '9', so the key
			// can be stored directly as a character. Key 0 clears the cell.
			if(key>=KEY_NUM0 && key<=KEY_NUM9){
				if(tablero.charAt(cursor)!='#'){
					tablero.setCharAt(cursor, (char)key);
					if(key!=KEY_NUM0)
						sonidos.playMarca();
					if(resuelto()){
						// Elapsed time in whole seconds, truncated.
						segundos = (int)((System.currentTimeMillis()-inicio)/1000);
						estado = 2;
						sonidos.playFin();
						int record = getRecord(nivel);
						// A stored value below 0 means unsolved or unreadable. Only a strictly
						// faster time replaces a stored one.
						if(record<0 || segundos<record){
							byte[] b = String.valueOf(segundos).getBytes();
							try {
								rs.setRecord(nivel, b, 0, b.length);
							} catch (Exception e) {
								
							}
						}
					}
				}
			}
			else if(key==KEY_STAR)
				screen();
			else {
				int accion = getGameAction(key);
				// The x>1 and y>1 checks keep the cursor out of column 0 and row 0.
				int x = cursor%lado, y = cursor/lado;
				if(accion==LEFT && x>1) cursor--;
				else if(accion==RIGHT && x<lado-1) cursor++;
				else if(accion==UP && y>1) cursor -= lado;
				else if(accion==DOWN && y<lado-1) cursor += lado;
			}
		}
		else {
			// From the solved or records screen, any key returns to the menu.
			sonidos.closeFin();
			screen();
		}
		repaint();
	}
	
	protected void paint(Graphics g){
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, ancho, alto);
		g.setColor(0);
		if(estado==0){
			g.drawString("KAKURO", ancho/2, 10, Graphics.TOP|Graphics.HCENTER);
			for(int i=0;i<menu.length;i++){
				if(i==opcion)
					g.drawRect(ancho/4, 38+i*24, ancho/2, 20);
				g.drawString(menu[i], ancho/2, 42+i*24, Graphics.TOP|Graphics.HCENTER);
			}
		}
		else if(estado==3){
			for(int i=1;i<=3;i++){
				int record = getRecord(i);
				g.drawString(menu[i-1]+": "+(record<0 ? "sin resolver" : record+" s"), 10, 20*i, Graphics.TOP|Graphics.LEFT);
			}
		}
		else {
			// The cell side fits the smaller of the width and the height less 20 px kept for the
			// status line. For example, 176x208 with lado 6 gives min(176,188)/6 = 29.
			int c = Math.min(ancho, alto-20)/lado; //Cell size
			// Each cell has two clue slots: 2*i is drawn top right and 2*i+1 bottom left. A zero
			// in a slot means no clue is drawn.
			int[] nums = algoritmo.getNums();
			for(int i=0;i<tablero.length();i++){
				int x = i%lado*c, y = i/lado*c;
				char ch = tablero.charAt(i);
				if(ch=='#'){
					g.setColor(0x404040);
					g.fillRect(x, y, c, c);
					g.setColor(0xFFFFFF);
					if(nums[2*i]!=0)
						g.drawString(""+nums[2*i], x+c-1, y, Graphics.TOP|Graphics.RIGHT);
					if(nums[2*i+1]!=0)
						g.drawString(""+nums[2*i+1], x+1, y+c, Graphics.BOTTOM|Graphics.LEFT);
				}
				else if(ch!='0'){
					g.setColor(0);
					g.drawChar(ch, x+c/2, y+(c-g.getFont().getHeight())/2, Graphics.TOP|Graphics.HCENTER);
				}
				g.setColor(0);
				g.drawRect(x, y, c, c);
			}
			g.setColor(0xFF0000);
			// The cursor frame is inset by 1 px so it stays inside the cell's black border.
			g.drawRect(cursor%lado*c+1, cursor/lado*c+1, c-2, c-2);
			g.setColor(0);
			if(estado==1)
				g.drawString("Tiempo: "+(System.currentTimeMillis()-inicio)/1000+" s", 0, alto, Graphics.BOTTOM|Graphics.LEFT);
			else
				g.drawString("Resuelto en "+segundos+" s. Record: "+getRecord(nivel)+" s", 0, alto, Graphics.BOTTOM|Graphics.LEFT);
		}
	}
	
	//Repaint the clock about once a second until the exit
	public void run(){
		while(activo){
			repaint();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				
			}
		}
	}
}
