/*
 * Runs one step-by-step drawing lesson. The intent supplies a step count and an animal id, which
 * together select the instruction image shown in the canvas view, and the prev and next buttons
 * move between steps. One click handler routes every toolbar button to the zoom and canvas views,
 * switching between drawing mode (pencil, eraser, brush size, colour) and pan/zoom mode. Save
 * writes the canvas drawing cache to a JPEG on external storage. A counter kept in preferences
 * rises on each create and is reset whenever the static helper shows a loaded interstitial ad.
 */
package db.how.to.draw.animals;

import Views.CanvasView;
import Views.ZoomView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import unnamed.AppUtils;
import unnamed.BrushColorListener;
import unnamed.ColorPickerDialog;
import unnamed.DismissDialogListener;
import unnamed.InterstitialLoadListener;

@SuppressLint("NewApi")
public class LessonActivity extends Activity implements View.OnClickListener{
	private ZoomView zoomView;
	private CanvasView canvasView;
	/**
	 * Number of lesson steps, read from the "length" extra; index stepCount-1 is the finished
	 * picture.
	 */
	private int stepCount;
	private int animalId;
	private InterstitialAd interstitial;
	/**
	 * Persisted under "showInterstitialList": loaded in onCreate, incremented once per create, and
	 * set back to 0 when an interstitial is shown.
	 */
	private int interstitialCount;
	/**
	 * Zero-based index of the step whose instruction image is shown.
	 */
	private int currentStep=0;
	/**
	 * True until the help dialog has been shown once in this activity instance.
	 */
	private boolean helpShown=true;

	public static int getInterstitialCount(LessonActivity activity) {
		return activity.interstitialCount;
	}

	// The last step is stored as a JPEG, all earlier steps as PNG
	private String buildImageName(int id) {
		// %02d pads each number to two digits, for example animalId 3 and id 4 with stepCount 9
		// give "0304.png", while id 8 gives "0308.jpg".
		return String.format("%02d%02d" + (id == stepCount-1 ? ".jpg" : ".png"), animalId, id);
	}
	
	/**
	 * Shows the ad only once it exists and has finished loading, then zeroes the counter and
	 * persists it so the next count starts fresh.
	 */
	public static void showInterstitialAd(LessonActivity activity) {
		if (activity.interstitial != null && activity.interstitial.isLoaded()) {
			activity.interstitial.show();
			activity.interstitialCount=0;
			AppUtils.saveInt(activity, "showInterstitialList", activity.interstitialCount);
		}
	}

	public static CanvasView getCanvasView(LessonActivity activity) {
		return activity.canvasView;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.pencilBtn:
			// Zoom and scrolling are turned off so touches draw instead of panning; panel4 holds
			// the brush-size buttons.
			zoomView.setZoomEnabled(false);
			zoomView.setScrolling(false);
			canvasView.setPencilBrush();
			canvasView.setDrawingMode(true);
			findViewById(R.id.panel4).setVisibility(View.VISIBLE);
			break;
		case R.id.eraserBtn:
			// Unlike the pencil, the eraser leaves the scrolling setting unchanged.
			zoomView.setZoomEnabled(false);
			canvasView.setEraserBrush();
			canvasView.setDrawingMode(true);
			break;
		case R.id.paletteBtn:
			// Opaque red in ARGB is the colour preselected in the picker.
			int DEFAULT_COLOR = 0xffff0000;
			ColorPickerDialog colorDialog = new ColorPickerDialog(this, DEFAULT_COLOR);
			colorDialog.show();
			colorDialog.setListener(new BrushColorListener(this));
			break;
		case R.id.saveBtn:
	        // With the cache enabled and built, getDrawingCache returns a bitmap of what the
	        // canvas currently shows.
	        canvasView.setDrawingCacheEnabled(true);
	        canvasView.buildDrawingCache();
	        Bitmap bitmap = canvasView.getDrawingCache();
	        String root = Environment.getExternalStorageDirectory().toString();
	        File myDir = new File(root + "/"+getResources().getString(R.string.app_name));    
	        myDir.mkdirs();
	        // The name uses a random number from 0 to 9999, so a save can reuse an earlier name,
	        // and that earlier file is deleted and replaced.
	        Random generator = new Random();
	        int n = generator.nextInt(10000);
	        String fname = "Image-"+ n +".jpg";
            File file = new File (myDir, fname);
            if (file.exists ()) file.delete (); 
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                Toast.makeText(this, "Saved", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
			break;
		case R.id.helpBtn:
			// The dialog appears only on the first help click; every click still switches to
			// pan/zoom mode below.
			if (helpShown) {
				final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.help_layout);
				dialog.show();
				dialog.findViewById(R.id.okButton).setOnClickListener(new DismissDialogListener(this, dialog));
				helpShown=false;
			}
			zoomView.setZoomEnabled(true);
			canvasView.setDrawingMode(false);
			zoomView.invalidate();
			break;
		case R.id.undoBtn:
			canvasView.undo();
			break;
		case R.id.redoBtn:
			canvasView.redo();
			break;
		case R.id.brushSize1:
			// Each size button sets a fixed brush width (2, 4, 6, 8 or 11) and hides the panel
			// that the pencil button opened.
			canvasView.setBrushSize(2);
			findViewById(R.id.panel4).setVisibility(View.INVISIBLE);
			break;
		case R.id.brushSize2:
			canvasView.setBrushSize(4);
			findViewById(R.id.panel4).setVisibility(View.INVISIBLE);
			break;
		case R.id.brushSize3:
			canvasView.setBrushSize(6);
			findViewById(R.id.panel4).setVisibility(View.INVISIBLE);
			break;
		case R.id.brushSize4:
			canvasView.setBrushSize(8);
			findViewById(R.id.panel4).setVisibility(View.INVISIBLE);
			break;
		case R.id.brushSize5:
			canvasView.setBrushSize(11);
			findViewById(R.id.panel4).setVisibility(View.INVISIBLE);
			break;
		case R.id.prevBtn:
			// Stops at step 0 so the index never goes negative.
			if (currentStep > 0) {
				currentStep--;
				canvasView.setInstructionImage(buildImageName(currentStep));
				
			}
			break;
		case R.id.nextBtn:
			// Next stops at stepCount-1, the finished picture, so currentStep stays within 0..stepCount-1.
			if (currentStep < stepCount-1) {
				currentStep++;
				canvasView.setInstructionImage(buildImageName(currentStep));
			}
			break;
		case R.id.gridBtn:
			canvasView.setGridVisible(!canvasView.isGridVisible());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson_layout);
		// Both extras must be read before the first buildImageName call, which depends on
		// stepCount and animalId.
		stepCount = getIntent().getExtras().getInt("length");
		animalId = getIntent().getExtras().getInt("id");
		FrameLayout panel3 = findViewById(R.id.panel3);
		zoomView = findViewById(R.id.zoomView);
		zoomView.setFocusableInTouchMode(false);
		zoomView.setAnimationCacheEnabled(false);
		canvasView = findViewById(R.id.canvasView);
		
		canvasView.setInstructionImage(buildImageName(currentStep));
		// Raises undo and redo above the other children of panel3 so they are drawn on top.
		panel3.bringChildToFront(findViewById(R.id.undoBtn));
		panel3.bringChildToFront(findViewById(R.id.redoBtn));
/* 		 
 *  Gets the number of useCount 
 */  
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to 0 when no value has been stored yet.
		interstitialCount = prefs.getInt("showInterstitialList", 0);
		
		AdView mAdView = findViewById(R.id.ad_view);
		AdRequest.Builder adRequest = new AdRequest.Builder();
	    mAdView.loadAd(adRequest.build());
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
	    AdRequest.Builder adRequest2 = new AdRequest.Builder();
		// The emulator test-device flag applies only to the interstitial request, not the banner.
		adRequest2.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
	    interstitial.setAdListener(new InterstitialLoadListener(this));
	    interstitial.loadAd(adRequest2.build());
	    // Counted after the load request, so the first ever launch stores 1.
	    interstitialCount++;
        AppUtils.saveInt(this, "showInterstitialList", interstitialCount);
	    findViewById(R.id.backBtn).setOnClickListener(this);
	    findViewById(R.id.gridBtn).setOnClickListener(this);
	    findViewById(R.id.prevBtn).setOnClickListener(this);
	    findViewById(R.id.nextBtn).setOnClickListener(this);
	    findViewById(R.id.pencilBtn).setOnClickListener(this);
	    findViewById(R.id.eraserBtn).setOnClickListener(this);
	    findViewById(R.id.paletteBtn).setOnClickListener(this);
	    findViewById(R.id.saveBtn).setOnClickListener(this);
	    findViewById(R.id.helpBtn).setOnClickListener(this);
	    findViewById(R.id.undoBtn).setOnClickListener(this);
	    findViewById(R.id.redoBtn).setOnClickListener(this);

	    findViewById(R.id.brushSize1).setOnClickListener(this);
	    findViewById(R.id.brushSize2).setOnClickListener(this);
	    findViewById(R.id.brushSize3).setOnClickListener(this);
	    findViewById(R.id.brushSize4).setOnClickListener(this);
	    findViewById(R.id.brushSize5).setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
