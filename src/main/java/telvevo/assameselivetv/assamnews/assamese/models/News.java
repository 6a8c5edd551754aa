/*
 * Holds one news item as three strings that the constructor sets once and only getters read back;
 * addNews writes objects of this shape into the news table.
 */
package telvevo.assameselivetv.assamnews.assamese.models;

/**
 * A news item as the news table stores it: title, url and status.
 */
public class News {

    private String title;
    private String url;
    private String status;

    public News(String title, String url, String status) {
        this.title = title;
        this.url = url;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }
}
