/*
 * Forwards each action event to GridMapFrame.closeGrid_actionPerformed, discarding the event so
 * the frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// closeGrid event handler/adapter
class GridMapFrame_closeGrid_actionAdapter implements ActionListener {
  GridMapFrame adaptee;

  GridMapFrame_closeGrid_actionAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event) {
    adaptee.closeGrid_actionPerformed();
  }
}
