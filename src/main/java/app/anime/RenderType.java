/*
 * Lists the render choices, each with the label that is matched, ignoring case, against remote
 * config.
 */
package app.anime;

public enum RenderType {
    BEST_LOOK("super"),
    FAST_RENDER("simple");
    public final String label;
    RenderType(String label) {
        this.label = label;
    }
}
