/*
 * Process-wide lazy singleton that caches one User in memory and persists it through
 * SPDataRepository. setUser writes to both places, and getUser prefers the in-memory copy.
 */
package com.soltenia.drasanex.data.hexmeet;

import com.soltenia.drasanex.commons.base.data.SPDataRepository;

public class UserRepository {

    private User user;
    private SPDataRepository<User> spDataRepository = new SPDataRepository<>();

    private UserRepository() {
    }

    public static UserRepository getInstance() {

        return UserRepository.Singleton.INSTANCE;
    }

    private static class Singleton {

        private static final UserRepository INSTANCE = new UserRepository();
    }

    public User getUser() {
        if (user != null) {
            return user;
        }
        // The field stays null until setUser runs, so each call reads the stored copy again; that
        // copy is never cached back into the field.
        return spDataRepository.getData(User.class);
    }

    public void setUser(User user) {
        this.user = user;
        spDataRepository.saveData(user);
    }
}
