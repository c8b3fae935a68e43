/*
 * Holds a shared NoOpTracer and a k90 built with 0, both created once at class load.
 */
package app.valnetra;

import ads2.k90;

public class ValneTraDefaults {

    public static final NoOpTracer tracer = new NoOpTracer();

    public static final k90 defaultOptions = new k90(0);

}
