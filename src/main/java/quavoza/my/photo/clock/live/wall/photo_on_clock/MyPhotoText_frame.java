/*
 * Lets the user type text, pick a font and a colour, and preview the result before it becomes a
 * sticker on the photo editor's layout. onCreate wires the input, the colour bar, the font grid
 * and the confirm button to helper listeners that receive this activity. addStickerText places a
 * finished sticker on MyPhotoImageActivity.rootLayout. That shared static layout must already
 * exist when this screen opens, because both the sticker helper and every added sticker use it.
 */
package quavoza.my.photo.clock.live.wall.photo_on_clock;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import quavoza.my.photo.clock.live.wall.R;
import quavoza.my.photo.clock.live.wall.autofit_text.ColorPickerSeekBar;
import quavoza.my.photo.clock.live.wall.autofit_text.TextViewAutofit;
import quavoza.my.photo.clock.live.wall.sticker.ResizableStickerView;
import quavoza.my.photo.clock.live.wall.sticker.StickerHelper;
import quavoza.my.photo.clock.live.wall.listener.StickerTouchListener;

public class MyPhotoText_frame extends android.support.v7.app.AppCompatActivity {
    private static int nextViewId;
    int fontStyle = 1;
    boolean defaultEnabled = true;
    android.widget.RelativeLayout.LayoutParams layoutParams;
    TextView titleView;
    EditText textInput;
    TextViewAutofit previewView;
    ImageView okButton;
    public int selectedPosition = 0;
    Typeface fontTypeface;
    String[] sampleTexts;
    /**
     * textColor and textContent are static, so their values are shared by all instances and
     * outlive this screen.
     */
    static int textColor;
    StickerHelper editorHelper;
    static String textContent = "";

    /**
     * Places a configured text sticker on the shared root layout; each call takes the next view
     * id, which is kept across text screens, so the stickers' ids stay unique.
     */
    final void addStickerText(ResizableStickerView sticker, int color, Typeface typeface, String text, android.widget.RelativeLayout.LayoutParams layoutParams) {
    	sticker.setText(text);
    	sticker.setTectColor(color);
    	sticker.setTypeface(typeface);
    	sticker.setLayoutParams(layoutParams);
    	sticker.setId(nextViewId++);
    	sticker.setOnTouchListener(new StickerTouchListener(sticker));
    	MyPhotoImageActivity.rootLayout.addView(sticker);
    	// Invalidating makes the root layout redraw with the new sticker.
    	MyPhotoImageActivity.rootLayout.invalidate();
    }

    /**
     * Sets the layout and makes the toolbar the support action bar, which onCreate then
     * customises.
     */
    private void setupToolbar() {
    	setContentView(R.layout.cus_text1);
    	Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    	setSupportActionBar(toolbar);
    	getSupportActionBar().setDisplayOptions(14);
    }

    @Override
	public void onBackPressed() {
    	super.onBackPressed();
    	hideKeyboard();
	}


    public void hideKeyboard() {
        // The keyboard is hidden only when a view has focus, since the window token comes from the
        // focused view.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the keyboard with a forced show, which stays open until it is hidden explicitly;
        // if the keyboard is already open, a toggle closes it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cus_text1);
        setupToolbar();
        layoutParams = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Eight identical samples give the font grid eight cells, all with the same sample text.
		sampleTexts = new String[]{"ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC"};
        this.defaultEnabled = true;
        this.fontStyle = 1;
        textInput = (EditText) findViewById(R.id.text_enter);
        previewView = (TextViewAutofit) findViewById(R.id.preview);
        // The input starts with a default string, and the cursor is placed after it so typing
        // appends.
        textInput.setText(getString(R.string.apptrends));
        textInput.setSelection(textInput.getText().length());
        // fontStyle was just set to 1, so the preview always starts in the first bundled font.
        if(this.fontStyle == 1){
        	this.fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
     		previewView.setTypeface(fontTypeface);
        }
		ColorPickerSeekBar colorPickerSeekBar = (ColorPickerSeekBar) findViewById(R.id.picker123);
		// The colour bar and the font grid get listeners only if the layout contains them.
		if(colorPickerSeekBar!= null)
			colorPickerSeekBar.setOnColorSeekbarChangeListener(new ColorBarListener(this));
		textInput.addTextChangedListener(new TextChangeWatcher(this));
		GridView fontPicker = (GridView) findViewById(R.id.gridView);
		if (fontPicker != null) {
		fontPicker.setAdapter(new FontSpinnerAdapter(this, getApplicationContext(), R.layout.custom_spinner, sampleTexts));
		fontPicker.setSelected(true);
		fontPicker.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this, fontPicker));
		fontPicker.setOnItemClickListener(new FontItemClickListener(this, fontPicker));
		}
		showKeyboard();
		// The helper works on the editor's shared root layout, not on this screen's views.
		editorHelper = new StickerHelper(this, MyPhotoImageActivity.rootLayout);
		View actionViewGroup = LayoutInflater.from(this).inflate(R.layout.cust_action, null);
		getSupportActionBar().setCustomView(actionViewGroup);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// The confirm button sits in a custom action-bar view, and touching it is handled by
		// ConfirmTouchListener.
		okButton = (ImageView) actionViewGroup.findViewById(R.id.oktextn);
		okButton.setOnTouchListener(new ConfirmTouchListener(this));
		layoutParams = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar up button, which is treated like back.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

}
