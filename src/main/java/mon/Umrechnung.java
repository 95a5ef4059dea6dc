/*
 * Converts a diagonal in inches and a whole-number width:height ratio into width and height in
 * tenths of a millimetre.
 */
package mon;

public class Umrechnung
{
	public static Flaeche umrechnen(double zoll,int b,int h) {		
		double diagonale = zoll * 254.0;
		// For 24 inches and 16:10: 6096 / sqrt(356) ≈ 323.09, giving 5169.4 by 3230.9.
		double faktor = Math.sqrt((diagonale*diagonale)/(b*b+h*h));
		return new Flaeche((faktor*b),(faktor*h));
	}
	
	public static Flaeche umrechnen(double zoll,String seitenverh) {
		int b = seitenverh2B(seitenverh);
		int h = seitenverh2H(seitenverh);
		return umrechnen(zoll,b,h);
	}
	
	private static int seitenverh2B(String seitenverh) {
		// matches needs the whole string to fit, so '16x10' and '2.40:1' both throw here.
		if(!seitenverh.matches("^[0-9]+:[0-9]+")){
			throw new IllegalArgumentException();
		}
		String[] erg = seitenverh.split(":");
		return Integer.parseInt(erg[0]);
	}
	
	private static int seitenverh2H(String seitenverh) {
		if(!seitenverh.matches("^[0-9]+:[0-9]+")){
			throw new IllegalArgumentException();
		}
		String[] erg = seitenverh.split(":");
		return Integer.parseInt(erg[1]);
	}
}
