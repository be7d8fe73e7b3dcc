/*
 * Shows and hides a non-cancelable progress dialog whose content comes from the progress_dialog
 * layout, created on the first showProgress call and reused afterwards.
 */
package nz.qualario.view;

import android.app.ProgressDialog;
import android.content.Context;

import javax.inject.Inject;

import nz.qualario.R;
import nz.qualario.injection.ForActivity;

public class TransparentProgressDisplay implements ProgressDisplay {
    private final Context mContext;
    private ProgressDialog mProgressDialog;

    @Inject
    public TransparentProgressDisplay(@ForActivity Context context) {
        mContext = context;
    }

    @Override
    public void showProgress(boolean show) {

        // The first call always builds and shows the dialog, so a first call with false shows it
        // and dismisses it right away.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext, R.style.LoadingDialog);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mProgressDialog.setContentView(R.layout.progress_dialog);
        }

        if (show) {
            // Avoids calling show again on a dialog that is already visible.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        // False before the first showProgress call, when no dialog exists yet.
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
}
