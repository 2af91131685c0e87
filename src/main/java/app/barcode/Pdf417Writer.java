package app.barcode;

import Z4.a_2;
import Z4.c_2;
import Z4.g_2;

import c5.b_2;

import i5.d_2;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Writes PDF_417 barcodes into a bit matrix.
 */
public final class Pdf417Writer implements g_2 {

	/**
	 * Copies the byte matrix into a bit matrix with margin cells on every side. Input rows are
	 * written from outY downward, so the first input row lands lowest and row order is reversed.
	 */
	private static b_2 toBitMatrix(byte[][] input, int margin) {
		b_2 output = new b_2(input[0].length + 2 * margin, input.length + 2 * margin);
		output.d();
		for (int inY = 0, outY = output.i() - margin - 1; inY < input.length; inY++, outY--) {
			byte[] inputY = input[inY];
			for (int x = 0; x < input[0].length; x++) {
				// Zero is white in the byte matrix
				if (inputY[x] == 1) {
					output.k(x + margin, outY);
				}
			}
		}
		return output;
	}

	private static b_2 encodeMatrix(d_2 encoder, String content, int correction, int width, int height, int margin) {
		encoder.e(content, correction);
		byte[][] unscaled = encoder.f().b(1, 4);
		boolean rotated = false;
		// Rotates when the target's orientation and the matrix's orientation differ (one taller
		// than wide, the other not), so the longer side of the symbol follows the longer side of
		// the box.
		if (height > width != unscaled[0].length < unscaled.length) {
			unscaled = rotate(unscaled);
			rotated = true;
		}

		// Integer division. For example, a width of 300 over 100 columns gives 3. A target smaller
		// than the matrix gives 0, which falls through to the unscaled matrix.
		final int scaleX = width / unscaled[0].length;
		final int scaleY = height / unscaled.length;

		int scale = scaleX < scaleY ? scaleX : scaleY;
		if (scale > 1) {
			// Keeps the same 1:4 ratio as the unscaled call. The earlier rotation applied only to
			// unscaled, so this result is rotated again.
			byte[][] scaled = encoder.f().b(scale, scale << 2);
			if (rotated) {
				scaled = rotate(scaled);
			}
			return toBitMatrix(scaled, margin);
		}
		return toBitMatrix(unscaled, margin);
	}

	/**
	 * Turns the matrix a quarter turn clockwise: input row ii becomes output column length-1-ii. A
	 * 2x3 input gives 3x2. The input must be non-empty and rectangular.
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
	public b_2 a(String contents, a_2 format, int width, int height, Map hints) {
		if (format != a_2.PDF_417) {
			throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
		}
		d_2 encoder = new d_2();
		// These defaults apply unless overridden by hints. Hint values are read through toString,
		// so a non-numeric MARGIN or ERROR_CORRECTION throws NumberFormatException.
		int margin = 30;
		int errorCorrectionLevel = 2;
		if (hints != null) {
			if (hints.containsKey(c_2.PDF417_COMPACT)) {
				encoder.h(Boolean.valueOf(hints.get(c_2.PDF417_COMPACT).toString()));
			}
			if (hints.containsKey(c_2.PDF417_COMPACTION)) {
				encoder.i(i5.c_2.valueOf(hints.get(c_2.PDF417_COMPACTION).toString()));
			}
			if (hints.containsKey(c_2.PDF417_DIMENSIONS)) {
				android.support.v4.media.session.b_2.a(hints.get(c_2.PDF417_DIMENSIONS));
				throw null;
			}
			if (hints.containsKey(c_2.MARGIN)) {
				margin = Integer.parseInt(hints.get(c_2.MARGIN)
												.toString());
			}
			if (hints.containsKey(c_2.ERROR_CORRECTION)) {
				errorCorrectionLevel = Integer.parseInt(hints.get(c_2.ERROR_CORRECTION)
																  .toString());
			}
			if (hints.containsKey(c_2.CHARACTER_SET)) {
				encoder.j(Charset.forName(hints.get(c_2.CHARACTER_SET)
																.toString()));
			}
		}
		return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
	}
}
