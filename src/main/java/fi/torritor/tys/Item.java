/*
 * Holds one entry from the item list: its page URL, title, icon URL and decoded icon bitmap, with
 * a type that defaults to a web page.
 */
package fi.torritor.tys;

import android.graphics.Bitmap;

public class Item {

    public static final int TYPE_WEBPAGE = 1;
    public static final int TYPE_SETTINGS = 2;

    public Item(String url, String title, String image_url) {
        this.url = url;
        this.title = title;
        this.image_url = image_url;
    }

    public int type = Item.TYPE_WEBPAGE;
    public Bitmap image;
    public String url;
    public String image_url;
    public String title;
}
