/*
 * Supplies AnimalItem rows to a list view, inflating list_item only when no recycled row is passed
 * in. It fills in the title, steps and thumbnail for the item at the position. The thumbnail is
 * decoded from assets on every getView call, on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import db.how.to.draw.animals.R;

public class AnimalListAdapter extends BaseAdapter {

    private final ArrayList<AnimalItem> items;
    private final Context context;

    public AnimalListAdapter(ArrayList<AnimalItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id holds only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        AnimalItem item = items.get(position);
        ((TextView) row.findViewById(R.id.itemTitle)).setText(item.title);
        ((TextView) row.findViewById(R.id.itemSteps)).setText(item.steps);
        // The asset names carry no extension; the thumbnails are PNG files.
        try (InputStream in = context.getAssets().open(item.image + ".png")) {
            ((ImageView) row.findViewById(R.id.itemImage)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing thumbnail is only logged; the row is still returned with its text set.
            e.printStackTrace();
        }
        return row;
    }
}
