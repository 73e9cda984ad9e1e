/*
 * Forwards each item state change to GridMapFrame.cellSizeToggle_actionPerformed, discarding the
 * event so the frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// cellSizeToggle event handler/adapter
class GridMapFrame_cellSizeToggle_itemAdapter implements ItemListener {
  GridMapFrame adaptee;

  GridMapFrame_cellSizeToggle_itemAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent event) {
    adaptee.cellSizeToggle_actionPerformed();
  }
}
