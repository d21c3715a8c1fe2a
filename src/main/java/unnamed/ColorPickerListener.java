/*
 * Receives the colour picked in ColorPickerDialog as an ARGB int.
 */
package unnamed;

public interface ColorPickerListener {
    void onColorChanged(int color);
}
