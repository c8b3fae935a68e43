package app.valnetra;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ValneTra {

    public static ValneTraDefaults impl;

    // Loads the optional implementation class and falls back to the defaults
    static {

        ValneTraDefaults valneTraDefaults = null;

        Level level = Level.WARNING;
        Throwable error = null;
        Class cls = null;
        try {
            // A missing class is the normal case, so it is logged only at FINE. Any other failure
            // keeps WARNING.
            cls = Class.forName("io.valnetra.impl.SecretValneTraImpl$ValneTraImpl");
        } catch (ClassNotFoundException e) {
            level = Level.FINE;
            error = e;
        } catch (Throwable e) {
            error = e;
        }
        if (cls != null) {
            try {
                // The class must extend ValneTraDefaults and have a public constructor taking
                // NoOpTracer. Any failure here falls back to the defaults.
                valneTraDefaults = (ValneTraDefaults) cls.asSubclass(ValneTraDefaults.class).getConstructor(NoOpTracer.class).newInstance(ValneTraDefaults.tracer);
            } catch (Throwable e) {
                error = e;
            }
        }

        if (valneTraDefaults != null) {

            impl = valneTraDefaults;

        } else {

            // After initialization impl is never null.
            impl = new ValneTraDefaults();
        }

        if (error != null) {

            // Logged only after impl is assigned, and only when loading or construction failed.
            Logger.getLogger(ValneTra.class.getName()).log(level, "Error during ValneTra.<clinit>", error);
        }

    }

    public static void ensureImplEnabled() {
        // Only touches impl, which forces ValneTra's static initialization to have run. These
        // methods do nothing else.
        impl.getClass();
    }

    public static void ensureImplLinked() {
        impl.getClass();
    }

    public static void ensureImplTask() {

        impl.getClass();
    }

    public static void ensureImplEvent() {

        impl.getClass();
    }

    public static void ensureImplFlow() {

        impl.getClass();
    }



}
