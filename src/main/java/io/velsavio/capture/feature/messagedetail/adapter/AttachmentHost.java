package io.velsavio.capture.feature.messagedetail.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * The screen showing message attachments: AttachmentAdapter opens the gallery with its context and
 * the share sheet in its fragment manager.
 */
public interface AttachmentHost {
    Context provideContext();

    FragmentManager provideFragmentManager();
}
