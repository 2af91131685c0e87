/*
 * Encodes a string as a PDF417 barcode in a ZXing BitMatrix sized to fit a requested width and
 * height. The public encode reads optional hints into a PDF417 encoder, along with the quiet-zone
 * margin and the error-correction level. encodeMatrix then builds the symbol and turns it to match
 * the target's orientation. It scales the symbol by the largest whole factor that fits, and
 * toBitMatrix copies the module bytes into bits surrounded by the margin.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Writes PDF_417 barcodes into a bit matrix.
 */
public final class Pdf417Writer implements Writer {

	/**
	 * The output is cols + 2*margin wide and rows + 2*margin high, and input rows are written
	 * bottom-up. With 3 rows and margin 2 the height is 7, so row 0 lands at y=4 and row 2 at y=2.
	 * The input must have at least one row because input[0] is read.
	 */
	private static BitMatrix toBitMatrix(byte[][] input, int margin) {
		BitMatrix output = new BitMatrix(input[0].length + 2 * margin, input.length + 2 * margin);
		output.clear();
		for (int inY = 0, outY = output.getHeight() - margin - 1; inY < input.length; inY++, outY--) {
			byte[] inputY = input[inY];
			for (int x = 0; x < input[0].length; x++) {
				// Zero is white in the byte matrix
				if (inputY[x] == 1) {
					output.set(x + margin, outY);
				}
			}
		}
		return output;
	}

	private static BitMatrix encodeMatrix(PDF417 encoder, String content, int correction, int width, int height, int margin) throws WriterException {
		encoder.generateBarcodeLogic(content, correction);
		// Builds the symbol at unit horizontal scale and four times vertical scale, only to
		// measure its shape before choosing rotation and scale.
		byte[][] unscaled = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
		boolean rotated = false;
		// Rotates when exactly one of "target is portrait" and "symbol is portrait" holds. For
		// example, a 200x400 target with a symbol 100 columns by 30 rows gives true != false, so
		// the symbol turns to 30 columns by 100 rows.
		if (height > width != unscaled[0].length < unscaled.length) {
			unscaled = rotate(unscaled);
			rotated = true;
		}

		// Integer division picks whole-module scales. A 400x300 target and a 120x40 symbol give
		// scaleX 3 and scaleY 7, so the scale is 3. If the target is smaller than the symbol, the
		// scale is 0 and the unscaled matrix is used.
		final int scaleX = width / unscaled[0].length;
		final int scaleY = height / unscaled.length;

		int scale = scaleX < scaleY ? scaleX : scaleY;
		if (scale > 1) {
			// Regenerates from the encoder rather than enlarging the possibly rotated array, so
			// the rotation has to be applied again.
			byte[][] scaled = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
			if (rotated) {
				scaled = rotate(scaled);
			}
			return toBitMatrix(scaled, margin);
		}
		return toBitMatrix(unscaled, margin);
	}

	/**
	 * Rotates 90 degrees clockwise: element [ii][jj] moves to [jj][rows-1-ii], and the result has
	 * the input's column count as its row count.
	 */
	private static byte[][] rotate(byte[][] array) {
		byte[][] temp = new byte[array[0].length][array.length];
		for (int ii = 0; ii < array.length; ii++) {
			int inverseii = array.length - ii - 1;
			for (int jj = 0; jj < array[0].length; jj++) {
				temp[jj][inverseii] = array[ii][jj];
			}
		}
		return temp;
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
		// Passing null hints keeps the defaults: margin 30 and error-correction level 2.
		return encode(contents, format, width, height, null);
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) throws WriterException {
		if (format != BarcodeFormat.PDF_417) {
			throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
		}
		PDF417 encoder = new PDF417();
		int margin = 30;
		int errorCorrectionLevel = 2;
		// Hint values are read through toString, so Boolean, Integer and String values all work. A
		// non-numeric margin or level throws NumberFormatException, an unknown compaction name or
		// charset throws, and a non-Dimensions dimensions value fails its cast.
		if (hints != null) {
			if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
				encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
			}
			if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
				encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
			}
			if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
				Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
				encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
			}
			if (hints.containsKey(EncodeHintType.MARGIN)) {
				margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN)
												.toString());
			}
			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
				errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION)
																  .toString());
			}
			if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
				encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET)
																.toString()));
			}
		}
		return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
	}
}
