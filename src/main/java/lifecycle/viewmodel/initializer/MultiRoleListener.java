/*
 * One class plays several roles, picked by the kind code a constructor sets, and keeps a single
 * payload whose type depends on that role. The a, b_5, c, i and l methods treat payload as an ei2
 * array and combine its members. The f_2 methods forward to a possibly null f_2 payload. f, g and
 * o switch on kind to cast payload and the argument, p casts payload to km_2, and m counts on an
 * AtomicLong. Each method only works with the constructor that stored the matching payload type;
 * otherwise its casts throw ClassCastException.
 */
package lifecycle.viewmodel.initializer;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.View;

import ba.o0_2;
import ba.w_2;
import ba.z0_2;

import ads2.ah1;
import ads2.an_2;
import ads2.cb0;
import ads2.du1;
import ads2.ei2;
import ads2.hh1;
import ads2.ic2;
import ads2.jc2;
import ads2.kg0;
import ads2.km_2;
import ads2.lp0;
import ads2.ph1;
import ads2.sb2;
import ads2.ul_2;
import ads2.v10;
import ads2.vk1;
import ads2.x20;
import ads2.xa2;
import ads2.xo1;
import ads2.yh1;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import jh.m1_2;

import y9.f_2;
import y9.r;

import z9.l2_2;

public final class MultiRoleListener implements du1, ul_2, f_2, lp0, ei2, m1_2 {
    public final int kind;
    public Object payload;

    /**
     * The default role is kind 3 with a string payload, which o passes as the first argument of
     * its kind-3 call.
     */
    public MultiRoleListener() {
        this.kind = 3;
        this.payload = "ActiveViewListener.callActiveViewJs";
    }

    /**
     * The payload is built from kind alone: 1 gets a main-looper Handler, 7 leaves payload null,
     * 12 gets the AtomicLong that m needs, and any other kind gets an empty ArrayList.
     */
    public MultiRoleListener(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                Looper mainLooper = Looper.getMainLooper();
                // Handler.createAsync is public from API 28; older releases reach the hidden
                // constructor with an async flag through reflection, passing true for that flag.
                if (Build.VERSION.SDK_INT >= 28) {
                    this.payload = Handler.createAsync(mainLooper);
                    return;
                }
                try {
                    this.payload = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
                    return;
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
                    this.payload = new Handler(mainLooper);
                    return;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw ((RuntimeException) cause);
                    } else if (cause instanceof Error) {
                        throw ((Error) cause);
                    } else {
                        throw new RuntimeException(cause);
                    }
                }
            case 7:
                return;
            case 12:
                this.payload = new AtomicLong();
                return;
            default:
                this.payload = new ArrayList();
                return;
        }
    }

    /**
     * The caller picks the kind and must supply a payload of the type that kind's methods cast to,
     * such as an ei2 array for the a, b_5, c, i and l group.
     */
    public MultiRoleListener(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    public MultiRoleListener(ic2 ic2) {
        this.kind = 10;
        this.payload = ic2;
    }

    public MultiRoleListener(x20 x20) {
        this.kind = 6;
        this.payload = x20;
    }

    /**
     * Returns the smallest member value, skipping members that report Long.MIN_VALUE; if every
     * member does, or the array is empty, Long.MIN_VALUE comes back. Example: members 40,
     * MIN_VALUE and 25 give 25.
     */
    @Override // bb.ei2
    public final long a() {
        long j = Long.MAX_VALUE;
        for (ei2 ei2 : (ei2[]) this.payload) {
            long a2 = ei2.a();
            if (a2 != Long.MIN_VALUE) {
                j = Math.min(j, a2);
            }
        }
        if (j == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return j;
    }

    /**
     * Uses the same minimum rule as a, applied to each member's b_5; i reads this value as its
     * target in every round.
     */
    @Override // bb.ei2
    public final long b_5() {
        long j = Long.MAX_VALUE;
        for (ei2 ei2 : (ei2[]) this.payload) {
            long b_5 = ei2.b_5();
            if (b_5 != Long.MIN_VALUE) {
                j = Math.min(j, b_5);
            }
        }
        if (j == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return j;
    }

    /**
     * Each forwarding method runs under this object's lock, and a null payload makes it a no-op.
     */
    @Override // y9.f_2
    public final synchronized void b() {
        f_2 f_2 = (f_2) this.payload;
        if (f_2 != null) {
            f_2.b();
            return;
        }
    }

    /**
     * Passes the same value to every member in array order.
     */
    @Override // bb.ei2
    public final void c(long j) {
        ei2[] ei2Arr = (ei2[]) this.payload;
        for (ei2 ei2 : ei2Arr) {
            ei2.c(j);
        }
    }

    @Override // y9.f_2
    public final synchronized void e(View view) {
        f_2 f_2 = (f_2) this.payload;
        if (f_2 != null) {
            f_2.e(view);
            return;
        }
    }

    /**
     * Kind 9 passes field n of the sb2 payload to u on the argument; any other kind only casts the
     * argument to jc2, so a wrong argument type still throws.
     */
    @Override
    public final void f(Object obj) {
        switch (this.kind) {
            case 9:
                sb2 sb2 = (sb2) this.payload;
                v10 v10 = (v10) obj;
                int i = xa2.Y;
                v10.u(sb2.n);
                return;
            default:
                jc2 jc2 = (jc2) obj;
                return;
        }
    }

    @Override
    public final void g(Object obj) {
        switch (this.kind) {
            case 2:
                String str = (String) obj;
                new o0_2(((cb0) this.payload).getContext(), ((cb0) this.payload).l().B, str).b();
                return;
            case 3:
                return;
            case 4:
                String str2 = (String) obj;
                kg0 kg0 = (kg0) this.payload;
                ph1 ph1 = kg0.I;
                vk1 vk1 = kg0.H;
                hh1 hh1 = kg0.F;
                ah1 ah1 = kg0.G;
                // Kind 4 builds a string list from the kg0 payload's fields and str2, then calls
                // ph1.b once per entry with a first argument of 1, or 2 when the check on field B
                // returns true.
                ArrayList b = vk1.b(hh1, ah1, false, "", str2, ah1.c);
                int i = 1;
                if (true == r.z.g.g(((kg0) this.payload).B)) {
                    i = 2;
                }
                ph1.getClass();
                Iterator it = b.iterator();
                while (it.hasNext()) {
                    ph1.b(i, (String) it.next());
                }
                return;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                try {
                    ((x20) this.payload).r2(parcelFileDescriptor);
                    return;
                } catch (RemoteException unused) {
                    z0_2.i();
                    return;
                }
        }
    }

    /**
     * Runs rounds until no progress is made. Each round takes the minimum from b_5 and calls i on
     * every member whose b_5 equals it, or is a real value no greater than j. The loop stops once
     * all members report Long.MIN_VALUE or no member returns true, and the method reports whether
     * any round did. Example: members at 10 and 30 with j = 20 call only the first; if it returns
     * true, a new round reads the values again.
     */
    @Override // bb.ei2
    public final boolean i(long j) {
        boolean z = false;
        while (true) {
            long earliestPendingTime = b_5();
            if (earliestPendingTime == Long.MIN_VALUE) {
                return z;
            }
            boolean z2 = false;
            for (ei2 ei2 : (ei2[]) this.payload) {
                long b_5 = ei2.b_5();

                if (b_5 == earliestPendingTime || !(b_5 == Long.MIN_VALUE || b_5 > j)) {
                    z2 |= ei2.i(j);
                }
            }
            z |= z2;
            if (!z2) {
                return z;
            }
        }
    }

    /**
     * Returns true at the first member whose l() is true; an empty array gives false.
     */
    @Override // bb.ei2
    public final boolean l() {
        ei2[] ei2Arr = (ei2[]) this.payload;
        int length = ei2Arr.length;
        int i = 0;
        while (i < length) {
            if (ei2Arr[i].l()) {
                return true;
            }
            i++;
        }
        return false;
    }

    /**
     * Works only for kind 12, whose constructor stored the AtomicLong; any other payload fails the
     * cast.
     */
    @Override
    public final void m() {
        ((AtomicLong) this.payload).getAndAdd(1);
    }

    /**
     * Kinds 2 and 4 ignore the throwable, kind 3 passes it on with the string payload, and any
     * other kind reports it to the x20 payload.
     */
    @Override
    public final void o(Throwable th) {
        switch (this.kind) {
            case 2:
                return;
            case 3:
                r.z.g.e((String) this.payload, th);
                return;
            case 4:
                return;
            default:
                try {
                    x20 x20 = (x20) this.payload;
                    l2_2 error = yh1.a(th);
                    // The throwable's own message is used unless xo1.a returns true for it; in
                    // that case field C of the error from yh1.a is used.
                    String message = xo1.a(th.getMessage()) ? error.C : th.getMessage();
                    x20.t2(new w_2(message, error.B));
                    return;
                } catch (RemoteException unused) {
                    z0_2.i();
                    return;
                }
        }
    }

    /**
     * Casts the payload to km_2 and passes it to o on the argument.
     */
    @Override
    public final void p(an_2 an_2) {
        an_2.o((km_2) this.payload);
    }

    @Override // y9.f_2
    public final synchronized void r() {
        f_2 f_2 = (f_2) this.payload;
        if (f_2 != null) {
            f_2.r();
            return;
        }
    }
}
