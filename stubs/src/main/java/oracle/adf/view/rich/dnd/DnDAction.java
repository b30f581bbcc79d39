/* Stand-in for Oracle ADF Faces DnDAction (the result of a drop): only the members this project calls. */
package oracle.adf.view.rich.dnd;

/**
 * Only NONE and MOVE here; the ADF Faces enum also has COPY and LINK.
 */
public enum DnDAction {
    NONE, MOVE
}
