/*
 * JSlider subclass whose three constructors pass range and start value straight to JSlider.
 */
package jp.welnerel.exwing.components;

import javax.swing.JSlider;

public class ExSlider extends JSlider
{

  public ExSlider()
  {
    super();
  }

  public ExSlider(int min, int max)
  {
    super(min, max);
  }

  public ExSlider(int min, int max, int value)
  {
    super(min, max, value);
  }
}
