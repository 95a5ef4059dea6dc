package mon;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Verschiebt einen Bildschirm mit der Maus; Visualize meldet je eine Instanz
// fuer Klick und Ziehen an, daher ist der Griffpunkt statisch.
public class MyMouseListener extends MouseAdapter
{
	private static Point griff = new Point();

	@Override
	public void mousePressed(MouseEvent e) {
		griff = e.getPoint();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Component c = e.getComponent();
		// Event coordinates are relative to the component, so shifting it by the drift from the
		// grip keeps that point under the cursor.
		c.setLocation(c.getX() + e.getX() - griff.x, c.getY() + e.getY() - griff.y);
	}
}
