/*
 * Rebuilds a string from an array of longs only when toString is called. Decoder.call seeds
 * java.util.Random with the first long and XORs each later long with the next random long. It
 * writes the results little-endian into a byte buffer and trims trailing zero bytes. A subclass
 * such as ToStringDecoder converts the bytes, and the buffer is then zeroed.
 */
package com.syralio.free.utils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;

public final class ScrambledString {
	static final Charset UTF8 = Charset.forName(new String(new char[] {
			'U', 'T', 'F', '8' }));
	private final long[] key;

	public ScrambledString(final long[] key) {
		// The array is cloned, so later changes to the caller's array do not alter the result.
		this.key = key.clone();
		this.key[0] = key[0];
	}

	@Override
	public final String toString() {
		return (String) new ToStringDecoder(this).call();
	}

	abstract class Decoder<V> implements Callable<V> {
		Decoder() {
		}

		public V call() {
			long[] key = ScrambledString.this.key;
			int len = key.length;
			int skip = 1;

			// One long is the seed and each of the rest gives 8 bytes, so four longs yield a
			// 24-byte buffer.
			byte[] bytes = new byte[(len - skip) * 8];
			long seed = key[0];
			Random rnd = new Random(seed);
			for (int i = skip; i < len; i++) {
				long matter = key[i] ^ rnd.nextLong();
				int base = (i - skip) * 8;

				// Write the value little-endian, clipped to the array.
				int limit = Math.min(bytes.length, base + 8);
				for (int j = base; j < limit; j++) {
					bytes[j] = (byte) matter;
					matter >>= 8;
				}
			}

			// Trim trailing nuls.
			int limit = bytes.length;
			while (limit > 0 && bytes[limit - 1] == 0) {
				limit--;
			}
			try {
				return decode(bytes, limit);
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			} finally {
				// Wipe the decoded bytes.
				Arrays.fill(bytes, 0, limit, (byte) 0);
			}
		}

		abstract V decode(byte[] s, int len) throws Exception;
	}
}
