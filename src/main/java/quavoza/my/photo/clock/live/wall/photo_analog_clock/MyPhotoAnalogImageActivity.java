/*
 * Runs the editor screen where the user builds an analog clock over a background picture, then
 * starts ApplyWallpaperTask once the user confirms. onCreate reads the saved colours, style,
 * alignment and size from the default SharedPreferences. It recolours the dial and hand bitmaps
 * with a Canvas and a radial-gradient shader, places the clock through three switches run one
 * after another, and starts a one-second Timer. A background comes either from the built-in list
 * through applyBackgroundIndex, or from the gallery through a permission check, a copy into
 * sampleFile and a crop screen; both gallery answers return through onActivityResult. onClick and
 * onBackPressed mostly show and hide option panels. The hand drawables live in static fields of
 * AnalogClockView, so this screen and that view share them, and several helper objects are built
 * with this activity as their argument.
 */
package quavoza.my.photo.clock.live.wall.photo_analog_clock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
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
 * Fields without the private modifier can be reached from any class in this package, including the
 * listener, timer and task classes that this activity passes itself to.
 */
@SuppressLint("NewApi")
public class MyPhotoAnalogImageActivity extends AppCompatActivity implements View.OnClickListener,
        Animation.AnimationListener, BackgroundListener {
    /**
     * Panel holding innerTextPicker. The colour it controls is the one onCreate applies to the
     * date, day, month and time texts.
     */
    LinearLayout innerTextPanel;
    /**
     * Pointer under the inner-text panel. onClick moves it sideways by a share of clockTextPanel's
     * width.
     */
    ImageButton innerTextArrow;
    /**
     * Default SharedPreferences for this app. Every saved setting on this screen is read from
     * here, and each read supplies its own default.
     */
    SharedPreferences prefs;
    LinearLayout secondsColorLayout;
    LinearLayout secondsColorPanel;
    ImageButton secondsColorArrow;
    ImageButton settingsButton;
    RelativeLayout sizeLocate;
    RelativeLayout styleLocate;
    /**
     * Set to 1 when applyBackgroundIndex shows a built-in background. Set to 0 when a cropped
     * gallery photo is shown in onActivityResult.
     */
    int backgroundMode;
    TextView dateText;
    TextView dayText;
    TextView monthText;
    /**
     * TextClock for the digital time. onCreate and onResume show or hide it from "digital_Time",
     * and updateTimeFormat sets its 12-hour pattern.
     */
    TextClock timeText;
    LinearLayout clockTextPanel;
    ImageButton clockTextArrow;
    RelativeLayout verLocate;
    int selectedDialColor;
    int selectedHandsColor;
    int selectedClockTextColor;
    int selectedInnerTextColor;
    int selectedSecondsColor;
    SeekBar dialSeekBar;
    SeekBar handsSeekBar;
    private LinearLayout clockStylePanel;
    /**
     * Vertical position 0 to 3. onCreate maps it to radioTop, radioTop50, radioMiddle and
     * radioBottom, and reads it from "ver_align_analog" with a default of 1.
     */
    int verAlign;
    private LinearLayout verAlignPanel;
    /**
     * Untinted dial picture decoded from outerimage. Each dial recolour draws from it into a new
     * bitmap and never writes to it, so tints do not stack.
     */
    Bitmap outerBitmap;
    private ImageButton dialColorButton;
    ColorPickerSeekBar dialColorPicker;
    /**
     * Shows the recoloured dial. applyDialGlow, applyDialTint and applyGreyGlow all replace its
     * bitmap.
     */
    private ImageView dialImage;
    /**
     * Shows the dial numbers. onCreate tints it with clockTextColor using SRC_ATOP, so only its
     * opaque pixels change colour.
     */
    ImageView dialNumsImage;
    private ImageButton handsColorButton;
    ColorPickerSeekBar handsColorPicker;
    /**
     * Half of innerBitmap's height. It is the height of textLayout in every placement branch.
     */
    int halfHeight;
    /**
     * Tinted copy of hourBaseBitmap that onCreate wraps in a new BitmapDrawable and stores in
     * AnalogClockView.hourHand.
     */
    Bitmap hourHandBitmap;
    /**
     * Bitmap taken from AnalogClockView.hourHand before any recolouring in onCreate. It is the
     * source for every hour-hand tint.
     */
    Bitmap hourBaseBitmap;
    private ImageButton innerTextButton;
    ColorPickerSeekBar innerTextPicker;
    /**
     * Slide-up animation for panels rising into view. The slide-down one below is used for panels
     * dropping out.
     */
    private Animation layoutUpAnim;
    private Animation layoutDownAnim;
    private Animation slideLeftInAnim;
    private RelativeLayout loadingLayout;
    /**
     * Target of a gallery pick and input and output of the crop screen. onCreate points it at
     * external storage when that is mounted, otherwise at the app's files directory.
     */
    private File sampleFile;
    Bitmap minuteHandBitmap;
    Bitmap minuteBaseBitmap;
    /**
     * Layout params for textLayout. Every placement branch builds a new object and replaces the
     * previous one.
     */
    RelativeLayout.LayoutParams clockLayoutParams;
    SeekBar innerTextSeekBar;
    SeekBar secondsSeekBar;
    SeekBar clockTextSeekBar;
    private RelativeLayout bottomLayout;
    private ImageButton sizeButton;
    private ImageButton styleButton;
    private RelativeLayout clockOptionsLayout;
    private RelativeLayout colorLayout;
    private ImageButton horAlignButton;
    private ImageButton verAlignButton;
    private RelativeLayout applyBgLayout;
    private ImageView backgroundImage;
    private RelativeLayout backgroundLayout;
    /**
     * Built-in backgrounds c_bg1 to c_bg40. List position n from 1 to 40 shows entry n − 1.
     */
    private int[] bgDrawableIds;
    /**
     * Thumbnails given to the background list. Position 0 is galimg, the gallery entry, so each
     * later position is one ahead of its background in bgDrawableIds.
     */
    private int[] iconDrawableIds;
    /**
     * File that applyBackgroundIndex writes a JPEG copy of the shown background to, at the
     * external storage root.
     */
    File sampleJpg;
    /**
     * innerimage decoded only for its size. It fixes halfWidth, halfHeight, the large and small
     * clock boxes, and the bottom margin of every option panel.
     */
    Bitmap innerBitmap;
    private Animation bounceAnim;
    ImageView centerCircleImage;
    /**
     * clock1 decoded only for its size. It sets the medium clock box and the medium text margins.
     */
    Bitmap clockBitmap;
    private ImageButton clockTextButton;
    /**
     * Horizontal position 0 left, 1 centre, 2 right, matching radioLeft, radioCenter and
     * radioRight. It is read from "hor_align" with a default of 1.
     */
    int horAlign;
    private LinearLayout horAlignPanel;
    /**
     * Clock size 0 large, 1 medium, 2 small, matching the three radios. It is read from
     * "clock_size_analog" with a default of 0.
     */
    int clockSize;
    private LinearLayout clockSizePanel;
    private boolean showDayFlag;
    private boolean digitalTimeFlag;
    private boolean showMonthFlag;
    private boolean secondsFlag;
    private Animation slideRightOutAnim;
    /**
     * 0 means flat tints and 1 means radial gradients. It stays at the field default 0 until
     * onCreate reads "set_Gradient", with the current value as the fallback.
     */
    int gradientMode;
    ColorPickerSeekBar textPicker;
    RelativeLayout textLayout;
    /**
     * Read from "set_Format_analog". Only updateTimeFormat turns it into a clock pattern.
     */
    private boolean use24HourFormat;
    /**
     * Chooses what onAnimationEnd does when the bounce animation ends. The set-wallpaper tap sets
     * it to 0, which is also the field default.
     */
    private int pendingAction;
    /**
     * Saved slider positions, restored into the colour pickers in onCreate. Each one comes from
     * its own preference key and defaults to 0.
     */
    int dialSeekValue;
    int handsSeekValue;
    int innerSeekValue;
    int secondsSeekValue;
    int textSeekValue;
    /**
     * Half of innerBitmap's width. It is the width of textLayout in every placement branch.
     */
    int halfWidth;
    /**
     * Stays null if building the ad throws inside loadInterstitialAd. onBackPressed touches it
     * only inside a try.
     */
    private InterstitialAd interstitialAd;
    /**
     * Layout params for clockViewLayout. Like clockLayoutParams, a new object is built in each
     * placement branch.
     */
    RelativeLayout.LayoutParams bgLayoutParams;
    String imagePath;
    RadioButton radioBottom;
    RadioButton radioCenter;
    RadioButton radioGradient;
    private RadioGroup sizeGroup;
    private RadioGroup horAlignGroup;
    private RadioGroup styleGroup;
    private RadioGroup verAlignGroup;
    RadioButton radioLarge;
    RadioButton radioLeft;
    RadioButton radioMedium;
    RadioButton radioMiddle;
    RadioButton radioNormal;
    RadioButton radioRight;
    RadioButton radioSmall;
    RadioButton radioTop;
    RadioButton radioTop50;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * Display height in pixels from onCreate. The top-50 placements push the clock down by a
     * seventh of it.
     */
    int screenHeight;
    private int screenWidth;
    Bitmap secondsBitmap;
    private ImageButton secondsColorButton;
    /**
     * Bitmap of AnalogClockView.secondHand taken before recolouring. It is the source for every
     * seconds tint.
     */
    Bitmap secondsBaseBitmap;
    ColorPickerSeekBar secondsColorPicker;
    ImageButton backgroundsButton;
    ImageButton clockOptionsButton;
    ImageButton clockSettingsButton;
    ImageButton colorOptionsButton;
    ImageButton setWallButton;
    /**
     * The built-in background applyBackgroundIndex decoded last. onDestroy recycles it.
     */
    Bitmap currentBitmap;
    RecyclerView bgRecycler;
    LinearLayout clockTextColorLayout;
    RelativeLayout clockViewLayout;
    LinearLayout dialColorLayout;
    LinearLayout dialColorPanel;
    /**
     * Editor taken from prefs in onCreate. This class writes nothing through it.
     */
    SharedPreferences.Editor editor;
    LinearLayout handsColorLayout;
    LinearLayout handsColorPanel;
    ImageButton handsColorArrow;
    RelativeLayout horLocate;
    LinearLayout innerTextLayout;
    /**
     * -1 is Color.WHITE as an int, the same fallback onCreate passes to prefs.getInt for each of
     * these five colours before it reads the saved values.
     */
    int secondsColor = -1;
    int handsColor = -1;
    int innerTextColor = -1;
    int clockTextColor = -1;
    int dialColor = -1;
    /**
     * A TimerTask can be scheduled only once, so this instance is bound to the single Timer that
     * onCreate creates for this activity.
     */
    private final TimerTask redrawTask = new RedrawTimerTask(this);
    /** Started in onCreate and cancelled in onDestroy. */
    private Timer redrawTimer;
    /**
     * Built during construction, so it is bound to the looper of the thread that creates the
     * activity.
     */
    final Handler handler = new Handler();
    final Runnable updateRunnable = new UpdateRunnable(this);

    /**
     * Copies in 1024-byte chunks until read returns -1 for end of stream. Only the count actually
     * read is written, so a short last chunk carries no stale bytes from the buffer. It neither
     * flushes nor closes either stream, so the caller owns both. An empty input writes nothing.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);

        }
    }

    /**
     * Handles two results in sequence. Code 1 is the gallery pick, which is copied into sampleFile
     * and handed to the crop screen. Code 2 is that crop screen's answer, which puts the cropped
     * file on the background. Any other code or a cancelled result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from the gallery intents started by applyBackgroundIndex at
        // position 0 and by onRequestPermissionsResult after a grant.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // try-with-resources closes both streams on every path, including when openInputStream
            // or the copy throws.
            try (InputStream inputStream = getContentResolver()
                        .openInputStream(data.getData());
                 FileOutputStream fileOutputStream = new FileOutputStream(
                        sampleFile)) {
                // A failure while copying skips startCrop and shows a short message; the
                // background stays as it was.
                copyStream(inputStream, fileOutputStream);
                fileOutputStream.close();
                inputStream.close();
                // Cropping starts only after the copy has finished and both streams are closed, so
                // the crop screen reads the complete file.
                startCrop();

            } catch (Exception e) {
                // Any exception during open, copy or crop start lands here. The user sees a short
                // toast and the current background stays.
                Toast.makeText(this, "The picture could not be opened.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK
                && data.getStringExtra("image-path") != null) {
            // imagePath and backgroundMode change before the decode. If the decode runs out of
            // memory they keep these new values while the old picture stays on screen.
            imagePath = sampleFile.getPath();
            backgroundMode = 0;
            try {
                // decodeFile reads the cropped image at full size. An OutOfMemoryError is
                // swallowed, so a very large crop leaves the previous background showing.
                Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                backgroundImage.setImageBitmap(bmp);
            } catch (OutOfMemoryError ignored) {
            }
        }

    }

    /**
     * Only bounceAnim gets this activity as its listener, in onCreate. So this runs when the
     * set-wallpaper button's bounce ends, and the chosen action waits until the animation has
     * played.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        switch (pendingAction) {
            // Action 0, armed by the set-wallpaper tap. The task receives this activity and starts
            // at once.
            case 0:
                new ApplyWallpaperTask(this).execute();
                break;
            // Action 1 goes back to MyPhotoMainActivity. CLEAR_TASK with NEW_TASK starts it in a
            // fresh task, and finish removes this screen as well.
            case 1:
                Intent mi = new Intent(getApplicationContext(), MyPhotoMainActivity.class);
                mi.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mi);
                finish();
                break;

            // Any other pendingAction value ends the animation with no action.
            default:
                break;
        }
    }

    /**
     * AnimationListener needs this method; a repeat of the bounce needs no action.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Nothing is prepared at the start of the bounce; all work waits for onAnimationEnd.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * The background list reports taps here. The position goes straight to applyBackgroundIndex,
     * where 0 is the gallery and 1 onward are built-in backgrounds.
     */
    @Override
    public void onIconSelected(final int index) {
        applyBackgroundIndex(index);
    }

    /**
     * This screen handles only icon taps from BackgroundListener. This callback and the next two
     * are left empty.
     */
    @Override
    public void onClockSelected(int index) {
    }

    @Override
    public void onIconChanged(int index) {
    }

    @Override
    public void onBackgroundSelected(int index) {
    }

    /**
     * Each press closes only the first open panel in a fixed order: the four side panels, then the
     * five colour panels, then the colour, background and clock-options layouts. Only when none of
     * these is visible does it offer the interstitial and leave the screen.
     */
    @Override
    public void onBackPressed() {
        // The size, style and alignment panels slide out to the right, and their button loses its
        // highlight.
        if (clockSizePanel.getVisibility() == View.VISIBLE) {
            clockSizePanel.setVisibility(View.INVISIBLE);
            sizeButton.clearColorFilter();
            clockSizePanel.startAnimation(slideRightOutAnim);
        } else if (clockStylePanel.getVisibility() == View.VISIBLE) {
            clockStylePanel.setVisibility(View.INVISIBLE);
            styleButton.clearColorFilter();
            clockStylePanel.startAnimation(slideRightOutAnim);
        } else if (horAlignPanel.getVisibility() == View.VISIBLE) {
            horAlignPanel.setVisibility(View.INVISIBLE);
            horAlignButton.clearColorFilter();
            horAlignPanel.startAnimation(slideRightOutAnim);
        } else if (verAlignPanel.getVisibility() == View.VISIBLE) {
            verAlignPanel.setVisibility(View.INVISIBLE);
            verAlignButton.clearColorFilter();
            verAlignPanel.startAnimation(slideRightOutAnim);
        } else if (dialColorPanel.getVisibility() == View.VISIBLE) {
            // The colour sub-panels drop down instead of sliding sideways. The colourLayout that
            // holds their buttons stays up until a later press.
            dialColorPanel.setVisibility(View.INVISIBLE);
            dialColorPanel.startAnimation(layoutDownAnim);
            dialColorButton.clearColorFilter();
        } else if (innerTextPanel.getVisibility() == View.VISIBLE) {
            innerTextPanel.setVisibility(View.INVISIBLE);
            innerTextPanel.startAnimation(layoutDownAnim);
            innerTextButton.clearColorFilter();
        } else if (clockTextPanel.getVisibility() == View.VISIBLE) {
            clockTextPanel.setVisibility(View.INVISIBLE);
            clockTextPanel.startAnimation(layoutDownAnim);
            clockTextButton.clearColorFilter();
        } else if (handsColorPanel.getVisibility() == View.VISIBLE) {
            handsColorPanel.setVisibility(View.INVISIBLE);
            handsColorPanel.startAnimation(layoutDownAnim);
            handsColorButton.clearColorFilter();
        } else if (secondsColorPanel.getVisibility() == View.VISIBLE) {
            secondsColorPanel.setVisibility(View.INVISIBLE);
            secondsColorPanel.startAnimation(layoutDownAnim);
            secondsColorButton.clearColorFilter();
        } else if (colorLayout.getVisibility() == View.VISIBLE) {
            // Closing the colour, background or clock-options layout brings bottomLayout back up,
            // so the main buttons return.
            colorLayout.startAnimation(layoutDownAnim);
            colorLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startAnimation(layoutUpAnim);
        } else if (backgroundLayout.getVisibility() == View.VISIBLE) {
            backgroundLayout.startAnimation(layoutDownAnim);
            backgroundLayout.setVisibility(View.INVISIBLE);
            // applyBgLayout is shown and hidden together with the background list, so it goes too.
            applyBgLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startAnimation(layoutUpAnim);
        } else if (clockOptionsLayout.getVisibility() == View.VISIBLE) {
            clockOptionsLayout.startAnimation(layoutDownAnim);
            clockOptionsLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startAnimation(layoutUpAnim);
        } else {

            // Building the ad may have failed, leaving interstitialAd null. Catching Exception
            // also covers that NullPointerException, so back still leaves the screen.
            try {
                // The ad is shown only if it has already loaded. A load still in progress is not
                // waited for.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            } catch (Exception ignored) {
            }
            // Runs after any ad show call, so the activity finishes whether or not an ad appeared.
            super.onBackPressed();
        }
    }

    /**
     * Routes taps by view id. Apart from set-wallpaper and the two settings screens, every case
     * only changes panel visibility and button highlight. Each colour button and the row around
     * it, with the _layout suffix, share identical code.
     */
    @Override
    public void onClick(View v) {

        // Shared by all the colour-panel cases. Each builds a fresh object, so no two panels share
        // params.
        RelativeLayout.LayoutParams params;

        switch (v.getId()) {
            // Only arms the action and starts the bounce. The wallpaper work begins in
            // onAnimationEnd once the bounce finishes.
            case R.id.analog_setwall:
                pendingAction = 0;
                setWallButton.startAnimation(bounceAnim);
                break;

            // The apply control only closes the background list. The chosen background is already
            // on screen from applyBackgroundIndex or onActivityResult.
            case R.id.applybg_analog:
                if (backgroundLayout.getVisibility() == View.VISIBLE) {
                    backgroundLayout.setVisibility(View.INVISIBLE);
                    backgroundLayout.startAnimation(layoutDownAnim);
                    applyBgLayout.setVisibility(View.INVISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomLayout.startAnimation(layoutUpAnim);
                }
                break;

            // Opens the background list only from INVISIBLE. Tapping again while it is visible
            // does nothing, and apply or back closes it.
            case R.id.analog_backgrounds:
                if (backgroundLayout.getVisibility() == View.INVISIBLE) {
                    backgroundLayout.startAnimation(layoutUpAnim);
                    backgroundLayout.setVisibility(View.VISIBLE);
                    applyBgLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.INVISIBLE);
                    bottomLayout.startAnimation(layoutDownAnim);
                }
                break;

            // Same pattern for the colour buttons row. bottomLayout drops while colorLayout rises.
            case R.id.analog_color_options:
                if (colorLayout.getVisibility() == View.INVISIBLE) {
                    colorLayout.startAnimation(layoutUpAnim);
                    colorLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.INVISIBLE);
                    bottomLayout.startAnimation(layoutDownAnim);

                }
                break;

            // Same pattern for the clock options row of size, style and alignment buttons.
            case R.id.analog_clock_options:
                if (clockOptionsLayout.getVisibility() == View.INVISIBLE) {
                    clockOptionsLayout.startAnimation(layoutUpAnim);
                    clockOptionsLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.INVISIBLE);
                    bottomLayout.startAnimation(layoutDownAnim);

                }
                break;

            // Starts AnalogDialSettings. onResume re-reads the display preferences when this
            // screen returns.
            case R.id.analog_clock_settings:
                Intent intent = new Intent(this, AnalogDialSettings.class);
                startActivity(intent);

                break;

            // Starts the clock settings screen. On return, onResume refreshes the seconds, time,
            // day and month visibility from preferences.
            case R.id.settings:
                Intent settings = new Intent(this,
                        MyPhotoAnalog_Clock_SettingsActivity.class);
                startActivity(settings);

                break;

            // The panel is pinned to the parent's bottom and raised by innerBitmap's height / 7,
            // for example 57 px for a 400 px tall innerimage. addRule runs after setLayoutParams,
            // but the panel keeps this same params object, so the rule still applies at the next
            // layout pass.
            case R.id.dial_color:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                dialColorPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Every other colour panel is dropped first, so no two colour panels are open
                // together.
                if (secondsColorPanel.getVisibility() == View.VISIBLE) {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                }
                if (handsColorPanel.getVisibility() == View.VISIBLE) {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                }
                if (clockTextPanel.getVisibility() == View.VISIBLE) {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                }
                if (innerTextPanel.getVisibility() == View.VISIBLE) {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                }
                // Toggle. From hidden, the panel rises and its button takes the highlight while
                // the other four buttons lose theirs. From visible, it drops and loses the
                // highlight.
                if (dialColorPanel.getVisibility() == View.INVISIBLE) {
                    dialColorPanel.setVisibility(View.VISIBLE);
                    dialColorPanel.startAnimation(layoutUpAnim);
                    dialColorButton.setColorFilter(Color.parseColor("#ff4081"));
                    handsColorButton.clearColorFilter();
                    innerTextButton.clearColorFilter();
                    clockTextButton.clearColorFilter();
                    secondsColorButton.clearColorFilter();
                } else {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                    dialColorButton.clearColorFilter();

                }
                break;

            // The row around the dial button runs exactly the dial button's steps, so both toggle
            // the same panel.
            case R.id.dialcolor_layout:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                dialColorPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (secondsColorPanel.getVisibility() == View.VISIBLE) {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                }
                if (handsColorPanel.getVisibility() == View.VISIBLE) {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                }
                if (clockTextPanel.getVisibility() == View.VISIBLE) {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                }
                if (innerTextPanel.getVisibility() == View.VISIBLE) {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                }
                if (dialColorPanel.getVisibility() == View.INVISIBLE) {
                    dialColorPanel.setVisibility(View.VISIBLE);
                    dialColorPanel.startAnimation(layoutUpAnim);
                    dialColorButton.setColorFilter(Color.parseColor("#ff4081"));
                    handsColorButton.clearColorFilter();
                    innerTextButton.clearColorFilter();
                    clockTextButton.clearColorFilter();
                    secondsColorButton.clearColorFilter();
                } else {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                    dialColorButton.clearColorFilter();

                }
                break;

            // Same pattern for the clock-text panel, whose picker is textPicker.
            case R.id.clock_text_color:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                clockTextPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The pointer moves by clockTextPanel's width / 5.5, about 196 px for a 1080 px
                // wide panel. getWidth is 0 until the panel has been measured and laid out, and
                // then the pointer stays at 0.
                clockTextArrow.setTranslationX(clockTextPanel.getWidth() / 5.5f);

                if (secondsColorPanel.getVisibility() == View.VISIBLE) {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                }
                if (handsColorPanel.getVisibility() == View.VISIBLE) {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                }
                if (innerTextPanel.getVisibility() == View.VISIBLE) {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                }
                if (dialColorPanel.getVisibility() == View.VISIBLE) {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                }
                // Toggle for the clock-text panel. The highlight follows the same rule as for the
                // dial.
                if (clockTextPanel.getVisibility() == View.INVISIBLE) {
                    clockTextPanel.setVisibility(View.VISIBLE);
                    clockTextPanel.startAnimation(layoutUpAnim);
                    clockTextButton.setColorFilter(Color.parseColor("#ff4081"));
                    handsColorButton.clearColorFilter();
                    innerTextButton.clearColorFilter();
                    secondsColorButton.clearColorFilter();
                    dialColorButton.clearColorFilter();
                } else {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                    clockTextButton.clearColorFilter();

                }
                break;

            // Twin of the clock-text button case, for the surrounding row.
            case R.id.clock_text_color_layout:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                clockTextPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Same pointer shift as the button case, so both entry points leave the pointer in
                // one place.
                clockTextArrow.setTranslationX(clockTextPanel.getWidth() / 5.5f);

                if (secondsColorPanel.getVisibility() == View.VISIBLE) {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                }
                if (handsColorPanel.getVisibility() == View.VISIBLE) {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                }
                if (innerTextPanel.getVisibility() == View.VISIBLE) {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                }
                if (dialColorPanel.getVisibility() == View.VISIBLE) {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                }
                if (clockTextPanel.getVisibility() == View.INVISIBLE) {
                    clockTextPanel.setVisibility(View.VISIBLE);
                    clockTextPanel.startAnimation(layoutUpAnim);
                    clockTextButton.setColorFilter(Color.parseColor("#ff4081"));
                    handsColorButton.clearColorFilter();
                    innerTextButton.clearColorFilter();
                    secondsColorButton.clearColorFilter();
                    dialColorButton.clearColorFilter();
                } else {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                    clockTextButton.clearColorFilter();

                }
                break;

            // Same pattern for the inner-text panel.
            case R.id.inner_text_color:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                innerTextPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // This pointer is also measured from clockTextPanel's width: 1080 / 2.6 ≈ 415 px.
                // The three shifted pointers therefore land at about 196, 415 and 635 px on a 1080
                // px panel.
                innerTextArrow.setTranslationX(clockTextPanel.getWidth() / 2.6f);

                if (secondsColorPanel.getVisibility() == View.VISIBLE) {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                }
                if (handsColorPanel.getVisibility() == View.VISIBLE) {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                }
                if (clockTextPanel.getVisibility() == View.VISIBLE) {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                }
                if (dialColorPanel.getVisibility() == View.VISIBLE) {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                }
                // Toggle for the inner-text panel; opening it leaves only its button highlighted.
                if (innerTextPanel.getVisibility() == View.INVISIBLE) {
                    innerTextPanel.setVisibility(View.VISIBLE);
                    innerTextPanel.startAnimation(layoutUpAnim);
                    innerTextButton.setColorFilter(Color.parseColor("#ff4081"));
                    handsColorButton.clearColorFilter();
                    secondsColorButton.clearColorFilter();
                    clockTextButton.clearColorFilter();
                    dialColorButton.clearColorFilter();
                } else {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                    innerTextButton.clearColorFilter();
                }
                break;

            // Twin of the inner-text button case, for the surrounding row.
            case R.id.inner_text_color_layout:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                innerTextPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Same 2.6 divisor as the button case.
                innerTextArrow.setTranslationX(clockTextPanel.getWidth() / 2.6f);

                if (secondsColorPanel.getVisibility() == View.VISIBLE) {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                }
                if (handsColorPanel.getVisibility() == View.VISIBLE) {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                }
                if (clockTextPanel.getVisibility() == View.VISIBLE) {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                }
                if (dialColorPanel.getVisibility() == View.VISIBLE) {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                }
                if (innerTextPanel.getVisibility() == View.INVISIBLE) {
                    innerTextPanel.setVisibility(View.VISIBLE);
                    innerTextPanel.startAnimation(layoutUpAnim);
                    innerTextButton.setColorFilter(Color.parseColor("#ff4081"));
                    handsColorButton.clearColorFilter();
                    secondsColorButton.clearColorFilter();
                    clockTextButton.clearColorFilter();
                    dialColorButton.clearColorFilter();
                } else {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                    innerTextButton.clearColorFilter();
                }
                break;

            // Same pattern for the hands panel.
            case R.id.hands_color:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                handsColorPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Pointer shift for the hands panel, clockTextPanel's width / 1.7, which is 635 px
                // for 1080.
                handsColorArrow.setTranslationX(clockTextPanel.getWidth() / 1.7f);

                if (secondsColorPanel.getVisibility() == View.VISIBLE) {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                }
                if (innerTextPanel.getVisibility() == View.VISIBLE) {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                }
                if (clockTextPanel.getVisibility() == View.VISIBLE) {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                }
                if (dialColorPanel.getVisibility() == View.VISIBLE) {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                }
                // Toggle for the hands panel.
                if (handsColorPanel.getVisibility() == View.INVISIBLE) {
                    handsColorPanel.setVisibility(View.VISIBLE);
                    handsColorPanel.startAnimation(layoutUpAnim);
                    handsColorButton.setColorFilter(Color.parseColor("#ff4081"));
                    secondsColorButton.clearColorFilter();
                    innerTextButton.clearColorFilter();
                    clockTextButton.clearColorFilter();
                    dialColorButton.clearColorFilter();
                } else {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                    handsColorButton.clearColorFilter();
                }
                break;

            // Twin of the hands button case, for the surrounding row.
            case R.id.hands_color_layout:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                handsColorPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                handsColorArrow.setTranslationX(clockTextPanel.getWidth() / 1.7f);

                if (secondsColorPanel.getVisibility() == View.VISIBLE) {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                }
                if (innerTextPanel.getVisibility() == View.VISIBLE) {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                }
                if (clockTextPanel.getVisibility() == View.VISIBLE) {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                }
                if (dialColorPanel.getVisibility() == View.VISIBLE) {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                }
                if (handsColorPanel.getVisibility() == View.INVISIBLE) {
                    handsColorPanel.setVisibility(View.VISIBLE);
                    handsColorPanel.startAnimation(layoutUpAnim);
                    handsColorButton.setColorFilter(Color.parseColor("#ff4081"));
                    secondsColorButton.clearColorFilter();
                    innerTextButton.clearColorFilter();
                    clockTextButton.clearColorFilter();
                    dialColorButton.clearColorFilter();
                } else {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                    handsColorButton.clearColorFilter();
                }
                break;

            // Same pattern for the seconds panel. Like the dial case, it moves no pointer.
            case R.id.seconds_color:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                secondsColorPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (handsColorPanel.getVisibility() == View.VISIBLE) {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                }
                if (innerTextPanel.getVisibility() == View.VISIBLE) {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                }
                if (clockTextPanel.getVisibility() == View.VISIBLE) {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                }
                if (dialColorPanel.getVisibility() == View.VISIBLE) {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                }
                // Toggle for the seconds panel.
                if (secondsColorPanel.getVisibility() == View.INVISIBLE) {
                    secondsColorPanel.setVisibility(View.VISIBLE);
                    secondsColorPanel.startAnimation(layoutUpAnim);
                    secondsColorButton.setColorFilter(Color.parseColor("#ff4081"));
                    handsColorButton.clearColorFilter();
                    innerTextButton.clearColorFilter();
                    clockTextButton.clearColorFilter();
                    dialColorButton.clearColorFilter();
                } else {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                    secondsColorButton.clearColorFilter();
                }
                break;

            // Twin of the seconds button case, for the surrounding row.
            case R.id.seconds_color_layout:
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
                secondsColorPanel.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (handsColorPanel.getVisibility() == View.VISIBLE) {
                    handsColorPanel.setVisibility(View.INVISIBLE);
                    handsColorPanel.startAnimation(layoutDownAnim);
                }
                if (innerTextPanel.getVisibility() == View.VISIBLE) {
                    innerTextPanel.setVisibility(View.INVISIBLE);
                    innerTextPanel.startAnimation(layoutDownAnim);
                }
                if (clockTextPanel.getVisibility() == View.VISIBLE) {
                    clockTextPanel.setVisibility(View.INVISIBLE);
                    clockTextPanel.startAnimation(layoutDownAnim);
                }
                if (dialColorPanel.getVisibility() == View.VISIBLE) {
                    dialColorPanel.setVisibility(View.INVISIBLE);
                    dialColorPanel.startAnimation(layoutDownAnim);
                }
                if (secondsColorPanel.getVisibility() == View.INVISIBLE) {
                    secondsColorPanel.setVisibility(View.VISIBLE);
                    secondsColorPanel.startAnimation(layoutUpAnim);
                    secondsColorButton.setColorFilter(Color.parseColor("#ff4081"));
                    handsColorButton.clearColorFilter();
                    innerTextButton.clearColorFilter();
                    clockTextButton.clearColorFilter();
                    dialColorButton.clearColorFilter();
                } else {
                    secondsColorPanel.setVisibility(View.INVISIBLE);
                    secondsColorPanel.startAnimation(layoutDownAnim);
                    secondsColorButton.clearColorFilter();
                }
                break;

            // The four clock-option buttons each delegate to a show method. Each method also
            // closes the other three side panels.
            case R.id.analog_clock_size:

                showClockSizePanel();
                break;

            case R.id.analog_clock_style:

                showClockStylePanel();
                break;

            case R.id.analog_hor_align:

                showHorAlignPanel();
                break;

            case R.id.analog_ver_align:

                showVerAlignPanel();
                break;
        }
    }

    /**
     * Builds the screen in a fixed order: views and listeners, the first background, the dial
     * bitmaps, saved colours and style, the placement, then the background list. innerBitmap and
     * clockBitmap must be decoded before any placement branch reads their sizes. The
     * AnalogClockView drawables must be read as base bitmaps before tinted ones replace them.
     */
    @SuppressLint({"SetTextI18n", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analog_image_layout);

        // The ad load starts first; any failure inside it is swallowed.
        loadInterstitialAd();


        // Every setting below is read from these preferences, each with its own default.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        // Display size in pixels. screenHeight feeds the screenHeight / 7 top margin of the top-50
        // placements.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // This activity listens only to the bounce. onAnimationEnd therefore runs the pending
        // action when the set-wallpaper button stops bouncing.
        bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnim.setAnimationListener(this);

        dialColorLayout = (LinearLayout) findViewById(R.id.dialcolor_layout);
        clockTextColorLayout = (LinearLayout) findViewById(R.id.clock_text_color_layout);
        innerTextLayout = (LinearLayout) findViewById(R.id.inner_text_color_layout);
        handsColorLayout = (LinearLayout) findViewById(R.id.hands_color_layout);
        secondsColorLayout = (LinearLayout) findViewById(R.id.seconds_color_layout);

        // Thumbnail ids for the background list. galimg at position 0 stands for the gallery, and
        // c_ic1 to c_ic40 follow, one per built-in background.
        iconDrawableIds = new int[]{R.drawable.galimg, R.drawable.c_ic1, R.drawable.c_ic2, R.drawable.c_ic3, R.drawable.c_ic4,
                R.drawable.c_ic5, R.drawable.c_ic6, R.drawable.c_ic7, R.drawable.c_ic8, R.drawable.c_ic9, R.drawable.c_ic10,
                R.drawable.c_ic11, R.drawable.c_ic12, R.drawable.c_ic13, R.drawable.c_ic14, R.drawable.c_ic15,
                R.drawable.c_ic16, R.drawable.c_ic17, R.drawable.c_ic18, R.drawable.c_ic19, R.drawable.c_ic20, R.drawable.c_ic21,
                R.drawable.c_ic22, R.drawable.c_ic23, R.drawable.c_ic24, R.drawable.c_ic25, R.drawable.c_ic26,
                R.drawable.c_ic27, R.drawable.c_ic28, R.drawable.c_ic29, R.drawable.c_ic30, R.drawable.c_ic31, R.drawable.c_ic32,
                R.drawable.c_ic33, R.drawable.c_ic34, R.drawable.c_ic35, R.drawable.c_ic36, R.drawable.c_ic37,
                R.drawable.c_ic38, R.drawable.c_ic39, R.drawable.c_ic40};

        // Built-in backgrounds in the order of their thumbnails. Index i here belongs to list
        // position i + 1.
        bgDrawableIds = new int[]{R.drawable.c_bg1, R.drawable.c_bg2, R.drawable.c_bg3, R.drawable.c_bg4, R.drawable.c_bg5,
                R.drawable.c_bg6, R.drawable.c_bg7, R.drawable.c_bg8, R.drawable.c_bg9, R.drawable.c_bg10, R.drawable.c_bg11,
                R.drawable.c_bg12, R.drawable.c_bg13, R.drawable.c_bg14, R.drawable.c_bg15, R.drawable.c_bg16,
                R.drawable.c_bg17, R.drawable.c_bg18, R.drawable.c_bg19, R.drawable.c_bg20, R.drawable.c_bg21, R.drawable.c_bg22,
                R.drawable.c_bg23, R.drawable.c_bg24, R.drawable.c_bg25, R.drawable.c_bg26, R.drawable.c_bg27,
                R.drawable.c_bg28, R.drawable.c_bg29, R.drawable.c_bg30, R.drawable.c_bg31, R.drawable.c_bg32, R.drawable.c_bg33,
                R.drawable.c_bg34, R.drawable.c_bg35, R.drawable.c_bg36, R.drawable.c_bg37, R.drawable.c_bg38,
                R.drawable.c_bg39, R.drawable.c_bg40};

        // The rows around the colour buttons get the same click handler as the buttons, so either
        // can be tapped.
        dialColorLayout.setOnClickListener(this);
        clockTextColorLayout.setOnClickListener(this);
        innerTextLayout.setOnClickListener(this);
        handsColorLayout.setOnClickListener(this);
        secondsColorLayout.setOnClickListener(this);
        // Slide animations for the side option panels: in from the right edge when opened, out
        // when closed.
        slideLeftInAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_left_in);
        slideRightOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_right_out);
        sizeLocate = (RelativeLayout) findViewById(R.id.size_locate);
        styleLocate = (RelativeLayout) findViewById(R.id.style_locate);
        horLocate = (RelativeLayout) findViewById(R.id.hor_locate);
        verLocate = (RelativeLayout) findViewById(R.id.ver_locate);
        // The radio buttons are looked up inside their groups, so each id is searched only within
        // its own group.
        sizeGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioLarge = (RadioButton) sizeGroup.findViewById(R.id.radio_large);
        radioMedium = (RadioButton) sizeGroup.findViewById(R.id.radio_medium);
        radioSmall = (RadioButton) sizeGroup.findViewById(R.id.radio_small);
        clockSizePanel = (LinearLayout) findViewById(R.id.clocksize_layout);
        styleGroup = (RadioGroup) findViewById(R.id.radio_group_style);
        radioNormal = (RadioButton) styleGroup.findViewById(R.id.radio_normal);
        radioGradient = (RadioButton) styleGroup.findViewById(R.id.radio_gradient);
        clockStylePanel = (LinearLayout) findViewById(R.id.clockstyle_layout);
        horAlignGroup = (RadioGroup) findViewById(R.id.radio_group_horalign);
        radioLeft = (RadioButton) horAlignGroup.findViewById(R.id.radio_left);
        radioCenter = (RadioButton) horAlignGroup.findViewById(R.id.radio_center);
        radioRight = (RadioButton) horAlignGroup.findViewById(R.id.radio_right);
        horAlignPanel = (LinearLayout) findViewById(R.id.clockhoralign_layout);
        verAlignGroup = (RadioGroup) findViewById(R.id.radio_group_veralign);
        radioTop = (RadioButton) verAlignGroup.findViewById(R.id.radio_top);
        radioTop50 = (RadioButton) verAlignGroup.findViewById(R.id.radio_top50_analog);
        radioMiddle = (RadioButton) verAlignGroup.findViewById(R.id.radio_middle);
        radioBottom = (RadioButton) verAlignGroup.findViewById(R.id.radio_bottom);
        verAlignPanel = (LinearLayout) findViewById(R.id.clockveralign_layout);
        dialColorPanel = (LinearLayout) findViewById(R.id.dialcolor_seekbar_layout);
        clockTextPanel = (LinearLayout) findViewById(R.id.textcolor_seekbar_layout);
        innerTextPanel = (LinearLayout) findViewById(R.id.innertext_seekbar_layout);
        handsColorPanel = (LinearLayout) findViewById(R.id.handscolor_seekbar_layout);
        secondsColorPanel = (LinearLayout) findViewById(R.id.secondscolor_seekbar_layout);
        secondsColorArrow = (ImageButton) findViewById(R.id.secondscolor_seekbar_layout_locate);
        handsColorArrow = (ImageButton) findViewById(R.id.handscolor_seekbar_layout_locate);
        clockTextArrow = (ImageButton) findViewById(R.id.textcolor_seekbar_layout_locate);
        innerTextArrow = (ImageButton) findViewById(R.id.innertext_seekbar_layout_locate);
        dialColorPicker = (ColorPickerSeekBar) findViewById(R.id.dialcolor_seekbar);
        textPicker = (ColorPickerSeekBar) findViewById(R.id.textcolor_seekbar);
        innerTextPicker = (ColorPickerSeekBar) findViewById(R.id.innertext_seekbar);
        handsColorPicker = (ColorPickerSeekBar) findViewById(R.id.handscolor_seekbar);
        secondsColorPicker = (ColorPickerSeekBar) findViewById(R.id.secondscolor_seekbar);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadinglayoutsetwall);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.rotateimage);
        // Up and down animations shared by the colour panels and the bottom layouts.
        layoutUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.layout_up);
        layoutDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.layout_down);
        backgroundImage = (ImageView) findViewById(R.id.backgroundimage_analog);
        backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundlayout_analog);
        applyBgLayout = (RelativeLayout) findViewById(R.id.applyRelativebg_analog);
        colorLayout = (RelativeLayout) findViewById(R.id.analog_colorlayout);
        clockOptionsLayout = (RelativeLayout) findViewById(R.id.analog_clockoptions);
        bottomLayout = (RelativeLayout) findViewById(R.id.analog_bottomlayout);
        ImageView applyBgImage = (ImageView) findViewById(R.id.applybg_analog);
        setWallButton = (ImageButton) findViewById(R.id.analog_setwall);
        backgroundsButton = (ImageButton) findViewById(R.id.analog_backgrounds);
        clockOptionsButton = (ImageButton) findViewById(R.id.analog_clock_options);
        colorOptionsButton = (ImageButton) findViewById(R.id.analog_color_options);
        clockSettingsButton = (ImageButton) findViewById(R.id.analog_clock_settings);
        settingsButton = (ImageButton) findViewById(R.id.settings);
        clockViewLayout = (RelativeLayout) findViewById(R.id.clockview);
        backgroundsButton.setOnClickListener(this);
        clockOptionsButton.setOnClickListener(this);
        colorOptionsButton.setOnClickListener(this);
        clockSettingsButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        applyBgImage.setOnClickListener(this);
        setWallButton.setOnClickListener(this);

        // Shows the first built-in background at start, because position 1 maps to
        // bgDrawableIds[0]. applyBackgroundIndex uses only backgroundImage and files, so it can
        // run before the dial views are looked up.
        applyBackgroundIndex(1);

        dialColorButton = (ImageButton) findViewById(R.id.dial_color);
        dialColorButton.setOnClickListener(this);
        clockTextButton = (ImageButton) findViewById(R.id.clock_text_color);
        clockTextButton.setOnClickListener(this);
        innerTextButton = (ImageButton) findViewById(R.id.inner_text_color);
        innerTextButton.setOnClickListener(this);
        handsColorButton = (ImageButton) findViewById(R.id.hands_color);
        handsColorButton.setOnClickListener(this);
        secondsColorButton = (ImageButton) findViewById(R.id.seconds_color);
        secondsColorButton.setOnClickListener(this);

        sizeButton = (ImageButton) findViewById(R.id.analog_clock_size);
        sizeButton.setOnClickListener(this);
        styleButton = (ImageButton) findViewById(R.id.analog_clock_style);
        styleButton.setOnClickListener(this);
        horAlignButton = (ImageButton) findViewById(R.id.analog_hor_align);
        horAlignButton.setOnClickListener(this);
        verAlignButton = (ImageButton) findViewById(R.id.analog_ver_align);
        verAlignButton.setOnClickListener(this);

        // clock1 is decoded only for its size, which sets the medium clock box.
        clockBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.clock1);
        dialImage = (ImageView) findViewById(R.id.dialimage);
        centerCircleImage = (ImageView) findViewById(R.id.centercircle);
        dialNumsImage = (ImageView) findViewById(R.id.dialnums);
        // The untinted dial and numbers are shown first. The style block below replaces
        // dialImage's bitmap with a recoloured copy.
        outerBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.outerimage);
        Bitmap innerImage = BitmapFactory.decodeResource(getResources(),
                R.drawable.innerimage);
        dialImage.setImageBitmap(outerBitmap);
        dialNumsImage.setImageBitmap(innerImage);
        // The clock view is built with the application context and added under controls.
        RelativeLayout controls = (RelativeLayout) findViewById(R.id.controls_analog);
        controls.addView(new AnalogClockView(getApplicationContext()));
        controls.invalidate();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // innerimage is decoded a second time and kept for its size; the copy above only fills
        // dialNumsImage.
        innerBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.innerimage);
        textLayout = (RelativeLayout) findViewById(R.id.textlayout);
        // Half of innerimage's size fixes the text box in every placement: a 400 by 400 image
        // gives a 200 by 200 box.
        halfWidth = innerBitmap.getWidth() / 2;
        halfHeight = innerBitmap.getHeight() / 2;
        // Each hand drawable must be a BitmapDrawable or the cast throws. The fields are static,
        // so what is read here is whatever AnalogClockView holds now, including drawables stored
        // by an earlier run of this screen.
        hourBaseBitmap = ((BitmapDrawable) AnalogClockView.hourHand).getBitmap();
        minuteBaseBitmap = ((BitmapDrawable) AnalogClockView.minuteHand).getBitmap();
        secondsBaseBitmap = ((BitmapDrawable) AnalogClockView.secondHand).getBitmap();
        dateText = (TextView) findViewById(R.id.text_date);
        dayText = (TextView) findViewById(R.id.text_day);
        monthText = (TextView) findViewById(R.id.text_month);
        timeText = (TextClock) findViewById(R.id.text_time);
        // Month, day of month and weekday are formatted once, in the default locale, from the
        // moment onCreate runs.
        SimpleDateFormat SDF_Month = new SimpleDateFormat("MMM",
                Locale.getDefault());
        SimpleDateFormat SDF_Date = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat SDF_Day = new SimpleDateFormat("EEE", Locale.getDefault());

        Date currentDate = new Date();
        String month = SDF_Month.format(currentDate);
        String date = SDF_Date.format(currentDate);
        String day = SDF_Day.format(currentDate);

        monthText.setText(month);
        dateText.setText(" " + date + " ");
        dayText.setText(day);
        // The redraw task runs at once (delay 0) and then every 1000 ms at a fixed rate. It runs
        // on the Timer's own thread, not the main thread, and onDestroy cancels it.
        redrawTimer = new Timer();
        redrawTimer.scheduleAtFixedRate(redrawTask, 0, 1000);
        // Display flags with their defaults: 12-hour time, with seconds, digital time, day and
        // month all shown.
        use24HourFormat = prefs.getBoolean("set_Format_analog", false);
        secondsFlag = prefs.getBoolean("set_Seconds", true);
        // Hiding the second hand sets its alpha to 0 instead of removing it, so the hand can come
        // back without being rebuilt.
        if (secondsFlag) {
            AnalogClockView.secondHand.setAlpha(255);
        } else {
            AnalogClockView.secondHand.setAlpha(0);
        }
        digitalTimeFlag = prefs.getBoolean("digital_Time", true);
        if (digitalTimeFlag) {
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.INVISIBLE);
        }
        showDayFlag = prefs.getBoolean("show_Day", true);
        if (showDayFlag) {
            dayText.setVisibility(View.VISIBLE);
        } else {
            dayText.setVisibility(View.INVISIBLE);
        }
        showMonthFlag = prefs.getBoolean("set_Month", true);
        if (showMonthFlag) {
            monthText.setVisibility(View.VISIBLE);
        } else {
            monthText.setVisibility(View.INVISIBLE);
        }
        // Each colour falls back to white, and a stored 0 is replaced by 0x1000002. After these
        // checks none of the five colours used below is 0.
        secondsColor = prefs.getInt("sec_Color", Color.WHITE);
        if (secondsColor == 0) {
            secondsColor = 0x1000002;
        }

        // The saved slider position is restored before the picker's listener is attached.
        secondsSeekValue = prefs.getInt("valueseeksecondscolor", 0);
        secondsColorPicker.setProgress(secondsSeekValue);
        secondsColorPicker.setOnColorSeekbarChangeListener(new SecondsColorListener(this));

        // gradientMode is read from preferences only at the style block below, so this test sees
        // the field's current value. That block builds secondsBitmap again from the saved mode.
        if (gradientMode == 0) {
            secondsBitmap = makeSecondsTint(secondsBaseBitmap);
        } else if (gradientMode == 1) {
            secondsBitmap = makeSecondsRingGradient(secondsBaseBitmap);
        }
        // The static second hand is replaced by a new BitmapDrawable around the tinted bitmap.
        AnalogClockView.secondHand = new BitmapDrawable(getResources(),
                secondsBitmap);
        // Same load, zero check and picker restore for the hands colour. The same follows for
        // inner text, clock text and dial.
        handsColor = prefs.getInt("hands_color", Color.WHITE);
        if (handsColor == 0) {
            handsColor = 0x1000002;
        }
        handsSeekValue = prefs.getInt("valueseekhandscolor", 0);
        handsColorPicker.setProgress(handsSeekValue);
        handsColorPicker.setOnColorSeekbarChangeListener(new HandsColorListener(this));
        innerTextColor = prefs.getInt("inner_text_color", Color.WHITE);
        if (innerTextColor == 0) {
            innerTextColor = 0x1000002;
        }
        innerSeekValue = prefs.getInt("valueseekinnertext", 0);
        innerTextPicker.setProgress(innerSeekValue);
        innerTextPicker.setOnColorSeekbarChangeListener(new InnerTextColorSeekListener(this));
        clockTextColor = prefs.getInt("clock_text_color", Color.WHITE);
        if (clockTextColor == 0) {
            clockTextColor = 0x1000002;
        }
        textSeekValue = prefs.getInt("valueseektext", 0);
        textPicker.setProgress(textSeekValue);
        textPicker.setOnColorSeekbarChangeListener(new ClockTextColorSeekListener(this));

        // SRC_ATOP tints only the opaque pixels of the dial numbers, so their shapes stay and only
        // the colour changes.
        dialNumsImage.setColorFilter(clockTextColor, PorterDuff.Mode.SRC_ATOP);
        dialColor = prefs.getInt("dial_color", Color.WHITE);
        if (dialColor == 0) {
            dialColor = 0x1000002;
        }
        dialSeekValue = prefs.getInt("valueseek", 0);
        dialColorPicker.setProgress(dialSeekValue);
        dialColorPicker.setOnColorSeekbarChangeListener(new DialColorSeekListener(this));

        // The centre circle is tinted with dialColor in the same SRC_ATOP way.
        centerCircleImage.setImageResource(R.drawable.custom_circle);
        centerCircleImage.setColorFilter(dialColor, PorterDuff.Mode.SRC_ATOP);
        // The current field value is the fallback, so a missing key leaves gradientMode at 0, flat
        // tints.
        gradientMode = prefs.getInt("set_Gradient", gradientMode);
        // Mode 0 gives flat colours and mode 1 gives radial gradients. A stored value other than 0
        // or 1 matches neither branch.
        if (gradientMode == 0) {
            radioNormal.setChecked(true);
            applyDialTint(outerBitmap);
            hourHandBitmap = makeHandsTint(hourBaseBitmap);
            minuteHandBitmap = makeHandsTint(minuteBaseBitmap);
            secondsBitmap = makeSecondsTint(secondsBaseBitmap);
        } else if (gradientMode == 1) {
            radioGradient.setChecked(true);
            applyDialGlow(outerBitmap);
            hourHandBitmap = makeHandsRingGradient(hourBaseBitmap);
            minuteHandBitmap = makeHandsRingGradient(minuteBaseBitmap);
            secondsBitmap = makeSecondsRingGradient(secondsBaseBitmap);
        }
        // A white choice would give a white-to-white gradient, which is flat white. These three
        // checks use the grey fade for white hands, dial or seconds in gradient mode.
        if (handsColor == Color.WHITE && gradientMode == 1) {
            hourHandBitmap = makeGreyRingGradient(hourBaseBitmap);
            minuteHandBitmap = makeGreyRingGradient(minuteBaseBitmap);
        }
        if (dialColor == Color.WHITE && gradientMode == 1) {
            // applyGreyGlow replaces the dialImage bitmap that applyDialGlow set just above.
            applyGreyGlow(outerBitmap);
        }
        if (secondsColor == Color.WHITE && gradientMode == 1) {
            secondsBitmap = makeGreyRingGradient(secondsBaseBitmap);
        }
        // The tinted hour and minute hands go back into AnalogClockView's static fields, where the
        // clock view finds them.
        AnalogClockView.hourHand = new BitmapDrawable(getResources(),
                hourHandBitmap);
        AnalogClockView.minuteHand = new BitmapDrawable(getResources(),
                minuteHandBitmap);
        // The second hand is replaced only while seconds are shown. When they are hidden, the
        // drawable from the earlier step stays.
        if (secondsFlag) {
            AnalogClockView.secondHand = new BitmapDrawable(getResources(),
                    secondsBitmap);
        }
        // innerTextColor colours the four date and time texts.
        dateText.setTextColor(innerTextColor);
        timeText.setTextColor(innerTextColor);
        monthText.setTextColor(innerTextColor);
        dayText.setTextColor(innerTextColor);
        // SRC_ATOP tints only the opaque part of the date's background.
        dateText.getBackground().setColorFilter(innerTextColor,
                PorterDuff.Mode.SRC_ATOP);

        // The default 1 is the top-50 position.
        verAlign = prefs.getInt("ver_align_analog", 1);


        // Placement is decided three times in a row: by this verAlign switch, by the horAlign
        // switch and by the clockSize switch. horAlign and clockSize are read from preferences
        // only after this switch, so here they hold their field values. Each later switch builds
        // new params and sets them again, and the clockSize switch runs last, after all three
        // values are read, so its branch is the placement that stays.
        switch (verAlign) {
            case 0:
                // setChecked runs before any listener is attached to the group, because listeners
                // are set only in the show methods, so no listener fires here.
                radioTop.setChecked(true);
                // Large at the left: text 20 sp, a clock box the full size of innerBitmap, and a
                // text box half that size with left and top margins of a quarter. For a 400 by 400
                // innerimage the box is 400 by 400 and the text box is 200 by 200 at 100, 100,
                // centred inside it.
                if (horAlign == 0 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4, 0, 0
                    );
                    // textLayout gets the params before the rules are added. It keeps the same
                    // object, so the rules added next still apply when layout runs. The same holds
                    // for clockViewLayout below.
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 0 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 0 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 1 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (horAlign == 1 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (horAlign == 1 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (horAlign == 2 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (horAlign != 2 || clockSize != 2) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;

            // Top 50: in this switch the branches match the top case exactly. The push down by
            // screenHeight / 7 is added only in the horAlign and clockSize switches.
            case 1:
                radioTop50.setChecked(true);
                // Large at the left, a quarter in from the top left: 100 px each way for a 400 px
                // innerimage.
                if (horAlign == 0 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4, 0, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 0 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 0 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 1 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (horAlign == 1 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (horAlign == 1 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (horAlign == 2 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (horAlign != 2 || clockSize != 2) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;

            // Middle: the text box takes CENTER_VERTICAL while the clock box takes
            // CENTER_IN_PARENT, each paired with a side rule where a side applies.
            case 2:
                radioMiddle.setChecked(true);
                // Large at the left: left and top quarter margins, as in the top-left case, 100 px
                // for 400 by 400.
                if (horAlign == 0 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4, 0, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 0 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 0 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 1 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                } else if (horAlign == 1 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                } else if (horAlign == 1 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 6, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                } else if (horAlign == 2 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (horAlign != 2 || clockSize != 2) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;

            // Bottom: every branch pins both views to the parent's bottom edge, with a side rule
            // or centring for the horizontal part.
            case 3:
                radioBottom.setChecked(true);
                // Large at the bottom left: quarter margins at left and bottom, 100 px each for a
                // 400 px innerimage, and none at top or right.
                if (horAlign == 0 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, 0, 0, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 0 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 0 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (horAlign == 1 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if (horAlign == 1 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if (horAlign == 1 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 6, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if (horAlign == 2 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (horAlign != 2 || clockSize != 2) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;
            // A verAlign outside 0 to 3 matches no case. No radio is checked, and placement is
            // left to the next two switches.
            default:
                break;

        }
        // Read after the verAlign switch; the default 1 is the centred position.
        horAlign = prefs.getInt("hor_align", 1);

        // Keyed by horAlign, with verAlign already loaded and clockSize still at its field value,
        // since clockSize is read only after this switch.
        switch (horAlign) {
            case 0:
                // setChecked marks the loaded horizontal position. No listener is attached yet, so
                // nothing fires.
                radioLeft.setChecked(true);
                // Top left, large: a quarter in from the top left, the same result as the top-left
                // branch of the verAlign switch.
                if (verAlign == 0 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4, 0, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 0 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 0 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 1 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4, 0, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 1 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 1 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 2 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4, 0, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 2 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 2 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 3 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, 0, 0, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign != 3 || clockSize != 2) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                break;

            // Centre: the branches below match the centred branches of the verAlign switch, with
            // the top-50 drop added.
            case 1:
                radioCenter.setChecked(true);
                // Top centre, large: quarter margins at top and right, 100 px for a 400 px
                // innerimage.
                if (verAlign == 0 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);

                } else if (verAlign == 0 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 0 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 1 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 1 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 1 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 2 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);

                } else if (verAlign == 2 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                } else if (verAlign == 2 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 6, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);

                } else if (verAlign == 3 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if (verAlign != 3 || clockSize != 2) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 6, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                break;

            // Right: the branches below pin both views to the right edge and pick the vertical
            // rule from verAlign.
            case 2:
                radioRight.setChecked(true);
                // Top right, large: quarter margins at top and right.
                if (verAlign == 0 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 0 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 0 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 1 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 1 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 1 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 2 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                } else if (verAlign == 2 && clockSize == 1) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 2 && clockSize == 2) {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 3 && clockSize == 0) {
                    dateText.setTextSize(20);
                    dayText.setTextSize(20);
                    monthText.setTextSize(20);
                    timeText.setTextSize(20);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign != 3 || clockSize != 2) {
                    dateText.setTextSize(16);
                    dayText.setTextSize(16);
                    monthText.setTextSize(16);
                    timeText.setTextSize(16);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                } else {
                    dateText.setTextSize(12);
                    dayText.setTextSize(12);
                    monthText.setTextSize(12);
                    timeText.setTextSize(12);
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;

            // A horAlign outside 0 to 2 matches no case, so the placement from the verAlign switch
            // stays until the clockSize switch.
            default:
                break;

        }

        // Read last; the default 0 is the large size.
        clockSize = prefs.getInt("clock_size_analog", 0);

        // With verAlign and horAlign both loaded, this switch settles the final placement. Text
        // size is set once per case, and the branch then picks margins and edge rules from the two
        // alignment values.
        switch (clockSize) {
            case 0:
                // Large: 20 sp text, and a box the full size of innerBitmap in every branch below.
                radioLarge.setChecked(true);
                dateText.setTextSize(20);
                dayText.setTextSize(20);
                monthText.setTextSize(20);
                timeText.setTextSize(20);
                // Top left: text box a quarter in from the top left, 100 px each way for a 400 by
                // 400 innerimage.
                if (verAlign == 0 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4, 0, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 0 && horAlign == 1) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 0 && horAlign == 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 1 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4, 0, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 1 && horAlign == 1) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 1 && horAlign == 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 4, innerBitmap.getWidth() / 4, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 2 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4, 0, 0
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);


                } else if (verAlign == 2 && horAlign == 1) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                } else if (verAlign == 2 && horAlign == 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 3 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 4, 0, 0, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign != 3 || horAlign != 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth(), innerBitmap.getHeight());
                    clockLayoutParams.setMargins(0, 0, innerBitmap.getWidth() / 4, innerBitmap.getHeight() / 4
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;

            case 1:
                // Medium: 16 sp text, and a box the size of clockBitmap in every branch below.
                radioMedium.setChecked(true);
                dateText.setTextSize(16);
                dayText.setTextSize(16);
                monthText.setTextSize(16);
                timeText.setTextSize(16);
                // Top left: fifth margins on every side, 60 px for a 300 by 300 clock1.
                if (verAlign == 0 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 0 && horAlign == 1) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 0 && horAlign == 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 1 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 1 && horAlign == 1) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 1 && horAlign == 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 2 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 2 && horAlign == 1) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                } else if (verAlign == 2 && horAlign == 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 3 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign != 3 || horAlign != 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(0, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 6, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(clockBitmap.getWidth(), clockBitmap.getHeight());
                    clockLayoutParams.setMargins(clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5,
                            clockBitmap.getWidth() / 5, clockBitmap.getHeight() / 5
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;

            case 2:
                // Small: 12 sp text, and a box half of innerBitmap in every branch below.
                radioSmall.setChecked(true);
                dateText.setTextSize(12);
                dayText.setTextSize(12);
                monthText.setTextSize(12);
                timeText.setTextSize(12);
                // Top left: eighth margins on every side, 50 px for a 400 by 400 innerimage.
                if (verAlign == 0 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 0 && horAlign == 1) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 0 && horAlign == 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 1 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 1 && horAlign == 1) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (verAlign == 1 && horAlign == 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    bgLayoutParams.setMargins(
                            0, screenHeight / 7, 0, 0);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 2 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign == 2 && horAlign == 1) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 6, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                } else if (verAlign == 2 && horAlign == 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_VERTICAL);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (verAlign == 3 && horAlign == 0) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (verAlign != 3 || horAlign != 2) {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(0, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 6, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.CENTER_IN_PARENT);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    clockLayoutParams = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    bgLayoutParams = new RelativeLayout.LayoutParams(innerBitmap.getWidth() / 2, innerBitmap.getHeight() / 2);
                    clockLayoutParams.setMargins(innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8,
                            innerBitmap.getWidth() / 8, innerBitmap.getHeight() / 8
                    );
                    textLayout.setLayoutParams(clockLayoutParams);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clockLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clockViewLayout.setLayoutParams(bgLayoutParams);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bgLayoutParams
                            .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                break;

            // A size outside 0 to 2 matches no case. No size radio is checked, and the params set
            // by the horAlign switch stay.
            default:
                break;

        }
        // The gallery copy and the crop both use sampleFile: on external storage when it is
        // mounted, otherwise in the app's own files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            sampleFile = new File(
                    Environment.getExternalStorageDirectory(),
                    "/.sample/");
        } else {
            sampleFile = new File(getFilesDir(), "/.sample/");
        }

        // The list shows iconDrawableIds, so list positions match the indexes that
        // applyBackgroundIndex expects.
        bgRecycler = (RecyclerView) findViewById(R.id.bgs_analog_recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The backgrounds scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bgRecycler.setLayoutManager(layoutManager);
        // The adapter reports taps through onIconSelected, whose index matches the positions
        // in iconDrawableIds.
        bgRecycler.setAdapter(new BackgroundAdapter(this, iconDrawableIds, BackgroundType.ANALOG_BG, 1));

    }

    /**
     * The timer is cancelled so the redraw task is not scheduled again after the activity is gone;
     * a run already in progress is not interrupted. currentBitmap is then recycled and cleared, so
     * the last built-in background's pixels are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        redrawTimer.cancel();
        currentBitmap.recycle();
        currentBitmap = null;

    }

    /**
     * Turns a list position into the shown background. Position 0 goes to the gallery, with a
     * storage permission check, and returns at once. Positions 1 to 40 decode bgDrawableIds at
     * position − 1, show it, and write a JPEG copy to sampleJpg. A position matching no case shows
     * and saves whatever currentBitmap already holds.
     */
    private void applyBackgroundIndex(final int index) {
        FileOutputStream fileOutputStream = null;

        switch (index) {

            // Position 0 is the gallery thumbnail. The picture itself arrives later through
            // onActivityResult with request code 1.
            case 0:
                if (ContextCompat.checkSelfPermission(MyPhotoAnalogImageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // ACTION_PICK over external images lets the user choose one picture; its Uri
                    // comes back in the result data.
                    Intent i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 1);
                } else {
                    // Without permission, the request is made instead. onRequestPermissionsResult
                    // opens the gallery if request code 1 is granted.
                    PermissionHelper.requestStoragePermission(this);
                }

                // Returning here skips the display and JPEG steps below, because no bitmap has
                // been chosen yet.
                return;

            // Each built-in position sets backgroundMode to 1 and decodes a fresh full-size
            // bitmap. Position 1 shows bgDrawableIds[0], position 2 bgDrawableIds[1], and so on.
            case 1:
                backgroundMode = 1;

                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[0]);
                break;

            case 2:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[1]);
                break;

            case 3:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[2]);
                break;

            case 4:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[3]);
                break;

            case 5:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[4]);
                break;

            case 6:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[5]);
                break;

            case 7:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[6]);
                break;

            case 8:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[7]);
                break;

            case 9:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[8]);
                break;

            case 10:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[9]);
                break;

            case 11:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[10]);
                break;

            case 12:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[11]);
                break;

            case 13:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[12]);
                break;

            case 14:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[13]);
                break;

            case 15:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[14]);
                break;

            case 16:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[15]);
                break;

            case 17:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[16]);
                break;

            case 18:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[17]);
                break;

            case 19:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[18]);
                break;

            case 20:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[19]);
                break;

            case 21:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[20]);
                break;

            case 22:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[21]);
                break;

            case 23:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[22]);
                break;

            case 24:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[23]);
                break;

            case 25:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[24]);
                break;

            case 26:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[25]);
                break;

            case 27:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[26]);
                break;

            case 28:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[27]);
                break;

            case 29:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[28]);
                break;

            case 30:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[29]);
                break;

            case 31:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[30]);
                break;

            case 32:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[31]);
                break;

            case 33:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[32]);
                break;

            case 34:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[33]);
                break;

            case 35:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[34]);
                break;

            case 36:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[35]);
                break;

            case 37:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[36]);
                break;

            case 38:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[37]);
                break;

            case 39:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[38]);
                break;

            case 40:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[39]);
                break;

            case 41:
                backgroundMode = 1;
                currentBitmap = BitmapFactory.decodeResource(getResources(),
                        bgDrawableIds[40]);
                break;
        }
        // Index 0 returns above; its picture arrives through onActivityResult.
        backgroundImage.setImageBitmap(currentBitmap);

        // The bitmap is read back from the ImageView. setImageBitmap wrapped it in a
        // BitmapDrawable, so the cast matches.
        Bitmap b = ((BitmapDrawable) backgroundImage.getDrawable()).getBitmap();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The background is compressed to JPEG at quality 40 in memory first, so the file write is
        // a single call.
        b.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
        // The copy lives at the external storage root, separate from sampleFile, which holds
        // gallery pictures.
        sampleJpg = new File(
                Environment.getExternalStorageDirectory() + File.separator
                        + "/.sample.jpg/");

        try {
            // createNewFile returns false when the file exists, and that result is not checked.
            // FileOutputStream then truncates the file and rewrites it.
            sampleJpg.createNewFile();
            fileOutputStream = new FileOutputStream(sampleJpg);
            fileOutputStream.write(bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The null check covers a failure before the stream was opened; a close failure is
            // only logged.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Paints a ring over the dial: dialColor in the middle, blending to white near the edge. The
     * result goes straight into dialImage, and sourceBitmap stays untouched.
     */
    final void applyDialGlow(Bitmap sourceBitmap) {
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        // Canvas needs a mutable bitmap, so the source is drawn into a fresh ARGB_8888 copy
        // instead of being painted in place.
        Bitmap resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        Paint paint = new Paint();
        int colors[] = {dialColor, Color.WHITE};
        // The stops are fractions of the radius w / 1.38. For a 400 px wide dial the radius is
        // about 290 px, dialColor runs to about 188 px, and white starts at about 203 px from the
        // centre.
        float positions[] = {.65F, .7F};
        // The centre uses integer division, so an odd width 401 puts it at 200. MIRROR reflects
        // the gradient past the radius. For a square bitmap the farthest corner is w × 0.707 from
        // the centre, inside the radius w × 0.725, so the mirrored part is not drawn.
        paint.setShader(new RadialGradient(w / 2, h / 2,
                w / 1.38F, colors, positions, Shader.TileMode.MIRROR));
        // SRC_ATOP paints only where the copied dial already has alpha. Transparent areas stay
        // transparent, and the dial keeps its outline.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0.0F, 0.0F, w, h, paint);
        dialImage.setImageBitmap(resultBitmap);
    }

    /**
     * Both stops are dialColor, so the shader is one flat colour and the positions have no effect.
     * Through SRC_ATOP this recolours every visible dial pixel while keeping its shape.
     */
    final void applyDialTint(Bitmap sourceBitmap) {
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        Paint paint = new Paint();
        int colors[] = {dialColor, dialColor};
        float positions[] = {.7F, .7F};
        paint.setShader(new RadialGradient(w / 2, h / 2,
                w / 1.38F, colors, positions, Shader.TileMode.MIRROR));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0.0F, 0.0F, w, h, paint);
        dialImage.setImageBitmap(resultBitmap);
    }

    /**
     * Gradient-mode dial for a white dialColor: grey in the middle, fading out toward the edge.
     */
    final void applyGreyGlow(Bitmap sourceBitmap) {
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);

        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        Paint paint = new Paint();
        // fades from grey to fully transparent white
        int colors[] = {Color.GRAY, 0x00FFFFFF};
        // Grey runs to 0.65 of the radius and fades out by 0.7: about 188 to 203 px for a 400 px
        // dial.
        float positions[] = {.65F, .7F};
        paint.setShader(new RadialGradient(w / 2, h / 2,
                w / 1.38F, colors, positions, Shader.TileMode.MIRROR));
        // Where the gradient's alpha reaches 0, SRC_ATOP leaves the copied pixels as they were. So
        // the outer part of the dial keeps its own colours.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0.0F, 0.0F, w, h, paint);
        dialImage.setImageBitmap(resultBitmap);
    }

    /**
     * Only request code 1 is handled. A grant goes straight to the same gallery pick that position
     * 0 starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:

                // An empty grantResults, as when the request is cancelled, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Storage Permission granted.",
                            Toast.LENGTH_SHORT).show();
                    // Same intent and request code as in applyBackgroundIndex, so the result
                    // follows the same copy and crop path.
                    Intent i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 1);

                } else {

                    // On denial only a toast is shown, and the current background stays.
                    Toast.makeText(this, "Storage Permission denied.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * On return, for example from the gallery, crop or settings screens, the open background list
     * is closed. The display preferences are then read again, so values changed while another
     * screen was in front take effect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The background list is closed on every resume while it is visible, so the screen comes
        // back with the main buttons showing.
        if (backgroundLayout.getVisibility() == View.VISIBLE) {
            backgroundLayout.startAnimation(layoutDownAnim);
            backgroundLayout.setVisibility(View.INVISIBLE);
            applyBgLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.startAnimation(layoutUpAnim);
        }
        // use24HourFormat is refreshed here, but only updateTimeFormat applies it.
        use24HourFormat = prefs.getBoolean("set_Format_analog", false);
        secondsFlag = prefs.getBoolean("set_Seconds", true);
        // The alpha is set on whatever drawable AnalogClockView.secondHand holds now, hiding or
        // showing it without rebuilding it.
        if (secondsFlag) {
            AnalogClockView.secondHand.setAlpha(255);
        } else {
            AnalogClockView.secondHand.setAlpha(0);
        }
        digitalTimeFlag = prefs.getBoolean("digital_Time", true);
        if (digitalTimeFlag) {
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.INVISIBLE);
        }
        showDayFlag = prefs.getBoolean("show_Day", true);
        if (showDayFlag) {
            dayText.setVisibility(View.VISIBLE);
        } else {
            dayText.setVisibility(View.INVISIBLE);
        }
        showMonthFlag = prefs.getBoolean("set_Month", true);
        if (showMonthFlag) {
            monthText.setVisibility(View.VISIBLE);
        } else {
            monthText.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Toggles the horizontal-alignment panel. It first closes the other three side panels, then
     * re-reads horAlign and attaches a fresh AlignRadioListener.
     */
    private void showHorAlignPanel() {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The panel is pinned to the bottom, raised by a seventh of innerBitmap's height. The rule
        // added after setLayoutParams still applies because the panel keeps this params object.
        params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
        horAlignPanel.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Only one side panel stays open: the size, vertical and style panels slide out first.
        if (clockSizePanel.getVisibility() == View.VISIBLE) {
            clockSizePanel.setVisibility(View.INVISIBLE);
            clockSizePanel.startAnimation(slideRightOutAnim);
        }
        if (verAlignPanel.getVisibility() == View.VISIBLE) {
            verAlignPanel.setVisibility(View.INVISIBLE);
            verAlignPanel.startAnimation(slideRightOutAnim);
        }
        if (clockStylePanel.getVisibility() == View.VISIBLE) {
            clockStylePanel.setVisibility(View.INVISIBLE);
            clockStylePanel.startAnimation(slideRightOutAnim);
        }
        // From hidden, the panel slides in and only its button keeps the highlight. From visible,
        // it slides out and the highlight clears.
        if (horAlignPanel.getVisibility() == View.INVISIBLE) {
            horAlignPanel.setVisibility(View.VISIBLE);
            horAlignPanel.startAnimation(slideLeftInAnim);
            sizeButton.clearColorFilter();
            verAlignButton.clearColorFilter();
            styleButton.clearColorFilter();
            horAlignButton.setColorFilter(Color.parseColor("#ff4081"));
        } else {
            horAlignPanel.setVisibility(View.INVISIBLE);
            horAlignPanel.startAnimation(slideRightOutAnim);
            horAlignButton.clearColorFilter();
        }
        // The pointer shift comes from clockStylePanel's width / 1.85, about 584 px for 1080. It
        // reads 0 before that panel has been laid out.
        horLocate.setTranslationX(clockStylePanel.getWidth() / 1.85f);
        // horAlign is re-read before the listener is attached, so the field matches the saved
        // value when the listener first fires.
        horAlign = prefs.getInt("hor_align", 1);
        // The groups get listeners only in these show methods, so onCreate's setChecked calls run
        // with none attached. Each call here replaces the group's previous listener.
        horAlignGroup.setOnCheckedChangeListener(new AlignRadioListener(this));
    }

    /**
     * Toggles the vertical-alignment panel the same way. It re-reads verAlign and attaches a fresh
     * AnalogAlignListener.
     */
    private void showVerAlignPanel() {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Same bottom pinning and seventh-of-innerBitmap margin as the other side panels.
        params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
        verAlignPanel.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The size, style and horizontal panels close first, so at most one side panel is visible.
        if (clockSizePanel.getVisibility() == View.VISIBLE) {
            clockSizePanel.setVisibility(View.INVISIBLE);
            clockSizePanel.startAnimation(slideRightOutAnim);
        }
        if (clockStylePanel.getVisibility() == View.VISIBLE) {
            clockStylePanel.setVisibility(View.INVISIBLE);
            clockStylePanel.startAnimation(slideRightOutAnim);
        }
        if (horAlignPanel.getVisibility() == View.VISIBLE) {
            horAlignPanel.setVisibility(View.INVISIBLE);
            horAlignPanel.startAnimation(slideRightOutAnim);
        }
        // From hidden, the panel slides in and its button is highlighted while the other three
        // clear. From visible, it slides out.
        if (verAlignPanel.getVisibility() == View.INVISIBLE) {
            verAlignPanel.setVisibility(View.VISIBLE);
            verAlignPanel.startAnimation(slideLeftInAnim);
            sizeButton.clearColorFilter();
            horAlignButton.clearColorFilter();
            styleButton.clearColorFilter();
            verAlignButton.setColorFilter(Color.parseColor("#ff4081"));
        } else {
            verAlignPanel.setVisibility(View.INVISIBLE);
            verAlignPanel.startAnimation(slideRightOutAnim);
            verAlignButton.clearColorFilter();
        }
        // Re-read before the listener is attached, with the same default 1 that onCreate uses.
        verAlign = prefs.getInt("ver_align_analog", 1);
        verAlignGroup.setOnCheckedChangeListener(new AnalogAlignListener(this));
    }

    /**
     * Opens the crop screen on the copied gallery picture. sampleFile's path is given as input and
     * as both output extras, and the answer returns to onActivityResult with request code 2.
     */
    private void startCrop() {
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
     * When use24HourFormat is set, a 24-hour pattern with seconds goes into the 12-hour slot;
     * otherwise an hours:minutes AM/PM pattern is used.
     */
    final void updateTimeFormat() {
        if (use24HourFormat) {
            timeText.setFormat12Hour("HH:mm:ss");
        } else {
            timeText.setFormat12Hour("hh:mm a");
        }
    }

    /**
     * Builds the interstitial and starts loading it with a default request. The unit id comes from
     * the string resource full. Any exception is swallowed, leaving interstitialAd null or not
     * loaded, which onBackPressed tolerates.
     */
    private void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception ignored) {
        }
    }


    /**
     * Returns a new bitmap holding the hand's shape filled with flat handsColor. Both stops are
     * handsColor, and SRC_ATOP keeps the hand's transparent areas clear.
     */
    public Bitmap makeHandsTint(Bitmap sourceBitmap) {
        Bitmap resultBitmap;
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        // A fresh mutable copy, so the base bitmap read from AnalogClockView stays untinted.
        resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        Paint paint = new Paint();
        int colors[] = {handsColor, handsColor};
        float positions[] = {.7F, .7F};
        paint.setShader(new RadialGradient(w / 2, h / 2,
                w / 1.38F, colors, positions, Shader.TileMode.MIRROR));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0.0F, 0.0F, w, h, paint);
        return resultBitmap;
    }

    /**
     * Returns a new bitmap whose hand runs from handsColor near the centre to white at 0.7 of the
     * radius. The radius comes from the width, so for a 40 by 300 hand it is about 29 px. Along
     * the hand's length the gradient then mirrors again and again, with a period of about 58 px.
     */
    public Bitmap makeHandsRingGradient(Bitmap sourceBitmap) {
        Bitmap resultBitmap;
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();

        resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);

        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        Paint paint = new Paint();
        int colors[] = {handsColor, Color.WHITE};
        // handsColor holds out to 0.2 of the radius and blends to white by 0.7: about 5.8 px and
        // 20.3 px for a 40 px wide hand.
        float positions[] = {.2F, .7F};
        paint.setShader(new RadialGradient(w / 2, h / 2,
                w / 1.38F, colors, positions, Shader.TileMode.MIRROR));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0.0F, 0.0F, w, h, paint);
        return resultBitmap;
    }

    /**
     * Flat secondsColor tint, the seconds counterpart of makeHandsTint.
     */
    public Bitmap makeSecondsTint(Bitmap sourceBitmap) {
        Bitmap finalBitmap;
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();

        finalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(finalBitmap);

        // The seconds base bitmap is drawn into a new mutable copy, so the source keeps its own
        // colours for later tints.
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        Paint paint = new Paint();
        int colors[] = {secondsColor, secondsColor};
        float positions[] = {.7F, .7F};
        paint.setShader(new RadialGradient(w / 2, h / 2,
                w / 1.38F, colors, positions, Shader.TileMode.MIRROR));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0.0F, 0.0F, w, h, paint);
        return finalBitmap;
    }

    /**
     * Seconds counterpart of makeHandsRingGradient: secondsColor at 0.2 of the radius, blending to
     * white by 0.7, and mirrored along the hand's length past the radius.
     */
    public Bitmap makeSecondsRingGradient(Bitmap sourceBitmap) {
        Bitmap finalBitmap;
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();

        finalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(finalBitmap);

        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        Paint paint = new Paint();
        int colors[] = {secondsColor, Color.WHITE};
        float positions[] = {.2F, .7F};
        paint.setShader(new RadialGradient(w / 2, h / 2,
                w / 1.38F, colors, positions, Shader.TileMode.MIRROR));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0.0F, 0.0F, w, h, paint);
        return finalBitmap;
    }

    /**
     * Grey fade used in gradient mode when the hands or seconds colour is white. It returns a new
     * bitmap and leaves the base untouched.
     */
    public Bitmap makeGreyRingGradient(Bitmap sourceBitmap) {
        Bitmap finalBitmap;
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();

        finalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(finalBitmap);

        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        Paint paint = new Paint();
        // fades from grey to fully transparent white
        int colors[] = {Color.GRAY, 0x00FFFFFF};
        // Grey holds only to 0.1 of the radius, narrower than the dial's 0.65, then fades out by
        // 0.7. Past that point SRC_ATOP leaves the hand's own pixels showing.
        float positions[] = {.1F, .7F};
        paint.setShader(new RadialGradient(w / 2, h / 2,
                w / 1.38F, colors, positions, Shader.TileMode.MIRROR));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(0.0F, 0.0F, w, h, paint);
        return finalBitmap;
    }

    /**
     * Toggles the size panel, closing the style and both alignment panels first. It then re-reads
     * clockSize and attaches a fresh ClockSizeListener.
     */
    public void showClockSizePanel() {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Bottom pinning with a margin of innerBitmap's height / 7, as for every option panel.
        params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
        clockSizePanel.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (clockStylePanel.getVisibility() == View.VISIBLE) {
            clockStylePanel.setVisibility(View.INVISIBLE);
            clockStylePanel.startAnimation(slideRightOutAnim);
        }
        if (verAlignPanel.getVisibility() == View.VISIBLE) {
            verAlignPanel.setVisibility(View.INVISIBLE);
            verAlignPanel.startAnimation(slideRightOutAnim);
        }
        if (horAlignPanel.getVisibility() == View.VISIBLE) {
            horAlignPanel.setVisibility(View.INVISIBLE);
            horAlignPanel.startAnimation(slideRightOutAnim);
        }
        // From hidden, the panel slides in and only the size button stays highlighted. From
        // visible, it slides out.
        if (clockSizePanel.getVisibility() == View.INVISIBLE) {
            clockSizePanel.setVisibility(View.VISIBLE);
            clockSizePanel.startAnimation(slideLeftInAnim);
            verAlignButton.clearColorFilter();
            horAlignButton.clearColorFilter();
            styleButton.clearColorFilter();
            sizeButton.setColorFilter(Color.parseColor("#ff4081"));
        } else {
            clockSizePanel.setVisibility(View.INVISIBLE);
            clockSizePanel.startAnimation(slideRightOutAnim);
            sizeButton.clearColorFilter();
        }
        // The default 0 matches onCreate, so a missing key means large here too.
        clockSize = prefs.getInt("clock_size_analog", 0);
        sizeGroup.setOnCheckedChangeListener(new ClockSizeListener(this));
    }

    /**
     * Toggles the style panel in the same way, then re-reads gradientMode and attaches a fresh
     * StyleListener.
     */
    public void showClockStylePanel() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, innerBitmap.getHeight() / 7);
        clockStylePanel.setLayoutParams(params);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (clockSizePanel.getVisibility() == View.VISIBLE) {
            clockSizePanel.setVisibility(View.INVISIBLE);
            clockSizePanel.startAnimation(slideRightOutAnim);
        }
        if (verAlignPanel.getVisibility() == View.VISIBLE) {
            verAlignPanel.setVisibility(View.INVISIBLE);
            verAlignPanel.startAnimation(slideRightOutAnim);
        }
        if (horAlignPanel.getVisibility() == View.VISIBLE) {
            horAlignPanel.setVisibility(View.INVISIBLE);
            horAlignPanel.startAnimation(slideRightOutAnim);
        }
        // Opening the style panel clears the other three highlights; closing it clears its own.
        if (clockStylePanel.getVisibility() == View.INVISIBLE) {
            clockStylePanel.setVisibility(View.VISIBLE);
            clockStylePanel.startAnimation(slideLeftInAnim);
            sizeButton.clearColorFilter();
            verAlignButton.clearColorFilter();
            horAlignButton.clearColorFilter();
            styleButton.setColorFilter(Color.parseColor("#ff4081"));
        } else {
            clockStylePanel.setVisibility(View.INVISIBLE);
            clockStylePanel.startAnimation(slideRightOutAnim);
            styleButton.clearColorFilter();
        }

        // The pointer shift is clockStylePanel's width / 3.5, about 309 px for 1080, and 0 until
        // the panel has been laid out.
        styleLocate.setTranslationX(clockStylePanel.getWidth() / 3.5f);

        // The current field value is the fallback, so a missing key leaves gradientMode as it
        // stands.
        gradientMode = prefs.getInt("set_Gradient",
                gradientMode);
        styleGroup.setOnCheckedChangeListener(new StyleListener(this));
    }

}
