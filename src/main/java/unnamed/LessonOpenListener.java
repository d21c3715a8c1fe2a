/*
 * Opens LessonActivity for the tapped list item, passing its position as the lesson id and a
 * length derived from its step count.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import db.how.to.draw.animals.LessonActivity;
import db.how.to.draw.animals.MainActivity;

public final class LessonOpenListener implements AdapterView.OnItemClickListener {

    private MainActivity activity;

    public LessonOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        Intent intent = new Intent(activity, LessonActivity.class);
        intent.putExtra("id", position);
        // Length is the steps entry plus one, e.g. a steps value of 4 at this position sends 5;
        // position must be a valid index into the steps array.
        intent.putExtra("length", MainActivity.getSteps(activity)[position] + 1);
        activity.startActivity(intent);
    }
}
