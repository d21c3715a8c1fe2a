/*
 * Builds one horizontal row of square swatches from a fixed palette. The caller's colour comes
 * first and is skipped in its usual slot, so the row has eight swatches if that colour is in the
 * palette and nine if not. Each swatch's click handler captures its own colour.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches, the initial colour first. Picking one tells the listener set at that
 * moment and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    private static final int[] COLORS = {
            0xff000000, 0xffff0000, 0xffff8800, 0xffffdd00, 0xff00aa00, 0xff0066ff, 0xff8800cc, 0xff8b4513};
    /**
     * Read at click time, so a listener set after construction still hears the pick; null means a
     * pick only closes the dialog.
     */
    private ColorPickerListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        setTitle("Colour");
        LinearLayout row = new LinearLayout(context);
        addSwatch(row, initialColor);
        for (int color : COLORS) {
            if (color != initialColor) {
                addSwatch(row, color);
            }
        }
        setContentView(row);
    }

    private void addSwatch(LinearLayout row, final int color) {
        // Forty density-independent pixels, so at density 2 a swatch is 80 pixels a side; the
        // margins below are plain pixels.
        int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
        View swatch = new View(getContext());
        swatch.setBackgroundColor(color);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorChanged(color);
                }
                dismiss();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        row.addView(swatch, params);
    }

    public void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }
}
