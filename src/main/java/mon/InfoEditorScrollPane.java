/*
 * Builds a scrollable, read-only HTML help panel with a link and a changelog, shown in the main
 * window at start and again in the help dialog. Activating the link opens it in the system's
 * default browser through Desktop, and a failed open is only printed.
 */
package mon;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.IOException;
import java.net.URI;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class InfoEditorScrollPane extends JScrollPane implements HyperlinkListener{

	private static final long serialVersionUID = 1L;
	/**
	 * Help text and changelog rendered as HTML; its link is what hyperlinkUpdate opens.
	 */
	private static final String infoString = "<html><body><b><a href=\"http://www.monitor-compare.example\">www.monitor-compare.example - CompareMon</a></b><br><br><b>Changelog Version 0.2 :</b><br>- Bilder von Standardseitenverhältnissen hinzugefügt<br>- Log hinzugefügt<br>- Optimierung der Darstellung mit Bildern und Tooltips<br><br><b>Version 0.1 Desktop</b><br><br>Monitorgröße in Inch sowie Seitenverhältnis(AR) eingeben,<br>opacity/color an oder abwählen, dann converten.<br><br>Clear Löscht alle 'Bildschirme'.<br><br>Höhen-/Breitenangaben der Ausgabe in cm. <br><br>Mit Picture kann ein Bild geöffnet werden, welches dann" +
			"seitengerecht auf die 'Bildschirmgröße' skaliert wird." +
			"Im Tooltip ist dann auch zu sehen wieviel Prozent" +
			"der Bildschirmgröße von diesem Bild nicht bedeckt sind.</body></html>";
	
	public InfoEditorScrollPane()
	{
		JEditorPane editorPane = new JEditorPane ("text/html", infoString);		
		// Swing's HTML editor fires hyperlink events only while the pane is not editable, so
		// without this hyperlinkUpdate is never called.
		editorPane.setEditable(false);
		editorPane.setMargin(new Insets(10,10,10,10));
		// Keeps the view scrolled to the start of the text when the panel first appears.
		editorPane.setCaretPosition(0);
		editorPane.addHyperlinkListener(this);
		setViewportView(editorPane);
		setPreferredSize(new Dimension(300,350));		
	}
	
	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		
		// Only a click (ACTIVATED) opens the link; ENTERED and EXITED events from hovering are
		// ignored.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {     
        try
        {
		Desktop.getDesktop().browse(URI.create(e.getURL().toString()));
        }
        catch (IOException e1)
        {
          e1.printStackTrace();
        }
	}
	}

}
