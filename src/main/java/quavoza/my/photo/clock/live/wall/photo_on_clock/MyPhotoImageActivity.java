/*
 * Builds a photo clock screen: a chosen photo is cut to the selected clock's mask and shown over a
 * built-in or cropped gallery background, with hand drawables handed to ClockView, and the result
 * can be saved or set as wallpaper. Gallery, camera, delete and wallpaper clicks record
 * pendingAnimAction and start a shared bounce animation, and onAnimationEnd then runs the action;
 * storage-permission results resume through pendingPermissionAction. Picks, camera shots and crops
 * return through onActivityResult request codes 1 to 4. baseBitmap, imageMatrix and maskBitmap
 * feed buildMaskedImage, and the clock index and photo path persist in shared preferences for
 * onCreate to restore.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.ads.AdHolder;
import quavoza.my.photo.clock.live.wall.cropping.CropImage;
import quavoza.my.photo.clock.live.wall.backgrounds.BackgroundAdapter;
import quavoza.my.photo.clock.live.wall.backgrounds.BackgroundListener;
import quavoza.my.photo.clock.live.wall.backgrounds.BackgroundType;
import quavoza.my.photo.clock.live.wall.permission.PermissionHelper;
import quavoza.my.photo.clock.live.wall.sticker.ResizableStickerView;

/**
 * The activity is its own listener for three kinds of events: clicks from the buttons wired in
 * onCreate, the end of the bounce animation, and selections from both BackgroundAdapter strips,
 * which all arrive on this one instance.
 */
@SuppressLint("NewApi")
public class MyPhotoImageActivity extends android.support.v7.app.AppCompatActivity implements
        View.OnClickListener, Animation.AnimationListener, BackgroundListener {
    /**
     * Public and static, so it is reachable without an instance; each onCreate replaces it with
     * the newest activity's root view.
     */
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout rootLayout;

    // crops away the fully transparent border of the bitmap
    public static Bitmap trimTransparent(Bitmap src) {
        // Every pixel is visited with getPixel, so a 1000 by 1000 bitmap costs a million calls. A
        // pixel counts as transparent only when its whole colour int equals Color.TRANSPARENT, so
        // a pixel with alpha 0 but some colour bits set is kept.
        int imgHeight = src.getHeight();
        int imgWidth  = src.getWidth();
        // minX and minY end as the first column and row holding a kept pixel.
        int minX = imgWidth;
        int minY = imgHeight;
        // maxX and maxY start at the full size and shrink to imgWidth - i and imgHeight - j of the
        // farthest kept pixel, so they measure distance from the right and bottom edges, with the
        // last column counting as 1.
        int maxX = imgWidth;
        int maxY = imgHeight;
        for(int i = 0; i < imgWidth; i++) {
            for(int j = 0; j < imgHeight; j++) {
                if (src.getPixel(i, j) != Color.TRANSPARENT) {
                    if (i + 0 < minX)
                        minX = i + 0;
                    if (imgWidth - i < maxX)
                        maxX = imgWidth - i;
                    if (j + 0 < minY)
                        minY = j + 0;
                    if (imgHeight - j < maxY)
                        maxY = imgHeight - j;
                }
            }
        }
        // Example: width 10 with kept pixels only in columns 2 to 7 gives minX 2 and maxX 10 - 7 =
        // 3, so the width is 10 - 2 - 3 + 1 = 6, exactly columns 2 to 7. With no kept pixel at
        // all, every bound stays at the full size and the width becomes 1 - imgWidth, a negative
        // value that Bitmap.createBitmap rejects with an IllegalArgumentException.
        return Bitmap.createBitmap(src, minX, minY, imgWidth - minX - maxX + 1, imgHeight - minY - maxY + 1);
    }
    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
     * caller owns both and must close them.
     */
    public static void copyStream(final InputStream in, final OutputStream out) throws IOException {
        final byte[] buffer = new byte[1024];
        int c;

        while ((c = in.read(buffer)) != -1) {
            // Only the c bytes actually read are written, so a short final chunk adds no stale
            // buffer bytes.
            out.write(buffer, 0, c);
        }
    }
    Button saveButton;
    /**
     * Set by handlePhotoSource to the JPEG copy of the current built-in background.
     */
    File sampleFile;
    RelativeLayout captureLayout;
    Button settingsButton;

    private Button galleryButton;
    Button addTextButton;
    private Button cameraButton;
    private Button deleteButton;
    Button changeClocksButton;
    Button changeBgButton;
    Button addPhotoButton;
    private Resources resources;
    /**
     * Output of buildMaskedImage. A non-null value means a photo has been masked, which
     * selectClock and the apply-clock click test before rebuilding; the delete action clears it.
     */
    Bitmap composedBitmap;


    LinearLayout backgroundLayout;
    RelativeLayout applyClockLayout;
    RecyclerView clockIconsRecycler;
    ImageView applyClockImage;
    LinearLayout clockLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Set by saveClockPng before it writes, so it names the clock PNG even when the write fails.
     */
    File clockPngFile;
    private int[] clockIconIds;
    /**
     * Index from 0 to 24 into the five clock arrays; onCreate restores it from "photo_clock_pos"
     * and selectClock saves it back.
     */
    int clockPosition = 0;
    ImageView clockImageView;
    /**
     * Transform used to draw baseBitmap into the mask canvas; it is reset to identity every time a
     * new photo is loaded, so an old pan or zoom never carries over to a new picture.
     */
    Matrix imageMatrix = new Matrix();
    ImageView backgroundImageView;
    private int[] bgIconIds;
    private int[] bgImageIds;
    /**
     * 1 after a built-in background is chosen, 0 after a cropped gallery background returns.
     */
    int photoSource = 0;
    private Bitmap defaultBitmap;
    /**
     * Holds a gallery or restored photo as it moves through decode, downscale and rotation.
     */
    private Bitmap workingBitmap;
    ImageView galleryImageView;
    /**
     * One file reused as the copy target for a gallery pick and as the crop input and output, so
     * each new pick overwrites the last.
     */
    private File tempImageFile;
    ImageView applyBgImage;
    RelativeLayout applyBgLayout;
    RelativeLayout galleryDialog;
    RecyclerView bgIconsRecycler;
    LinearLayout bottomLayout;
    /**
     * Path of the most recent cropped background.
     */
    String currentImagePath;
    /**
     * Built-in background decoded by handlePhotoSource; a position with no case reuses the
     * previous value.
     */
    private Bitmap pickedBitmap;
    /**
     * The photo last loaded or masked; baseBitmap is set from it before each masking pass.
     */
    private Bitmap currentBitmap;
    TextView loadingText;
    RelativeLayout loadingLayout;
    RelativeLayout clockAndImageLayout;
    private File sampleDirectory;
    /**
     * Path of the photo last decoded, from the gallery cursor or the camera's temp.jpg.
     */
    private String imagePath;
    ImageButton setWallButton;
    RelativeLayout controlsLayout;
    // the clock faces, hands and masks by clock position; PhotoClockEngine draws from them too
    public static int[] hourHandIds;
    /**
     * All five arrays hold 25 entries, so valid clock positions are 0 to 24; a new clock needs an
     * entry at the same index in each of them and in clockIconIds.
     */
    public static int[] minuteHandIds;
    public static int[] secondHandIds;
    public static int[] clockFaceIds;
    public static int[] maskIds;
    /**
     * Camera photo as it moves through decode, downscale and rotation.
     */
    private Bitmap cameraBitmap;
    /**
     * Mask of the current clock, decoded by selectClock; buildMaskedImage sizes its output to it,
     * so it must be set before the first build.
     */
    private Bitmap maskBitmap;
    /**
     * The photo drawn through imageMatrix and cut by the mask; null after a delete.
     */
    Bitmap baseBitmap;
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    /**
     * Photo path read back from the "bitmap" preference in onCreate.
     */
    private String savedBitmapPath;
    private Animation bounceAnimation;
    /**
     * Chooses what onAnimationEnd does when the bounce ends: 0 sets the wallpaper, 1 starts a
     * photo pick, 2 starts the camera, 3 deletes the photo. onClick sets it just before the bounce
     * starts, and it keeps its value until the next such click.
     */
    private int pendingAnimAction;
    /**
     * Tells onRequestPermissionsResult which pick to start after a grant: 1 for the background
     * pick with cropping, 2 for the plain photo pick.
     */
    private int pendingPermissionAction;
    /**
     * Loaded in onCreate and shown from onBackPressed only when loading has finished.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    {
        // 25 icons for the clock strip; adapter position n matches clockFaceIds[n] and the hand
        // and mask arrays at n, because onClockSelected passes the position straight to
        // selectClock.
        clockIconIds = new int[]{R.drawable.ic1, R.drawable.ic2,
                R.drawable.ic3, R.drawable.ic4, R.drawable.ic5,
                R.drawable.ic6, R.drawable.ic7, R.drawable.ic8,
                R.drawable.ic9, R.drawable.ic10, R.drawable.ic11,
                R.drawable.ic12, R.drawable.ic13, R.drawable.ic14,
                R.drawable.ic15, R.drawable.ic16, R.drawable.ic17,
                R.drawable.ic18, R.drawable.ic19, R.drawable.ic20,
                R.drawable.ic21, R.drawable.ic22, R.drawable.ic23,
                R.drawable.ic24, R.drawable.ic25,};
    }
    {
        // 41 icons: position 0 is the gallery entry, and position n from 1 to 40 stands for
        // bgImageIds[n - 1], the offset handlePhotoSource applies.
        bgIconIds = new int[]{
                R.drawable.galimg,
                R.drawable.c_ic1, R.drawable.c_ic2, R.drawable.c_ic3,
                R.drawable.c_ic4, R.drawable.c_ic5, R.drawable.c_ic6,
                R.drawable.c_ic7, R.drawable.c_ic8, R.drawable.c_ic9,
                R.drawable.c_ic10, R.drawable.c_ic11, R.drawable.c_ic12,
                R.drawable.c_ic13, R.drawable.c_ic14, R.drawable.c_ic15,
                R.drawable.c_ic16, R.drawable.c_ic17, R.drawable.c_ic18,
                R.drawable.c_ic19, R.drawable.c_ic20, R.drawable.c_ic21,
                R.drawable.c_ic22, R.drawable.c_ic23, R.drawable.c_ic24,
                R.drawable.c_ic25, R.drawable.c_ic26, R.drawable.c_ic27,
                R.drawable.c_ic28, R.drawable.c_ic29, R.drawable.c_ic30,
                R.drawable.c_ic31, R.drawable.c_ic32, R.drawable.c_ic33,
                R.drawable.c_ic34, R.drawable.c_ic35, R.drawable.c_ic36,
                R.drawable.c_ic37, R.drawable.c_ic38, R.drawable.c_ic39,
                R.drawable.c_ic40};
    }
    {
        // 40 full-size backgrounds, one fewer than bgIconIds because the first icon opens the
        // gallery instead.
        bgImageIds = new int[]{R.drawable.c_bg1, R.drawable.c_bg2,
                R.drawable.c_bg3, R.drawable.c_bg4, R.drawable.c_bg5,
                R.drawable.c_bg6, R.drawable.c_bg7, R.drawable.c_bg8,
                R.drawable.c_bg9, R.drawable.c_bg10, R.drawable.c_bg11,
                R.drawable.c_bg12, R.drawable.c_bg13, R.drawable.c_bg14,
                R.drawable.c_bg15, R.drawable.c_bg16, R.drawable.c_bg17,
                R.drawable.c_bg18, R.drawable.c_bg19, R.drawable.c_bg20,
                R.drawable.c_bg21, R.drawable.c_bg22, R.drawable.c_bg23,
                R.drawable.c_bg24, R.drawable.c_bg25, R.drawable.c_bg26,
                R.drawable.c_bg27, R.drawable.c_bg28, R.drawable.c_bg29,
                R.drawable.c_bg30, R.drawable.c_bg31, R.drawable.c_bg32,
                R.drawable.c_bg33, R.drawable.c_bg34, R.drawable.c_bg35,
                R.drawable.c_bg36, R.drawable.c_bg37, R.drawable.c_bg38,
                R.drawable.c_bg39, R.drawable.c_bg40,};
    }
    static {
        // Static blocks run once when the class loads, so these arrays are shared by every
        // instance and filled before any activity is created, unlike the instance blocks above,
        // which rebuild their arrays for each new activity.
        hourHandIds = new int[]{R.drawable.c_hr1, R.drawable.c_hr2,
                R.drawable.c_hr3, R.drawable.c_hr4, R.drawable.c_hr5,
                R.drawable.c_hr6, R.drawable.c_hr7, R.drawable.c_hr8,
                R.drawable.c_hr9, R.drawable.c_hr10, R.drawable.c_hr11,
                R.drawable.c_hr12, R.drawable.c_hr13, R.drawable.c_hr14,
                R.drawable.c_hr15, R.drawable.c_hr16, R.drawable.c_hr17,
                R.drawable.c_hr18, R.drawable.c_hr19, R.drawable.c_hr20,
                R.drawable.c_hr21, R.drawable.c_hr22, R.drawable.c_hr23,
                R.drawable.c_hr24, R.drawable.c_hr25,};
    }
    static {
        minuteHandIds = new int[]{R.drawable.c_min1,
                R.drawable.c_min2, R.drawable.c_min3, R.drawable.c_min4,
                R.drawable.c_min5, R.drawable.c_min6, R.drawable.c_min7,
                R.drawable.c_min8, R.drawable.c_min9, R.drawable.c_min10,
                R.drawable.c_min11, R.drawable.c_min12, R.drawable.c_min13,
                R.drawable.c_min14, R.drawable.c_min15, R.drawable.c_min16,
                R.drawable.c_min17, R.drawable.c_min18, R.drawable.c_min19,
                R.drawable.c_min20, R.drawable.c_min21, R.drawable.c_min22,
                R.drawable.c_min23, R.drawable.c_min24, R.drawable.c_min25,};
    }
    static {
        secondHandIds = new int[]{R.drawable.c_sec1,
                R.drawable.c_sec2, R.drawable.c_sec3, R.drawable.c_sec4,
                R.drawable.c_sec5, R.drawable.c_sec6, R.drawable.c_sec7,
                R.drawable.c_sec8, R.drawable.c_sec9, R.drawable.c_sec10,
                R.drawable.c_sec11, R.drawable.c_sec12, R.drawable.c_sec13,
                R.drawable.c_sec14, R.drawable.c_sec15, R.drawable.c_sec16,
                R.drawable.c_sec17, R.drawable.c_sec18, R.drawable.c_sec19,
                R.drawable.c_sec20, R.drawable.c_sec21, R.drawable.c_sec22,
                R.drawable.c_sec23, R.drawable.c_sec24, R.drawable.c_sec25,};
    }
    static {
        clockFaceIds = new int[]{R.drawable.clock1,
                R.drawable.clock2, R.drawable.clock3, R.drawable.clock4,
                R.drawable.clock5, R.drawable.clock6, R.drawable.clock7,
                R.drawable.clock8, R.drawable.clock9, R.drawable.clock10,
                R.drawable.clock11, R.drawable.clock12, R.drawable.clock13,
                R.drawable.clock14, R.drawable.clock15, R.drawable.clock16,
                R.drawable.clock17, R.drawable.clock18, R.drawable.clock19,
                R.drawable.clock20, R.drawable.clock21, R.drawable.clock22,
                R.drawable.clock23, R.drawable.clock24, R.drawable.clock25};
    }
    static {
        maskIds = new int[]{R.drawable.mask_c1,
                R.drawable.mask_c2, R.drawable.mask_c3, R.drawable.mask_c4,
                R.drawable.mask_c5, R.drawable.mask_c6, R.drawable.mask_c7,
                R.drawable.mask_c8, R.drawable.mask_c9, R.drawable.mask_c10,
                R.drawable.mask_c11, R.drawable.mask_c12, R.drawable.mask_c13,
                R.drawable.mask_c14, R.drawable.mask_c15, R.drawable.mask_c16,
                R.drawable.mask_c17, R.drawable.mask_c18, R.drawable.mask_c19,
                R.drawable.mask_c20, R.drawable.mask_c21, R.drawable.mask_c22,
                R.drawable.mask_c23, R.drawable.mask_c24, R.drawable.mask_c25};
    }
    /**
     * PNG is lossless, so the quality argument of 30 has no effect. The file is always overwritten
     * at the same name, and its stream is closed once written.
     */
    void saveClockPng(Bitmap bitmapImage) {
        // A null bitmap writes nothing and leaves clockPngFile unchanged.
        if (bitmapImage != null) {
            final File sampleDir = new File(Environment
                    .getExternalStorageDirectory() + "/.Photo Clock/");
            // A failed mkdirs is not checked here; it surfaces as an IOException from
            // FileOutputStream, which the catch prints.
            if (!sampleDir.exists()) {
                sampleDir.mkdirs();
            }
            try {

                clockPngFile = new File(sampleDir, "clock.png");
                FileOutputStream fos2 = new FileOutputStream(clockPngFile);
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 30, fos2);
                fos2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No action: this screen reacts only to clock and background selections.
     */
    @Override
    public void onIconSelected(int position) {
    }

    /**
     * Adapter positions map one to one onto clock indexes.
     */
    @Override
    public void onClockSelected(int position) {
        selectClock(position);
    }

    @Override
    public void onIconChanged(int position) {
    }

    /**
     * Position 0 is the gallery entry; every other position is a built-in background.
     */
    @Override
    public void onBackgroundSelected(int position) {
        handlePhotoSource(position);
    }


    void saveToGallery(Bitmap bitmapImage) {
        File filepath = Environment.getExternalStorageDirectory();
        // Files go into a "PhotoClocks" folder at the root of external storage; mkdirs does
        // nothing when it already exists.
        File dir = new File(filepath.getAbsolutePath() + "/" + "PhotoClocks"
                + "/");
        dir.mkdirs();
        // Example: clock 3 and a random draw of 42 give image_3_42.jpg. nextInt(10000) yields 0 to
        // 9999, so a name can repeat, and the older file with that name is deleted first.
        File imgFile = new File(dir, "image_" + clockPosition + "_"
                + new Random().nextInt(10000) + ".jpg");
        if (imgFile.exists())
            imgFile.delete();

        try (FileOutputStream out = new FileOutputStream(imgFile)) {
            // JPEG quality 100 keeps the most detail the format allows; the try-with-resources
            // block closes the stream on every path.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The stream is closed on a failure too, and a file that failed to write is not
            // scanned.
            return;
        }
        // The saved file is passed to the media scanner so gallery apps can list it;
        // MediaScanListener receives the scan callback.
        MediaScannerConnection.scanFile(this, new String[]{imgFile.toString()},
                null, new MediaScanListener(this));
    }

    /**
     * Position 0 asks for a gallery picture; positions 1 to 41 decode bgImageIds[position - 1]. A
     * position above 41 matches no case, so the previous pickedBitmap is shown and written again.
     */
    private void handlePhotoSource(int source) {
        // Kept outside the try so the finally block can tell whether a stream was opened.
        FileOutputStream fos = null;
        switch (source) {
            case 0:
                // user chose GALLERY
                // Value 1 tells onRequestPermissionsResult to start the pick-then-crop flow
                // (request 2) once storage permission is granted.
                pendingPermissionAction = 1;
                // With permission already held the pick starts at once, and request code 2 routes
                // its result to the copy-and-crop branch of onActivityResult.
                int permissionCheck0 = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck0 == PackageManager.PERMISSION_GRANTED) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, 2);
                } else {
                    PermissionHelper.requestStoragePermission(MyPhotoImageActivity.this);
                }
                // Returning here skips the preview and sample-file steps below, since no picture
                // exists until the pick returns.
                return;


            // Each case pairs adapter position n with bgImageIds[n - 1]; for example position 5
            // decodes bgImageIds[4]. decodeResource scales the image to the screen density.
            case 1:
                // user chose First BIG IMAGE
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[0]);
                break;
            case 2:
                // user chose Second BIG IMAGE
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[1]);
                break;
            case 3:
                // user chose Third BIG IMAGE
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[2]);
                break;
            case 4:
                // user chose Fourth BIG IMAGE
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[3]);
                break;
            case 5:
                // user chose Fifth BIG IMAGE
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[4]);
                break;
            case 6:
                // user chose Sixth BIG IMAGE
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[5]);
                break;
            case 7:
                // user chose Seventh BIG IMAGE
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[6]);
                break;
            case 8:
                // user chose Eighth BIG IMAGE
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[7]);
                break;
            case 9:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[8]);
                break;
            case 10:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[9]);
                break;
            case 11:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[10]);
                break;
            case 12:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[11]);
                break;
            case 13:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[12]);
                break;
            case 14:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[13]);
                break;
            case 15:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[14]);
                break;
            case 16:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[15]);
                break;
            case 17:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[16]);
                break;
            case 18:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[17]);
                break;
            case 19:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[18]);
                break;
            case 20:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[19]);
                break;
            case 21:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[20]);
                break;
            case 22:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[21]);
                break;
            case 23:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[22]);
                break;
            case 24:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[23]);
                break;
            case 25:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[24]);
                break;
            case 26:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[25]);
                break;
            case 27:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[26]);
                break;
            case 28:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[27]);
                break;
            case 29:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[28]);
                break;
            case 30:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[29]);
                break;
            case 31:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[30]);
                break;
            case 32:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[31]);
                break;
            case 33:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[32]);
                break;
            case 34:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[33]);
                break;
            case 35:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[34]);
                break;
            case 36:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[35]);
                break;
            case 37:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[36]);
                break;
            case 38:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[37]);
                break;
            case 39:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[38]);
                break;
            case 40:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[39]);
                break;
            case 41:
                photoSource = 1;
                pickedBitmap = BitmapFactory.decodeResource(getResources(),
                        bgImageIds[40]);
                break;
        }
        // This runs after every built-in choice; the gallery branch returns above and its picture
        // arrives through onActivityResult.
        backgroundImageView.setImageBitmap(this.pickedBitmap);
        // Reading the bitmap back works because setImageBitmap wraps it in a BitmapDrawable; it is
        // the same pickedBitmap just set.
        BitmapDrawable drawable = (BitmapDrawable) backgroundImageView
                .getDrawable();
        Bitmap sampleBitmap = drawable.getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 40 keeps the copy small; the JPEG is built in memory first so the file gets one
        // write call.
        sampleBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
        // The name is fixed, so every choice overwrites the previous copy; createNewFile simply
        // returns false when the file already exists.
        sampleFile = new File(Environment.getExternalStorageDirectory()
                + File.separator + "/.sample.jpg/");
        try {
            sampleFile.createNewFile();
            fos = new FileOutputStream(sampleFile);
            fos.write(stream.toByteArray());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream whenever it was opened, even when the write failed.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * clockIndex must be from 0 to 24; a larger value throws ArrayIndexOutOfBoundsException at the
     * first array read, after clockPosition has already been changed.
     */
    private void selectClock(int clockIndex) {
        this.clockPosition = clockIndex;
        this.clockImageView.setImageResource(this.clockFaceIds[clockIndex]);
        // The hand drawables are stored in ClockView's static fields rather than on one view
        // instance.
        ClockView.hourHand = this.resources.getDrawable(this.hourHandIds[clockIndex]);
        ClockView.minuteHand = this.resources.getDrawable(this.minuteHandIds[clockIndex]);
        ClockView.secondHand = this.resources.getDrawable(this.secondHandIds[clockIndex]);
        // The mask is decoded again on every selection; buildMaskedImage sizes its output to it.
        maskBitmap = BitmapFactory.decodeResource(getResources(), maskIds[clockPosition]);
        // Rebuilds only when a photo has been masked before, so a deleted photo stays cleared
        // after a clock change.
        if (null != composedBitmap) {
            buildMaskedImage();
        }
        // apply writes the index in the background; onCreate reads it back on the next launch.
        prefsEditor.putInt("photo_clock_pos", clockPosition).apply();
    }

    private void startCrop() {
        // Request code 3 routes the crop result back to onActivityResult, which decodes
        // tempImageFile itself once the result carries an "image-path" extra. The same path is
        // passed as the image path and as both output extras, so the crop is expected in place.
        final Intent intent = new Intent(this, CropImage.class);
        intent.putExtra("image-path", tempImageFile.getPath());
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("outputX", tempImageFile.getAbsolutePath());
        intent.putExtra("outputY", tempImageFile.getAbsolutePath());
        this.startActivityForResult(intent, 3);
    }

    private void loadInterstitialAd() {
        // Any exception during setup is dropped; interstitialAd may then be null or never load,
        // and onBackPressed guards its use with a try.
        try {
            this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            this.interstitialAd.setAdUnitId(getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: 90, 180 or 270, and 0 for normal,
     * missing, mirrored or transposed values. Any exception, such as from a path that cannot be
     * read, also yields 0.
     */
    public int readExifRotation(Context context,
                                Uri uri,
                                String path) {

        try {
            // Both callers pass the external images collection URI, so observers of that
            // collection are told it changed before the tag is read.
            context.getContentResolver().notifyChange(
                    uri,
                    null);

            switch (new ExifInterface(
                    new File(path).getAbsolutePath())
                    .getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The default Base64 mode adds line breaks to the output.
     */
    public String encodeBase64(Bitmap bitmap) {
        // PNG is lossless, so the 100 quality value has no effect. Every 3 bytes become 4
        // characters, so 300 PNG bytes give 400 characters before line breaks.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(
                stream.toByteArray(),
                Base64.DEFAULT);
    }

    // draws the photo through the current clock mask
    public Bitmap buildMaskedImage() {

        // Cleared first so a failure before the new bitmap exists returns null, for example when
        // maskBitmap has not yet been decoded by selectClock.
        composedBitmap = null;
        try {
            Canvas canvas = new Canvas();
            // The output takes the mask's size whatever the photo's size; imageMatrix decides
            // which part of the photo lands inside it.
            this.composedBitmap = Bitmap.createBitmap(
                    this.maskBitmap.getWidth(),
                    this.maskBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            canvas.setBitmap(this.composedBitmap);

            // The anti-alias flag on the constructor is the same setting as the call below.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            // First pass paints the photo through imageMatrix onto the transparent canvas.
            canvas.drawBitmap(baseBitmap, this.imageMatrix, paint);

            // DST_IN keeps the photo only where the mask has alpha, scaled by it: mask alpha 255
            // keeps a photo pixel, alpha 0 erases it, alpha 128 leaves it about half transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, paint);
            paint.setXfermode(null);

            // The view is updated only when both passes succeed.
            this.galleryImageView.setImageBitmap(composedBitmap);


        } catch (Exception e) {
        }
        // Exceptions are swallowed: a failure before createBitmap returns null, while one after
        // it, such as a null baseBitmap after a delete, returns a blank or partly drawn bitmap
        // that is not shown.
        return this.composedBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is a direct gallery pick with no cropping.
        if(requestCode == 1 && resultCode == RESULT_OK ){
            if (data != null && data.getData() != null) {
                // gets the image from folder to bitmap
                Uri _uri = data.getData();
                // The DATA column holds the file path of the picked image, which the decode steps
                // below need.
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                // get the cursor
                Cursor imageCursor = getContentResolver().query(
                        _uri,
                        filePathColumn,
                        null, null, null);
                // Move to the first row
                if (null != imageCursor) {
                    imageCursor.moveToFirst();

                    // sets the image path
                    imagePath = imageCursor.getString(imageCursor
                            .getColumnIndex(filePathColumn[0]));
                    imageCursor.close();
                }

                if (imagePath != null) {
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inSampleSize = 1;

                    // This intent is never started; only its data URI, the external images
                    // collection, is used, as the URI readExifRotation notifies.
                    final Intent exifIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    final int currentOrientation = readExifRotation(
                            this, exifIntent.getData(), imagePath);
                    try {
                        // The bounds-only pass fills outWidth and outHeight without allocating
                        // pixels and returns null.
                        bmOptions.inJustDecodeBounds = true;
                        workingBitmap = BitmapFactory.decodeFile(imagePath,
                                bmOptions);
                        int outWidth = bmOptions.outWidth;
                        int outHeight = bmOptions.outHeight;
                        // Only images wider or taller than 1000 pixels are downscaled. Example:
                        // 4000 by 3000 steps the factor up while both sides divided by it stay at
                        // least 600, stopping at 6 (666 by 500); the decoder rounds that down to
                        // the power of two 4, giving 1000 by 750. A 1001 by 700 image stops at 2.
                        if (outWidth > 1000 || outHeight > 1000) {
                            int scaleFactor = 1;
                            while ((bmOptions.outWidth / scaleFactor) >= 600
                                    && bmOptions.outHeight / scaleFactor >= 600) {
                                scaleFactor++;
                            }
                            bmOptions.inSampleSize = scaleFactor;
                        }
                        bmOptions.inJustDecodeBounds = false;
                        workingBitmap = BitmapFactory.decodeFile(imagePath,
                                bmOptions);
                        // The unrotated file path is stored, and onCreate reloads it on the next
                        // launch.
                        prefsEditor.putString("bitmap", imagePath).apply();
                        Matrix correctImageOrientation = new Matrix();
                        correctImageOrientation.postRotate(currentOrientation);
                        // Copying through the rotation matrix gives the upright image; at 90
                        // degrees a 1000 by 750 decode becomes 750 by 1000.
                        workingBitmap = Bitmap.createBitmap(
                                workingBitmap,
                                0,
                                0,
                                workingBitmap.getWidth(),
                                workingBitmap.getHeight(),
                                correctImageOrientation, true);
                    } catch (OutOfMemoryError e) {
                        // After an error workingBitmap holds its last assigned value: null after
                        // the bounds pass, or the unrotated decode. The same display steps then
                        // run here and once more after the try.
                        e.printStackTrace();
                        galleryImageView.setImageBitmap(workingBitmap);
                        imageMatrix.reset();
                        currentBitmap = workingBitmap;
                        baseBitmap = currentBitmap;
                        buildMaskedImage();

                        prefs.getBoolean("dialog", true);
                        prefsEditor.remove("seek");
                        prefsEditor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        galleryImageView.setImageBitmap(workingBitmap);
                        imageMatrix.reset();
                        currentBitmap = workingBitmap;
                        baseBitmap = currentBitmap;
                        buildMaskedImage();
                        prefs.getBoolean("dialog", true);
                        prefsEditor.remove("seek");
                        prefsEditor.commit();
                    }
                    // Shows the new photo, clears any earlier pan or zoom, and makes it the input
                    // of the masking pass that follows.
                    galleryImageView.setImageBitmap(workingBitmap);
                    imageMatrix.reset();
                    currentBitmap = workingBitmap;
                    baseBitmap = currentBitmap;
                    buildMaskedImage();
                    prefs.getBoolean("dialog", true);
                    prefsEditor.remove("seek");
                    // commit writes synchronously, removing the "seek" key along with the path
                    // already queued by apply.
                    prefsEditor.commit();
                }

            }

        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // The camera was told to write temp.jpg into this folder; the path must match the one
            // built in onAnimationEnd.
            File tempImageDir = new File(Environment
                    .getExternalStorageDirectory().toString() + "/"
                    + "/.Clock/" + "/source file/");
            if (!tempImageDir.exists()) {
                tempImageDir.mkdirs();
            }
            File tempImageFiles[] = tempImageDir.listFiles();
            int l = tempImageFiles.length;

            int i;
            // Linear search for temp.jpg; i ends equal to l when the file is absent.
            for (i = 0; i < l && !tempImageFiles[i].getName().equals("temp.jpg"); i++) {
            }
            // Without temp.jpg in the listing the camera left no photo, and the clock keeps its own.
            if (i == l) {
                return;
            }
            // The found camera photo becomes imagePath, and its path is saved below for the next
            // launch.
            imagePath = tempImageFiles[i].getAbsolutePath();

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inSampleSize = 1;

            final Intent exifIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Same flow as the gallery branch: EXIF rotation, bounds pass, the 1000 and 600
            // downscale rule, full decode, then rotation.
            final int currentOrientation = readExifRotation(this,
                    exifIntent.getData(), imagePath);
            try {
                bmOptions.inJustDecodeBounds = true;
                cameraBitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
                int outWidth = bmOptions.outWidth;
                int outHeight = bmOptions.outHeight;
                if (outWidth > 1000 || outHeight > 1000) {
                    int scaleFactor = 1;
                    while ((bmOptions.outWidth / scaleFactor) >= 600
                            && bmOptions.outHeight / scaleFactor >= 600) {
                        scaleFactor++;
                    }
                    bmOptions.inSampleSize = scaleFactor;
                }
                bmOptions.inJustDecodeBounds = false;
                cameraBitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
                prefsEditor.putString("bitmap", imagePath).apply();
                Matrix correctImageOrientation = new Matrix();
                correctImageOrientation.postRotate(currentOrientation);
                cameraBitmap = Bitmap.createBitmap(
                        cameraBitmap,
                        0,
                        0,
                        cameraBitmap.getWidth(),
                        cameraBitmap.getHeight(),
                        correctImageOrientation,
                        true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // After an error cameraBitmap holds its last assigned value, and the display steps
                // run here and again after the try.
                galleryImageView.setImageBitmap(cameraBitmap);
                imageMatrix.reset();

                currentBitmap = cameraBitmap;
                baseBitmap = currentBitmap;
                buildMaskedImage();
                prefs.getBoolean("dialog_cam", true);
                prefsEditor.remove("seek");
                prefsEditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
                galleryImageView.setImageBitmap(cameraBitmap);
                imageMatrix.reset();

                currentBitmap = cameraBitmap;
                baseBitmap = currentBitmap;
                buildMaskedImage();
                prefs.getBoolean("dialog_cam", true);
                prefsEditor.remove("seek");
                prefsEditor.commit();

            }

            // Shows the camera photo, resets the transform and masks it with the current clock.
            galleryImageView.setImageBitmap(cameraBitmap);
            imageMatrix.reset();

            currentBitmap = cameraBitmap;
            baseBitmap = currentBitmap;
            buildMaskedImage();
            prefs.getBoolean("dialog_cam", true);
            prefsEditor.remove("seek");
            prefsEditor.commit();

        }
        else if (requestCode == 2 && resultCode == RESULT_OK) {
            // user picked an image, copy it and open the cropper
            try (final InputStream in = getContentResolver()
                    .openInputStream(data.getData());
                 final OutputStream out = new FileOutputStream(tempImageFile)) {
                // Both streams are closed after a full copy, and on a failure too. A failure skips
                // the cropper with a message.
                copyStream(in, out);
                out.close();
                in.close();
                // tempImageFile now holds a full copy of the picked image for the cropper to open.
                startCrop();
            } catch (Exception e) {
                Toast.makeText(this, "The picture could not be opened.", Toast.LENGTH_SHORT).show();
            }
        }

        else if (requestCode == 3 && resultCode == RESULT_OK
                && data.getStringExtra("image-path") != null) {
            // user is returning from cropping the image
            currentImagePath = tempImageFile.getPath();
            // Marks the background as a cropped gallery picture rather than a built-in one.
            photoSource = 0;
            try{
            // An OutOfMemoryError during decode is ignored, leaving the previous background in
            // place.
            backgroundImageView.setImageBitmap(BitmapFactory.decodeFile(currentImagePath));
            }catch (OutOfMemoryError outOfMemoryError){

            }



        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the bounce animation has this listener, so the slide animations never reach here;
        // pendingAnimAction, set by the last click, decides the action.
        switch (pendingAnimAction) {
            case 0:
                new SetWallpaperTask(this).execute();
                break;
            case 1: // user clicked gallery
                // Value 2 makes a later grant start the plain photo pick, request code 1.
                pendingPermissionAction = 2;
                int permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    galleryDialog.setVisibility(View.INVISIBLE);
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    // Request code 1 sends the chosen photo to the branch that decodes it and
                    // masks it with the clock.
                    startActivityForResult(galleryIntent, 1);
                } else {
                    PermissionHelper.requestStoragePermission(this);
                }

                break;
            case 2: // user clicked camera
                galleryDialog.setVisibility(View.INVISIBLE);
                PackageManager pm = getPackageManager();

                // Devices without the camera feature get a toast instead of a capture.
                if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    final Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        File mediaStorageDir = new File(Environment
                                .getExternalStorageDirectory().toString()
                                + "/"
                                + "/.Clock/"
                                + "/source file");
                        mediaStorageDir.mkdirs();

                        // EXTRA_OUTPUT makes the camera app write the full photo to temp.jpg,
                        // where the request-4 branch searches for it; if building the URI fails,
                        // the intent goes out without it.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                .fromFile(new File(mediaStorageDir, "temp.jpg")));

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    // Request code 4 routes the capture to the branch that searches the folder for
                    // temp.jpg.
                    startActivityForResult(intent, 4);
                } else {
                    Toast.makeText(
                            getApplicationContext(),
                            "camera has been used by some other applications please close them ",
                            Toast.LENGTH_LONG).show();
                }

                break;
            case 3: // user clicked delete button
                // Clearing both bitmaps makes later selectClock calls skip rebuilding, so the
                // photo stays removed until a new one is loaded.
                if (null != composedBitmap) {
                    composedBitmap = null;
                    baseBitmap = null;
                    galleryImageView.setImageBitmap(null);

                }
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
        // Closes the first open panel in this order: gallery dialog, background strip, clock
        // strip. Only when none is open does it show a loaded interstitial and leave the screen.
        if (galleryDialog.getVisibility() == View.VISIBLE) {
            galleryDialog.setVisibility(View.INVISIBLE);
            galleryDialog.startAnimation(slideDownAnimation);

        } else if (backgroundLayout.getVisibility() == View.VISIBLE) {

            // Closing the background strip brings back the bottom button bar with its slide-up
            // animation.
            this.backgroundLayout.setVisibility(View.INVISIBLE);
            this.backgroundLayout.startAnimation(slideDownAnimation);
            this.applyBgLayout.setVisibility(View.INVISIBLE);
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.bottomLayout.startAnimation(slideUpAnimation);
        }

        else if (clockLayout.getVisibility() == View.VISIBLE) {

            // Closing the clock strip restores the bottom bar in the same way.
            this.clockLayout.setVisibility(View.INVISIBLE);
            this.clockLayout.startAnimation(slideDownAnimation);
            this.applyClockLayout.setVisibility(View.INVISIBLE);
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.bottomLayout.startAnimation(slideUpAnimation);
        } else {
            try {
                // interstitialAd may be null when loading failed; the try absorbs that.
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                }
            } catch (Exception e) {
            }
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        // Gallery, camera, delete and set-wallpaper only record pendingAnimAction and start the
        // bounce; their work runs in onAnimationEnd once the bounce ends.
        switch (v.getId()) {

            case R.id.gallery:

                this.pendingAnimAction = 1;
                galleryButton.startAnimation(bounceAnimation);
                break;

            case R.id.camera:

                this.pendingAnimAction = 2;
                cameraButton.startAnimation(bounceAnimation);
                break;

            case R.id.deleteimage:

                this.pendingAnimAction = 3;
                deleteButton.startAnimation(bounceAnimation);
                break;

            case R.id.changeclocks:
                // An open gallery dialog is closed first so it never overlaps the clock strip.
                if (galleryDialog.getVisibility() == View.VISIBLE) {

                    galleryDialog.setVisibility(View.INVISIBLE);
                    galleryDialog.startAnimation(slideDownAnimation);

                }

                // Opening the clock strip hides the bottom bar and shows the apply-clock control.
                if (clockLayout.getVisibility() == View.INVISIBLE) {
                    this.clockLayout.startAnimation(slideUpAnimation);
                    this.clockLayout.setVisibility(View.VISIBLE);
                    this.applyClockLayout.setVisibility(View.VISIBLE);
                    this.bottomLayout.setVisibility(View.INVISIBLE);
                }

                // If the background strip is open, it is closed, so only one strip is visible at a
                // time.
                if (backgroundLayout.getVisibility() == View.VISIBLE) {
                    this.backgroundLayout.startAnimation(slideDownAnimation);
                    this.backgroundLayout.setVisibility(View.INVISIBLE);
                    this.applyBgLayout.setVisibility(View.INVISIBLE);
                    this.bottomLayout.setVisibility(View.INVISIBLE);
                }

                break;

            case R.id.changebg:
                if (galleryDialog.getVisibility() == View.VISIBLE) {

                    galleryDialog.setVisibility(View.INVISIBLE);
                    galleryDialog.startAnimation(slideDownAnimation);

                }
                // Opening the background strip hides the bottom bar and shows the apply-background
                // control.
                if (backgroundLayout.getVisibility() == View.INVISIBLE) {
                    this.backgroundLayout.startAnimation(slideUpAnimation);
                    this.backgroundLayout.setVisibility(View.VISIBLE);
                    this.applyBgLayout.setVisibility(View.VISIBLE);
                    this.bottomLayout.setVisibility(View.INVISIBLE);
                }

                // An open clock strip is closed, so only one strip is visible at a time.
                if (clockLayout.getVisibility() == View.VISIBLE) {

                    this.clockLayout.startAnimation(slideUpAnimation);
                    this.clockLayout.setVisibility(View.INVISIBLE);
                    this.applyClockLayout.setVisibility(View.INVISIBLE);
                    this.bottomLayout.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.addphoto:
                Bitmap clockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clock1);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // The bottom margin is a seventh of clock1's decoded height: a 700-pixel-tall
                // decode gives 100 pixels.
                int bottomMargin = clockBitmap.getHeight() / 7;
                layoutParams.setMargins(20,0,40,bottomMargin );
                galleryDialog.setLayoutParams(layoutParams);
                // The rule goes into the params object already given to galleryDialog, so it takes
                // effect at that view's next layout.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                // Each click toggles the dialog between shown and hidden.
                if (galleryDialog.getVisibility() != View.VISIBLE) {

                    galleryDialog.setVisibility(View.VISIBLE);
                    galleryDialog.startAnimation(slideUpAnimation);

                } else {
                    galleryDialog.setVisibility(View.INVISIBLE);
                    galleryDialog.startAnimation(slideDownAnimation);
                }

                break;
            case R.id.addtext:
                if (galleryDialog.getVisibility() == View.VISIBLE) {

                    galleryDialog.setVisibility(View.INVISIBLE);

                }
                Intent i = new Intent(this, MyPhotoText_frame.class);
                startActivity(i);

                break;
            case R.id.wallpapersettings:
                if (galleryDialog.getVisibility() == View.VISIBLE) {

                    galleryDialog.setVisibility(View.INVISIBLE);

                }
                Intent i2 = new Intent(this,
                        PhotoOnClockSettings.class);
                startActivity(i2);
                break;

            case R.id.applyclock:
                // Rebuilds the masked photo only if one exists; otherwise currentBitmap keeps its
                // value.
                if (null != composedBitmap) {
                    this.currentBitmap = this.buildMaskedImage();
                }
                // workingBitmap is set in both cases, to currentBitmap as last assigned.
                this.workingBitmap = this.currentBitmap;

                if (this.clockLayout.getVisibility() == View.VISIBLE) {

                    this.clockLayout.setVisibility(View.INVISIBLE);
                    this.clockLayout.startAnimation(slideDownAnimation);
                    this.applyClockLayout.setVisibility(View.INVISIBLE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.bottomLayout.startAnimation(slideUpAnimation);
                }

                break;

            case R.id.applybg:

                if (backgroundLayout.getVisibility() == View.VISIBLE) {
                    this.backgroundLayout.setVisibility(View.INVISIBLE);
                    this.backgroundLayout.startAnimation(slideDownAnimation);
                    this.applyBgLayout.setVisibility(View.INVISIBLE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.bottomLayout.startAnimation(slideUpAnimation);
                }

                break;

            case R.id.savebutton:

                if (galleryDialog.getVisibility() == View.VISIBLE) {

                    galleryDialog.setVisibility(View.INVISIBLE);
                    galleryDialog.startAnimation(slideDownAnimation);

                }

                // The save task receives the drawing cache of captureLayout, which holds the
                // background, the masked photo and the clock as they appear on screen, with the
                // last touched text's frame hidden first as SetWallpaperTask does.
                if (ResizableStickerView.selected != null) {
                    ResizableStickerView.selected.hideFrame();
                }
                this.captureLayout.setDrawingCacheEnabled(true);
                this.captureLayout.buildDrawingCache();
                new SaveImageTask(this, this.captureLayout.getDrawingCache()).execute();
                break;

            case R.id.setwallbutton:
                if (galleryDialog.getVisibility() == View.VISIBLE) {

                    galleryDialog.setVisibility(View.INVISIBLE);
                    galleryDialog.startAnimation(slideDownAnimation);

                }
                // 0 makes onAnimationEnd start SetWallpaperTask when the bounce ends.
                this.pendingAnimAction = 0;

                setWallButton.startAnimation(bounceAnimation);

        }

        // Runs after every click, whichever button was pressed.
        if (null != AdHolder.instance) {
            AdHolder.instance.onUserClick();
        }
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photo_image_layout);

        // prefs, prefsEditor and resources are set before selectClock runs below, since it uses
        // resources and prefsEditor.
        this.loadInterstitialAd();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = this.prefs.edit();
        this.resources = getResources();

        this.bounceAnimation = AnimationUtils.loadAnimation(this,
                R.anim.bounce);
        // Only this animation gets the listener, so onAnimationEnd fires for button bounces alone.
        this.bounceAnimation.setAnimationListener(this);

        deleteButton = (Button) this.findViewById(R.id.deleteimage);
        galleryButton = (Button) findViewById(R.id.gallery);
        cameraButton = (Button) this.findViewById(R.id.camera);

        deleteButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        loadingText = (TextView) this.findViewById(R.id.loading_text);
        loadingLayout = (RelativeLayout) this
                .findViewById(R.id.loadinglayout);
        clockAndImageLayout = (RelativeLayout) this
                .findViewById(R.id.clockandimageview);
        captureLayout = (RelativeLayout) findViewById(R.id.relativeview);
        controlsLayout = (RelativeLayout) findViewById(R.id.controls);

        rootLayout = (RelativeLayout) findViewById(R.id.relative);
        applyClockLayout = (RelativeLayout) findViewById(R.id.applyRelativeclock);
        applyBgLayout = (RelativeLayout) findViewById(R.id.applyRelativebg);
        backgroundLayout = (LinearLayout) this.findViewById(R.id.backgroundlayout);
        clockLayout = (LinearLayout) this.findViewById(R.id.clocklayout);
        galleryDialog = (RelativeLayout) this
                .findViewById(R.id.gallerydialog);
        bottomLayout = (LinearLayout) this.findViewById(R.id.bottomlayout);
        backgroundImageView = (ImageView) this
                .findViewById(R.id.backgroundimage);
        galleryImageView = (ImageView) this
                .findViewById(R.id.galleryimage);
        clockImageView = (ImageView) this.findViewById(R.id.clockimage);
        ImageView galleryuploadImageView = (ImageView) this.findViewById(R.id.dummygalleryimage);
        ImageView clockFaceView = (ImageView) this.findViewById(R.id.dummyclockimage);
        this.applyClockImage = (ImageView) this.findViewById(R.id.applyclock);
        this.applyBgImage = (ImageView) findViewById(R.id.applybg);
        this.slideUpAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.layout_up);
        this.slideDownAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.layout_down);
        this.settingsButton = (Button) this.findViewById(R.id.wallpapersettings);
        this.addPhotoButton = (Button) findViewById(R.id.addphoto);
        this.addTextButton = (Button) findViewById(R.id.addtext);
        this.changeBgButton = (Button) findViewById(R.id.changebg);
        this.changeClocksButton = (Button) findViewById(R.id.changeclocks);
        this.setWallButton = (ImageButton) findViewById(R.id.setwallbutton);
        this.saveButton = (Button) findViewById(R.id.savebutton);

        this.addPhotoButton.setOnClickListener(this);
        this.addTextButton.setOnClickListener(this);
        this.changeBgButton.setOnClickListener(this);
        this.changeClocksButton.setOnClickListener(this);
        this.settingsButton.setOnClickListener(this);
        this.applyClockImage.setOnClickListener(this);
        this.applyBgImage.setOnClickListener(this);
        this.setWallButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);

        // A placeholder image is shown until a photo has been masked.
        Bitmap dummyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dummy);
        this.galleryImageView.setOnTouchListener(new ImageTouchListener(this));
        this.imageMatrix = new Matrix();
        this.galleryImageView.setImageBitmap(dummyBitmap);

        final String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // tempImageFile and sampleDirectory both point to the same ".sample" name: on external
            // storage when it is mounted, in app-private storage otherwise.
            tempImageFile = new File(Environment.getExternalStorageDirectory(),
                    "/.sample/");
        } else {
            tempImageFile = new File(getFilesDir(), "/.sample/");
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            sampleDirectory = new File(Environment.getExternalStorageDirectory(),
                    "/.sample/");
        } else {
            sampleDirectory = new File(getFilesDir(), "/.sample/");
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        if (null != composedBitmap) {
            buildMaskedImage();
        }
        if (null != workingBitmap) {
            workingBitmap = null;
        }
        if (null != defaultBitmap) {
            defaultBitmap = null;
        }
        // Applies the first built-in background, bgImageIds[0], at start, matching the 1 handed to
        // the background adapter below.
        handlePhotoSource(1);
        int h = displaymetrics.heightPixels;
        // A square half the screen height, for example 960 by 960 on a 1920-pixel-tall display.
        // The one params object is shared by four views, so photo, clock face and placeholders
        // stay the same centred square.
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(h / 2,
                h / 2);
        clockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.galleryImageView.setLayoutParams(clockParams);
        this.clockImageView.setLayoutParams(clockParams);

        galleryuploadImageView.setLayoutParams(clockParams);
        clockFaceView.setLayoutParams(clockParams);

        // The ClockView added here uses a fresh instance; selectClock has stored its hand
        // drawables in ClockView's static fields.
        this.controlsLayout.addView(new ClockView(this.getApplicationContext()));
        this.controlsLayout.setGravity(Gravity.CENTER);


        this.controlsLayout.invalidate();

        this.clockPosition = this.prefs.getInt("photo_clock_pos", 0);
        // Restores the saved clock and decodes its mask before any photo is masked, which
        // buildMaskedImage needs.
        selectClock(this.clockPosition);

        // imagePath is still null on a fresh instance, so the result is null when no photo path
        // was saved.
        savedBitmapPath = prefs
                .getString("bitmap", imagePath);
        if(savedBitmapPath != null) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            try {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(savedBitmapPath, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                // Same downscale rule as the pick branches: only sides above 1000 pixels trigger
                // it, and the factor grows while both sides stay at least 600.
                if (outWidth > 1000 || outHeight > 1000) {
                    int scaleFactor = 1;
                    while ((options.outWidth / scaleFactor) >= 600
                            && options.outHeight / scaleFactor >= 600) {
                        scaleFactor++;
                    }
                    options.inSampleSize = scaleFactor;
                }
                options.inJustDecodeBounds = false;
                workingBitmap = BitmapFactory.decodeFile(savedBitmapPath,
                        options);
                // An identity matrix: the copy keeps the decoded orientation, since no EXIF
                // rotation is read on restore.
                Matrix correctImageOrientation = new Matrix();
                workingBitmap = Bitmap.createBitmap(
                        workingBitmap,
                        0,
                        0,
                        workingBitmap.getWidth(),
                        workingBitmap.getHeight(),
                        correctImageOrientation, true);
            } catch (OutOfMemoryError e) {
                // On an error, such as a file that no longer exists, workingBitmap may be null, so
                // the photo view is cleared. The strips set up in this handler are set up again
                // after the if/else, and those adapters replace these.
                e.printStackTrace();
                galleryImageView.setImageBitmap(workingBitmap);
                imageMatrix.reset();
                currentBitmap = workingBitmap;
                baseBitmap = currentBitmap;
                buildMaskedImage();

                this.clockIconsRecycler = (RecyclerView) findViewById(R.id.clock_icons_view);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                clockIconsRecycler.setLayoutManager(layoutManager);

                BackgroundAdapter clockIconAdapter = new BackgroundAdapter(this,
                        clockIconIds, BackgroundType.CLOCKS,
                        clockPosition);

                clockIconsRecycler.setAdapter(clockIconAdapter);

                this.bgIconsRecycler = (RecyclerView) findViewById(R.id.bg_icons_view);

                LinearLayoutManager layoutManagerbg = new LinearLayoutManager(this);
                layoutManagerbg.setOrientation(LinearLayoutManager.HORIZONTAL);
                bgIconsRecycler.setLayoutManager(layoutManagerbg);

                BackgroundAdapter iconAdapterbg = new BackgroundAdapter(this,
                        bgIconIds, BackgroundType.PHOTO_BG,
                        1);
                bgIconsRecycler.setAdapter(iconAdapterbg);
            } catch (Exception e) {
                e.printStackTrace();
                galleryImageView.setImageBitmap(workingBitmap);
                imageMatrix.reset();
                currentBitmap = workingBitmap;
                baseBitmap = currentBitmap;
                buildMaskedImage();

                this.clockIconsRecycler = (RecyclerView) findViewById(R.id.clock_icons_view);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                clockIconsRecycler.setLayoutManager(layoutManager);

                BackgroundAdapter clockIconAdapter = new BackgroundAdapter(this,
                        clockIconIds, BackgroundType.CLOCKS,
                        clockPosition);

                clockIconsRecycler.setAdapter(clockIconAdapter);

                this.bgIconsRecycler = (RecyclerView) findViewById(R.id.bg_icons_view);

                LinearLayoutManager layoutManagerbg = new LinearLayoutManager(this);
                layoutManagerbg.setOrientation(LinearLayoutManager.HORIZONTAL);
                bgIconsRecycler.setLayoutManager(layoutManagerbg);

                BackgroundAdapter iconAdapterbg = new BackgroundAdapter(this,
                        bgIconIds, BackgroundType.PHOTO_BG,
                        1);
                bgIconsRecycler.setAdapter(iconAdapterbg);
            }

            // Displays and masks the restored photo with the clock chosen above.
            galleryImageView.setImageBitmap(workingBitmap);
            imageMatrix.reset();
            currentBitmap = workingBitmap;
            baseBitmap = currentBitmap;
            buildMaskedImage();
        }else{
            // With no saved path, the bundled pic1 is masked as the default photo.
            defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic1);
            galleryImageView.setImageBitmap(defaultBitmap);
            imageMatrix.reset();
            currentBitmap = defaultBitmap;
            baseBitmap = currentBitmap;
            buildMaskedImage();
        }

        // Both strips scroll horizontally; the clock adapter receives the restored clockPosition
        // and the background adapter receives 1, the background applied above.
        this.clockIconsRecycler = (RecyclerView) findViewById(R.id.clock_icons_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        clockIconsRecycler.setLayoutManager(layoutManager);

        BackgroundAdapter clockIconAdapter = new BackgroundAdapter(this,
                clockIconIds, BackgroundType.CLOCKS,
                clockPosition);

        clockIconsRecycler.setAdapter(clockIconAdapter);

        this.bgIconsRecycler = (RecyclerView) findViewById(R.id.bg_icons_view);

        LinearLayoutManager layoutManagerbg = new LinearLayoutManager(this);
        layoutManagerbg.setOrientation(LinearLayoutManager.HORIZONTAL);
        bgIconsRecycler.setLayoutManager(layoutManagerbg);

        BackgroundAdapter iconAdapterbg = new BackgroundAdapter(this,
                bgIconIds, BackgroundType.PHOTO_BG,
                1);
        bgIconsRecycler.setAdapter(iconAdapterbg);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. After a grant, pendingPermissionAction picks the flow
        // that asked: 1 starts the crop pick with request code 2, 2 starts the photo pick with
        // request code 1, and any other value only shows the toast.
        switch (requestCode) {
            case 1: {
                // An empty grantResults, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Storage Permission granted.",
                            Toast.LENGTH_SHORT).show();
                    if (pendingPermissionAction == 1) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(galleryIntent, 2);
                    } else if (pendingPermissionAction == 2) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(galleryIntent, 1);
                    }
                } else {
                    Toast.makeText(this, "Storage Permission denied.",
                            Toast.LENGTH_SHORT).show();

                }
                break;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
