/*
 * Forwards each action event to GridMapFrame.gridPrint_actionPerformed, discarding the event so
 * the frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// gridPrint event handler/adapter
class GridMapFrame_gridPrint_actionAdapter implements ActionListener {
  GridMapFrame adaptee;

  GridMapFrame_gridPrint_actionAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event) {
    adaptee.gridPrint_actionPerformed();
  }
}
