/*
 * Logs several converted sizes and asserts the 24-inch 16:10 result, then checks that a ratio
 * written with 'x' throws IllegalArgumentException.
 */
package mon;

import java.util.logging.Logger;

import junit.framework.TestCase;

public class TestUmrechnung extends TestCase
{
	private static Logger logger = Logger.getLogger(TestUmrechnung.class.getName());
	
	public void testUmrechnung() {		
		Flaeche f = Umrechnung.umrechnen(19, "4:3");
		logger.info("19'' 4:3 ->" + f);
		logger.info("21'' 4:3 ->" + Umrechnung.umrechnen(21, "4:3"));
		logger.info("24'' 16:10 ->" + Umrechnung.umrechnen(24, "16:10"));
		logger.info("30'' 16:10 ->" + Umrechnung.umrechnen(30, "16:10"));
		logger.info("42'' 16:10 ->" + Umrechnung.umrechnen(42, "16:10"));
		Flaeche f24 = Umrechnung.umrechnen(24, "16:10");
		// 6096 / sqrt(356) ≈ 323.09; times 16 gives 5169.4 tenths of a millimetre, 51.69 cm, and
		// times 10 gives 32.31 cm.
		assertEquals(51.69, f24.getBreite() / 100, 0.005);
		assertEquals(32.31, f24.getHöhe() / 100, 0.005);
	}

	public void testFalschesSeitenverhaeltnis() {
		try {
			Umrechnung.umrechnen(24, "16x10");
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
