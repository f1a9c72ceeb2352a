/*
 * Draws an analog clock as a dial drawable plus hour, minute and second hand drawables rotated
 * about the view's centre. On attach, updateTime sets the hour and minute angles from the current
 * time, and a SecondTickTimer starts setting secondAngle about once a second and invalidating the
 * view. On detach the timer is cancelled and the time receiver unregistered. onDraw reads two
 * dirty flags, boundsDirty and tickDirty, to decide when to recompute drawable bounds, and shrinks
 * the drawing when the view is smaller than the dial.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;

import quavoza.my.photo.clock.live.wall.R;

public class AnalogClockView extends View {

  
  /**
   * Set by updateTime and onSizeChanged; onDraw clears it and recentres the dial bounds on the
   * view.
   */
  private boolean boundsDirty;
  
  /**
   * Hour position with the minutes as a fraction, e.g. 3.5 at half past three; onDraw turns it
   * into degrees as hourAngle / 12 * 360, and hours 12 to 23 rotate past a full turn to the same
   * place.
   */
  private float hourAngle;
  /**
   * Minute position with the seconds as a fraction, from 0 up to just under 60.
   */
  private float minuteAngle;
  private Drawable dial;
  /**
   * Static, so each new AnalogClockView replaces the hand drawables that every instance draws.
   */
  public static Drawable hourHand;
  public static Drawable minuteHand;
  public static Drawable secondHand;
  private boolean receiverRegistered;
  private final Handler handler = new Handler();
  Time time;
  /**
   * Set by SecondTickTimer.onTick; onDraw clears it and recentres all three hands on the view.
   */
  boolean tickDirty=false;
  /**
   * Second hand rotation in degrees, second * 6, so 0 to 354.
   */
  float secondAngle =0;
  private int dialWidth;
  private int dialHeight;
  /**
   * Counts down 10 s in 1 s ticks and restarts itself on finish, so it keeps ticking about once a
   * second until cancelled.
   */
  SecondTickTimer ticker = new SecondTickTimer(this,10000, 1000);
  Context context;
  public AnalogClockView ( Context context ) {

    super( context );
    Resources resources = context.getResources();
    this.context = context;
    dial = resources.getDrawable( R.drawable.outerimage );
    // Alpha 0 makes the dial fully transparent, so drawing it leaves no visible dial and only the
    // hands show.
    dial.setAlpha(0);
    hourHand = resources.getDrawable( R.drawable.hrs_analog );
    minuteHand = resources.getDrawable( R.drawable.mins_analog );
    secondHand = resources.getDrawable( R.drawable.secs_analog);
    time = new Time();
    // Cached for onMeasure; onDraw reads the intrinsic size again itself.
    dialWidth = dial.getIntrinsicWidth();
    dialHeight = dial.getIntrinsicHeight();
  }
 final void updateTime() {
	  time.setToNow();
	int hour=time.hour;
		// Example: 15:30:30 gives minuteAngle 30 + 30/60 = 30.5 and hourAngle 15 + 30.5/60 ≈
		// 15.508, which onDraw turns into 465.25°, the same as 105.25°.
		minuteAngle = time.minute+ time.second / 60.0f;
	hourAngle = hour + minuteAngle/60.0f;
	boundsDirty = true;
}


  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The flag keeps a repeated attach from registering the receiver twice; passing handler
    // delivers the broadcasts on that handler's thread.
    if( !receiverRegistered ) {
      receiverRegistered = true;
      IntentFilter filter = new IntentFilter();
      filter.addAction( Intent.ACTION_TIME_TICK );
      filter.addAction( Intent.ACTION_TIME_CHANGED );
      filter.addAction( Intent.ACTION_TIMEZONE_CHANGED );
      getContext().registerReceiver( timeReceiver, filter, null, handler );
    }
    time = new Time();
    updateTime();
    ticker.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Timer and receiver are torn down only when the flag is set, which onAttachedToWindow sets
    // before starting the timer.
    if( receiverRegistered ) {
      ticker.cancel();
      getContext().unregisterReceiver( timeReceiver );
      receiverRegistered = false;
    }
  }

  @Override
  protected void onDraw( Canvas canvas ) {
    super.onDraw( canvas );
    // Each flag is copied and cleared first, so bounds are recomputed once per change rather than
    // on every frame.
    boolean changed = boundsDirty;
    if( changed ) {

      boundsDirty = false;
    }
    boolean tickChanged = tickDirty;
    if( tickChanged ) {

      tickDirty = false;
    }
    int width = getWidth();
    int height = getHeight();
    int cx = width / 2;
    int cy = height / 2;
    int dialWidth = dial.getIntrinsicWidth();
    int dialHeight = dial.getIntrinsicHeight();
    boolean scaled = false;
    // Example: a 300x400 view with a 600x600 dial gives scale min(0.5, 0.667) = 0.5, applied
    // around the centre; the matching restore is the last step of onDraw.
    if( width < dialWidth || height < dialHeight ) {
      scaled = true;
      float scale = Math.min( ( float )width / dialWidth, ( float )height / dialHeight );
      canvas.save();
      canvas.scale( scale, scale, cx, cy );
    }
    
    if( changed ) {
      // Centred on (cx, cy) at intrinsic size; integer division drops one pixel from odd sizes.
      dial.setBounds( cx - dialWidth / 2, cy - dialHeight / 2, cx + dialWidth / 2, cy + dialHeight / 2 );
    }
    dial.draw( canvas );
    // Each hand gets its own save/restore pair so one hand's rotation does not carry into the
    // next.
    canvas.save();
    canvas.rotate( hourAngle / 12.0f * 360.0f, cx, cy );
    Drawable hourHand = this.hourHand;
    if( tickChanged ) {
      int width2 = hourHand.getIntrinsicWidth();
      int height2 = hourHand.getIntrinsicHeight();
      hourHand.setBounds( cx - width2 / 2, cy - height2 / 2, cx + width2 / 2, cy + height2 / 2 );
      
    }
    hourHand.draw( canvas );
    canvas.restore();
    canvas.save();
    canvas.rotate( minuteAngle / 60.0f * 360.0f, cx, cy );
    Drawable minuteHand = this.minuteHand;
    if( tickChanged ) {
      int width2 = minuteHand.getIntrinsicWidth();
      int height2 = minuteHand.getIntrinsicHeight();
      minuteHand.setBounds( cx - width2 / 2, cy - height2 / 2, cx + width2 / 2, cy + height2 / 2 );
    }
    minuteHand.draw( canvas );
    canvas.restore();
    canvas.save();
    // secondAngle is already in degrees, unlike the hour and minute angles.
    canvas.rotate(secondAngle, cx, cy);
    Drawable secondHand = this.secondHand;
    if( tickChanged ) {
      int width2 = secondHand.getIntrinsicWidth();
      int height2 = secondHand.getIntrinsicHeight();
      secondHand.setBounds( cx - width2 / 2, cy - height2 / 2, cx + width2 / 2, cy + height2 / 2 );
    }
    secondHand.draw( canvas );
    canvas.restore();
    if( scaled ) {
      canvas.restore();
    }
  }

  @Override
  protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
    int widthMode = MeasureSpec.getMode( widthMeasureSpec );
    int widthSize = MeasureSpec.getSize( widthMeasureSpec );
    int heightMode = MeasureSpec.getMode( heightMeasureSpec );
    int heightSize = MeasureSpec.getSize( heightMeasureSpec );
    float scaleX = 1.0f;
    float scaleY = 1.0f;
    // A bounded spec smaller than the dial shrinks that axis; UNSPECIFIED leaves it full size.
    // Example: a 600x600 dial, 300 available width and unspecified height give scaleX 0.5, scaleY
    // 1, scale 0.5, so 300x300 is asked for, keeping the aspect ratio.
    if( widthMode != MeasureSpec.UNSPECIFIED && widthSize < dialWidth ) {
      scaleX = ( float )widthSize / dialWidth;
    }
    if( heightMode != MeasureSpec.UNSPECIFIED && heightSize < dialHeight ) {
      scaleY = ( float )heightSize / dialHeight;
    }
    float scale = Math.min( scaleX, scaleY );
    widthSize = ( int )( dialWidth * scale );
    heightSize = ( int )( dialHeight * scale );
    // resolveSize then fits each size to what its spec allows.
    int measuredWidth = resolveSize( widthSize, widthMeasureSpec );
    int measuredHeight = resolveSize( heightSize, heightMeasureSpec );
    setMeasuredDimension( measuredWidth, measuredHeight );
  }

  @Override
  protected void onSizeChanged( int width, int height, int oldWidth, int oldHeight ) {
    super.onSizeChanged( width, height, oldWidth, oldHeight );
    // Only the dial is marked for recentring; hand bounds wait for the next tick.
    boundsDirty = true;
  }

  /**
   * Created with this view; onAttachedToWindow registers it and onDetachedFromWindow unregisters
   * it.
   */
  private final BroadcastReceiver timeReceiver = new ClockTimeReceiver(this);
}
