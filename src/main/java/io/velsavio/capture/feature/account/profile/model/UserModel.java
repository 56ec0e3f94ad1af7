/*
 * Immutable value that holds what the profile screen shows for a user. The constructor rejects
 * null for any of the five fields, and equals, hashCode and toString are all built from those five
 * fields.
 */
package io.velsavio.capture.feature.account.profile.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class UserModel {

  public final String userName;
  public final String twitterUserName;
  public final String instagramUserName;
  public final Drawable initialsDrawable;
  public final String avatarUrl;

  public UserModel(String userName, String twitterUserName, String instagramUserName,
                   Drawable initialsDrawable, String avatarUrl) {
    Intrinsics.checkParameterIsNotNull(userName, "userName");
    Intrinsics.checkParameterIsNotNull(twitterUserName, "twitterUserName");
    Intrinsics.checkParameterIsNotNull(instagramUserName, "instagramUserName");
    Intrinsics.checkParameterIsNotNull(initialsDrawable, "initialsDrawable");
    Intrinsics.checkParameterIsNotNull(avatarUrl, "avatarUrl");
    this.userName = userName;
    this.twitterUserName = twitterUserName;
    this.instagramUserName = instagramUserName;
    this.initialsDrawable = initialsDrawable;
    this.avatarUrl = avatarUrl;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other instanceof UserModel) {
      UserModel that = ((UserModel) other);
      // Compares field by field with null-safe equality. initialsDrawable uses its own equals, so
      // models built from separate drawables match only if that equals says they do.
      return Intrinsics.areEqual((Object) userName, (Object) that.userName)
          && Intrinsics.areEqual((Object) twitterUserName, (Object) that.twitterUserName)
          && Intrinsics.areEqual((Object) instagramUserName, (Object) that.instagramUserName)
          && Intrinsics.areEqual(initialsDrawable, that.initialsDrawable)
          && Intrinsics.areEqual((Object) avatarUrl, (Object) that.avatarUrl);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the five hashes in field order with multiplier 31, wrapping on int overflow. For
    // hashes 1,2,3,4,5 the result goes 1, 33, 1026, 31810, 986115.
    int result = (userName != null ? userName.hashCode() : 0);
    result = 31 * result + (twitterUserName != null ? twitterUserName.hashCode() : 0);
    result = 31 * result + (instagramUserName != null ? instagramUserName.hashCode() : 0);
    result = 31 * result + (initialsDrawable != null ? initialsDrawable.hashCode() : 0);
    result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserModel(userName=" + userName + ", twitterUserName=" + twitterUserName
        + ", instagramUserName=" + instagramUserName + ", initialsDrawable=" + initialsDrawable
        + ", avatarUrl=" + avatarUrl + ")";
  }
}
