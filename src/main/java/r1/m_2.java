/*
 * Serves three callback interfaces with two captured objects. c() builds one selectable-or-not
 * entry per track of a group, under a pixel limit derived from the viewport in the parameters. m()
 * reports each map entry through store.i.k as INVALID_PAYLOD. apply() either returns a single
 * 1L-valued ug.e_2 or builds a chain of stream wrappers over the input.
 */
package r1;

import android.graphics.Point;

import ff.b1_2;

import java.util.Iterator;
import java.util.Map;

import l1.t0_2;

public final class m_2 implements n1.l_2.a_2, z1.l_2.g.a_2, n9.b_2.a_2, wh.c_2 {
    public final Object C;
    public final Object B;

    @Override
    public final void b(final Object o) {
        ((b_2)o).getClass();
    }

    @Override
    public final com.google.common.collect.g0_2 c(final int index, final t0_2 group, final int[] supports) {
        final z1.l_2.c_2 parameters = (z1.l_2.c_2)this.B;
        final int[] rendererSupports = (int[])this.C;
        final com.google.common.collect.f0_2<Integer> order = z1.l_2.j;
        final int rendererSupport = rendererSupports[index];
        final int viewportWidth = parameters.J;
        final int viewportHeight = parameters.K;
        final boolean mayRotate = parameters.L;
        int maxPixels = Integer.MAX_VALUE;
        // An unbounded viewport dimension leaves the limit at MAX_VALUE, so every track becomes
        // selectable.
        if (viewportWidth == Integer.MAX_VALUE || viewportHeight == Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
        }
        else {
            for (int trackIndex = 0; trackIndex < group.B; ++trackIndex) {
                final l1.u_2 format = group.E[trackIndex];
                final int width = format.R;
                if (width > 0) {
                    final int height = format.S;
                    if (height > 0) {
                        int fitWidth;
                        int fitHeight;
                        // When rotation is allowed and the format's orientation differs from the
                        // viewport's, width and height are swapped before fitting.
                        if (mayRotate && width > height != viewportWidth > viewportHeight) {
                            fitWidth = viewportHeight;
                            fitHeight = viewportWidth;
                        }
                        else {
                            fitWidth = viewportWidth;
                            fitHeight = viewportHeight;
                        }
                        // largest size with the format's aspect ratio that fits the viewport, rounded up
                        final int scaledWidth = width * fitHeight;
                        final int scaledHeight = height * fitWidth;
                        Point point;
                        // Example: a 1920x1080 format in a 1280x720 viewport gives 1382400 on both
                        // sides, so the point is (1280, (1382400+1919)/1920) = (1280, 720).
                        if (scaledWidth >= scaledHeight) {
                            final int sdk = n1.z_2.a;
                            point = new Point(fitWidth, (scaledHeight + width - 1) / width);
                        }
                        else {
                            final int sdk = n1.z_2.a;
                            point = new Point((scaledWidth + height - 1) / height, fitHeight);
                        }
                        final int pixels = format.R * format.S;
                        // A track must cover at least 98% of the fitted size in each dimension
                        // (1254x705 for 1280x720); the smallest such pixel count becomes the
                        // limit.
                        if (format.R >= (int)(point.x * 0.98f) && format.S >= (int)(point.y * 0.98f) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        }
        final com.google.common.collect.s_2.b_2 empty = com.google.common.collect.s_2.C;
        final com.google.common.collect.s_2.a_2 value = new com.google.common.collect.s_2.a_2<>();
        for (int candidate = 0; candidate < group.B; ++candidate) {
            final l1.u_2 format2 = group.E[candidate];
            int pixelCount;
            // A dimension of -1 marks an unknown size, so the pixel count is also -1.
            if (format2.R != -1 && format2.S != -1) {
                pixelCount = format2.R * format2.S;
            }
            else {
                pixelCount = -1;
            }
            boolean selectable = false;
            check: {
                // With no limit, every track is selectable; with a limit, unknown-sized or larger
                // tracks are not.
                if (maxPixels != Integer.MAX_VALUE) {
                    if (pixelCount == -1) {
                        selectable = false;
                        break check;
                    }
                    if (pixelCount > maxPixels) {
                        selectable = false;
                        break check;
                    }
                }
                selectable = true;
            }
            // Each entry carries its own support value from supports, plus the renderer-wide
            // support taken from the captured array.
            value.c(new z1.l_2.h_2(index, group, candidate, parameters, supports[candidate], rendererSupport, selectable));
        }
        return value.e();
    }

    @Override
    public final Object m() {
        final l9.l_2 store = (l9.l_2)this.B;
        final Map map = (Map)this.C;
        store.getClass();
        final Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            // Each map value is unboxed as an Integer and passed along with its key; m() then
            // returns null.
            store.i.k((int)entry.getValue(), i9.c_2.a_2.INVALID_PAYLOD, (String)entry.getKey());
        }
        return null;
    }

    @Override
    public final Object apply(final Object o) {
        final ff.i0_2 provider = (ff.i0_2)this.B;
        final rh.h_2 input = (rh.h_2)this.C;
        final ug.b_2 request = (ug.b_2)o;
        rh.h_2 result;
        // When provider.n.a() is false, the input is ignored and a fresh message with B set to 1L
        // is emitted.
        if (!provider.n.a()) {
            final vg.v_2.a_2 emptyBuilder = ug.e_2.F();
            emptyBuilder.s();
            ug.e_2.B((ug.e_2)emptyBuilder.C, 1L);
            result = rh.h_2.e((ug.e_2)emptyBuilder.q());
        }
        else {
            // The input is filtered with l1.y_2(5), mapped through ff.p using the provider and
            // request, then passed to h() with a 1L-valued message.
            final l1.y_2 condition = new l1.y_2(5);
            input.getClass();
            final di.e_2 filtered = new di.e_2<>(input, condition);
            final ff.p mapper = new ff.p(provider, 1, request);
            final rh.h_2 mapped = new di.n_2<>(filtered, mapper);
            final vg.v_2.a_2 fallbackBuilder = ug.e_2.F();
            fallbackBuilder.s();
            ug.e_2.B((ug.e_2)fallbackBuilder.C, 1L);
            final rh.h_2 withFallback = mapped.h(rh.h_2.e((ug.e_2)fallbackBuilder.q()));
            final ff.c0 firstConsumer = new ff.c0(1);
            final yh.a_2.c_2 emptyAction = yh.a_2.d;
            // Four q_2 layers follow, each attaching one consumer (ff.c0, ff.g0_2 on the provider,
            // ff.q_2 on provider.j, ff.h0_2 on provider.k) with an empty action.
            final di.q_2 firstPeek = new di.q_2<>(withFallback, firstConsumer, emptyAction);
            final ff.g0_2 secondConsumer = new ff.g0_2(0, provider);
            final di.q_2 secondPeek = new di.q_2<>(firstPeek, secondConsumer, emptyAction);
            final ff.b_2 listener = provider.j;
            final ff.q_2 thirdConsumer = new ff.q_2(2, listener);
            final di.q_2 thirdPeek = new di.q_2<>(secondPeek, thirdConsumer, emptyAction);
            final b1_2 tracker = provider.k;
            final ff.h0_2 fourthConsumer = new ff.h0_2(tracker);
            final di.q_2 fourthPeek = new di.q_2<>(thirdPeek, fourthConsumer, emptyAction);
            final a4.n_2 completeAction = new a4.n_2();
            // The outermost layer adds a n_2 completion action, and f(di.d_2.B) is applied to the
            // whole chain.
            result = new di.q_2<>(fourthPeek, emptyAction, completeAction).f(di.d_2.B);
        }
        return result;
    }

    public m_2(final Object source, final Object mapping) {
        this.B = source;
        this.C = mapping;
    }
}
