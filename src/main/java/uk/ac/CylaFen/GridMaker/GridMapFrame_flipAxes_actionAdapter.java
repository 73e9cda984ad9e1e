/*
 * Forwards each action event to GridMapFrame.flipAxes_actionPerformed, discarding the event so the
 * frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// flipAxes event handler/adapter
class GridMapFrame_flipAxes_actionAdapter implements ActionListener {
  GridMapFrame adaptee;

  GridMapFrame_flipAxes_actionAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event) {
    adaptee.flipAxes_actionPerformed();
  }
}
