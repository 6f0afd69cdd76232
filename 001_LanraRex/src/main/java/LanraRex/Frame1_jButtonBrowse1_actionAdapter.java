/*
 * Forwards each action event of the first Browse button, the ontology picker, to the held frame's
 * jButtonBrowse1_actionPerformed.
 */
package LanraRex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_jButtonBrowse1_actionAdapter implements ActionListener{
  Frame1 adaptee;

  Frame1_jButtonBrowse1_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonBrowse1_actionPerformed(e);
  }
}
