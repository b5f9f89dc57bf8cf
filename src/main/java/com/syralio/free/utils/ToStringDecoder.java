/*
 * A Decoder subclass for ScrambledString.toString that turns the first len bytes into a UTF-8
 * String.
 */
package com.syralio.free.utils;

final class ToStringDecoder extends ScrambledString.Decoder {
	final ScrambledString scrambledString;

	ToStringDecoder(ScrambledString scrambledString) {
		scrambledString.super();
		this.scrambledString = scrambledString;
	}

	@Override
	final Object decode(byte[] s, int len) throws Exception {
		return new String(s, 0, len, ScrambledString.UTF8);
	}
}
