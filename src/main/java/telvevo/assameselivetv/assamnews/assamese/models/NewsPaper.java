/*
 * Holds one newspaper or live channel as plain values. Four constructors each fill a wider set of
 * fields by delegating to the next narrower one, and any field no constructor sets stays null.
 * Only the last constructor sets id, so objects built through the others keep id 0.
 */
package telvevo.assameselivetv.assamnews.assamese.models;

/**
 * One row of the newspapers table, or a live TV channel (name, url and status only).
 */
public class NewsPaper {

    private int id;
    private String name;
    private String url;
    private String status;
    private String image;
    private String epaperurl;
    private String epaperstatus;
    private String slug;
    private String is_new;

    public NewsPaper(String name, String url, String status) {
        this.name = name;
        this.url = url;
        this.status = status;
    }

    public NewsPaper(String name, String url, String status, String image, String epaperurl, String epaperstatus) {
        this(name, url, status);
        this.image = image;
        this.epaperurl = epaperurl;
        this.epaperstatus = epaperstatus;
    }

    public NewsPaper(String name, String url, String status, String image, String epaperurl, String epaperstatus, String slug, String is_new) {
        this(name, url, status, image, epaperurl, epaperstatus);
        this.slug = slug;
        this.is_new = is_new;
    }

    public NewsPaper(int id, String name, String url, String status, String image, String epaperurl, String slug, String is_new) {
        // This overload has no epaperstatus parameter, so it passes null, and getEpaperstatus on
        // an object built here always returns null.
        this(name, url, status, image, epaperurl, null, slug, is_new);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getEpaperurl() {
        return epaperurl;
    }

    public String getEpaperstatus() {
        return epaperstatus;
    }

    public String getSlug() {
        return slug;
    }

    public String getIs_new() {
        return is_new;
    }
}
