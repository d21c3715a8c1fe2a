package unnamed;

/**
 * One row of the lesson list: the thumbnail's asset path without its extension, the title and
 * the steps text.
 */
public class AnimalItem {
    public final String image;
    public final String title;
    public final String steps;

    public AnimalItem(String image, String title, String steps) {
        this.image = image;
        this.title = title;
        this.steps = steps;
    }
}
