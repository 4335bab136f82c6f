package com.soltenia.drasanex.db.me;

/**
 * A stored favourite. Only its key is read or written anywhere in the app (table FAV_JSON_DB).
 */
public class FavJsonDB {

    private Long id;

    public FavJsonDB(Long id) {
        this.id = id;
    }

    public FavJsonDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
