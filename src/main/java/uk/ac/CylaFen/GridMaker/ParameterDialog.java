/*
 * Builds a modal, fixed-size dialog with OK and Cancel buttons on a grid row chosen by the caller,
 * and records which one was pressed. The constructor stores that row before jbInit runs, because
 * the layout reads it. Either button hides and disposes the dialog, after which getAnswer reports
 * true for OK and false otherwise.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ParameterDialog extends Dialog implements ActionListener {

    Button okayButton = new Button();
    Button cancelButton = new Button();

    /**
     * Starts false and is written only by the two button branches, so it reads false unless OK was
     * pressed.
     */
    private boolean getAnswer;

    /**
     * GridBag row for the button pair, letting a caller place the buttons below rows of its own.
     */
    int ycoord;

    public ParameterDialog(Frame mainFrame, int ycoord) {
        super(mainFrame);
        this.ycoord = ycoord;

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Events from any other source fall through both checks and change nothing.
     */
    public void actionPerformed(ActionEvent e) {
        Object mySource = e.getSource();

        if (mySource == cancelButton) {
            getAnswer = false;
            this.setVisible(false);
            this.dispose();
        }

        if (mySource == okayButton) {
            getAnswer = true;
            this.setVisible(false);
            this.dispose();
        }

    }

    public boolean getAnswer() {
        return getAnswer;
    }

    void jbInit() throws Exception {
        // Being modal, setVisible(true) blocks the caller until a button disposes the dialog, so
        // getAnswer can be read right after it returns.
        this.setModal(true);
        this.setLocation(300, 300);
        this.setResizable(false);
        this.setForeground(Color.black);
        this.setBackground(Color.lightGray);
        this.setLayout(new GridBagLayout());

        okayButton.setLabel("OK");
        okayButton.addActionListener(this);

        cancelButton.setLabel("Cancel");
        cancelButton.addActionListener(this);

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = ycoord;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // With weightx 1.0 on both cells, each gets half the spare width; OK anchored east and
        // Cancel west then sit together at the centre.
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(5, 5, 5, 5); // top, left, bottom, right
        constraints.ipadx = 0;
        constraints.ipadx = 0;
        this.add(okayButton, constraints);

        // Reuses the same constraints, so Cancel shares the row, insets and weights, moving only
        // to column 1.
        constraints.gridx = 1;
        constraints.anchor = GridBagConstraints.WEST;
        this.add(cancelButton, constraints);
    }

}
