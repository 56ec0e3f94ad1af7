/*
 * Declares user persistence: inserting a user together with its user-project links, clearing all
 * users, and a Single that yields one user's details by id.
 */
package io.velsavio.capture.datastore.dao;

import io.reactivex.Single;
import io.velsavio.capture.datastore.aggregate.UserDetails;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.datastore.model.UserProjectEntity;

import java.util.List;

/**
 * For user persistence
 */
public interface UserDao {

    void insertUser(UserEntity item, List<UserProjectEntity> userProjects);

    void clearUsers();

    Single<UserDetails> observeUser(String id);

}
