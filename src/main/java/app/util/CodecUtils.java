/*
 * Static helpers with no shared state between calls, plus a singleton. The helpers build AVC and
 * HEVC codec strings, hex-encode bytes, remove ranges from lists, wrap nullable values and
 * suppliers, and create or intercept coroutine continuations. INSTANCE serves the two implemented
 * interfaces: it returns a Mac for a named algorithm, from the given provider or the default
 * lookup when the provider is null, and it delegates the other call to ea_2.C.
 */
package app.util;

import ads2.k32;
import ads2.r31;
import ads2.tv0;

import bk.v_2;

import com.removebg.app.R;

import dj.Continuation;
import dj.e_2;
import dj.f_2;
import dj.g;

import hb.ea_2;
import hb.u5;
import hb.v5_2;
import hb.w5_2;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;

import lj.Function2;

import mj.Intrinsics;

import nb.h1_2;
import nb.j1_2;

import app.flow.ops.m0_2;

public class CodecUtils implements k32, h1_2 {
    public static final int[] srcTextAttrs = {android.R.attr.src, android.R.attr.text};
    public static final int[] mediaContentAttrs = {R.attr.isMediaContentVisible};
    public static final int[] progressViewAttrs = {R.attr.pvBackgroundColor, R.attr.pvIndeterminate, R.attr.pvProgress, R.attr.pvProgressColor, R.attr.pvRadius};
    public static final int[] labelAttrs = {android.R.attr.src, android.R.attr.text, R.attr.label};
    public static final byte[] nalStartCode = new byte[]{0, 0, 0, 1};
    public static final String[] chromaFormatNames = {"", "A", "B", "C"};
    public static final tv0 pool  = new tv0(2);
    public static final byte[] emptyBytes = new byte[0];
    public static final CodecUtils INSTANCE = new CodecUtils();
    public static final v_2 stateNone    = new v_2("NONE");
    public static final v_2 statePending = new v_2("PENDING");

    /**
     * A null argument is replaced by the constant a0.b_2.D before wrapping, so the wrapper
     * receives that object instead of null.
     */
    public static final m0_2 wrapNullable(Object obj) {
        if (obj == null) {
            obj = a0.b_2.D;
        }
        return new m0_2<>(obj);
    }

    public static final void checkRangeBounds(int from, int to) {
        if (from > to) {
            throw new IndexOutOfBoundsException("toIndex (" + from + ") is greater than size (" + to + ").");
        }
    }

    /**
     * A function of type fj.a_2 builds its own continuation through a(). Any other function gets
     * ej.b_2 when the completion's context is g.B and ej.c_2 otherwise; each carries the receiver,
     * the completion and the function.
     */
    public static final Continuation startCoroutineUndispatched(Object obj, Continuation continuation, Function2 function2) {
        Intrinsics.f(function2, "<this>");
        Intrinsics.f(continuation, "completion");
        Continuation continuation2 = continuation;
        if (function2 instanceof fj.a_2) {
            return ((fj.a_2) function2).a(obj, continuation2);
        }
        f_2 context = continuation2.getContext();
        return context == g.B ? new ej.b_2(obj, continuation2, function2) : new ej.c_2(continuation2, context, function2, obj);
    }

    /**
     * The result is cached in field D. The first call asks the context element keyed by e_2.a_2.B
     * to wrap the continuation, falls back to the continuation itself when that yields nothing,
     * and stores the result. Continuations that are not fj.c_2 are returned unchanged.
     */
    public static final Continuation intercepted(Continuation continuation) {
        Intrinsics.f(continuation, "<this>");
        fj.c_2 continuationImpl = continuation instanceof fj.c_2 ? (fj.c_2) continuation : null;
        if (continuationImpl != null && (continuation = continuationImpl.D) == null) {
            e_2 interceptor = continuationImpl.getContext().b(e_2.a_2.B);
            continuation = interceptor != null ? interceptor.l(continuationImpl) : null;
            if (continuation == null) {
                continuation = continuationImpl;
            }
            continuationImpl.D = continuation;
        }
        return continuation;
    }

    /**
     * Indices above to are tested from the end down and removed when the predicate accepts them;
     * then indices to - 1 down to from are removed untested, and index to stays. Example: size 6,
     * from 1, to 3 tests indices 5 and 4, then removes 2 and 1.
     */
    public static void removeIfRange(List list, dd.g predicate, int from, int to) {
        int size = list.size();
        while (true) {
            size--;
            if (size <= to) {
                break;
            }
            if (predicate.apply(list.get(size))) {
                list.remove(size);
            }
        }
        while (true) {
            to--;
            if (to < from) {
                break;
            }
            list.remove(to);
        }
    }

    /**
     * Suppliers that are already v5_2 or w5_2 come back as they are, so wrapping never nests;
     * otherwise Serializable suppliers go into v5_2 and the rest into w5_2.
     */
    public static u5 wrapSerializable(u5 supplier) {
        if ((supplier instanceof w5_2) || (supplier instanceof v5_2)) {
            return supplier;
        }
        return supplier instanceof Serializable ? new v5_2(supplier) : new w5_2(supplier);
    }

    /**
     * Each value prints as two uppercase hex digits: profile 100, constraints 0 and level 40 give
     * avc1.640028.
     */
    public static String avcCodecString(int profile, int constraints, int level) {
        return String.format("avc1.%02X%02X%02X", new Object[]{Integer.valueOf(profile), Integer.valueOf(constraints), Integer.valueOf(level)});
    }

    /**
     * Each byte is masked to 0..255 and split into its high and low nibble, so -1 becomes ff and
     * 10 becomes 0a; the output is twice the input length.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte value : bytes) {
            int unsigned = value & 255;
            builder.append("0123456789abcdef".charAt(unsigned >> 4));
            builder.append("0123456789abcdef".charAt(unsigned & 15));
        }
        return builder.toString();
    }

    /**
     * spaceIndex must be 0..3 and bytes must hold at least six entries. Example: index 1, highTier
     * false, profile 1, flags 6, level 93 and bytes {144, 0, 0, 0, 0, 0} give hvc1.A1.6.L93.90.
     */
    public static String hevcCodecString(int spaceIndex, boolean highTier, int profile, int flags, int[] bytes, int level) {
        Object[] args = new Object[]{chromaFormatNames[spaceIndex], Integer.valueOf(profile), Integer.valueOf(flags), Character.valueOf(true != highTier ? 'L' : 'H'), Integer.valueOf(level)};
        int ignored = r31.a;
        String format = String.format(Locale.US, "hvc1.%s%d.%X.%c%d", args);
        StringBuilder builder = new StringBuilder(format);
        // trailing zero bytes are left out
        int count = 6;
        while (true) {
            if (count <= 0) {
                break;
            }
            int previous = count - 1;
            if (bytes[previous] != 0) {
                break;
            }
            count = previous;
        }
        for (int index = 0; index < count; index++) {
            builder.append(String.format(".%02X", new Object[]{Integer.valueOf(bytes[index])}));
        }
        return builder.toString();
    }

    @Override // bb.k32
    public Object a(String str, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? Mac.getInstance(str) : Mac.getInstance(str, provider);
    }

    @Override // nb.h1_2
    public Object zza_3() {
        List list = j1_2.a;
        return ea_2.C.zza().E();
    }
}
