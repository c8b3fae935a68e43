/*
 * Holds one ItemStore and an enabled flag that starts as true.
 */
package workers;

public final class TaskHolder {
    public final ItemStore store = new ItemStore();
    public boolean enabled = true;
}
