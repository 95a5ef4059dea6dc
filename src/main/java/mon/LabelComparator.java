/*
 * Orders labels by their current pixel area, width times height, smallest first.
 */
package mon;

import java.awt.Dimension;
import java.util.Comparator;

import javax.swing.JLabel;

public class LabelComparator implements Comparator<JLabel>
{

	public int compare(JLabel l1, JLabel l2)
	{
		Dimension d1 = l1.getSize();
		Dimension d2 = l2.getSize();
		return (d1.height*d1.width) -  (d2.height*d2.width);
	}

}
