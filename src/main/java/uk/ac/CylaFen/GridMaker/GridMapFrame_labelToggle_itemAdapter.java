/*
 * Forwards each item state change from the component it listens to into adaptee's
 * labelToggle_actionPerformed, passing no event details.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GridMapFrame_labelToggle_itemAdapter implements ItemListener {

    GridMapFrame adaptee;

    GridMapFrame_labelToggle_itemAdapter(GridMapFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.labelToggle_actionPerformed();
    }

}
