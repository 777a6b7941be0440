/*
 * JUnit tests run in name order because c to e share one canvas and the menu position each one
 * leaves behind. Test a checks every board stored in KakuroTables against the Kakuro rules. Test b
 * checks the boards that KakuroAlgoritmo hands out for each level. Tests c to e drive the real
 * canvas started under headless MicroEmulator, pressing keys the way a phone would.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/* Tables' rules, then the game played through MicroEmulator as a phone runs it */

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KakuroTest {
	static KakuroCanvas sc;

	@BeforeClass
	public static void inicio() throws Exception {
		System.setProperty("java.awt.headless", "true");
		// The in-memory record store makes every run start with all levels unsolved. The loop
		// below waits up to 100 × 50 ms for the canvas to appear.
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Kakuromid"});
		//setCurrent shows the canvas through the event queue
		for (int i = 0; i < 100 && sc == null; i++, Thread.sleep(50))
			sc = (KakuroCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	//Rules of a board: blocks where the solution is 0, clues equal to the run sums, runs of 2-9 distinct digits
	static void comprobar(String tabla, StringBuffer sbT, int[] iS, int[] iN) {
		int lado = (int) Math.sqrt(iS.length);
		assertEquals(tabla, lado * lado, sbT.length());
		for (int i = 0; i < iS.length; i++) {
			assertEquals(tabla, iS[i] == 0 ? '#' : '0', sbT.charAt(i));
			// The top row and the left column must be blocks.
			if (i < lado || i % lado == 0)
				assertEquals(tabla, 0, iS[i]);
			if (iS[i] != 0)
				continue;
			// paso is 1 (across) and then lado (down). The step of lado-1 takes 1 to lado, and the
			// next step exceeds lado, so the loop ends.
			for (int paso = 1; paso <= lado; paso += lado - 1) {
				int suma = 0, largo = 0, usados = 0;
				// A run stops at the board's end, at a block, or for across runs at the wrap into
				// the next row.
				for (int j = i + paso; j < iS.length && !(paso == 1 && j % lado == 0) && iS[j] != 0; j += paso) {
					// usados keeps one bit per digit, so a run of 3 then 5 gives 8|32 = 40. A
					// repeated digit finds its bit already set.
					assertEquals(tabla + " repeats a digit", 0, usados & 1 << iS[j]);
					usados |= 1 << iS[j];
					suma += iS[j];
					largo++;
				}
				assertTrue(tabla + " has a run of " + largo, largo == 0 || largo >= 2 && largo <= 9);
				// Slot 2*i holds the across sum and 2*i+1 the down sum. A block with no run must
				// have a clue of 0.
				assertEquals(tabla, suma, iN[2 * i + (paso == 1 ? 0 : 1)]);
			}
		}
	}

	@Test
	public void a_tablasCumplenLasReglas() throws Exception {
		KakuroTables st = new KakuroTables();
		for (Field f : KakuroTables.class.getDeclaredFields())
			if (f.getName().startsWith("sbT")) {
				String n = f.getName().substring(3);
				comprobar(n, (StringBuffer) f.get(st), (int[]) KakuroTables.class.getDeclaredField("iS" + n).get(st),
						(int[]) KakuroTables.class.getDeclaredField("iN" + n).get(st));
			}
	}

	@Test
	public void b_cadaNivelDaUnTableroCoherente() {
		KakuroAlgoritmo ka = new KakuroAlgoritmo();
		for (int nivel = 1; nivel <= 3; nivel++)
			for (int k = 0; k < 40; k++) {
				StringBuffer t = ka.getTablero(nivel);
				comprobar("level " + nivel, t, ka.getSolucion(), ka.getNums());
				// The side is 5 + level, so 6, 7 and 8.
				assertEquals((5 + nivel) * (5 + nivel), t.length());
			}
	}

	static void pulsar(int accion) {
		// getKeyCode turns the action into a key code that keyPressed's getGameAction maps back to
		// the same action.
		sc.keyPressed(sc.getKeyCode(accion));
	}

	static void escribir(int celda, int digito) {
		while (sc.cursor % sc.lado > celda % sc.lado) pulsar(Canvas.LEFT);
		while (sc.cursor % sc.lado < celda % sc.lado) pulsar(Canvas.RIGHT);
		while (sc.cursor / sc.lado > celda / sc.lado) pulsar(Canvas.UP);
		while (sc.cursor / sc.lado < celda / sc.lado) pulsar(Canvas.DOWN);
		// KEY_NUM0 + digit is the key code of that digit.
		sc.keyPressed(Canvas.KEY_NUM0 + digito);
	}

	@Test(timeout = 20000)
	public void c_cadaNivelSeEligeDelMenu() {
		for (int nivel = 1; nivel <= 3; nivel++) {
			// screen does not reset opcion, so after returning with KEY_STAR one DOWN reaches the
			// next level.
			if (nivel > 1)
				pulsar(Canvas.DOWN);
			pulsar(Canvas.FIRE);
			assertEquals(1, sc.estado);
			assertEquals(5 + nivel, sc.lado);
			sc.keyPressed(Canvas.KEY_STAR);
			assertEquals(0, sc.estado);
		}
	}

	@Test(timeout = 20000)
	public void d_soloLaSolucionResuelveYGuardaElRecord() {
		// Test c left option 2 selected, and two UPs bring it back to level 1.
		pulsar(Canvas.UP);
		pulsar(Canvas.UP);
		pulsar(Canvas.FIRE);
		assertEquals(6, sc.lado);
		assertEquals(-1, sc.getRecord(1));
		int[] sol = sc.algoritmo.getSolucion().clone();
		int ultima = -1;
		for (int i = 0; i < sol.length; i++)
			if (sol[i] != 0) {
				// sol%9+1 always differs from sol for digits 1 to 9 (9 gives 1, 3 gives 4), so no
				// cell is right.
				escribir(i, sol[i] % 9 + 1);
				ultima = i;
			}
		assertEquals("a wrong digit solved the board", 1, sc.estado);
		for (int i = 0; i < sol.length; i++)
			if (sol[i] != 0 && i != ultima)
				escribir(i, sol[i]);
		assertEquals(1, sc.estado);
		// Only this final correct digit completes the board.
		escribir(ultima, sol[ultima]);
		assertEquals(2, sc.estado);
		assertTrue(sc.getRecord(1) >= 0);
		assertEquals(-1, sc.getRecord(2));
		sc.keyPressed(Canvas.KEY_NUM5);
		assertEquals(0, sc.estado);
	}

	@Test(timeout = 20000)
	public void e_salirTerminaElMidlet() {
		// Option 0 is still selected after d, so three DOWNs reach Records. After leaving Records,
		// one more DOWN reaches Salir.
		for (int i = 0; i < 3; i++)
			pulsar(Canvas.DOWN);
		pulsar(Canvas.FIRE);
		assertEquals(3, sc.estado);
		sc.keyPressed(Canvas.KEY_NUM1);
		pulsar(Canvas.DOWN);
		pulsar(Canvas.FIRE);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Kakuromid);
	}
}
