import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/* Application that will be shown */
	
public class Kakuromid extends MIDlet implements CommandListener {
	
	protected Display disp;
    private KakuroCanvas sc;
    
    private Thread tSleep;
    
    public void menuAction(String command)
    {
        disp = Display.getDisplay(this);
    }
    
    /**
     * The MIDlet may call this again after a pause, which builds a new canvas and thread each
     * time.
     */
    public void startApp() throws MIDletStateChangeException
	{    	
		//create the canvas
		sc = new KakuroCanvas(this);
		sc.setCommandListener(this);
		
		sc.setFullScreenMode( true );
    	sc.screen();
    	
    	disp = Display.getDisplay(this);
    	
		disp.setCurrent(sc); // Set this Canvas as the view on the screen
		
		//Start the canvas thread.
		new Thread(sc).start();  
		
		//Initialize the Kakuro records
		sc.inicioRecords();
	}

	public void pauseApp()
	{
 
	}

	public void destroyApp(boolean unconditional) 
	{
		// Only a collection request is made; no players or threads are stopped here.
		Runtime.getRuntime().gc();
	}

	public void commandAction(Command c, Displayable d)
	{
		
	}

	protected void finAplicacion()
	{
		// notifyDestroyed does not call destroyApp, so cleanup is run here first.
		destroyApp(false);
		notifyDestroyed();
	}
}
