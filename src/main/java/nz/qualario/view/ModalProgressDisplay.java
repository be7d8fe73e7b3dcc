/*
 * ProgressDisplay backed by a non-cancelable ProgressDialog built on the injected activity
 * Context. One dialog is created on first show and reused for every later show and hide.
 */
package nz.qualario.view;

import android.app.ProgressDialog;
import android.content.Context;

import javax.inject.Inject;

import nz.qualario.R;
import nz.qualario.injection.ForActivity;

public class ModalProgressDisplay implements ProgressDisplay {

    private final Context mContext;
    /**
     * Stays null until the first showProgress(true), then is kept for the life of this object.
     */
    private ProgressDialog mProgressDialog;

    @Inject
    public ModalProgressDisplay(@ForActivity Context context) {
        mContext = context;
    }

    @Override
    public void showProgress(boolean show) {
        // The dialog is created on first use. A call with false before any dialog exists does
        // nothing.
        if (!show && mProgressDialog == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext, R.style.LoadingDialogModal);
            mProgressDialog.setCancelable(false);
            // The content view is set after show because show runs the dialog's creation, which
            // installs ProgressDialog's own content; setting it after replaces that with
            // progress_dialog.
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.progress_dialog);
        }

        if (show) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            // The dialog is dismissed, not discarded, so the next show reuses the same instance.
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
}
