/*
 * Short-lived activity that reads the deep link from its launch intent, routes to a destination
 * through the navigation presenter and closes itself at once. The presenter is created in the
 * constructor with this activity as its host.
 */
package io.velsavio.capture.feature.deeplinking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.velsavio.capture.view.navigation.DeepLinkDestination;
import io.velsavio.capture.view.navigation.NavigationDestination;
import io.velsavio.capture.view.navigation.NavigationHelper;
import io.velsavio.capture.view.navigation.NavigationHost;
import io.velsavio.capture.view.navigation.NavigationPresenter;
import io.velsavio.capture.view.navigation.NavigationPresenterImpl;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkingActivity extends AppCompatActivity {
  private final NavigationPresenter presenter;

  public DeepLinkingActivity() {
    Intrinsics.checkParameterIsNotNull(this, "$receiver");
    presenter = (NavigationPresenter)new NavigationPresenterImpl(this);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = this.getIntent(); Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
    Uri data = intent.getData();
    Intrinsics.checkExpressionValueIsNotNull(data, "data");
    // The link's last path segment is parsed again as a URI, and that URI's own last segment
    // becomes the destination key; a decoded segment such as "x/item" yields "item". A launch
    // intent without data fails the null check above.
    Uri uri = Uri.parse(data.getLastPathSegment());
    Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(data.lastPathSegment)");
    String segment = uri.getLastPathSegment();
    NavigationHelper.navigate((NavigationHost) presenter, (NavigationDestination) new DeepLinkDestination(segment));

    // Finishing right after navigate keeps this activity from staying on the back stack.
    finish();
  }
}
