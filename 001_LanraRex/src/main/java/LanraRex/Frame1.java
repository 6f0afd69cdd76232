/*
 * A Swing window that collects two file paths and starts the extension. Each Browse button opens
 * its own file chooser rooted at the working directory and copies the chosen path into its text
 * field. Start passes both fields to the Extend constructor, runs startLanraRex, and reports
 * either success or the exception message in a dialog. Closing the window ends the program.
 */
package LanraRex;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Frame1 extends JFrame {
  JPanel contentPane = new JPanel();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JFileChooser jFileChooser1 = new JFileChooser(new File("."));
  JTextField jTextField1 = new JTextField();
  JButton jButtonBrowse1 = new JButton();
  JLabel jLabel2 = new JLabel();
  JFileChooser jFileChooser2 = new JFileChooser(new File("."));
  JTextField jTextField2 = new JTextField();
  JButton jButtonBrowse2 = new JButton();
  JCheckBox jCheckBox1 = new JCheckBox();
  JCheckBox jCheckBox2 = new JCheckBox();
  JButton jButtonStart = new JButton();
  
  /**Construct the frame*/
  public Frame1() {
    // enableEvents makes processWindowEvent receive window events even when no WindowListener is
    // registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      // A layout failure is only printed, and the frame is still created.
      e.printStackTrace();
    }
  }
  /**Component initialization*/
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    // With a null layout, every component is placed by the fixed bounds set below, within a 500 by
    // 350 frame.
    jPanel1.setLayout(null);
    contentPane.add(jPanel1, BorderLayout.CENTER);
    this.setSize(new Dimension(500, 350));
    this.setTitle("Expansion GUI");
    jLabel1.setText("Select ontology:");
    jLabel1.setBounds(new Rectangle(14, 26, 183, 15));
    jTextField1.setText("");
    jTextField1.setBounds(new Rectangle(13, 48, 251, 20));
    jButtonBrowse1.setText("Browse...");
    jButtonBrowse1.setBounds(new Rectangle(278, 47, 100, 23));
    jButtonBrowse1.addActionListener(new Frame1_jButtonBrowse1_actionAdapter(this));
    jPanel1.add(jLabel1, null);
    jPanel1.add(jTextField1, null);
    jPanel1.add(jButtonBrowse1, null);
    jLabel2.setText("Select hierarchy:");
    jLabel2.setBounds(new Rectangle(13, 97, 207, 18));
    jTextField2.setText("");
    jTextField2.setBounds(new Rectangle(13, 122, 251, 20));
    jButtonBrowse2.setText("Browse...");
    jButtonBrowse2.setBounds(new Rectangle(278, 122, 100, 23));
    jButtonBrowse2.addActionListener(new Frame1_jButtonBrowse2_actionAdapter(this));
    jPanel1.add(jLabel2, null);
    jPanel1.add(jTextField2, null);
    jPanel1.add(jButtonBrowse2, null);
    jButtonStart.setText("Start Expansion");
    jButtonStart.setBounds(new Rectangle(180, 200, 170, 23));
    jButtonStart.addActionListener(new Frame1_jButtonStart_actionAdapter(this));
    jPanel1.add(jButtonStart, null);
  }
  
  void jButtonBrowse1_actionPerformed(ActionEvent e) {
	    if(jFileChooser1.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
	    	jTextField1.setText(jFileChooser1.getSelectedFile().getPath());
	  }
  
	  void jButtonBrowse2_actionPerformed(ActionEvent e) {
	    if(jFileChooser2.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
	    	jTextField2.setText(jFileChooser2.getSelectedFile().getPath());
	  }

	  /**
	   * Runs synchronously on the event thread, so the window stays blocked until the ontology is
	   * saved or the run fails.
	   */
	  void jButtonStart_actionPerformed(ActionEvent e) {
	    // Runs the extension on the selected files
		  try {
			  // A load error from the constructor and the RuntimeException that startLanraRex
			  // throws on failure both land in the catch, so success is shown only after the file
			  // was saved.
			  Extend extension = new Extend(jTextField1.getText(), jTextField2.getText());
			  extension.startLanraRex();
			  Toolkit.getDefaultToolkit().beep();
   			  // outputFolderName is empty when the ontology path has no separator, and the message
   			  // then names no folder.
   			  JOptionPane.showMessageDialog(null, "The extension has finished! The output files have been saved in " + extension.outputFolderName);
		  } catch (Exception e1) {
			  e1.printStackTrace();
			  JOptionPane.showMessageDialog(null, "The extension has failed: " + e1.getMessage());
		  }
	  }
  
  /**File | Exit action performed*/
  public void jMenuFileExit_actionPerformed(ActionEvent e) {
    // Ends the whole JVM, not only this frame.
    System.exit(0);
  }
  /**Help | About action performed*/
  public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
  }
  
  /**
   * The default handling runs first; closing the window then exits the program.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      jMenuFileExit_actionPerformed(null);
    }
  }

  void jMenuItem1_actionPerformed(ActionEvent e) {

  }
}
