/*
 * Opens a full-screen viewer for the image file whose path arrives in the fileName extra. It hands
 * the decoded bitmap and this activity to a DragImageView, then registers a close listener and a
 * global layout listener, both given this activity.
 */
package com.ixmevio.latiku;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixmevio.latiku.view.DragImageView;

public class DragImageActivity extends Activity {
	
    private String filePath;

    int screenWidth, screenHeight;

	DragImageView imageView;   
    private Button closeButton;
    private ViewTreeObserver layoutObserver;
	
	protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dragimage);

        filePath = getIntent().getStringExtra("fileName"); 
        WindowManager manager = this.getWindowManager();
        screenWidth = manager.getDefaultDisplay().getWidth();
        screenHeight= manager.getDefaultDisplay().getHeight();
        imageView = (DragImageView)findViewById(R.id.divImage);
		closeButton = (Button)findViewById(R.id.btnClose);
		closeButton.setOnClickListener(new CloseClickListener(this));
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // that null is passed straight to the view.
        Bitmap zoomImage = BitmapFactory.decodeFile(filePath);
		imageView.setImageBitmap(zoomImage);	
		imageView.setActivity(this);
		layoutObserver = imageView.getViewTreeObserver();
		layoutObserver.addOnGlobalLayoutListener(new ImageLayoutListener(this));
    }
}
