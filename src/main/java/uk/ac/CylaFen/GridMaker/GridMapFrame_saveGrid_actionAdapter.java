/*
 * Relays every action event to adaptee's saveGrid_actionPerformed and drops the event, so each
 * registered source triggers the same handler.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridMapFrame_saveGrid_actionAdapter implements ActionListener {

    GridMapFrame adaptee;

    GridMapFrame_saveGrid_actionAdapter(GridMapFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.saveGrid_actionPerformed();
    }

}
