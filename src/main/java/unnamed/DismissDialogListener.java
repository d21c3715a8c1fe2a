/*
 * Closes the given dialog on any click; the activity argument is accepted but not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import db.how.to.draw.animals.LessonActivity;

public final class DismissDialogListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissDialogListener(LessonActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
