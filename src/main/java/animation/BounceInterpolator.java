package animation;

import android.view.animation.Interpolator;

/**
 * Damped oscillation 1 - e^(-time / amplitude) * cos(frequency * time),
 * which gives an animation a bounce effect.
 */
public final class BounceInterpolator implements Interpolator
{
  private final double amplitude;
  private final double frequency;

  public BounceInterpolator(double amplitude, double frequency) {
    this.amplitude = amplitude;
    this.frequency = frequency;
  }

  @Override
  public float getInterpolation(float time) {
    // amplitude must be nonzero. At time 0 this is 0. With amplitude 0.2 and frequency 20, time 1
    // gives about 0.997, not exactly 1.
    return (float)((double)-1 * Math.pow(Math.E, (double)(-time) / this.amplitude) * Math.cos(this.frequency * (double)time) + (double)1);
  }
}
