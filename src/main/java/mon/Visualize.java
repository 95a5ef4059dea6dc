/*
 * Builds the main window, where a diagonal in inches and a width:height ratio are converted
 * through Umrechnung into a bordered label whose pixel size equals the screen size in millimetres.
 * Labels collect in the static labelList; redrawLabels sorts them by area and re-adds them to the
 * shared layered pane, all anchored at (10,10) so they overlap, smallest in front. A chosen
 * picture in arIcon is scaled into each new label, and the text pane keeps a running log that
 * clear resets together with the labels.
 */
package mon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Visualize
{

	private JButton convert;
	private JButton clear,test,about;
	private JCheckBox transparent,colored;	
	private JTextField inch;
	private JComboBox ar,arPicChooser;
	private JTextPane erg;
	private JScrollPane ergScroll;
	/**
	 * Picture URL from arPicChooser or null; read only when a label is created, so existing labels
	 * keep theirs.
	 */
	private URL arIcon;
	/**
	 * Static and assigned only in setUpAndShowGui, which must run before redrawLabels.
	 */
	private static JLayeredPane lp;
	private static List<JLabel> labelList= new ArrayList<JLabel>();
	

	public Visualize() {		
		setUpAndShowGui();
	}

	private void setUpAndShowGui() {

		// System Look
		try {
			UIManager.setLookAndFeel( 
					UIManager.getSystemLookAndFeelClassName());
		} catch(Exception e) {
			e.printStackTrace();
		}

		JFrame frame = new JFrame("Compare Mon");
		frame.setMinimumSize(new Dimension(400,350));		
		frame.getContentPane().setLayout(new BorderLayout());
		frame.setIconImage(new ImageIcon(getClass().getResource("/comparemon.gif")).getImage());
		
		lp = new JLayeredPane();
		lp.setLayout(new BorderLayout());
		lp.add(new InfoEditorScrollPane(),0);
		
		frame.add(lp,BorderLayout.CENTER);
		
		//Monitorgroessen

		JPanel south = new JPanel();
		south.setLayout(new BoxLayout(south,BoxLayout.Y_AXIS));
		inch = new JTextField("19");
		inch.setPreferredSize(new Dimension(35,20));
		inch.addActionListener(new EnterActionListener());
		// The wide ratio is written '240:100' because Umrechnung accepts only whole numbers on
		// each side.
		ar= new JComboBox(new String []{"5:4","4:3","3:2","16:10","16:9","240:100"});
		ar.setSelectedItem("16:10");
		// Editable so any 'W:H' can be typed; Enter in the editor converts through
		// EnterActionListener.
		ar.setEditable(true);		
		ar.addActionListener(new EnterActionListener());
		convert = new JButton("convert");
		transparent = new JCheckBox("transparent");
		colored = new JCheckBox("colored");
		test = new JButton("test");
		test.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e)
			{
				test();
			}
		
		});
		convert.addActionListener(new ConvertActionListener());
		clear = new JButton("clear");
		clear.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Emptying the list and redrawing removes every label; the log goes back to its
				// initial text.
				labelList.clear();
				erg.setText("\t\t\t\r\n\r\n");
				redrawLabels();					
			}			
		});
		
		about = new JButton("?");
		about.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0)
			{			
				JOptionPane.showMessageDialog(frame,new InfoEditorScrollPane(),"Hilfe",JOptionPane.INFORMATION_MESSAGE);				
			}
		});

		final ArPicModel arpics = new ArPicModel();		
		arPicChooser = new JComboBox(arpics);
		// Set before the listener is attached, so arIcon starts null and no picture is used.
		arPicChooser.setSelectedItem("none");
		arPicChooser.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Re-read on every selection so a file just picked through 'own pic..' is used.
				arIcon = arpics.getSelectedURL();			
			}			
		});
		
		JPanel south_1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel south_2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel south_3 = new JPanel(new FlowLayout(FlowLayout.LEFT));



		south_1.add(new JLabel("Inch:"));
		south_1.add(inch);
		south_1.add(new JLabel("AR:"));
		south_1.add(ar);			
		south_1.add(clear);
		south_1.add(convert);
		south_1.add(about);
		
		south_2.add(transparent);
		south_2.add(colored);
		south_2.add(test);		
		south_2.add(new JLabel("Picture:"));
		south_2.add(arPicChooser);
		
		erg = new JTextPane();
		erg.setText("\t\t\t\r\n\r\n");
		ergScroll = new JScrollPane(erg);
		ergScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);		
		south_3.add(ergScroll);
		
		
		south.add(south_1);
		south.add(south_2);		
		south.add(south_3);

		frame.add(BorderLayout.SOUTH,south);
		frame.setBounds(50, 50, 500,500);		
		frame.setVisible(true);	
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public class EnterActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Picking from the ratio list fires 'comboBoxChanged' and is skipped; Enter in its
			// editor fires 'comboBoxEdited' and Enter in the inch field fires the field's text,
			// and both convert.
			if(!e.getActionCommand().equals("comboBoxChanged")) {
			new ConvertActionListener().actionPerformed(e);
			}
		}
		
	}
	
	public class ConvertActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {					
			String inchText = inch.getText();
			// A comma works as decimal mark, so '21,5' parses as 21.5; other non-numeric text
			// makes Double.valueOf throw.
			double inchDouble = Double.valueOf(inchText.replace(",", "."));
			Flaeche f = Umrechnung.umrechnen(inchDouble,(String)ar.getSelectedItem());
			// Modulo 255 keeps each channel in 0 to 254: 24'' 16:10 gives 516 and 323 mm, so
			// Color(6,68,100).
			int c1 = f.getBreiteInt()%255;
			int c2 = f.getHöheInt()%255;

			JLabel l = createColoredLabel(inch.getText() + "'' " + ar.getSelectedItem() + " - " + f.toString(),			
					new Color(c1,c2,100),
					f.getBreiteInt(),
					f.getHöheInt(),
					arIcon);
			labelList.add(l);
			redrawLabels();			
			erg.setText(erg.getText()+inch.getText()+"''" + " - " + ar.getSelectedItem() + " = " + f.toString() + "\r\n");
			erg.revalidate();
		}
		
	}


	private JLabel createColoredLabel(String text, Color color, int width, int height, URL imgURL) {			
		if(transparent.isSelected()) {
			color = new Color(color.getRed(),color.getGreen(),color.getBlue(),50);
		}
		// An unchecked 'colored' overrides 'transparent' with fully transparent white.
		if(!colored.isSelected()) {
			color = new Color(255,255,255,0);
		}
		
		JLabel label = new JLabel();
		label.setLayout(new BorderLayout());		
		if(imgURL != null) {
			JLabel iconlabel = createIconLabel(imgURL,width,height);									
			// Window vs Image
			int windowsize = width * height;
			int imgsize = iconlabel.getIcon().getIconHeight() * iconlabel.getIcon().getIconWidth();
			double imgar = (double)iconlabel.getIcon().getIconWidth()/(double)iconlabel.getIcon().getIconHeight();
			// A 800x600 picture in a 516x323 label scales to 430x323, so lost = 166668 - 138890 =
			// 27778 and p is about 16%.
			int lost = windowsize-imgsize;			
			System.out.println("windowsize: " + windowsize + " imgsize: " + imgsize + " lost: " + lost);
			double p = ((double)lost/(double)windowsize);
			p *= 100;
			text += "<br> lost space ~ " + (int)p +"%.";
			// AR is width over height of the scaled picture, formatted with the default locale.
			text += "<br /><br /> PicInfo: " + new File(imgURL.getPath()).getName() + " - AR ~"+  String.format("%.2f",imgar)+":1";
			iconlabel.setText("<html>" + text +"</html>");			
			iconlabel.setHorizontalTextPosition(JLabel.CENTER);
			label.add(iconlabel,BorderLayout.CENTER);
		}else
		{
			label.setText(text);
		}			
		label.setVerticalAlignment(JLabel.BOTTOM);
		label.setHorizontalAlignment(JLabel.CENTER);


		label.setOpaque(true);
		label.setBackground(color);
		label.setForeground(Color.black);
		label.setBorder(BorderFactory.createLineBorder(Color.black));

		// Every label starts at (10,10), so all share a corner and sizes compare directly.
		label.setBounds(10, 10, width, height);
		label.setIconTextGap(10);
		label.setToolTipText("<html>"+text+"</html>");
		
		// White text when the channel product is below 421875, which is 75 cubed; alpha is
		// ignored, so an uncolored label's transparent white keeps black text.
		if( ( (color.getRed()* color.getGreen()) * color.getBlue() ) < 421875)
		{
			label.setForeground(Color.white);
		}
		System.out.println("width: " + width + " height: " + height);		
		label.addMouseListener(new MyMouseListener());
		label.addMouseMotionListener(new MyMouseListener());
		return label;
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run()
			{
				new Visualize();				
			}
		});
	}

	public static void redrawLabels()
	{
		lp.removeAll();
		// Smallest first at rising index puts the smallest label in front on the layered pane, so
		// smaller ones stay visible over larger ones.
		Collections.sort(labelList, new LabelComparator());
		Iterator<JLabel> labelIter = labelList.iterator();
		int i = 0;
		while(labelIter.hasNext()) {
			lp.add(labelIter.next(),i++);
		}
		// Each unconstrained add becomes BorderLayout's center, which is stretched to fill the
		// pane; adding this empty label last keeps every real label at its own bounds.
		lp.add(new JLabel(""));
		lp.repaint();
	}

	/**
	 * Adds thirty labels, 15 to 24 inches in 16:10, 5:4 and 4:3, each with the current arIcon.
	 */
	public void test()
	{		
		for (int i = 15; i < 25; i++)
		{
			Flaeche f = Umrechnung.umrechnen(i,"16:10");
			int c1 = f.getBreiteInt()%255;
			int c2 = f.getHöheInt()%255;

			JLabel l = createColoredLabel(i + "'' 16:10 " + f.toString(),
					new Color(c1,c2,100),
					f.getBreiteInt(),
					f.getHöheInt(),arIcon);
			labelList.add(l);
			redrawLabels();
		}
		for (int i = 15; i < 25; i++)
		{
			Flaeche f = Umrechnung.umrechnen(i,"5:4");
			int c1 = f.getBreiteInt()%255;
			int c2 = f.getHöheInt()%255;

			JLabel l = createColoredLabel(i + "'' 5:4 " + f.toString() ,
					new Color(c1,c2,100),
					f.getBreiteInt(),
					f.getHöheInt(),arIcon);
			labelList.add(l);				
			redrawLabels();
		}
		for (int i = 15; i < 25; i++)
		{
			Flaeche f = Umrechnung.umrechnen(i,"4:3");
			int c1 = f.getBreiteInt()%255;
			int c2 = f.getHöheInt()%255;

			JLabel l = createColoredLabel(i + "'' 4:3 " + f.toString() ,
					new Color(c1,c2,100),
					f.getBreiteInt(),
					f.getHöheInt(),arIcon);

			labelList.add(l);	
			redrawLabels();
		}						
	}
	
	/**
	 * Scales to the full width first; if that is taller than the box, it scales to the full height
	 * instead, so the picture keeps its ratio and fits inside.
	 */
	JLabel createIconLabel(URL iconURL, int width, int height) {
		ImageIcon icon = new ImageIcon(iconURL);
		Image img = icon.getImage();
		int imgwidth = img.getWidth(null);
		int imgheight = img.getHeight(null);						
		double factor = (double)width / (double)imgwidth; 
		double newheight = factor * imgheight;
		double newwidth = width;
		if((int)newheight > height){
			factor = (double)height / (double)imgheight; 
			newwidth = factor * imgwidth;
			newheight = height;
		}		
		System.out.println("Newwidth: " + newwidth + " Newheight: " + newheight);
		img = img.getScaledInstance((int)newwidth, (int)newheight,Image.SCALE_FAST);
		icon.setImage(img);
		
		return new JLabel(icon);		
	}

}
