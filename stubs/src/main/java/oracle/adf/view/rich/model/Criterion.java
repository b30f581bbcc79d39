/* Stand-in for Oracle ADF Faces Criterion (one condition of an af:query search): only the members this project calls. */
package oracle.adf.view.rich.model;

public abstract class Criterion {
}
