package io.velsavio.capture.feature.messagedetail.adapter;

import android.content.Context;

import io.velsavio.capture.view.InitialsColorProvider;

/**
 * What the message detail presenter needs to build the thread header: a context for sizes and the
 * colour provider for the sender's initials avatar.
 */
public final class SenderInformationModelMapper {
    public final Context context;
    public final InitialsColorProvider colorGenerator;

    public SenderInformationModelMapper(Context context, InitialsColorProvider colorGenerator) {
        this.context = context;
        this.colorGenerator = colorGenerator;
    }
}
