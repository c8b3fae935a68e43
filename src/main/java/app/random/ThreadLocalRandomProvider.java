/*
 * Supplies the calling thread's own ThreadLocalRandom from b, so each thread gets a separate
 * generator and no generator is shared.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import mj.k_2;

public final class ThreadLocalRandomProvider extends pj.a_2 {
    @Override
    public final Random b() {


        ThreadLocalRandom current = ThreadLocalRandom.current();
        k_2.e(current, "current()");
        return current;


    }
}
