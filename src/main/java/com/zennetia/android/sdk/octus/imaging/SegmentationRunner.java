/*
 * Runs the document segmentation model on a bitmap. The frame is drawn through a cached transform
 * into the session's fixed-size input bitmap, its pixels are written as float RGB into the input
 * buffer, and the interpreter runs. The output is decoded with the inverse transform and the
 * rotation, which map results back toward the source frame. Both transforms are computed only on
 * the first call, so later frames reuse the first frame's mapping.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.zennetia.android.sdk.proteus.edge.utils.EdgeMatrixUtils;

import java.nio.Buffer;

public final class SegmentationRunner {
	public final InferenceSession session;

	public DetectedDocument segment(Bitmap bitmap) {
		InferenceSession session = this.session;
		if (session.inputTransform == null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Maps the source size onto the 288 by 512 model input, with the session's rotation
			// applied.
			session.inputTransform = EdgeMatrixUtils.getTransformationMatrix(width, height, 288, 512, session.rotation, false);
			Matrix inverse = session.inverseTransform = new Matrix();
			session.inputTransform.invert(inverse);
		}
		new Canvas(session.inputBitmap).drawBitmap(bitmap, session.inputTransform, null);
		System.currentTimeMillis();
		Bitmap input = session.inputBitmap;
		input.getPixels(session.pixels, 0, input.getWidth(), 0, 0, session.inputBitmap.getWidth(), session.inputBitmap.getHeight());
		System.currentTimeMillis();
		((Buffer) session.inputBuffer).rewind();
		((Buffer) session.outputBuffer).rewind();
		// Each ARGB pixel goes into the model input as three float channels (R, G, B)
		for (int pixel : session.pixels) {
			// Only the red, green and blue bytes are kept, each 0..255 as a float; alpha is
			// dropped.
			session.inputBuffer.putFloat(pixel >> 16 & 0xff);
			session.inputBuffer.putFloat(pixel >> 8 & 0xff);
			session.inputBuffer.putFloat(pixel & 0xff);
		}
		System.currentTimeMillis();
		session.interpreter.run(session.inputBuffer, session.outputBuffer);
		System.currentTimeMillis();
		((Buffer) session.outputBuffer).flip();
		return session.decoder.process(session.outputBuffer, session.inverseTransform, session.rotation);
	}

	public SegmentationRunner(Context context) {
		ParallelRunner.setParallelism(4);
		try {
			this.session = InferenceSession.create(context, 0, new ModelDefinition());
		} catch (Exception ex) {
			throw ex;
		}
	}

}
