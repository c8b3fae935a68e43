/*
 * Each get call creates a new ExtractingSourceFactory for the stored context, paired with a fresh
 * StandardExtractors, so no factory is shared between calls.
 */
package app.net;

import android.content.Context;

import extract.StandardExtractors;
import functional.Provider;
import media.ExtractingSourceFactory;

public final class ContextSupplier implements Provider {
    public final Context context;

    public ContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        return new ExtractingSourceFactory(context, new StandardExtractors());
    }
}
