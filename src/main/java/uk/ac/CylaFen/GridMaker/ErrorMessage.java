package uk.ac.CylaFen.GridMaker;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Error message dialog
*/
public class ErrorMessage extends Dialog implements ActionListener {
	/**
	* Button object.
	*/
	Button okayButton = new Button();

	/**
	* Message to display
	*/
	String message;
	
	/**
	* Constructor
	*@param parentFrame Frame to hold the error dialog.
	*@param message Message to be displayed.
	*/
   public ErrorMessage(Frame parentFrame, String message) {
    super(parentFrame);
		this.message = message;
    try {
       jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

   }
	
	/**
	* Method that handles button events.
	*@param e Event object.
	*/
	public void actionPerformed(ActionEvent e){

		if(e.getSource() == okayButton){
			setVisible(false);
			dispose();
		}

	} // End of button event handler

    void jbInit() throws Exception {
		this.setModal(true);
		this.setLocation(300,300);
		this.setResizable(true);

		this.setForeground(Color.black);
		this.setBackground(Color.lightGray);
		this.setSize(400,100);
		this.setLayout(new GridBagLayout());

		okayButton.setLabel("OK");
		okayButton.addActionListener(this);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 5;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(5,5,5,5);
		gbc.ipadx = 0;
		gbc.ipadx = 0;

		this.add(new Label(message), gbc);

		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		this.add(okayButton, gbc);
	}
}
