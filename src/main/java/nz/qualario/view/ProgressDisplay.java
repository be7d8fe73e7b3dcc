/*
 * Contract for showing or hiding a progress indicator and asking whether it is currently shown.
 */
package nz.qualario.view;

public interface ProgressDisplay {

    void showProgress(boolean show);

    boolean isShowing();
}
