/*
 * Holds width and height, which Umrechnung fills in tenths of a millimetre, and gives the area,
 * whole-millimetre values used as pixel sizes, and a centimetre text with at most two decimals.
 */
package mon;

import java.text.NumberFormat;

public class Flaeche
{
	private double höhe;
	private double breite;
	
	public Flaeche(double breite, double höhe) {		
		this.breite = breite;
		this.höhe = höhe;
	}
	public double getBreite() {
		return breite;
	}

	public void setBreite(int breite) {
		this.breite = breite;
	}

	public double getHöhe() {
		return höhe;
	}

	public void setHöhe(int höhe) {
		this.höhe = höhe;
	}
	
	public int getBreiteInt(){
		// The cast binds before the division, so 5169.4 becomes 5169 and then 516.
		return (int)breite / 10;
	}
	
	public int getHöheInt(){
		return (int)höhe / 10;
	}
	
	
	public double getInhalt() {
		return höhe * breite;
	}

	public String toString(){
		NumberFormat tnf = NumberFormat.getInstance();
		tnf.setMaximumFractionDigits(2);
		tnf.setGroupingUsed(false);

		return "Breite: "  + tnf.format(breite/100) + " Höhe: " +  tnf.format(höhe/100);
	}
}
