/*
 * Turns a User into the UserModel shown on the profile screen. It adds a generated drawable of the
 * text StringUtils.firstChar returns for the name, coloured by the color provider from that same
 * text.
 */
package io.velsavio.capture.feature.account.profile.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.velsavio.capture.model.User;
import io.velsavio.capture.framework.text.DensityUtils;
import io.velsavio.capture.framework.text.StringUtils;
import io.velsavio.capture.view.InitialsColorProvider;
import io.velsavio.capture.view.TextDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class UserModelMapper {
  private final InitialsColorProvider colorProvider;
  private final Context context;

  public UserModelMapper(InitialsColorProvider colorProvider, Context context) {
    Intrinsics.checkParameterIsNotNull(colorProvider, "colorProvider");
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.colorProvider = colorProvider;
    this.context = context;
  }

  public final UserModel toUserModel(User user) {
    Intrinsics.checkParameterIsNotNull(user, "user");
    String initials = StringUtils.firstChar(user.name);
    // The handles and avatar URL pass through unchanged, so a null in any of them makes the
    // UserModel constructor throw. The drawable gets a 24 dp size, converted to pixels with the
    // stored context.
    return new UserModel(user.name, user.twitterHandle, user.instagramHandle, (Drawable) new TextDrawable(initials, DensityUtils.dpToPx(24.0F, this.context), this.colorProvider.getColor(initials)), user.avatarUrl);
  }
}
