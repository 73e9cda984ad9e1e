/*
 * Relays every action event to adaptee's fileExit_actionPerformed and drops the event, so each
 * registered source triggers the same handler.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridMapFrame_menuFileExit_ActionAdapter implements ActionListener {

    GridMapFrame adaptee;

    GridMapFrame_menuFileExit_ActionAdapter(GridMapFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.fileExit_actionPerformed();
    }

}
