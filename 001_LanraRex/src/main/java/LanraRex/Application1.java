package LanraRex;

/**Starts the program: shows the Expansion GUI*/
public class Application1 {
  public static void main(String[] args) {
    new Frame1().setVisible(true);
  }
}
