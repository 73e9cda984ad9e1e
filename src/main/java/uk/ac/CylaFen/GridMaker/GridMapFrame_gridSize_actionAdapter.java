/*
 * Forwards each action event to GridMapFrame.gridSize_actionPerformed, discarding the event so the
 * frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// gridSize event handler/adapter
class GridMapFrame_gridSize_actionAdapter implements ActionListener {
  GridMapFrame adaptee;

  GridMapFrame_gridSize_actionAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event) {
    adaptee.gridSize_actionPerformed();
  }
}
