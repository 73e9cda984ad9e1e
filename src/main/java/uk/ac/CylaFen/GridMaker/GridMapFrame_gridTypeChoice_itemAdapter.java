/*
 * Forwards each item state change to GridMapFrame.gridTypeChoice_itemStateChanged, discarding the
 * event so the frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// gridTypeChoice event handler/adapter
class GridMapFrame_gridTypeChoice_itemAdapter implements ItemListener {
  GridMapFrame adaptee;

  GridMapFrame_gridTypeChoice_itemAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent event) {
    adaptee.gridTypeChoice_itemStateChanged();
  }
}
