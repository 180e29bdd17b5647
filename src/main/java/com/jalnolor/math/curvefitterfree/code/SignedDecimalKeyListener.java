package com.jalnolor.math.curvefitterfree.code;

import android.text.method.DigitsKeyListener;

/**
 * Key listener for the X and Y fields: digits, one leading sign and one decimal point.
 */
public class SignedDecimalKeyListener extends DigitsKeyListener {

	private static SignedDecimalKeyListener sInstance;

	public SignedDecimalKeyListener() {
		// The two flags allow a leading sign and a decimal point besides the digits.
		super(true, true);
	}

	public static SignedDecimalKeyListener getInstance() {
		if (sInstance == null) {
			sInstance = new SignedDecimalKeyListener();
		}
		return sInstance;
	}
}
