/*
 * Builds the renderer array for a player from a handler and four output listeners.
 */
package app.net;

import android.os.Handler;

public interface RendererFactory {
    Renderer[] createRenderers(Handler handler, PlayerFacade.Output listener, PlayerFacade.Output secondListener, PlayerFacade.Output thirdListener, PlayerFacade.Output fourthListener);
}
