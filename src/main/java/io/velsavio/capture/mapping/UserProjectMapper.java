/*
 * Converts a user's project records between the network, stored and domain shapes, field by field.
 * Conversions from UserProjectRemote parse its registration date through DateTimeUtils and take
 * the user id from the caller instead of reading one from the remote record. The other conversions
 * copy the date and the photo and video counts unchanged.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.model.UserProject;
import io.velsavio.capture.datastore.model.UserProjectEntity;
import io.velsavio.capture.network.model.UserProjectRemote;

public final class UserProjectMapper {
   public static final UserProjectMapper INSTANCE = new UserProjectMapper();

   private UserProjectMapper() {
   }
   
   public static UserProjectEntity remoteToEntity(String userId, UserProjectRemote project) {
      String projectId = project.getProjectId();
      org.joda.time.DateTime registrationDate = DateTimeUtils.parseDateTime(project.getRegistrationDate());
      return new UserProjectEntity(
         userId,
         projectId,
         registrationDate,
         project.getPhotosContributed(),
         project.getVideosContributed()
      );
   }
   
   /**
    * The project's own userId is not read; the caller's userId is stored instead, and
    * UserMapper.toEntity supplies it from the owning user.
    */
   public static UserProjectEntity modelToEntity(String userId, UserProject project) {
      return new UserProjectEntity(
         userId, project.projectId, project.registrationDate, project.photosContributed, project.videosContributed
      );
   }
   
   public static UserProject remoteToModel(String userId, UserProjectRemote project) {
      String projectId = project.getProjectId();
      org.joda.time.DateTime registrationDate = DateTimeUtils.parseDateTime(project.getRegistrationDate());
      return new UserProject(
         userId,
         projectId,
         registrationDate,
         project.getPhotosContributed(),
         project.getVideosContributed()
      );
   }
   
   /**
    * Keeps the stored user id, so a model rebuilt here carries whatever id modelToEntity or
    * remoteToEntity was given.
    */
   public static UserProject entityToModel(UserProjectEntity project) {
      return new UserProject(
         project.getUserId(),
         project.getProjectId(),
         project.getRegistrationDate(),
         project.getPhotosContributed(),
         project.getVideosContributed()
      );
   }
}
