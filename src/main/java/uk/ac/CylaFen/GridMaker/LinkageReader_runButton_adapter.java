/*
 * Relays every action event to adaptee's runButtonPressed and drops the event, so each registered
 * source triggers the same call.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LinkageReader_runButton_adapter implements ActionListener {

    LinkageReader adaptee;

    LinkageReader_runButton_adapter(LinkageReader adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.runButtonPressed();
    }

}
