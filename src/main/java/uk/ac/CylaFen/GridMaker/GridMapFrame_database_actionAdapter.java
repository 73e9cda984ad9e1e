/*
 * Forwards each action event to GridMapFrame.database_actionPerformed, discarding the event so the
 * frame holds all handling.
 */
package uk.ac.CylaFen.GridMaker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// database event handler/adapter
class GridMapFrame_database_actionAdapter implements ActionListener {
  GridMapFrame adaptee;

  GridMapFrame_database_actionAdapter(GridMapFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent event) {
    adaptee.database_actionPerformed();
  }
}
