/*
 * Forwards each item state change to GridMapFrame.displayChoice_itemStateChanged, discarding the
 * event so the frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// displayChoice event handler/adapter
class GridMapFrame_displayChoice_itemAdapter implements ItemListener {
  GridMapFrame adaptee;

  GridMapFrame_displayChoice_itemAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent event) {
    adaptee.displayChoice_itemStateChanged();
  }
}
