/*
 * Forwards each item state change to GridMapFrame.gridLineToggle_actionPerformed, discarding the
 * event so the frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// gridLineToggle event handler/adapter
class GridMapFrame_gridLineToggle_itemAdapter implements ItemListener {
  GridMapFrame adaptee;

  GridMapFrame_gridLineToggle_itemAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent event) {
    adaptee.gridLineToggle_actionPerformed();
  }
}
