package com.soltenia.drasanex.drasanex.model.result;

import java.io.Serializable;

/**
 * One line of the personal data of a health-code check: title and value.
 */
public class HealthIBaseInfo implements Serializable {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
