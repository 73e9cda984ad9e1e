/*
 * Lets the user pick a font in a modal dialog seeded from a starting font. jbInit copies that
 * font's name, size and style into fields, selects the matching list entry and style checkbox, and
 * fills in the size box. OK builds a new Font from the controls and stores it, while Cancel only
 * hides the dialog, so getSelectedFont then still returns the font it held before.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Font choice dialog.
 *
 */

public class FontDialog extends Dialog implements ActionListener{

	/**
	 * Button objects.
	 */
	Button okayButton;
	Button cancelButton;

	/**
	 * List of font names.
	 */
	List fontList;

	CheckboxGroup styles;
	Checkbox bold;
	Checkbox italic;
	Checkbox plain;
	/**
	 * Edit box for font size.
	 */
	Label sizeLabel;
	TextField sizeText;

	/**
	 * Font object.
	 */
	Font font;

	/**
	 * Selected font.
	 */
	String fontName;

	/**
	 * Selected font size.
	 */
	int fontSize;

	/**
	 * Selected font style.
	 */
	int fontStyle;

	/**
	 * Constructor
	 *@param parentFrame Frame to hold the dialog.
	 *@param font Initially selected font.
	 */
	public FontDialog(Frame parentFrame, Font font) {
        super(parentFrame);
        // jbInit reads this font's name, size and style straight away, so it has to be set before
        // jbInit is called.
        this.font = font;

        try {
           jbInit();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
    }

	/**
	 * Handles events.
	 */
	public void actionPerformed(ActionEvent e) {
		// Both buttons hide the dialog; OK also builds the chosen font
		if(e.getSource() == cancelButton) {
			this.setVisible(false);
		}

		if(e.getSource() == okayButton){
			this.setVisible(false);
			fontName = fontList.getSelectedItem();
			try {
				// A size that is not a number leaves fontSize at its last value, which is the
				// starting font's size or the size from an earlier OK.
				fontSize = Integer.parseInt(sizeText.getText());
			} catch(NumberFormatException nfe){
				// no number given, so the font keeps its size
			}
			// If no style checkbox is selected, fontStyle keeps its old value. For example, a
			// starting style of BOLD|ITALIC (3) matches none of the checks in jbInit, so no box
			// starts ticked and OK keeps 3.
			if(styles.getSelectedCheckbox() == bold){
				fontStyle = Font.BOLD;
			} else if (styles.getSelectedCheckbox() == plain){
				fontStyle = Font.PLAIN;
			} else if (styles.getSelectedCheckbox() == italic){
				fontStyle = Font.ITALIC;
			}

			// Only this line replaces the font, so getSelectedFont still returns the font from
			// before if Cancel was pressed.
			font = new Font(fontName, fontStyle, fontSize);
		}
	}

    /**
	 * Returns the selected font.
	 */
	public Font getSelectedFont(){
		return font;
	}

	/**
	 * Build the objects.
	 */
	void jbInit() throws Exception {
		fontName = font.getName();
		fontSize = font.getSize();
		fontStyle = font.getStyle();

		this.setModal(true);
		this.setForeground(Color.black);
		this.setBackground(Color.lightGray);
		this.setTitle("Choose font");
		this.setLocation(300, 300);
		this.setResizable(false);
		this.setLayout(new GridBagLayout());

		okayButton = new Button("OK");
		okayButton.addActionListener(this);

        cancelButton = new Button("Cancel");
		cancelButton.addActionListener(this);

		// Initialise lists
		fontList = new List(5);

		// Add font names to the list
		fontList.add("Serif", 0);
		fontList.add("SansSerif", 1);
		fontList.add("Monospaced", 2);
		fontList.add("Dialog", 3);
		fontList.add("DialogInput", 4);

		int selectNo = 0;

		// Checks each of the five names. If the starting font's name is not among them, for
		// example "Arial", selectNo stays 0 and Serif is selected.
		for(int i = 0; i <= 4; i++){
			String font = fontList.getItem(i);
			if(fontName.equals(font)){
				selectNo = i;
			}
		}

		fontList.select(selectNo);

		styles = new CheckboxGroup();

		bold = new Checkbox("BOLD");
		bold.setCheckboxGroup(styles);

		italic = new Checkbox("ITALIC");
		italic.setCheckboxGroup(styles);

		plain = new Checkbox("PLAIN");
		plain.setCheckboxGroup(styles);
		// The group only allows one box to be ticked, and these checks match only a single exact
		// style, so a combined style leaves all three boxes clear.
		if(fontStyle == Font.BOLD){
			bold.setState(true);
		}
		if(fontStyle == Font.ITALIC){
			italic.setState(true);
		}
		if(fontStyle == Font.PLAIN){
			plain.setState(true);
		}

		sizeLabel = new Label("Font Size: ");
		sizeText = new TextField(String.valueOf(fontSize), 4);


		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		// The list spans rows 0 to 2, so it sits beside the three style checkboxes, which are
		// placed at gridx 1.
		gbc.gridheight = 3;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,5,5,5);
		gbc.ipadx = 0;
		gbc.ipadx = 0;

		this.add(fontList, gbc);

		gbc.gridx = 1;
		gbc.gridheight = 1;
		this.add(bold, gbc);

		gbc.gridy = 1;
		this.add(plain, gbc);

		gbc.gridy = 2;
		this.add(italic, gbc);

		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.EAST;
		this.add(sizeLabel, gbc);

		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		this.add(sizeText, gbc);

		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.CENTER;
		this.add(okayButton, gbc);

		gbc.gridx = 1;
		this.add(cancelButton, gbc);

		// The dialog's own font is fixed here, apart from the font being chosen.
		this.setFont(new Font("SansSerif", Font.PLAIN, 12));
		this.setSize(200,200);
	}
}
