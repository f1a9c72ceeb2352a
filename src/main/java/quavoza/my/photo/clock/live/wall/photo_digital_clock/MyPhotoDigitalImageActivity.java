/*
 * Shows a digital clock (time, AM/PM, seconds, day and date views) over a background picture, and
 * lets the user change its size, alignment, date style, brightness and color through bottom panels
 * that replace one another. A background comes from one of two places. Bundled drawables are
 * picked in a horizontal strip, and each one is also saved as a compressed JPEG on external
 * storage. Gallery pictures are copied into sampleFile, passed through CropImage and then shown.
 * Saved choices are read from the default SharedPreferences in onCreate and onResume, and
 * preference changes update the matching fields. A Timer started in onCreate fires ClockTickTask
 * every second and is cancelled in onDestroy. updateClock refreshes the texts and, when blinking
 * is on, alternates the colon with a space by the parity of blinkCounter. Tapping the
 * set-wallpaper button plays a bounce animation, and BackgroundSetTask starts when it ends.
 */
package quavoza.my.photo.clock.live.wall.photo_digital_clock;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Images;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import quavoza.my.photo.clock.live.wall.MyPhotoMainActivity;
import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.autofit_text.ColorPickerSeekBar;
import quavoza.my.photo.clock.live.wall.avl_loading_dialog.AVLoadingIndicatorView;
import quavoza.my.photo.clock.live.wall.backgrounds.BackgroundAdapter;
import quavoza.my.photo.clock.live.wall.backgrounds.BackgroundListener;
import quavoza.my.photo.clock.live.wall.backgrounds.BackgroundType;
import quavoza.my.photo.clock.live.wall.cropping.CropImage;
import quavoza.my.photo.clock.live.wall.custom_clock.TextClock;
import quavoza.my.photo.clock.live.wall.permission.PermissionHelper;

/**
 * One activity acts as the listener for preference changes, button clicks, the bounce animation
 * and the background picker. Each of those callbacks works on the same view and preference fields
 * that onCreate sets up, so onCreate must have run before any of them can do useful work.
 */
@SuppressLint("NewApi")
public class MyPhotoDigitalImageActivity extends AppCompatActivity implements
        OnSharedPreferenceChangeListener, OnClickListener, AnimationListener, BackgroundListener {
    ImageButton clockSizeButton;
    ColorPickerSeekBar colorSeekBar;
    LinearLayout colorLayout;
    ImageButton backgroundsButton;
    LinearLayout bottomLayout;
    ImageButton settingsButton;
    ImageButton setWallButton;
    Editor prefsEditor;
    RadioButton dateStyle1Radio;
    RadioButton dateStyle2Radio;
    RadioButton dateStyle3Radio;
    RadioButton dateStyle4Radio;
    RadioButton dateStyle5Radio;
    RadioButton dateStyle6Radio;
    RadioButton dateStyle7Radio;
    SharedPreferences prefs;
    SimpleDateFormat hourFormat;
    SimpleDateFormat colonFormat;
    SimpleDateFormat minuteFormat;
    SimpleDateFormat ampmFormat;
    SimpleDateFormat ampmFormatAlt;
    SimpleDateFormat secondsFormat;
    String hourText;
    private RadioGroup formatRadioGroup;
    private String dateStyle;
    SimpleDateFormat dateFormat;
    /**
     * Height of the clock1 drawable, read once in onCreate. Together with clockWidth it is used as
     * the clock layout's width and height for every alignment choice.
     */
    int clockHeight;
    private boolean use24Hour;
    private Animation layoutDownAnim;
    private Animation layoutUpAnim;
    private Animation slideLeftInAnim;
    private RelativeLayout loadingLayout;
    /**
     * Working file for gallery pictures. It receives the copied picture, is handed to CropImage as
     * both input and output path, and is decoded again after a successful crop. onCreate places it
     * under external storage when that is mounted, otherwise under the app's own files directory.
     */
    private File sampleFile;
    LayoutParams clockLayoutParams;
    String imagePath;
    RadioButton radioBottom100;
    RadioButton radioBottom50;
    private RadioGroup sizeRadioGroup;
    private RadioGroup alignRadioGroup;
    RadioButton radioLarge;
    RadioButton radioMedium;
    RadioButton radioMiddle;
    RadioButton radioSmall;
    RadioButton radioTop100;
    RadioButton radioTop50;
    private AVLoadingIndicatorView loadingIndicator;
    private SimpleDateFormat dayFormat;
    /**
     * Parity counter for the blinking colon: an even value selects the pattern with a space, an
     * odd value the pattern with a colon. onCreate seeds it with the current second. It is
     * incremented whenever blinking is on, by updateClock, by the format block in onCreate and by
     * onResume.
     */
    private int blinkCounter;
    String colonText;
    String minuteText;
    String ampmText;
    String ampmTextAlt;
    String secondsText;
    int selectedColor;
    /**
     * Vertical placement chosen in the alignment panel. In onCreate, 0 pairs with radioTop100, 1
     * with radioTop50, 2 with radioMiddle, 3 with radioBottom50 and 4 with radioBottom100. The
     * default is 2 when nothing is stored.
     */
    int alignValue;
    /**
     * Last bundled background decoded by applyBackground. A cropped gallery picture goes straight
     * into backgroundImage and does not replace this field, which onDestroy recycles.
     */
    private Bitmap backgroundBitmap;
    /**
     * Points at the hidden .sample.jpg in the external storage root after applyBackground writes
     * the JPEG copy of a bundled background.
     */
    File tempImageFile;
    /**
     * Decoded only for its size. Its height divided by 7 sets the bottom margin of every option
     * panel, and its width and height set the clock layout's size and alignment margins.
     */
    Bitmap clockBitmap;
    private Animation bounceAnim;
    LinearLayout clockLayout;
    LinearLayout alignLayout;
    LinearLayout formatLayout;
    TextView ampmView;
    TextView dotsView;
    TextView minView;
    private LinearLayout sizeLayout;
    TextView dateView;
    ImageButton dateFormatButton;
    TextView dayView;
    private RelativeLayout backgroundLayout;
    private boolean showDaydate;
    private boolean showDay;
    private boolean showSeconds;
    Animation slideRightOutAnim;
    /**
     * Set to 1 when a bundled background is applied and to 0 after a cropped gallery picture is
     * shown.
     */
    int backgroundType;
    // Text color shared by all clock views
    int textColor = Color.WHITE;
    /**
     * Size choice stored under clock_size_digital: 0 large, 1 medium, 2 small; onCreate defaults
     * to 1.
     */
    int clockSize;
    /**
     * Tells onAnimationEnd what to do when the bounce animation finishes. With 0 it runs
     * BackgroundSetTask; with 1 it restarts MyPhotoMainActivity in a fresh task. It starts at 0,
     * and the set-wallpaper click sets it to 0 again.
     */
    private int pendingAction;
    int colorSeekValue;
    int clockWidth;
    RelativeLayout applyBgLayout;
    ImageView applyBgView;
    ImageView backgroundImage;
    RecyclerView bgRecycler;
    LinearLayout brightnessLayout;
    ImageButton brightnessLocateButton;
    Calendar calendar;
    TextClock clockView;
    ImageButton alignDialogButton;
    Button alignOkButton;
    ImageButton formatDialogButton;
    ImageButton clockOptionsButton;
    ImageButton alignButton;
    ImageButton brightnessButton;
    ImageButton colorButton;
    RelativeLayout clockOptionsLayout;
    TextClock secondsClockView;
    /**
     * onCreate replaces this nine-slot array with nine typefaces: the system default at index 0,
     * then eight fonts loaded from assets.
     */
    public Typeface[] typefaces = new Typeface[9];

    // Thumbnails shown in the background picker; the first one opens the gallery
    private int[] iconIds = {R.drawable.galimg,
            R.drawable.c_ic1, R.drawable.c_ic2, R.drawable.c_ic3, R.drawable.c_ic4,
            R.drawable.c_ic5, R.drawable.c_ic6, R.drawable.c_ic7, R.drawable.c_ic8,
            R.drawable.c_ic9, R.drawable.c_ic10, R.drawable.c_ic11, R.drawable.c_ic12,
            R.drawable.c_ic13, R.drawable.c_ic14, R.drawable.c_ic15, R.drawable.c_ic16,
            R.drawable.c_ic17, R.drawable.c_ic18, R.drawable.c_ic19, R.drawable.c_ic20,
            R.drawable.c_ic21, R.drawable.c_ic22, R.drawable.c_ic23, R.drawable.c_ic24,
            R.drawable.c_ic25, R.drawable.c_ic26, R.drawable.c_ic27, R.drawable.c_ic28,
            R.drawable.c_ic29, R.drawable.c_ic30, R.drawable.c_ic31,
            R.drawable.c_ic32, R.drawable.c_ic33, R.drawable.c_ic34, R.drawable.c_ic35,
            R.drawable.c_ic36, R.drawable.c_ic37, R.drawable.c_ic38, R.drawable.c_ic39, R.drawable.c_ic40
    };

    /**
     * Full-size backgrounds, paired with iconIds at an offset of one. Picker position n (from 1)
     * decodes backgroundIds[n - 1], so position 1 is c_bg1 and position 40 is c_bg40. Position 0,
     * the gallery icon, has no entry here.
     */
    private int[] backgroundIds = {R.drawable.c_bg1,
            R.drawable.c_bg2, R.drawable.c_bg3, R.drawable.c_bg4, R.drawable.c_bg5,
            R.drawable.c_bg6, R.drawable.c_bg7, R.drawable.c_bg8, R.drawable.c_bg9,
            R.drawable.c_bg10, R.drawable.c_bg11, R.drawable.c_bg12, R.drawable.c_bg13,
            R.drawable.c_bg14, R.drawable.c_bg15, R.drawable.c_bg16, R.drawable.c_bg17,
            R.drawable.c_bg18, R.drawable.c_bg19, R.drawable.c_bg20, R.drawable.c_bg21,
            R.drawable.c_bg22, R.drawable.c_bg23, R.drawable.c_bg24, R.drawable.c_bg25,
            R.drawable.c_bg26, R.drawable.c_bg27, R.drawable.c_bg28, R.drawable.c_bg29,
            R.drawable.c_bg30, R.drawable.c_bg31, R.drawable.c_bg32,
            R.drawable.c_bg33, R.drawable.c_bg34, R.drawable.c_bg35, R.drawable.c_bg36,
            R.drawable.c_bg37, R.drawable.c_bg38, R.drawable.c_bg39, R.drawable.c_bg40};

    /**
     * Whether the colon blinks. It is read from show_Blinking_digital in onResume and on
     * preference change. While it is false, every format path uses the colon pattern.
     */
    private boolean blinking;
    /**
     * Glow flag from show_Glow_digital. When it is set, onResume gives the clock views a shadow in
     * their own text color; when it is clear, those shadows are removed.
     */
    boolean glow;

    /**
     * Copies in 1024-byte chunks until read returns -1. It writes only the count actually read, so
     * a short last chunk adds no leftover buffer bytes. Neither stream is closed here, so the
     * caller owns both. An empty input writes nothing.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Applies a picker position. Position 0 starts the gallery route and returns early. Any other
     * listed position decodes a bundled drawable, shows it in backgroundImage and saves a JPEG
     * copy of it. onCreate calls this with position 1 for the starting background, and
     * onIconChanged calls it for picker taps.
     */
    private void applyBackground(int which) {
        switch (which) {
            // Position 0 does not set a bitmap here. It asks for storage permission or opens the
            // gallery (request code 1), then returns; its picture arrives through onActivityResult.
            case 0:
                // Permission is checked before the picker is opened. When a grant comes back under
                // request code 1, onRequestPermissionsResult opens this same picker, so the
                // gallery route continues without a second tap.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.requestStoragePermission(this);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                }
                return;
            // Positions 1 and up all take the same path: mark the background as bundled (type 1)
            // and decode the drawable one slot earlier in backgroundIds. For example, position 5
            // decodes c_bg5 at index 4.
            case 1:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 2:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 3:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 4:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 5:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 6:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 7:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 8:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 9:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 10:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 11:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 12:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 13:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 14:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 15:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 16:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 17:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 18:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 19:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 20:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 21:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 22:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 23:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 24:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 25:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 26:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 27:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 28:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 29:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 30:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 31:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 32:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 33:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 34:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 35:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 36:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 37:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 38:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 39:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 40:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
            case 41:
                backgroundType = 1;
                backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                        backgroundIds[which - 1]);
                break;
        }
        // Reached for every position except 0. A position with no matching case keeps the
        // previously decoded bitmap, which is then shown and saved again.
        backgroundImage.setImageBitmap(backgroundBitmap);
        // setImageBitmap wraps the bitmap in a BitmapDrawable, so this cast holds and yields the
        // same pixels that were just set.
        Bitmap mBitmap = ((BitmapDrawable) backgroundImage.getDrawable()).getBitmap();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG quality 40 keeps the saved copy small. The whole encoded image is held in memory
        // before the file is opened.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);

        FileOutputStream fos = null;
        try {
            // The copy goes to a hidden .sample.jpg in the external storage root, apart from
            // sampleFile. If the file already exists, createNewFile simply returns false, and the
            // stream then overwrites its contents.
            tempImageFile = new File(
                    Environment.getExternalStorageDirectory() + java.io.File.separator + "/" + ".sample.jpg" + "/");
            tempImageFile.createNewFile();
            fos = new FileOutputStream(tempImageFile);
            fos.write(bos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so the file handle is released whether or not the
            // write succeeded; a failed close is only logged too.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends sampleFile to CropImage under request code 2. Its path goes in as image-path and also
     * in the outputX and outputY extras, together with aspect values of 0 and scale true.
     * onActivityResult reads the crop back from the same file, so the gallery copy must be
     * complete before this call.
     */
    private void launchCrop() {
        Intent i = new Intent(this, CropImage.class);
        i.putExtra("image-path", sampleFile.getPath());
        i.putExtra("scale", true);
        i.putExtra("aspectX", 0);
        i.putExtra("aspectY", 0);
        i.putExtra("outputX", sampleFile.getAbsolutePath());
        i.putExtra("outputY", sampleFile.getAbsolutePath());
        startActivityForResult(i, 2);
    }

    /**
     * Sets the AM/PM, day and date texts from fresh Date objects, then picks the hour-minute
     * pattern. Both the 12-hour and 24-hour choices go through setFormat12Hour; the pattern itself
     * (HH or h) decides the hour style, and in 24-hour mode the AM/PM view is hidden but keeps its
     * space.
     */
    final void updateClock() {
        ampmView.setText(ampmFormat.format(new Date()));
        Date dateObj = new Date();
        dayView.setText(dayFormat.format(dateObj));
        dateView.setText(dateFormat.format(dateObj));
        secondsClockView.setSecs("ss");


        if (!blinking) {
            if (use24Hour) {
                clockView.setFormat12Hour("HH:mm");
                ampmView.setVisibility(View.INVISIBLE);
            } else {
                clockView.setFormat12Hour("h:mm");
                ampmView.setVisibility(View.VISIBLE);
            }
        } else if (blinking) {
            // With blinking on, an even counter drops the colon and the next call puts it back.
            // For example, counter 12 gives "h mm" and counter 13 gives "h:mm". The colon
            // therefore shows on every other call.
            if (blinkCounter % 2 == 0) {
                if (use24Hour) {
                    clockView.setFormat12Hour("HH mm");
                    ampmView.setVisibility(View.INVISIBLE);
                } else {
                    clockView.setFormat12Hour("h mm");
                    ampmView.setVisibility(View.VISIBLE);

                }
            } else {
                if (use24Hour) {
                    clockView.setFormat12Hour("HH:mm");
                    ampmView.setVisibility(View.INVISIBLE);
                } else {
                    clockView.setFormat12Hour("h:mm");
                    ampmView.setVisibility(View.VISIBLE);
                }
            }
            blinkCounter++;
        }
    }

    /**
     * Among the BackgroundListener callbacks, only onIconChanged has a body here; this one and the
     * other two do nothing.
     */
    @Override
    public void onIconSelected(int position) {
    }

    @Override
    public void onClockSelected(int position) {
    }

    /**
     * The position is a slot in iconIds: 0 starts the gallery route and higher values load the
     * matching bundled background.
     */
    @Override
    public void onIconChanged(int position) {
        applyBackground(position);
    }

    @Override
    public void onBackgroundSelected(int position) {
    }

    /**
     * Toggles the size panel. Any other open panel is closed first, so at most one of the size,
     * date-style, alignment, brightness and color panels stays open. Pressing the size button
     * again closes it.
     */
    public void showClockSizePanel() {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The panel sits above the bottom controls by one seventh of the clock1 height. For
        // example, a 700-pixel-high clock1 bitmap gives a 100-pixel margin.
        params.setMargins(0, 0, 0, clockBitmap.getHeight() / 7);
        sizeLayout.setLayoutParams(params);
        // The rule is added to the params object that the panel now holds, so it still applies at
        // the next layout pass even though setLayoutParams came first.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (brightnessLayout.getVisibility() == View.VISIBLE) {
            brightnessLayout.setVisibility(View.INVISIBLE);
            brightnessLayout.startAnimation(layoutDownAnim);
        }
        if (formatLayout.getVisibility() == View.VISIBLE) {
            formatLayout.setVisibility(View.INVISIBLE);
            formatLayout.startAnimation(slideRightOutAnim);
        }
        if (alignLayout.getVisibility() == View.VISIBLE) {
            alignLayout.setVisibility(View.INVISIBLE);
            alignLayout.startAnimation(slideRightOutAnim);
        }
        if (colorLayout.getVisibility() == View.VISIBLE) {
            colorLayout.setVisibility(View.INVISIBLE);
            colorLayout.startAnimation(layoutDownAnim);
        }
        // Panels are switched only between VISIBLE and INVISIBLE, so this check decides between
        // opening and closing. An INVISIBLE panel also keeps its measured size for the width-based
        // offsets used elsewhere.
        if (sizeLayout.getVisibility() == View.INVISIBLE) {
            sizeLayout.setVisibility(View.VISIBLE);
            sizeLayout.startAnimation(slideLeftInAnim);
            colorButton.clearColorFilter();
            alignButton.clearColorFilter();
            dateFormatButton.clearColorFilter();
            brightnessButton.clearColorFilter();
            // The button of the open panel is tinted pink, and the other panel buttons are cleared
            // so only one stays tinted.
            clockSizeButton.setColorFilter(Color.parseColor("#ff4081"));
        } else {
            sizeLayout.setVisibility(View.INVISIBLE);
            sizeLayout.startAnimation(slideRightOutAnim);
            clockSizeButton.clearColorFilter();
        }
        clockSize = prefs.getInt("clock_size_digital", clockSize);
        // A new listener replaces the old one each time the panel is toggled, so radio changes are
        // handled by a single SizeChangeListener bound to this activity.
        sizeRadioGroup.setOnCheckedChangeListener(new SizeChangeListener(this));
    }

    /**
     * Toggles the date-style panel in the same way as the size panel: other panels close and the
     * date button's tint follows the panel's visibility.
     */
    public void showDateStylePanel() {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, clockBitmap.getHeight() / 7);
        formatLayout.setLayoutParams(params);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (brightnessLayout.getVisibility() == View.VISIBLE) {
            brightnessLayout.setVisibility(View.INVISIBLE);
            brightnessLayout.startAnimation(layoutDownAnim);
        }
        if (alignLayout.getVisibility() == View.VISIBLE) {
            alignLayout.setVisibility(View.INVISIBLE);
            alignLayout.startAnimation(slideRightOutAnim);
        }
        if (colorLayout.getVisibility() == View.VISIBLE) {
            colorLayout.setVisibility(View.INVISIBLE);
            colorLayout.startAnimation(layoutDownAnim);
        }
        if (sizeLayout.getVisibility() == View.VISIBLE) {
            sizeLayout.setVisibility(View.INVISIBLE);
            sizeLayout.startAnimation(slideRightOutAnim);
        }
        if (formatLayout.getVisibility() == View.INVISIBLE) {
            formatLayout.setVisibility(View.VISIBLE);
            formatLayout.startAnimation(slideLeftInAnim);
            colorButton.clearColorFilter();
            clockSizeButton.clearColorFilter();
            brightnessButton.clearColorFilter();
            alignButton.clearColorFilter();
            dateFormatButton.setColorFilter(Color.parseColor("#ff4081"));
        } else {
            formatLayout.setVisibility(View.INVISIBLE);
            formatLayout.startAnimation(slideRightOutAnim);
            dateFormatButton.clearColorFilter();
        }
        // The stored style falls back to the current dateStyle field when nothing is saved under
        // Date_style_digital.
        dateStyle = prefs.getString("Date_style_digital", dateStyle);

        // The pointer button is shifted by the panel width divided by 2.65; for example, a
        // 1060-pixel-wide panel gives a 400-pixel shift.
        formatDialogButton.setTranslationX(formatLayout.getWidth() / 2.65f);
        formatRadioGroup.setOnCheckedChangeListener(new DateStyleChangeListener(this));
    }

    /**
     * Toggles the alignment panel in the same way: other panels close, the alignment button's tint
     * follows its visibility, and the pointer button is repositioned.
     */
    public void showAlignPanel() {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, clockBitmap.getHeight() / 7);
        alignLayout.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (brightnessLayout.getVisibility() == View.VISIBLE) {
            brightnessLayout.setVisibility(View.INVISIBLE);
            brightnessLayout.startAnimation(layoutDownAnim);
        }
        if (formatLayout.getVisibility() == View.VISIBLE) {
            formatLayout.setVisibility(View.INVISIBLE);
            formatLayout.startAnimation(slideRightOutAnim);
        }
        if (colorLayout.getVisibility() == View.VISIBLE) {
            colorLayout.setVisibility(View.INVISIBLE);
            colorLayout.startAnimation(layoutDownAnim);
        }
        if (sizeLayout.getVisibility() == View.VISIBLE) {
            sizeLayout.setVisibility(View.INVISIBLE);
            sizeLayout.startAnimation(slideRightOutAnim);
        }
        if (alignLayout.getVisibility() == View.INVISIBLE) {
            alignLayout.setVisibility(View.VISIBLE);
            alignLayout.startAnimation(slideLeftInAnim);
            colorButton.clearColorFilter();
            clockSizeButton.clearColorFilter();
            dateFormatButton.clearColorFilter();
            brightnessButton.clearColorFilter();
            alignButton.setColorFilter(Color.parseColor("#ff4081"));
        } else {
            alignLayout.setVisibility(View.INVISIBLE);
            alignLayout.startAnimation(slideRightOutAnim);
            alignButton.clearColorFilter();
        }

        // Shift the pointer button by a fraction of the panel width
        int width = alignLayout.getMeasuredWidth();
        // getMeasuredWidth returns the last measurement, which an INVISIBLE panel still receives.
        // For example, a 700-pixel-wide panel moves the button 100 pixels; integer division drops
        // any remainder.
        int translationX = width / 7;
        alignDialogButton.setTranslationX(translationX);

        // The stored alignment falls back to the current field value before AlignChangeListener
        // takes over radio changes.
        alignValue = prefs.getInt("ver_align_digital", alignValue);
        alignRadioGroup.setOnCheckedChangeListener(new AlignChangeListener(this));
    }

    /**
     * Request code 1 is the gallery pick, which feeds the cropper. Request code 2 is the crop
     * result, which replaces the background on screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only a successful pick that returns data is handled. A cancelled pick leaves the
                // background and sampleFile as they were.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The gallery image is copied from its content URI into sampleFile, so
                        // the cropper works on a plain file path. Both streams are closed before
                        // the crop starts, and also when the copy fails.
                        try (InputStream pictureInputStream = getContentResolver().openInputStream(
                                    data.getData());
                             OutputStream outputStream = new FileOutputStream(
                                    sampleFile)) {
                            copyStream(pictureInputStream, outputStream);
                            outputStream.close();
                            pictureInputStream.close();
                            launchCrop();
                        } catch (Exception excImport) {
                            // Any exception from opening either stream, copying or starting the
                            // crop ends up here. The user gets a short message and no crop starts.
                            Toast.makeText(this, "The picture could not be opened.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 2:
                // The image is read from sampleFile rather than from the returned extra, which
                // only has to be non-null.
                if (resultCode == Activity.RESULT_OK && data.getStringExtra("image-path") != null) {
                    // imagePath and backgroundType are updated before the decode, so they already
                    // describe the gallery picture even if decoding fails.
                    imagePath = sampleFile.getPath();
                    backgroundType = 0;
                    try {
                        // If decoding runs out of memory, the error is swallowed and the previous
                        // picture stays in backgroundImage.
                        backgroundImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                    } catch (OutOfMemoryError e) {
                    }
                }
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (pendingAction) {
            case 0:
                new BackgroundSetTask(this).execute();
                break;
            case 1:
                // CLEAR_TASK combined with NEW_TASK starts MyPhotoMainActivity as the root of a
                // new task and clears the existing one; finish then ends this screen as well.
                Intent i = new Intent(getApplicationContext(), MyPhotoMainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time, in this fixed order: the date-style, color, size,
        // alignment and brightness panels, then clock options, then the background strip. The
        // activity finishes through super only when all of them are hidden. Closing clock options
        // or the background strip also brings the bottom bar back.
        if (formatLayout.getVisibility() == View.VISIBLE) {
            formatLayout.setVisibility(View.INVISIBLE);
            formatLayout.startAnimation(slideRightOutAnim);
            dateFormatButton.clearColorFilter();
        } else if (colorLayout.getVisibility() == View.VISIBLE) {
            colorLayout.setVisibility(View.INVISIBLE);
            colorLayout.startAnimation(layoutDownAnim);
            colorButton.clearColorFilter();
        } else if (sizeLayout.getVisibility() == View.VISIBLE) {
            sizeLayout.setVisibility(View.INVISIBLE);
            sizeLayout.startAnimation(slideRightOutAnim);
            clockSizeButton.clearColorFilter();
        } else if (alignLayout.getVisibility() == View.VISIBLE) {
            alignLayout.setVisibility(View.INVISIBLE);
            alignLayout.startAnimation(slideRightOutAnim);
            alignButton.clearColorFilter();
        } else if (brightnessLayout.getVisibility() == View.VISIBLE) {
            brightnessLayout.setVisibility(View.INVISIBLE);
            brightnessLayout.startAnimation(layoutDownAnim);
            brightnessButton.clearColorFilter();
        } else if (clockOptionsLayout.getVisibility() == View.VISIBLE) {
            clockOptionsLayout.setVisibility(View.INVISIBLE);
            clockOptionsLayout.startAnimation(layoutDownAnim);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startAnimation(layoutUpAnim);
        } else if (backgroundLayout.getVisibility() == View.VISIBLE) {
            backgroundLayout.setVisibility(View.INVISIBLE);
            backgroundLayout.startAnimation(layoutDownAnim);
            applyBgLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startAnimation(layoutUpAnim);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.digital_setwall):
                // The click itself only starts the bounce. The wallpaper work waits until
                // onAnimationEnd sees pendingAction 0 and runs BackgroundSetTask.
                pendingAction = 0;
                setWallButton.startAnimation(bounceAnim);
                break;
            case (R.id.applybg_digital):
                // Acts only while the background strip is showing: it hides the strip and the
                // apply overlay and slides the bottom bar back up.
                if (backgroundLayout.getVisibility() == View.VISIBLE) {
                    backgroundLayout.setVisibility(View.INVISIBLE);
                    backgroundLayout.startAnimation(layoutDownAnim);
                    applyBgLayout.setVisibility(View.INVISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomLayout.startAnimation(layoutUpAnim);
                }
                break;
            case (R.id.digital_backgrounds):
                // Opening swaps the bottom bar for the background strip and its apply overlay. The
                // closing branch hides only the strip and leaves applyBgLayout and bottomLayout as
                // they are.
                if (backgroundLayout.getVisibility() == View.INVISIBLE) {
                    backgroundLayout.setVisibility(View.VISIBLE);
                    backgroundLayout.startAnimation(layoutUpAnim);
                    applyBgLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.INVISIBLE);
                    bottomLayout.startAnimation(layoutDownAnim);
                } else {
                    backgroundLayout.setVisibility(View.INVISIBLE);
                    backgroundLayout.startAnimation(layoutDownAnim);
                }
                break;
            case (R.id.clock_options):
                // Shows the options panel if it is hidden and closes the background strip if it is
                // open. The bottom bar is hidden and animated down each time, whatever its
                // previous state.
                if (clockOptionsLayout.getVisibility() == View.INVISIBLE) {
                    clockOptionsLayout.setVisibility(View.VISIBLE);
                    clockOptionsLayout.startAnimation(layoutUpAnim);
                }
                if (backgroundLayout.getVisibility() == View.VISIBLE) {
                    backgroundLayout.setVisibility(View.INVISIBLE);
                    backgroundLayout.startAnimation(layoutDownAnim);
                }
                bottomLayout.setVisibility(View.INVISIBLE);
                bottomLayout.startAnimation(layoutDownAnim);
                break;
            case (R.id.display_options):
                // When either settings screen returns, onResume re-reads the blinking, format,
                // glow, seconds, day and date keys, so saved changes appear without recreating
                // this activity.
                startActivity(new Intent(this,
                        MyPhotoDisplaySettingsActivity.class));
                break;
            case (R.id.digital_settings):
                startActivity(new Intent(this,
                        MyPhotoDigital_Clock_SettingsActivity.class));
                break;
            case (R.id.clocksize):
                showClockSizePanel();
                break;
            case (R.id.clockalignment):
                showAlignPanel();
                break;
            case (R.id.dateformat):
                showDateStylePanel();
                break;
            case (R.id.clockbrightness):
                // The brightness panel is built inline with the same one-seventh bottom margin and
                // closing sequence as the show methods. Unlike them, it slides up instead of in
                // from the side.
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, clockBitmap.getHeight() / 7);
                brightnessLayout.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Shift the pointer button by a fraction of the size panel width
                float translationX = sizeLayout.getWidth() / 1.6f;
                // The offset uses sizeLayout's width, not brightnessLayout's. For example, an
                // 800-pixel-wide size panel gives a 500-pixel shift.
                brightnessLocateButton.setTranslationX(translationX);

                if (formatLayout.getVisibility() == View.VISIBLE) {
                    formatLayout.setVisibility(View.INVISIBLE);
                    formatLayout.startAnimation(slideRightOutAnim);
                }
                if (colorLayout.getVisibility() == View.VISIBLE) {
                    colorLayout.setVisibility(View.INVISIBLE);
                    colorLayout.startAnimation(layoutDownAnim);
                }
                if (sizeLayout.getVisibility() == View.VISIBLE) {
                    sizeLayout.setVisibility(View.INVISIBLE);
                    sizeLayout.startAnimation(slideRightOutAnim);
                }
                if (alignLayout.getVisibility() == View.VISIBLE) {
                    alignLayout.setVisibility(View.INVISIBLE);
                    alignLayout.startAnimation(slideRightOutAnim);
                }
                if (brightnessLayout.getVisibility() == View.INVISIBLE) {
                    brightnessLayout.setVisibility(View.VISIBLE);
                    brightnessLayout.startAnimation(layoutUpAnim);
                    colorButton.clearColorFilter();
                    clockSizeButton.clearColorFilter();
                    dateFormatButton.clearColorFilter();
                    alignButton.clearColorFilter();
                    brightnessButton.setColorFilter(Color.parseColor("#ff4081"));
                } else {
                    brightnessLayout.setVisibility(View.INVISIBLE);
                    brightnessLayout.startAnimation(layoutDownAnim);
                    brightnessButton.clearColorFilter();
                }
                break;
            case (R.id.clockcolor):
                // The color panel follows the same pattern: other panels close, it toggles with an
                // upward slide, and the color button's tint follows its visibility.
                LayoutParams params2 = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params2.setMargins(0, 0, 0, clockBitmap.getHeight() / 7);
                colorLayout.setLayoutParams(params2);
                params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (brightnessLayout.getVisibility() == View.VISIBLE) {
                    brightnessLayout.setVisibility(View.INVISIBLE);
                    brightnessLayout.startAnimation(layoutDownAnim);
                }
                if (formatLayout.getVisibility() == View.VISIBLE) {
                    formatLayout.setVisibility(View.INVISIBLE);
                    formatLayout.startAnimation(slideRightOutAnim);
                }
                if (sizeLayout.getVisibility() == View.VISIBLE) {
                    sizeLayout.setVisibility(View.INVISIBLE);
                    sizeLayout.startAnimation(slideRightOutAnim);
                }
                if (alignLayout.getVisibility() == View.VISIBLE) {
                    alignLayout.setVisibility(View.INVISIBLE);
                    alignLayout.startAnimation(slideRightOutAnim);
                }
                if (colorLayout.getVisibility() == View.INVISIBLE) {
                    colorLayout.setVisibility(View.VISIBLE);
                    colorLayout.startAnimation(layoutUpAnim);
                    brightnessButton.clearColorFilter();
                    clockSizeButton.clearColorFilter();
                    dateFormatButton.clearColorFilter();
                    alignButton.clearColorFilter();
                    colorButton.setColorFilter(Color.parseColor("#ff4081"));
                } else {
                    colorLayout.setVisibility(View.INVISIBLE);
                    colorLayout.startAnimation(layoutDownAnim);
                    colorButton.clearColorFilter();
                }
                break;
        }
    }

    /**
     * Builds the whole screen. The order below matters. Views are looked up before
     * applyBackground(1) needs backgroundImage, clockBitmap is decoded before any panel click can
     * read its height, and the stored size, alignment, color and date style are applied to the
     * views before the picker strip is filled.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digital_image_layout);

        alignDialogButton = (ImageButton) findViewById(R.id.clock_align_dialog_locate);
        formatDialogButton = (ImageButton) findViewById(R.id.clock_format_dialog_locate);
        brightnessLocateButton = (ImageButton) findViewById(R.id.brightness_seekbar_layout_locate);
        alignOkButton = (Button) findViewById(R.id.clock_align_dialog_ok);
        Button formatOkButton = (Button) findViewById(R.id.clock_format_dialog_ok);
        // Radio buttons are looked up inside their groups so each group's buttons can be checked
        // later to match the stored choice.
        sizeRadioGroup = (RadioGroup) findViewById(R.id.radio_group_digital);
        radioLarge = (RadioButton) sizeRadioGroup.findViewById(R.id.radio_large_digital);
        radioMedium = (RadioButton) sizeRadioGroup.findViewById(R.id.radio_medium_digital);
        radioSmall = (RadioButton) sizeRadioGroup.findViewById(R.id.radio_small_digital);
        sizeLayout = (LinearLayout) findViewById(R.id.clocksize_layout_digital);
        alignRadioGroup = (RadioGroup) findViewById(R.id.radio_group_alignment);
        radioTop50 = (RadioButton) alignRadioGroup.findViewById(R.id.radio_top50);
        radioTop100 = (RadioButton) alignRadioGroup.findViewById(R.id.radio_top100);
        radioBottom50 = (RadioButton) alignRadioGroup.findViewById(R.id.radio_bottom50);
        radioBottom100 = (RadioButton) alignRadioGroup.findViewById(R.id.radio_bottom100);
        radioMiddle = (RadioButton) alignRadioGroup.findViewById(R.id.radio_middle_align);
        alignLayout = (LinearLayout) findViewById(R.id.clock_align_dialog);
        formatLayout = (LinearLayout) findViewById(R.id.clock_format_dialog);
        formatRadioGroup = (RadioGroup) findViewById(R.id.format_radio_group);
        dateStyle1Radio = (RadioButton) formatRadioGroup.findViewById(R.id.format1);
        dateStyle2Radio = (RadioButton) formatRadioGroup.findViewById(R.id.format2);
        dateStyle3Radio = (RadioButton) formatRadioGroup.findViewById(R.id.format3);
        dateStyle4Radio = (RadioButton) formatRadioGroup.findViewById(R.id.format4);
        dateStyle5Radio = (RadioButton) formatRadioGroup.findViewById(R.id.format5);
        dateStyle6Radio = (RadioButton) formatRadioGroup.findViewById(R.id.format6);
        dateStyle7Radio = (RadioButton) formatRadioGroup.findViewById(R.id.format7);

        alignOkButton.setOnClickListener(new AlignOkListener(this));

        // If external storage is mounted, sampleFile goes under the external storage root;
        // otherwise it falls back to the app's private files directory, so the gallery copy always
        // has a target path.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            sampleFile = new File(Environment.getExternalStorageDirectory(),
                    "/" + ".sample" + "/");
        else
            sampleFile = new File(getFilesDir(), "/" + ".sample" + "/");

        formatOkButton.setOnClickListener(new FormatOkListener(this));
        slideLeftInAnim = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.slide_left_in);
        slideRightOutAnim = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.slide_right_out);
        colorLayout = (LinearLayout) findViewById(R.id.color_seekbar_layout);
        colorSeekBar = (ColorPickerSeekBar) findViewById(R.id.color_seekbar);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadinglayoutsetwall_digital);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.rotateimage_digital);
        applyBgView = (ImageView) findViewById(R.id.applybg_digital);
        applyBgView.setOnClickListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Registering here makes onSharedPreferenceChanged follow every change to the default
        // preferences for as long as the activity is registered.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        prefsEditor = prefs.edit();
        bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // This listener is what connects the set-wallpaper bounce to onAnimationEnd. The layout
        // slide animations loaded next have no listener.
        bounceAnim.setAnimationListener(this);
        layoutUpAnim = AnimationUtils.loadAnimation(this, R.anim.layout_up);
        layoutDownAnim = AnimationUtils.loadAnimation(this, R.anim.layout_down);
        backgroundLayout = (RelativeLayout) findViewById(R.id.digital_backgroundlayout);
        setWallButton = (ImageButton) findViewById(R.id.digital_setwall);
        backgroundsButton = (ImageButton) findViewById(R.id.digital_backgrounds);
        settingsButton = (ImageButton) findViewById(R.id.digital_settings);
        clockOptionsButton = (ImageButton) findViewById(R.id.clock_options);
        clockSizeButton = (ImageButton) findViewById(R.id.clocksize);
        alignButton = (ImageButton) findViewById(R.id.clockalignment);
        dateFormatButton = (ImageButton) findViewById(R.id.dateformat);
        ImageButton displayOptionsButton = (ImageButton) findViewById(R.id.display_options);
        clockOptionsLayout = (RelativeLayout) findViewById(R.id.clockoptions_layout);
        applyBgLayout = (RelativeLayout) findViewById(R.id.applyRelativebg_digital);
        bottomLayout = (LinearLayout) findViewById(R.id.digital_bottomlayout);
        brightnessButton = (ImageButton) findViewById(R.id.clockbrightness);
        colorButton = (ImageButton) findViewById(R.id.clockcolor);
        backgroundImage = (ImageView) findViewById(R.id.background_image);
        clockLayout = (LinearLayout) findViewById(R.id.clockLayout);
        clockView = (TextClock) findViewById(R.id.clock);
        dotsView = (TextView) findViewById(R.id.clockdots);
        minView = (TextView) findViewById(R.id.clockmin);
        ampmView = (TextView) findViewById(R.id.clockampm);
        secondsClockView = (TextClock) findViewById(R.id.clocksec);
        dateView = (TextView) findViewById(R.id.date);
        dayView = (TextView) findViewById(R.id.day);
        // A 15-pixel shadow offset by 2 pixels, in each view's current text color, gives the hour,
        // colon and minute views a glow from the start. onResume then keeps or removes it
        // according to show_Glow_digital.
        clockView.setShadowLayer(15, 2, 2, clockView.getCurrentTextColor());
        dotsView.setShadowLayer(15, 2, 2, dotsView.getCurrentTextColor());
        minView.setShadowLayer(15, 2, 2, minView.getCurrentTextColor());
        brightnessLayout = (LinearLayout) findViewById(R.id.brightness_seekbar_layout);
        SeekBar brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seekbar);
        // Brightness starts at 100 when no value has been saved. The listener comes first, so the
        // saved value also dims the clock views.
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessListener(this));
        brightnessSeekBar.setProgress(prefs.getInt("seekBar_digital", 100));
        // Puts the default c_bg1 on screen and also writes its JPEG copy, so the starting
        // background matches picker position 1.
        applyBackground(1);
        // Nine entries match the array's declared size. Index 0 is the plain system typeface, and
        // the rest are loaded from the app's font assets.
        typefaces = new Typeface[]{
                Typeface.defaultFromStyle(Typeface.NORMAL),
                Typeface.createFromAsset(getAssets(), "fonts/aramisi.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/Chelives.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/font3.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/font4.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/font5.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/font6.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/font7.ttf"),
                Typeface.createFromAsset(getAssets(), "fonts/font8.ttf")
        };
        backgroundsButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        setWallButton.setOnClickListener(this);
        clockOptionsButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        clockSizeButton.setOnClickListener(this);
        alignButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        dateFormatButton.setOnClickListener(this);
        displayOptionsButton.setOnClickListener(this);
        // Formatters and initial texts for the individual clock parts
        calendar = Calendar.getInstance();
        hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
        colonFormat = new SimpleDateFormat(":", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        ampmFormat = new SimpleDateFormat(" a", Locale.getDefault());
        ampmFormatAlt = new SimpleDateFormat(" a", Locale.getDefault());
        secondsFormat = new SimpleDateFormat(" ss", Locale.getDefault());
        // These strings are formatted once from the creation time; updateClock does not refresh
        // them.
        hourText = hourFormat.format(calendar.getTime());
        colonText = colonFormat.format(calendar.getTime());
        minuteText = minuteFormat.format(calendar.getTime());
        ampmText = ampmFormat.format(calendar.getTime());
        ampmTextAlt = ampmFormatAlt.format(calendar.getTime());
        secondsText = secondsFormat.format(calendar.getTime());
        // The day view shows the full weekday name. The date pattern here is the same as style 0,
        // and the date-style switch further down may replace it.
        dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        dateFormat = new SimpleDateFormat("dd   MMMM   yyyy", Locale.getDefault());
        clockBitmap = (BitmapFactory.decodeResource(getResources(),
                R.drawable.clock1));
        // The bitmap's pixel size becomes the clock layout's fixed width and height in the
        // alignment switch below.
        clockWidth = clockBitmap.getWidth();
        clockHeight = clockBitmap.getHeight();
        clockLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Timer task that updates the clock every second
        clockTimer = new Timer();
        // Seeding the counter with the current second ties the blink parity to the clock. On an
        // even second, the first blinking update drops the colon.
        blinkCounter = Calendar.getInstance().get(Calendar.SECOND);
        // The task runs at a fixed rate, first immediately and then every 1000 ms, on the Timer's
        // own background thread rather than the UI thread. A TimerTask can be scheduled only once,
        // so this happens a single time per activity instance.
        clockTimer.scheduleAtFixedRate(clockTickTask, 0, 1000);
        // The stored color defaults to white. A stored 0 is replaced with a fixed non-zero value
        // before it is applied to every clock view below.
        textColor = prefs.getInt("mon_text_color_digital", Color.WHITE);
        if (textColor == 0) textColor = 0x01000002;
        colorSeekValue = prefs.getInt("valueseek_digital", 0);
        colorSeekBar.setProgress(colorSeekValue);
        colorSeekBar.setOnColorSeekbarChangeListener(new ColorListener(this));
        clockView.setTextColor(textColor);
        dotsView.setTextColor(textColor);
        minView.setTextColor(textColor);
        secondsClockView.setTextColor(textColor);
        ampmView.setTextColor(textColor);
        dateView.setTextColor(textColor);
        dayView.setTextColor(textColor);
        clockSize = prefs.getInt("clock_size_digital", 1);
        // Size 0 sets 75 for the time views and 20 for the small ones, 1 sets 70 and 18, and 2
        // sets 60 and 16. Any other stored value checks no radio button and leaves the layout's
        // own text sizes.
        switch (clockSize) {
            case 0:
                radioLarge.setChecked(true);
                clockView.setTextSize(75.0f);
                dotsView.setTextSize(75.0f);
                minView.setTextSize(75.0f);
                secondsClockView.setTextSize(20);
                ampmView.setTextSize(20);
                dateView.setTextSize(20);
                dayView.setTextSize(20);
                break;
            case 1:
                radioMedium.setChecked(true);
                clockView.setTextSize(70.0f);
                dotsView.setTextSize(70.0f);
                minView.setTextSize(70.0f);
                secondsClockView.setTextSize(18);
                ampmView.setTextSize(18);
                dateView.setTextSize(18);
                dayView.setTextSize(18);
                break;
            case 2:
                radioSmall.setChecked(true);
                clockView.setTextSize(60.0f);
                dotsView.setTextSize(60.0f);
                minView.setTextSize(60.0f);
                secondsClockView.setTextSize(16);
                ampmView.setTextSize(16);
                dateView.setTextSize(16);
                dayView.setTextSize(16);
                break;
        }
        alignValue = prefs.getInt("ver_align_digital", 2);
        // Every choice sizes the clock layout to the clock1 bitmap and centers it. Choices 0 and 1
        // pin it to the top, 2 leaves it centered with margins, and 3 and 4 pin it to the bottom.
        switch (alignValue) {
            case 0:
                radioTop100.setChecked(true);
                clockLayoutParams = new LayoutParams(clockWidth, clockHeight);
                clockLayoutParams.setMargins(0, 0, 0, 0);
                clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                clockLayout.setLayoutParams(clockLayoutParams);
                break;
            case 1:
                radioTop50.setChecked(true);
                clockLayoutParams = new LayoutParams(clockWidth, clockHeight);
                // Quarter-size margins push the clock down and in from the right. For example, a
                // 600-by-480 bitmap gives a 120-pixel top margin and a 150-pixel right margin;
                // choice 2 uses one sixth, giving 80 and 100.
                clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 4, clockBitmap.getWidth() / 4,
                        0);
                clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                clockLayout.setLayoutParams(clockLayoutParams);
                break;
            case 2:
                radioMiddle.setChecked(true);
                clockLayoutParams = new LayoutParams(clockWidth, clockHeight);
                clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 6, clockBitmap.getWidth() / 6,
                        0);
                clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                clockLayout.setLayoutParams(clockLayoutParams);
                break;
            case 3:
                radioBottom50.setChecked(true);
                clockLayoutParams = new LayoutParams(clockWidth, clockHeight);
                clockLayoutParams.setMargins(0, 0, clockBitmap.getWidth() / 6,
                        clockBitmap.getHeight() / 6);
                clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                clockLayout.setLayoutParams(clockLayoutParams);
                break;
            case 4:
                radioBottom100.setChecked(true);
                clockLayoutParams = new LayoutParams(clockWidth, clockHeight);
                clockLayoutParams.setMargins(0, 0, 0, 0);
                // Here the rules are added after setLayoutParams, but they go into the same params
                // object, so they still take effect at the next layout pass.
                clockLayout.setLayoutParams(clockLayoutParams);
                clockLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                clockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        // Unless a preference change arrives first, blinking and use24Hour still hold their
        // default false here. This block therefore normally selects "h:mm" with AM/PM shown, and
        // onResume then applies the saved choices.
        if (!blinking) {
            if (use24Hour) {
                clockView.setFormat12Hour("HH:mm");
                ampmView.setVisibility(View.INVISIBLE);
            } else {
                clockView.setFormat12Hour("h:mm");
                ampmView.setVisibility(View.VISIBLE);
            }
        } else if (blinking) {
            if (blinkCounter % 2 == 0) {
                if (use24Hour) {
                    clockView.setFormat12Hour("HH mm");
                    ampmView.setVisibility(View.INVISIBLE);
                } else {
                    clockView.setFormat12Hour("h mm");
                    ampmView.setVisibility(View.VISIBLE);
                }
            } else {
                if (use24Hour) {
                    clockView.setFormat12Hour("HH:mm");
                    ampmView.setVisibility(View.INVISIBLE);
                } else {
                    clockView.setFormat12Hour("h:mm");
                    ampmView.setVisibility(View.VISIBLE);
                }
            }
            blinkCounter++;
        }
        dateStyle = prefs.getString("Date_style_digital", "0");
        // The stored style is a string from "0" to "6". Each value checks one radio button and
        // sets the date pattern: "1" gives full month name, day, comma, year, and "4" gives
        // numeric day / month / year. Any other value keeps the default pattern and checks no
        // button.
        switch (dateStyle) {
            case "0":
                dateStyle1Radio.setChecked(true);
                dateFormat = new SimpleDateFormat("dd   MMMM   yyyy", Locale.getDefault());
                break;
            case "1":
                dateStyle2Radio.setChecked(true);
                dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
                break;
            case "2":
                dateStyle3Radio.setChecked(true);
                dateFormat = new SimpleDateFormat("dd   MMM   yyyy", Locale.getDefault());
                break;
            case "3":
                dateStyle4Radio.setChecked(true);
                dateFormat = new SimpleDateFormat("MMM   dd, yyyy", Locale.getDefault());
                break;
            case "4":
                dateStyle5Radio.setChecked(true);
                dateFormat = new SimpleDateFormat("dd / MM / yyyy", Locale.getDefault());
                break;
            case "5":
                dateStyle6Radio.setChecked(true);
                dateFormat = new SimpleDateFormat("MM / dd / yyyy", Locale.getDefault());
                break;
            case "6":
                dateStyle7Radio.setChecked(true);
                dateFormat = new SimpleDateFormat("MM -dd -yyyy", Locale.getDefault());
                break;
        }

        //Recycler layout starts from here
        bgRecycler = (RecyclerView) findViewById(R.id.bgs_digital_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The strip scrolls horizontally and shows iconIds. onIconChanged, which this activity
        // implements as a BackgroundListener, turns a picker position into a background through
        // applyBackground.
        bgRecycler.setLayoutManager(layoutManager);

        //specify adapter;
        bgRecycler.setAdapter(new BackgroundAdapter(this, iconIds, BackgroundType.DIGITAL_BG, 1));

    }

    /**
     * Cancelling the timer stops further ticks once the activity is gone. The last bundled
     * background is then recycled, and the field is cleared so the recycled bitmap is not reused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clockTimer.cancel();
        backgroundBitmap.recycle();
        backgroundBitmap = null;
    }

    /**
     * Field initializers run while the activity object is built, before onCreate, so this task
     * already exists when onCreate schedules it.
     */
    private final TimerTask clockTickTask = new ClockTickTask(this);

    /** Started in onCreate and cancelled in onDestroy. */
    private Timer clockTimer;

    /**
     * Created during construction, so the handler is bound to the looper of the thread that builds
     * the activity.
     */
    final Handler handler = new Handler();

    final Runnable clockRunnable = new ClockRunnable(this);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {
                // The length check covers an empty result array, which counts as a denial. A grant
                // opens the gallery picker under request code 1, the same route as applyBackground
                // position 0.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted: open the gallery picker
                    Toast.makeText(this, "Storage Permission granted.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(this, "Storage Permission denied.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Re-reads the display preferences each time the screen returns to the foreground. Changes
        // saved in the settings screens therefore show here, while the preference listener only
        // updates fields.
        super.onResume();
        blinking = prefs.getBoolean("show_Blinking_digital", false);
        use24Hour = prefs.getBoolean("set_Format_digital", false);
        // This uses the same blink logic as updateClock and also advances the counter, so
        // returning to the screen shifts the colon phase by one.
        if (blinking) {
            if (blinkCounter % 2 == 0) {
                if (use24Hour) {
                    clockView.setFormat12Hour("HH mm");
                    ampmView.setVisibility(View.INVISIBLE);
                } else {
                    clockView.setFormat12Hour("h mm");
                    ampmView.setVisibility(View.VISIBLE);
                }
            } else {
                if (use24Hour) {
                    clockView.setFormat12Hour("HH:mm");
                    ampmView.setVisibility(View.INVISIBLE);
                } else {
                    clockView.setFormat12Hour("h:mm");
                    ampmView.setVisibility(View.VISIBLE);
                }
            }
            blinkCounter++;
        } else {
            if (use24Hour) {
                clockView.setFormat12Hour("HH:mm");
                ampmView.setVisibility(View.INVISIBLE);
            } else {
                clockView.setFormat12Hour("h:mm");
                ampmView.setVisibility(View.VISIBLE);
            }
        }
        glow = prefs.getBoolean("show_Glow_digital", false);
        // The glow reuses each view's current text color for its shadow. Turning it off sets a
        // zero radius and a zero color, which removes the shadow.
        if (glow) {
            clockView.setShadowLayer(15, 2, 2, clockView.getCurrentTextColor());
            dotsView.setShadowLayer(15, 2, 2, dotsView.getCurrentTextColor());
            minView.setShadowLayer(15, 2, 2, minView.getCurrentTextColor());
            secondsClockView.setShadowLayer(15, 2, 2, secondsClockView.getCurrentTextColor());
            ampmView.setShadowLayer(15, 2, 2, ampmView.getCurrentTextColor());

        } else {
            clockView.setShadowLayer(0, 0, 0, 0);
            dotsView.setShadowLayer(0, 0, 0, 0);
            minView.setShadowLayer(0, 0, 0, 0);
            secondsClockView.setShadowLayer(0, 0, 0, 0);
            ampmView.setShadowLayer(0, 0, 0, 0);
        }
        showSeconds = prefs.getBoolean("set_Seconds_digital", true);
        // Hidden views are set INVISIBLE rather than GONE, so the seconds, day and date views keep
        // their space and the clock layout does not shift.
        if (showSeconds) {
            secondsClockView.setVisibility(View.VISIBLE);
        } else {
            secondsClockView.setVisibility(View.INVISIBLE);
        }
        showDay = prefs.getBoolean("show_Day_digital", true);
        if (showDay) {
            dayView.setVisibility(View.VISIBLE);
        } else {
            dayView.setVisibility(View.INVISIBLE);
        }
        showDaydate = prefs.getBoolean("show_Daydate_digital", true);
        if (showDaydate) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (key) {
            case "clock_size_digital":
            case "mon_text_color_digital":
            case "set_Format_digital":
            case "set_Seconds_digital":
            case "show_Daydate_digital":
            case "show_Glow_digital":
            case "show_Day_digital":
            case "show_Blinking_digital":
            case "ver_align_digital":
            case "Date_style_digital":
            case "seekBar_digital":
                break;
        }
        // The defaults match those in onCreate and onResume, except mon_text_color_digital, which
        // falls back to a different value than the white used in onCreate.
        switch (key) {
            case "clock_size_digital":
                clockSize = prefs.getInt(key, 1);
                break;
            case "mon_text_color_digital":
                textColor = prefs.getInt(key, 0x00FFFFFF);
                break;
            case "set_Format_digital":
                use24Hour = prefs.getBoolean("set_Format_digital", false);
                break;
            case "show_Blinking_digital":
                blinking = prefs.getBoolean(key, false);
                break;
            case "set_Seconds_digital":
                showSeconds = prefs.getBoolean(key, true);
                break;
            case "show_Daydate_digital":
                showDaydate = prefs.getBoolean(key, true);
                break;
            case "show_Glow_digital":
                glow = prefs.getBoolean(key, false);
                break;
            case "show_Day_digital":
                showDay = prefs.getBoolean(key, true);
                break;
            case "ver_align_digital":
                alignValue = prefs.getInt(key, 2);
                break;
            case "Date_style_digital":
                dateStyle = prefs.getString(key, "0");
                break;
        }
    }
}
