/*
 * Forwards each action event to GridMapFrame.newGrid_actionPerformed, discarding the event so the
 * frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// newGrid event handler/adapter
class GridMapFrame_fromfile_actionAdapter implements ActionListener {
  GridMapFrame adaptee;

  GridMapFrame_fromfile_actionAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event) {
    adaptee.newGrid_actionPerformed();
  }
}
