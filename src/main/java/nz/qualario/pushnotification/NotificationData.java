/*
 * Holds the six string fields of a push notification payload, read once from a string map and
 * exposed through read-only getters; it is Serializable, so a whole instance can be stored or sent
 * as one object.
 */
package nz.qualario.pushnotification;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;

public class NotificationData implements Serializable {
    private final String body;
    private final String title;
    private final String logo;
    private final String type;
    private final String id;
    private final String data;

    /**
     * Each field is looked up by its exact key, such as "body" or "title"; a key missing from the
     * map leaves that field null.
     */
    public NotificationData(Map<String, String> dataMap) {
        this.body = dataMap.get("body");
        this.title = dataMap.get("title");
        this.logo = dataMap.get("logo");
        this.type = dataMap.get("type");
        this.id = dataMap.get("id");
        this.data = dataMap.get("data");
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints all six fields, so a missing value shows as the text null inside its quotes.
        return "NotificationData{" +
                "title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", body='" + body + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
