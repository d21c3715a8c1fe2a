/*
 * Holds one slide's title, image URL, description, action URL and button name, each set once in
 * the constructor and final. The title and image URL can be read as public fields or through
 * getters; the other three only through getters.
 */
package unnamed;

/**
 * One entry of the marketing slide list.
 */
public class SliderItem {
    public final String title;
    public final String imageUrl;
    private final String description;
    private final String actionUrl;
    private final String buttonName;

    public SliderItem(String title, String imageUrl, String description, String actionUrl, String buttonName) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
        this.actionUrl = actionUrl;
        this.buttonName = buttonName;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getButtonName() {
        return buttonName;
    }
}
