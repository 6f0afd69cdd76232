/*
 * Forwards each action event of the second Browse button, the hierarchy picker, to the held
 * frame's jButtonBrowse2_actionPerformed.
 */
package LanraRex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_jButtonBrowse2_actionAdapter implements ActionListener{
  Frame1 adaptee;

  Frame1_jButtonBrowse2_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonBrowse2_actionPerformed(e);
  }
}
