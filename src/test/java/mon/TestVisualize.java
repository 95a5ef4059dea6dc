/*
 * Drives the Visualize window through Swing to check conversion, colour modes, clearing, the test
 * series, pictures, the help dialog and dragging. setUp builds the window on the event thread,
 * picks the showing frame by its title and caches the layered pane, the inch field and the result
 * pane, all found by a depth-first walk of the component tree. Tests act through helpers that set
 * text and click buttons by their label inside invokeAndWait, so each assertion runs after the
 * event thread has handled the action. tearDown clears and then disposes the frame.
 */
package mon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

// Fenstertests: brauchen einen Bildschirm (xvfb-run)
public class TestVisualize extends TestCase
{
	private Frame frame;
	private JLayeredPane lp;
	private JTextField inch;
	private JTextPane erg;

	@Override
	protected void setUp() throws Exception {
		// Fixes the locale so the English button labels and the expected result strings match.
		Locale.setDefault(Locale.ENGLISH);
		SwingUtilities.invokeAndWait(() -> new Visualize());
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && "Compare Mon".equals(f.getTitle())) {
				frame = f;
			}
		}
		// Index 1 skips the first layered pane the depth-first walk finds; the second is the one
		// whose component count the tests track.
		lp = (JLayeredPane) alle(frame, JLayeredPane.class).get(1);
		inch = alle(frame, JTextField.class).get(0);
		erg = alle(frame, JTextPane.class).get(0);
	}

	@Override
	protected void tearDown() throws Exception {
		klick("clear");
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	public void testStart() {
		assertTrue(frame.isShowing());
		assertTrue(lp.getComponent(0) instanceof InfoEditorScrollPane);
	}

	public void testConvert() throws Exception {
		umrechnen("24");
		// After one conversion the pane holds the new screen plus the info pane, hence two.
		assertEquals(2, lp.getComponentCount());
		assertEquals(516, lp.getComponent(0).getWidth());
		assertEquals(323, lp.getComponent(0).getHeight());
		assertTrue(erg.getText().contains("24'' - 16:10 = Breite: 51.69 Höhe: 32.31"));
		// Firing Enter in the inch field converts again and adds a third component.
		SwingUtilities.invokeAndWait(() -> inch.postActionEvent());
		assertEquals(3, lp.getComponentCount());
		// The aspect-ratio combo box is editable, so its editor field is set to 4:3 and fired to
		// convert with that ratio.
		JTextField arFeld = (JTextField) alle(frame, JComboBox.class).get(0).getEditor().getEditorComponent();
		SwingUtilities.invokeAndWait(() -> {
			arFeld.setText("4:3");
			arFeld.postActionEvent();
		});
		assertEquals(4, lp.getComponentCount());
		assertTrue(erg.getText().contains("24'' - 4:3 = Breite: 48.77 Höhe: 36.58"));
	}

	public void testFarben() throws Exception {
		umrechnen("24");
		klick("colored");
		umrechnen("24");
		klick("transparent");
		umrechnen("24");
		// The transparent-mode screen is expected at index 0, the coloured one at 1 and the first,
		// default-mode screen at 2 with white text.
		assertEquals(0, lp.getComponent(0).getBackground().getAlpha());
		assertEquals(new Color(6, 68, 100), lp.getComponent(1).getBackground());
		assertEquals(new Color(6, 68, 100, 50), lp.getComponent(2).getBackground());
		assertEquals(Color.white, lp.getComponent(2).getForeground());
	}

	public void testClear() throws Exception {
		// Result text before any conversion, so clearing can be shown to restore it.
		String leer = erg.getText();
		umrechnen("24");
		klick("clear");
		assertEquals(1, lp.getComponentCount());
		assertEquals(leer, erg.getText());
	}

	public void testTest() throws Exception {
		klick("test");
		// 31 is the 30 screens of the test series plus the info pane.
		assertEquals(31, lp.getComponentCount());
		// The expected smallest screen comes from the same Umrechnung call, 15'' at 16:10.
		Flaeche kleinster = Umrechnung.umrechnen(15, "16:10");
		assertEquals(kleinster.getBreiteInt(), lp.getComponent(0).getWidth());
		assertEquals(kleinster.getHöheInt(), lp.getComponent(0).getHeight());
		for (int i = 1; i < 30; i++) {
			Component a = lp.getComponent(i - 1), b = lp.getComponent(i);
			assertTrue(a.getWidth() * a.getHeight() <= b.getWidth() * b.getHeight());
		}
	}

	public void testBild() throws Exception {
		SwingUtilities.invokeAndWait(() -> alle(frame, JComboBox.class).get(1).setSelectedItem("4:3"));
		umrechnen("22");
		// The picture is a label nested inside the screen label; its text carries the lost-space
		// and picture info.
		JLabel bild = (JLabel) ((JLabel) lp.getComponent(0)).getComponent(0);
		assertEquals(394, bild.getIcon().getIconWidth());
		assertEquals(296, bild.getIcon().getIconHeight());
		assertTrue(bild.getText().contains("lost space ~ 16%"));
		assertTrue(bild.getText().contains("PicInfo: 4_3.jpg - AR ~1.33:1"));
	}

	public void testEigenesBild() throws Exception {
		File eigen = File.createTempFile("eigen", ".png");
		eigen.deleteOnExit();
		ImageIO.write(new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB), "png", eigen);
		JComboBox<?> bildWahl = alle(frame, JComboBox.class).get(1);
		// invokeLater rather than invokeAndWait, because this selection opens a modal file chooser
		// that would block until closed; imDialog finds it from the test thread.
		SwingUtilities.invokeLater(() -> bildWahl.setSelectedItem("own pic.."));
		JFileChooser fc = imDialog(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			fc.setSelectedFile(eigen);
			fc.approveSelection();
		});
		// Waits up to 100 times 50 ms for the selection to show the own picture entry again.
		for (int i = 0; i < 100 && !"own pic..".equals(bildWahl.getSelectedItem()); i++) {
			Thread.sleep(50);
		}
		umrechnen("24");
		JLabel bild = (JLabel) ((JLabel) lp.getComponent(0)).getComponent(0);
		// The 300 by 100 image gives the 3.00:1 ratio.
		assertTrue(bild.getText().contains("PicInfo: " + eigen.getName() + " - AR ~3.00:1"));
	}

	public void testHilfe() throws Exception {
		// invokeLater because the help dialog is modal.
		SwingUtilities.invokeLater(() -> knopf("?").doClick());
		InfoEditorScrollPane info = imDialog(InfoEditorScrollPane.class);
		JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(info);
		assertEquals("Hilfe", dialog.getTitle());
		assertTrue(alle(info, JEditorPane.class).get(0).getText().contains("Changelog Version 0.2"));
		SwingUtilities.invokeAndWait(() -> dialog.dispose());
	}

	public void testZiehen() throws Exception {
		umrechnen("24");
		Component l = lp.getComponent(0);
		SwingUtilities.invokeAndWait(() -> {
			// Pressing at (5,5) and dragging to (45,35) moves the screen by 40 and 30, so from
			// (10,10) it lands at (50,40).
			l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 45, 35, 0, false, MouseEvent.BUTTON1));
		});
		assertEquals(new Point(50, 40), l.getLocation());
		// A later conversion must leave the dragged screen where it was put.
		umrechnen("30");
		assertEquals(new Point(50, 40), l.getLocation());
	}

	private void umrechnen(String zoll) throws Exception {
		SwingUtilities.invokeAndWait(() -> inch.setText(zoll));
		klick("convert");
	}

	private void klick(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> knopf(text).doClick());
	}

	/**
	 * Needs an exact label match; with none the test fails with the label as message.
	 */
	private AbstractButton knopf(String text) {
		for (AbstractButton b : alle(frame, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError(text);
	}

	/**
	 * Polls every window up to 100 times at 50 ms, about five seconds, for a showing JDialog that
	 * contains the type, and returns its first match.
	 */
	private static <T extends Component> T imDialog(Class<T> typ) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !alle(w, typ).isEmpty()) {
					return alle(w, typ).get(0);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError(typ.getName());
	}

	/**
	 * Pre-order walk: a component is listed before its children, so the indexes used in the tests
	 * depend on this order.
	 */
	private static <T extends Component> List<T> alle(Container c, Class<T> typ) {
		List<T> liste = new ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (typ.isInstance(k)) {
				liste.add(typ.cast(k));
			}
			if (k instanceof Container) {
				liste.addAll(alle((Container) k, typ));
			}
		}
		return liste;
	}
}
