/*
 * Forwards each action event of the Start Expansion button to the held frame's
 * jButtonStart_actionPerformed.
 */
package LanraRex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_jButtonStart_actionAdapter implements ActionListener{
  Frame1 adaptee;

  Frame1_jButtonStart_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonStart_actionPerformed(e);
  }
}
