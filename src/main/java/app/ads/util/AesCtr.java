package app.ads.util;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

// AES-256-CTR at any byte position of a stream, for the vault's file data and thumbnails; moved
// from AdsMiscUtils, whose rest is library code.
public final class AesCtr {
    /**
     * Transforms i2 bytes of bArr, starting at offset i, into bArr2 at offset i3. The bytes are
     * treated as if they sat at byte position j of one continuous AES-CTR stream, so pieces can be
     * processed separately and in any order. The key must be 32 bytes and the IV 16. i4 is the
     * Cipher mode (1 encrypt, 2 decrypt), and in CTR both give the same output. Any failure,
     * checked or not, is rethrown as is.
     */
    public static void aesCtrTransform(long j, byte[] bArr, int i, int i2, byte[] bArr2, int i3, byte[] bArr3, byte[] bArr4, int i4) {
        try {
            if (bArr3.length != 32) {
                throw new RuntimeException("Key length is not 32 chars");
            }
            if (bArr4.length != 16) {
                throw new RuntimeException("IV length is not 16 chars");
            }
            int end = i + i2;
            if (end > bArr.length) {
                throw new RuntimeException("read buffer size error");
            }
            if (i3 + i2 > bArr2.length) {
                throw new RuntimeException("write buffer size error");
            }
            // Splits the range at block boundaries. j3 is the block holding position j. j5 is the
            // bytes up to the next boundary, which is 16, not 0, when j is aligned. j7 is the
            // bytes past the last boundary, and j9 is the whole-block middle. Example: j=20, i2=30
            // gives j3=1, j5=12, j7=2, j9=16.
            long j2 = 16;
            long j3 = j / j2;
            long j5 = j2 - (j % j2);
            long length = i2;
            long j7 = (j + length) % j2;
            long j9 = length - j5 - j7;
            Cipher instance = Cipher.getInstance("AES/CTR/NoPadding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr3, "AES");
            if (bArr4.length != 16) {
                throw new RuntimeException("IV length is not 16 chars");
            }
            // the counter starts at the block that holds the stream position
            BigInteger bigInteger = new BigInteger(1, bArr4).add(BigInteger.valueOf(j3));
            Intrinsics.checkNotNullExpressionValue(bigInteger, "add(...)");
            // toByteArray may give 17 bytes (a sign byte) or fewer than 16. The last 16 bytes are
            // kept, so the counter wraps modulo 2^128. A shorter array is right-aligned behind
            // zero bytes.
            byte[] toByteArray = bigInteger.toByteArray();
            byte[] counter = new byte[16];
            if (toByteArray.length >= 16) {
                System.arraycopy(toByteArray, toByteArray.length - 16, counter, 0, 16);
            } else {
                System.arraycopy(toByteArray, 0, counter, 16 - toByteArray.length, toByteArray.length);
            }
            instance.init(i4, secretKeySpec, new IvParameterSpec(counter));
            // j9 is exactly -16 when start and end fall inside one block without reaching its end.
            // Example: j=5, i2=3 gives j5=11, j7=8, j9=-16. A zero-length call at j=0 also lands
            // here and copies nothing.
            if (j9 == -16L) {
                // the whole range lies inside a single block
                byte[] bArr5 = new byte[16];
                // Partial blocks are padded to 16 bytes, with the data at its in-block offset so
                // it meets the matching keystream bytes. The padding's output is discarded.
                int offset = (int) (j2 - j5);
                System.arraycopy(bArr, i, bArr5, offset, i2);
                byte[] doFinal = instance.doFinal(bArr5);
                Intrinsics.checkNotNull(doFinal);
                System.arraycopy(doFinal, offset, bArr2, i3, i2);
            } else {
                // Handles the bytes before the first boundary. When j is aligned this is a full
                // 16-byte block.
                if (j5 != 0L) {
                    byte[] bArr5 = new byte[16];
                    int offset = (int) (j2 - j5);
                    System.arraycopy(bArr, i, bArr5, offset, (int) j5);
                    byte[] update = instance.update(bArr5);
                    Intrinsics.checkNotNull(update);
                    System.arraycopy(update, offset, bArr2, i3, 16 - offset);
                }
                // update keeps the counter running, so the middle continues directly after the
                // head block.
                if (j9 != 0L) {
                    int head = (int) j5;
                    instance.update(bArr, i + head, (int) j9, bArr2, i3 + head);
                }
                if (j7 != 0L) {
                    byte[] bArr5 = new byte[16];
                    // Tail bytes start a fresh block, so they go to offset 0 of the buffer.
                    int done = (int) (j5 + j9);
                    System.arraycopy(bArr, i + done, bArr5, 0, end - (i + done));
                    byte[] doFinal = instance.doFinal(bArr5);
                    Intrinsics.checkNotNull(doFinal);
                    System.arraycopy(doFinal, 0, bArr2, i3 + done, (int) j7);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
