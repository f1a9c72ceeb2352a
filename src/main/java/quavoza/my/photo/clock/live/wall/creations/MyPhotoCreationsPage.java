/*
 * Lists the image files in the PhotoClocks folder on external storage and shows them in a grid
 * that supports multi-selection. refreshPhotoList fills the static photoPaths and photoFiles,
 * which ImageViewPager, its delete handler and the slide show read directly, so they depend on
 * this page having built the list first. The storage permission is checked after the first read,
 * and when it is granted later the list is read again and the adapter refreshed. The selection is
 * kept in the static selectedPaths and cleared on back.
 */
package quavoza.my.photo.clock.live.wall.creations;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.permission.PermissionHelper;

/**
 * This activity displays a grid of the saved photos with the option to select several of them.
 */
@SuppressLint( "NewApi" )
public class MyPhotoCreationsPage extends android.support.v7.app.AppCompatActivity {

    /**
     * Absolute paths in sorted order; index i here and index i in photoFiles name the same file.
     */
    static ArrayList photoPaths = new ArrayList();
    /**
     * The sorted listing from the last read; null when listing failed, and unchanged when the
     * folder is missing.
     */
    static File[] photoFiles;
    /**
     * The shared selection, emptied in onBackPressed.
     */
    static ArrayList selectedPaths = new ArrayList();
    GridView photoGrid;
    PhotoGridAdapter photoAdapter;
    TextView emptyView;

    /**
     * The same two-pass decode as the pager's, but with a 200 px floor: a 4000x3000 photo gets
     * sample size 8 (at 16 the height would be 187) and decodes to 500x375. A file that cannot be
     * opened gives null.
     */
    Bitmap loadScaledBitmap( File file ) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream stream = new FileInputStream( file );
            BitmapFactory.decodeStream( stream, null, options );
            stream.close();
            int scale = 1;
            do {
                //Double the sample size while both halved dimensions stay at least 200 px
                if ( options.outWidth / scale / 2 < 200 || options.outHeight / scale / 2 < 200 ) {
                    break;
                }
                scale *= 2;
            } while ( true );
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = scale;
            stream = new FileInputStream( file );
            bitmap = BitmapFactory.decodeStream( stream, null, options1 );
            stream.close();
        } catch ( IOException e ) {}
        return bitmap;
    }

    @Override
    public android.support.v7.app.ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    public void refreshPhotoList() {
        // The list is cleared on every call, so it is never appended to twice; it stays empty if
        // the folder is missing or cannot be listed.
        photoPaths.removeAll( photoPaths );
        File folder = new File( Environment.getExternalStorageDirectory(), "/PhotoClocks/" );
        if ( folder.isDirectory() ) {
            photoFiles = folder.listFiles();
            if ( photoFiles == null ) {
                return;
            }
            // Sorting fixes the order that the pager pages and the delete index rely on;
            // PhotoFileComparator decides that order.
            Arrays.sort( photoFiles, new PhotoFileComparator( this ) );
            for ( File file : photoFiles ) {
                photoPaths.add( file.getAbsolutePath() );
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The selection is cleared after the activity has begun finishing, so a later visit starts
        // with nothing selected.
        super.onBackPressed();
        selectedPaths.removeAll( selectedPaths );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.my_creations );
        setTitle( "My Creations" );
        // Banner ad failures are caught and ignored, so the grid still shows.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView mAdView = (AdView) findViewById( R.id.adView );
            mAdView.loadAd( adRequest );
        } catch ( Exception e ) {

        }
        ( (ImageButton) findViewById( R.id.back ) ).setOnClickListener( new CreationsBackClickListener( this ) );
        refreshPhotoList();
        // The request is made only when the permission is missing.
        if ( android.support.v4.content.ContextCompat.checkSelfPermission( this, "android.permission.WRITE_EXTERNAL_STORAGE" ) != PackageManager.PERMISSION_GRANTED ) {
            PermissionHelper.requestStoragePermission( this );
        }
        photoGrid = (GridView) findViewById( R.id.sdcard );
        emptyView = (TextView) findViewById( R.id.textempty );
        photoGrid.invalidateViews();
        photoAdapter = new PhotoGridAdapter( this );
        photoGrid.setAdapter( photoAdapter );
        // Multi-choice modal mode lets a long press start a selection mode handled by
        // PhotoChoiceModeListener, while plain taps go to PhotoItemClickListener.
        photoGrid.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE_MODAL );
        photoGrid.setMultiChoiceModeListener( new PhotoChoiceModeListener( this ) );
        photoGrid.setOnItemClickListener( new PhotoItemClickListener( this ) );
        // The empty-text view takes the grid's place whenever the adapter reports no items.
        photoGrid.setEmptyView( emptyView );
    }

    @Override
    public void onRequestPermissionsResult( int code, String[] permissions, int[] result ) {
        super.onRequestPermissionsResult( code, permissions, result );
        switch ( code ) {
            // Code 1 is the request code used by PermissionHelper.
            case 1:
                // The result array can be empty when the request is interrupted, so its length is
                // checked before the first entry is read.
                if ( result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED ) {
                    Toast.makeText( this, "Storage Permission granted.", Toast.LENGTH_SHORT ).show();
                    // The list read before the grant was empty; it is read again and shown.
                    refreshPhotoList();
                    photoAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText( this, "Storage Permission denied.", Toast.LENGTH_SHORT ).show();
                }
                break;
        }
    }
}
