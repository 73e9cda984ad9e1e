/*
 * Relays every action event to adaptee's openGrid_actionPerformed and drops the event, so each
 * registered source triggers the same handler.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridMapFrame_openGrid_actionAdapter implements ActionListener {

    GridMapFrame adaptee;

    GridMapFrame_openGrid_actionAdapter(GridMapFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.openGrid_actionPerformed();
    }

}
