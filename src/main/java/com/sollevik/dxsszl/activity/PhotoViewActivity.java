/*
 * Displays one image full screen with zoom gestures. onCreate wraps the ImageView in a
 * PhotoViewAttacher, registers its listeners, then has Glide load the URI from the "photo" extra
 * into that view. The back button closes the activity.
 */
package com.sollevik.dxsszl.activity;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sollevik.dxsszl.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * zoomable ImageView showing the image passed in the "photo" extra
 */
public class PhotoViewActivity extends BaseActivity {

	private ImageView mImageView;
	private PhotoViewAttacher mAttacher;
	private Toast mCurrentToast;
	private Matrix mCurrentDisplayMatrix = null;
	private View pView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		mImageView = (ImageView) findViewById(R.id.iv_photo);
		// The attacher is created before the image loads, so it handles touch and scaling for
		// whatever Glide later places in the view.
		mAttacher = new PhotoViewAttacher(mImageView);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_loading = (FrameLayout) findViewById(R.id.btn_loading);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
		mAttacher.setOnPhotoTapListener(new PhotoTapListener());
		String uri = getIntent().getStringExtra("photo");
		// Glide loads asynchronously and caches all versions on disk, so the image appears only
		// once it arrives.
		Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
	}

	private Button btn_back;
	FrameLayout btn_loading;
	private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

		@Override
		public void onPhotoTap(View view, float x, float y) {
		}
	}

	private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {

		@Override
		public void onMatrixChanged(RectF rect) {
		}
	}

	/**
	 * Cancels the previous toast first, so rapid calls replace the message instead of queueing one
	 * after another.
	 */
	private void showToast(CharSequence text) {
		if (null != mCurrentToast) {
			mCurrentToast.cancel();
		}

		mCurrentToast = Toast.makeText(PhotoViewActivity.this, text, Toast.LENGTH_SHORT);
		mCurrentToast.show();
	}
}
