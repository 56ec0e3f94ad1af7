/*
 * Converts user records between the network shape (UserRemote), the stored shape (UserEntity) and
 * the domain shape (User), and builds a UserRemote carrying only a name and social handles from an
 * UpdateUser. Each conversion that carries projects hands every element to UserProjectMapper and
 * passes the owning user's id down, so each project is tagged with that id. Conversions from
 * UserRemote turn null text fields into empty strings, while entityToModel passes stored values
 * through and defaults only the access token. All methods are static and keep no state, so they
 * can be called in any order.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.aggregate.UserDetails;
import io.velsavio.capture.datastore.model.UserEntity;
import io.velsavio.capture.datastore.model.UserProjectEntity;
import io.velsavio.capture.model.UpdateUser;
import io.velsavio.capture.model.User;
import io.velsavio.capture.model.UserProject;
import io.velsavio.capture.network.model.SocialHandlesRemote;
import io.velsavio.capture.network.model.UserProjectRemote;
import io.velsavio.capture.network.model.UserProjectRemoteList;
import io.velsavio.capture.network.model.UserRemote;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class UserMapper {
   /**
    * Every method is static, so calls go through the class and do not need this instance.
    */
   public static final UserMapper INSTANCE = new UserMapper();

   private UserMapper() {
   }
   
   /**
    * Builds the stored form of a domain user and converts each project with the user's own id
    * rather than any id the project carries.
    */
   public static UserEntity toEntity(User user) {
      // collectionSizeOrDefault gives the initial capacity: the collection's size, or 10 for an
      // iterable that is not a Collection. It is only a sizing hint.
      List<UserProjectEntity> userProjects = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(user.userProjects, 10));
      for (UserProject project : user.userProjects) {
         userProjects.add(UserProjectMapper.modelToEntity(user.userId, project));
      }
      // The creation date is left at its default value, null
      return new UserEntity(
         user.userId,
         user.email,
         user.name,
         user.avatarUrl,
         user.twitterHandle,
         user.instagramHandle,
         null,
         user.accessToken,
         userProjects
      );
   }
   
   /**
    * Converts a network user for storage. Email, name, access token, avatar URL and both handles
    * fall back to an empty string when null, while id and creation date may stay null.
    */
   public static UserEntity remoteToEntity(UserRemote user) {
      Date createdDate = user.getCreatedDate();
      String id = user.getId();
      String email = user.getEmail();
      if (email == null) {
         email = "";
      }
      String name = user.getName();
      if (name == null) {
         name = "";
      }
      String accessToken = user.getAccessToken();
      if (accessToken == null) {
         accessToken = "";
      }
      String avatarUrl = user.getAvatarUrl();
      if (avatarUrl == null) {
         avatarUrl = "";
      }
      // A missing socialHandles object and a present one whose twitter value is null both yield
      // "". For example, socialHandles null gives twitter "" and instagram "".
      SocialHandlesRemote socialHandles = user.getSocialHandles();
      String twitter;
      if (socialHandles != null) {
         twitter = socialHandles.getTwitter();
      } else {
         twitter = null;
      }
      if (twitter == null) {
         twitter = "";
      }
      socialHandles = user.getSocialHandles();
      String instagram;
      if (socialHandles != null) {
         instagram = socialHandles.getInstagram();
      } else {
         instagram = null;
      }
      if (instagram == null) {
         instagram = "";
      }
      // The null check keeps an absent date null rather than passing null to the DateTime
      // constructor.
      org.joda.time.DateTime creationDate = createdDate != null ? new org.joda.time.DateTime(createdDate) : null;
      UserProjectRemoteList projects = user.getProjects();
      List<UserProjectEntity> userProjects;
      if (projects != null) {
         userProjects = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(projects, 10));
         for (UserProjectRemote project : projects) {
            // Projects are keyed by user.getId(), so a null user id reaches every project entity.
            userProjects.add(UserProjectMapper.remoteToEntity(user.getId(), project));
         }
      } else {
         // Absent projects give the list in kotlin.collections.EmptyList.INSTANCE rather than null.
         userProjects = (List) kotlin.collections.EmptyList.INSTANCE;
      }
      return new UserEntity(
         id,
         email,
         name,
         avatarUrl,
         twitter,
         instagram,
         creationDate,
         accessToken,
         userProjects
      );
   }
   
   /**
    * Rebuilds the domain user from storage. Unlike the remote conversions, only the access token
    * is defaulted to "", so a null email, name, avatar or handle stays null in the User.
    */
   public static User entityToModel(UserEntity user) {
      String id = user.getId();
      String email = user.getEmail();
      String name = user.getName();
      String accessToken = user.getAccessToken();
      if (accessToken == null) {
         accessToken = "";
      }
      String avatarUrl = user.getAvatarUrl();
      String twitterHandle = user.getTwitterHandle();
      String instagramHandle = user.getInstagramHandle();
      // The Joda creation date is turned back into java.util.Date with toDate, and null stays
      // null.
      org.joda.time.DateTime creationDate = user.getCreationDate();
      Date date;
      if (creationDate != null) {
         date = creationDate.toDate();
      } else {
         date = null;
      }
      // A null project list gives the shared Kotlin EmptyList instance, so every such user holds
      // that same list object.
      List<UserProjectEntity> userProjectEntities = user.getUserProjects();
      List<UserProject> userProjects;
      if (userProjectEntities != null) {
         userProjects = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(userProjectEntities, 10));
         for (UserProjectEntity entity : userProjectEntities) {
            userProjects.add(UserProjectMapper.entityToModel(entity));
         }
      } else {
         userProjects = (List) kotlin.collections.EmptyList.INSTANCE;
      }
      return new User(
         id,
         email,
         name,
         accessToken,
         avatarUrl,
         twitterHandle,
         instagramHandle,
         userProjects,
         date
      );
   }
   
   /**
    * Converts a network user straight to the domain shape. It uses the same empty-string defaults
    * as remoteToEntity but keeps the creation date as the raw java.util.Date and converts projects
    * with UserProjectMapper.remoteToModel.
    */
   public static User mapDomain(UserRemote user) {
      Date createdDate = user.getCreatedDate();
      String id = user.getId();
      String email = user.getEmail();
      if (email == null) {
         email = "";
      }
      String name = user.getName();
      if (name == null) {
         name = "";
      }
      String accessToken = user.getAccessToken();
      if (accessToken == null) {
         accessToken = "";
      }
      String avatarUrl = user.getAvatarUrl();
      if (avatarUrl == null) {
         avatarUrl = "";
      }
      SocialHandlesRemote socialHandles = user.getSocialHandles();
      String twitter;
      if (socialHandles != null) {
         twitter = socialHandles.getTwitter();
      } else {
         twitter = null;
      }
      if (twitter == null) {
         twitter = "";
      }
      socialHandles = user.getSocialHandles();
      String instagram;
      if (socialHandles != null) {
         instagram = socialHandles.getInstagram();
      } else {
         instagram = null;
      }
      if (instagram == null) {
         instagram = "";
      }
      UserProjectRemoteList projects = user.getProjects();
      List<UserProject> userProjects;
      if (projects != null) {
         userProjects = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(projects, 10));
         for (UserProjectRemote project : projects) {
            userProjects.add(UserProjectMapper.remoteToModel(user.getId(), project));
         }
      } else {
         userProjects = (List) kotlin.collections.EmptyList.INSTANCE;
      }
      // The argument order differs from UserEntity: here the access token comes fourth, after
      // name, and the creation date comes last.
      return new User(
         id,
         email,
         name,
         accessToken,
         avatarUrl,
         twitter,
         instagram,
         userProjects,
         createdDate
      );
   }
   
   /**
    * Joins a loaded UserDetails projection into one UserEntity by setting the projection's project
    * list on its user. That user object is changed in place and returned.
    */
   public static UserEntity mapProjection(UserDetails projection) {
      UserEntity user = projection.user;
      user.setUserProjects(projection.userProjects);
      return user;
   }
   
   /**
    * Builds an update payload from UpdateUser. Apart from the "" and 0L defaults, it sets only the
    * user name and a SocialHandlesRemote holding the twitter and instagram user names.
    */
   public static UserRemote socialToRemote(UpdateUser user) {
      String userName = user.userName;
      String twitterUserName = user.twitterUserName;
      String instagramUserName = user.instagramUserName;
      // The arguments left at their default values are passed as those defaults
      return new UserRemote(
         null,
         null,
         null,
         "",
         null,
         null,
         userName,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         null,
         0L,
         null,
         null,
         null,
         new SocialHandlesRemote(twitterUserName, instagramUserName),
         null
      );
   }
}
