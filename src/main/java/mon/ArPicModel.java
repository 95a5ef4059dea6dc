/*
 * Backs a picture combo box: labels for aspect ratios map to bundled image URLs, with a 'none'
 * entry and an 'own pic..' entry that lets the user pick a file. Visualize calls getSelectedURL
 * after each selection to decide which picture new labels show.
 */
package mon;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;

import javax.swing.ComboBoxModel;
import javax.swing.JFileChooser;
import javax.swing.event.ListDataListener;
import javax.swing.filechooser.FileFilter;

public class ArPicModel implements ComboBoxModel
{
	/**
	 * Insertion order is kept, so getElementAt's index follows the order of the puts below; a null
	 * value means no picture.
	 */
	private LinkedHashMap<String,URL> arPics = new LinkedHashMap<String,URL>();
	private String selected ="5:4";
	private JFileChooser fc;  
	
	public ArPicModel() {
		arPics.put("none",null); // keine resource auswählbar
		arPics.put("5:4",getClass().getResource("/ar/5_4.jpg"));
		arPics.put("4:3",getClass().getResource("/ar/4_3.jpg"));
		arPics.put("3:2",getClass().getResource("/ar/3_2.jpg"));
		arPics.put("16:10",getClass().getResource("/ar/16_10.jpg"));
		arPics.put("16:9",getClass().getResource("/ar/16_9.jpg"));
		arPics.put("2.40:1",getClass().getResource("/ar/cinescope_240.jpg"));
		arPics.put("own pic..",null);				
		fc = new JFileChooser();
		fc.setFileFilter(new FileFilter() {		
			@Override
			public String getDescription() {				
				return "Picture Files";			
			}			
			@Override
			public boolean accept(File f) {								
				String fn = f.getName();
				// Directories pass so the chooser can navigate into them; the ending test is
				// case-sensitive, so 'PHOTO.JPG' is hidden.
				if(fn.endsWith("jpg")
						|| fn.endsWith("jpeg")
						|| fn.endsWith("gif") 
						|| fn.endsWith("png")
						|| f.isDirectory()) {
					return true;
				}				
				return false;
			}
		});
	}

	
	
	public URL getSelectedURL() {		
		return arPics.get(selected);
	}
	
	@Override
	public void addListDataListener(ListDataListener l) {
	}

	@Override
	public Object getElementAt(int index) {		
		Object[] pics = arPics.keySet().toArray();
		return pics[index];
	}

	@Override
	public int getSize() {
		return arPics.size();
	}

	@Override
	public void removeListDataListener(ListDataListener l) {
	}

	@Override
	public Object getSelectedItem() {
		return selected;
	}

	@Override
	public void setSelectedItem(Object anItem) {		
		// Blocks on a modal open dialog; a chosen file replaces this entry's URL, so a later pick
		// overwrites an earlier one.
		if(anItem.equals("own pic..")){						
			fc.showOpenDialog(null);
			File ownPic = fc.getSelectedFile();
			if(ownPic != null) {
				try {
					arPics.put("own pic..",ownPic.toURI().toURL());
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
		}
		// The selection is stored whether or not a file was approved in the dialog.
		selected = (String)anItem;
	}
}
